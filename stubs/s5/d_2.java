// Stand-in for Google sign-in's result: the account signed in, or the status of the failure.
package s5;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class d_2 {
    private final GoogleSignInAccount account;
    private final Status status;

    public d_2(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    /** Whether an account was signed in. */
    public boolean b() {
        return account != null;
    }

    /** The account signed in, or null. */
    public GoogleSignInAccount a() {
        return account;
    }

    public Status getStatus() {
        return status;
    }
}
