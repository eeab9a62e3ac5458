// Stand-in for the HMS task API (platform.hms.*); not the real library.
package platform.hms.concurrent.task;

public interface OnFailureListener {
    void onFailure(Exception e);
}
