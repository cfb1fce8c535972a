/*
 * Binds every games operation to GamesOptions.GAMES_API. Untyped results are cast to Result before
 * they reach the base implementation.
 */
package app.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

import com.google.android.gms.common.annotation.KeepForSdk;

public abstract class GamesResultOperation extends BaseImplementation.ApiMethodImpl {
    public GamesResultOperation(GoogleApiClient client) {
        super(GamesOptions.GAMES_API, client);
    }

    @Override
    @KeepForSdk
    public final void setResult(Object obj) {
        super.setResult((Result) obj);
    }
}
