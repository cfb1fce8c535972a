// Stand-in for Google sign-in's GoogleSignInResult: the account signed in, or the status of the
// failure.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public final class GoogleSignInResult {
    private final GoogleSignInAccount account;
    private final Status status;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    /** Whether an account was signed in. */
    public boolean isSuccess() {
        return account != null;
    }

    /** The account signed in, or null. */
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    public Status getStatus() {
        return status;
    }
}
