/*
 * Snapshot-list result whose DataHolderResult base keeps the holder; each getSnapshots call builds
 * a new SnapshotMetadataBuffer over that same holder, so separate calls return separate buffer
 * objects over the same rows.
 */
package games.internal;

import com.google.android.gms.common.data.DataHolder;

import games.snapshot.SnapshotMetadataBuffer;
import games.snapshot.SnapshotsResult.SnapshotsData;

public final class SnapshotsBuffer extends DataHolderResult implements SnapshotsData {
    public SnapshotsBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override // games.snapshot.SnapshotsResult.SnapshotsData
    public final SnapshotMetadataBuffer getSnapshots() {
        return new SnapshotMetadataBuffer(this.dataHolder);
    }
}
