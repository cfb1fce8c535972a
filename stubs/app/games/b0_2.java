// Stand-in for the Play Games players client: the current player is the account signed in.
package app.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import a7.t_2;
import y7.m_2;

public final class b0_2 {
    private final GoogleSignInAccount account;

    public b0_2(GoogleSignInAccount account) {
        this.account = account;
    }

    public m_2<t_2> getCurrentPlayer() {
        return m_2.done(new t_2(account.name));
    }
}
