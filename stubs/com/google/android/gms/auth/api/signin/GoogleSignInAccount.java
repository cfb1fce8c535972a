// Stand-in for Google sign-in's GoogleSignInAccount: the account signed in, by its name.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    public final String name;

    public GoogleSignInAccount(String name) {
        this.name = name;
    }
}
