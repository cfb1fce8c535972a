// Stand-in for Play In-App Review's ReviewException: a failed review request, with its code.
package com.google.android.play.core.review;

public class ReviewException extends Exception {
    private final int errorCode;

    public ReviewException(int errorCode) {
        super("Review error " + errorCode);
        this.errorCode = errorCode;
    }

    /** The error code. */
    public int getErrorCode() {
        return errorCode;
    }
}
