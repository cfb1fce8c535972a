/*
 * Stub whose zzb has no usable result.
 */
package games.internal;

import com.google.android.gms.internal.games.zzfr;

public class EmptyGamesStub extends AbstractGamesStub {
    @Override
    public zzfr zzb() {
        // Throws a NullPointerException on every call.
        throw null;
    }
}
