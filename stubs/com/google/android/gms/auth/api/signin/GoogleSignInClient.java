// Stand-in for Google sign-in's GoogleSignInClient. Google's account screen is not rebuilt: the
// sign-in Intent names it, and the result that comes back decides (Auth.GoogleSignInApi).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;

    public GoogleSignInClient(Context context) {
        this.context = context;
    }

    /** Silent sign-in: succeeds with the account signed in, fails when there is none. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null) {
            return Task.failed(new ApiException(new Status(Status.SIGN_IN_REQUIRED, "Sign-in required")));
        }
        return Task.done(account);
    }

    /** The Intent that opens the account screen. */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        GoogleSignIn.setSignedIn(null);
        return Task.done(null);
    }
}
