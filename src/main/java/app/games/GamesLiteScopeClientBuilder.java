/*
 * getImpliedScopes casts its argument to GamesOptions.ClientOptions, so the argument must be one
 * or null, and it answers with the lite scope alone.
 */
package app.games;

import java.util.Collections;
import java.util.List;

public final class GamesLiteScopeClientBuilder extends GamesClientBuilder {
    public GamesLiteScopeClientBuilder() {
        super(null);
    }

    /**
     * Always implies the single GAMES_LITE_SCOPE scope, whatever options are passed. The list is
     * immutable.
     */
    @Override
    public final List getImpliedScopes(Object obj) {
        GamesOptions.ClientOptions clientOptions = (GamesOptions.ClientOptions) obj;
        return Collections.singletonList(GamesOptions.GAMES_LITE_SCOPE);
    }
}
