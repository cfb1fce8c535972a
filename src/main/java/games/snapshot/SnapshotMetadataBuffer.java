/*
 * Exposes the rows of a DataHolder as SnapshotMetadata, where each get builds a new
 * SnapshotMetadataRef over the shared holder and the given position.
 */
package games.snapshot;

import com.google.android.gms.common.data.DataHolder;

import androidx.annotation.NonNull;

import com.google.android.gms.common.data.AbstractDataBuffer;

/**
 * Stores snapshot metadata objects in a {@code DataHolder}.
 */
public final class SnapshotMetadataBuffer extends AbstractDataBuffer<SnapshotMetadata> {

    public SnapshotMetadataBuffer(@NonNull DataHolder dataHolder) {
        super(dataHolder);
    }

    @NonNull
    @Override
    public SnapshotMetadata get(int position) {
        // Every call creates a fresh object, so two gets at one position return distinct
        // instances.
        return new SnapshotMetadataRef(mDataHolder, position);
    }
}
