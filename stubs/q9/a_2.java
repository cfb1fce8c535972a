// Stand-in for Play In-App Review's ReviewException: a failed review request, with its code.
package q9;

public class a_2 extends Exception {
    private final int errorCode;

    public a_2(int errorCode) {
        super("Review error " + errorCode);
        this.errorCode = errorCode;
    }

    /** The error code. */
    public int d() {
        return errorCode;
    }
}
