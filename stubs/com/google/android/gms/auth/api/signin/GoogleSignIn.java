// Stand-in for Google sign-in: keeps the account signed in, from a sign-in result until sign-out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public final class GoogleSignIn {

    /**
     * The account is held only in this static field, so it is lost when the process ends, while
     * Google sign-in keeps the last account across restarts.
     */
    private static volatile GoogleSignInAccount signedIn;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** The account signed in, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }

    /** Set by a successful sign-in result, cleared (null) by sign-out. */
    public static void setSignedIn(GoogleSignInAccount account) {
        signedIn = account;
    }
}
