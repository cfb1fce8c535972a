/*
 * Callback that wraps a DataHolder received through O0 and stores it as the result of the holder
 * given to the constructor.
 */
package games.internal;

import com.google.android.gms.common.data.DataHolder;

public final class AchievementsLoadStub
extends ResultHolderBase {
    public AchievementsLoadStub(com.google.android.gms.common.api.internal.e_2.b_2 resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void O0(DataHolder dataHolder) {
        // Stores a CurrentScoreBuffer over the same DataHolder; the other callbacks keep the empty
        // bodies inherited from GamesCallbacks.
        setResultValue(new CurrentScoreBuffer(dataHolder));
    }
}
