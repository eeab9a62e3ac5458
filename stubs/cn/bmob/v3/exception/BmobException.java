// Stand-in for the Bmob cloud backend's error (cn.bmob.v3.exception.BmobException). Not the real
// library. Codes this stand-in uses: 101 object not found or wrong username/password, 202 username
// missing or taken, 206 not signed in as that user, 401 objectId taken, 9001 Bmob.initialize not
// called, 9002 the table can't be told from the listener.
package cn.bmob.v3.exception;

public class BmobException extends Exception {

    private final int errorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "BmobException[" + errorCode + "]: " + getMessage();
    }
}
