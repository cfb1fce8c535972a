// Stand-in for Google sign-in's client. Google's account screen is not rebuilt: the sign-in
// Intent names it, and the result that comes back decides (m5.a_2).
package s5;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import y7.m_2;

public class b_2 {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    /** Silent sign-in: succeeds with the account signed in, fails when there is none. */
    public m_2<GoogleSignInAccount> d() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null) {
            return m_2.failed(new ApiException(new Status(Status.SIGN_IN_REQUIRED, "Sign-in required")));
        }
        return m_2.done(account);
    }

    /** The Intent that opens the account screen. */
    public Intent b() {
        return new Intent(ACTION_SIGN_IN);
    }

    public m_2<Void> signOut() {
        GoogleSignIn.setSignedIn(null);
        return m_2.done(null);
    }
}
