// Stand-in for Google sign-in's Auth, whose GoogleSignInApi reads the result Intent that the
// account screen sends back.
package com.google.android.gms.auth.api;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

public final class Auth {

    public static final Auth GoogleSignInApi = new Auth();

    /**
     * A result that names an account (extra AccountManager.KEY_ACCOUNT_NAME, "authAccount") signs
     * it in; any other result, null included, is a failed sign-in.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        // Google sign-in reads the result that its own account screen sends back, while this stub
        // accepts any Intent that carries an account name extra.
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null || name.isEmpty()) {
            return new GoogleSignInResult(null, new Status(Status.SIGN_IN_CANCELLED, null));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(name);
        GoogleSignIn.setSignedIn(account);
        return new GoogleSignInResult(account, new Status(Status.SUCCESS, null));
    }
}
