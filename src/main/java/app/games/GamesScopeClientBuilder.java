/*
 * The counterpart of the lite builder for the full games scope: the argument must be a
 * GamesOptions.ClientOptions or null to survive the cast, and the returned list never varies.
 */
package app.games;

import java.util.Collections;
import java.util.List;

public final class GamesScopeClientBuilder extends GamesClientBuilder {
    public GamesScopeClientBuilder() {
        super(null);
    }

    /**
     * Always implies the single SCOPE_GAMES scope, whatever options are passed. The list is
     * immutable.
     */
    @Override
    public final List getImpliedScopes(Object obj) {
        GamesOptions.ClientOptions clientOptions = (GamesOptions.ClientOptions) obj;
        return Collections.singletonList(GamesOptions.SCOPE_GAMES);
    }
}
