/*
 * Delivers one snapshot metadata entry to a ResultCallback when onAchievementsLoaded is called. A
 * nonzero value from dataHolder.I2() goes to GamesStatusUtils.dispatchStatus and the holder is
 * closed. Otherwise the first row, if there is one, becomes a SnapshotMetadataEntity, and the
 * buffer is closed before setResult runs.
 */
package games.internal;

import com.google.android.gms.common.data.DataHolder;

import app.games.GamesStatusUtils;
import games.snapshot.SnapshotMetadataBuffer;
import games.snapshot.SnapshotMetadataEntity;
import tasks.ResultCallback;

public final class SnapshotMetadataCallback extends GamesCallbacks {

    public final ResultCallback callback;

    public SnapshotMetadataCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override // games.internal.GamesCallbacks
    public final void onAchievementsLoaded(DataHolder dataHolder) {
        SnapshotMetadataEntity snapshotMetadataEntity;
        int statusCode = dataHolder.I2();
        // Any nonzero value ends the call here: the callback gets the code, and the holder is
        // closed without a buffer ever being built over it.
        if (statusCode != 0) {
            GamesStatusUtils.dispatchStatus(this.callback, statusCode);
            dataHolder.close();
            return;
        }
        SnapshotMetadataBuffer snapshotMetadataBuffer = new SnapshotMetadataBuffer(dataHolder);
        try {
            // Only the first row is read; an empty holder produces null, which setResult still
            // receives.
            if (snapshotMetadataBuffer.getCount() > 0) {
                snapshotMetadataEntity = new SnapshotMetadataEntity(snapshotMetadataBuffer.get(0));
            } else {
                snapshotMetadataEntity = null;
            }
        } catch (Throwable error) {
            // If reading the row throws, the buffer is closed before the error is rethrown. A
            // failure while closing is attached to the original error through addSuppressed,
            // looked up by reflection, and is dropped if that reflective call fails.
            try {
                snapshotMetadataBuffer.close();
            } catch (Throwable closeError) {
                // Attach the close failure to the original error
                try {
                    Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(error, closeError);
                } catch (Exception ignored) {
                }
            }
            throw error;
        }
        // The buffer is closed before the entity is handed to the callback.
        snapshotMetadataBuffer.close();
        this.callback.setResult(snapshotMetadataEntity);
    }
}
