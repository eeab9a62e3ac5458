// Stand-in for the Bmob cloud backend's file column (cn.bmob.v3.datatype.BmobFile). Not the real
// library: only the address of a file that is stored elsewhere.
package cn.bmob.v3.datatype;

public class BmobFile {

    private final String url;

    public BmobFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
