// Stand-in for the Play Games entry point: hands out the clients for an account signed in.
package app.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import a7.r_2;

public final class i_2 {

    public static r_2 r(Activity activity, GoogleSignInAccount account) {
        return new r_2();
    }

    public static b0_2 z(Activity activity, GoogleSignInAccount account) {
        return new b0_2(account);
    }
}
