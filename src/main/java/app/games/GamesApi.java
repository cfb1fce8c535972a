/*
 * Declares the deprecated callback-style games API. getCurrentGame returns a Game directly from a
 * client, while loadGame returns a PendingResult whose GamesResult exposes the loaded games as a
 * GameBuffer.
 */
package app.games;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.internal.games.zzfp;

@zzfp
@Deprecated
public interface GamesApi {

    @zzfp
    @Deprecated
    public interface GamesResult extends Result, Releasable {
        @zzfp
        @NonNull
        GameBuffer getGames();
    }

    @zzfp
    @NonNull
    Game getCurrentGame(@NonNull GoogleApiClient client);

    @zzfp
    @NonNull
    PendingResult<GamesResult> loadGame(@NonNull GoogleApiClient client);
}
