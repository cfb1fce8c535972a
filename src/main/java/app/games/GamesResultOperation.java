package app.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

/**
 * Base for games calls bound to GAMES_API.
 */
public abstract class GamesResultOperation extends BaseImplementation.ApiMethodImpl {
    public GamesResultOperation(GoogleApiClient client) {
        super(GamesOptions.GAMES_API, client);
    }

    @Override
    @v5.a_2
    public final void setResult(Object obj) {
        super.setResult((Result) obj);
    }
}
