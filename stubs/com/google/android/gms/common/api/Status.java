// Stand-in for Play services' Status: a status code and its message.
package com.google.android.gms.common.api;

public final class Status {

    public static final int SUCCESS = 0;
    /** The call needs an account signed in. */
    public static final int SIGN_IN_REQUIRED = 4;
    /** The sign-in ended without an account. */
    public static final int SIGN_IN_CANCELLED = 12501;

    public final int code;
    public final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The message; may be null. */
    public String getStatusMessage() {
        return message;
    }
}
