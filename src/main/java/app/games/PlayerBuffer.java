/*
 * Presents the rows of the holder passed in as Player objects: get wraps that holder and the
 * position in a new PlayerRow, so two calls at one position give distinct objects.
 */
package app.games;

import androidx.annotation.NonNull;

import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataHolder;

public class PlayerBuffer extends AbstractDataBuffer<Player> {
    public PlayerBuffer(@NonNull DataHolder dataHolder) {
        super(dataHolder);
    }

    /**
     * Makes a new row object on every call for the given position. Nothing is cached.
     */
    @Override
    @NonNull
    public Player get(int position) {
        return new PlayerRow(this.mDataHolder, position, null);
    }
}
