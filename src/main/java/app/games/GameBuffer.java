/*
 * Exposes the rows of a DataHolder as Game objects. Each get call builds a new GameRefImpl over
 * the shared holder at the requested position.
 */
package app.games;

import androidx.annotation.NonNull;

import com.google.android.gms.common.data.DataHolder;

import com.google.android.gms.common.data.AbstractDataBuffer;

public final class GameBuffer
extends AbstractDataBuffer<Game> {
    public GameBuffer(@NonNull DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    @NonNull
    public Game get(int position) {
        return new GameRefImpl(this.mDataHolder, position);
    }
}
