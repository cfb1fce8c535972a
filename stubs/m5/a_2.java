// Stand-in for Google sign-in's API: reads the result Intent that the account screen sends back.
package m5;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import s5.d_2;

public final class a_2 {

    public static final a_2 f = new a_2();

    /**
     * A result that names an account (extra AccountManager.KEY_ACCOUNT_NAME, "authAccount") signs
     * it in; any other result, null included, is a failed sign-in.
     */
    public d_2 b(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null || name.isEmpty()) {
            return new d_2(null, new Status(Status.SIGN_IN_CANCELLED, null));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(name);
        GoogleSignIn.setSignedIn(account);
        return new d_2(account, new Status(Status.SUCCESS, null));
    }
}
