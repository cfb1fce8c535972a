/*
 * Callback that stores a result built from the DataHolder passed to m1.
 */
package games.internal;

import com.google.android.gms.common.data.DataHolder;

public final class PlayersLoadStub extends ResultHolderBase {
    public PlayersLoadStub(com.google.android.gms.common.api.internal.e_2.b_2 notifier) {
        super(notifier);
    }

    @Override
    public final void m1(DataHolder dataHolder) {
        // Wraps the holder in an AchievementsResult; the other callbacks keep the empty bodies
        // inherited from GamesCallbacks.
        setResultValue(new AchievementsResult(dataHolder));
    }
}
