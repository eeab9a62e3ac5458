// Stand-in for the HMS AAID result (platform.hms.*); not the real library.
package platform.hms.device.aaid.entity;

public class AaidResult {

    private final String id;

    public AaidResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
