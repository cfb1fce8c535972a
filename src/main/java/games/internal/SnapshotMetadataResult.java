/*
 * Open result whose metadata is the first row of the holder, or null when the holder has no rows;
 * its Status comes from the holder through GamesDataHolderResult.
 */
package games.internal;

import com.google.android.gms.common.data.DataHolder;
import games.snapshot.MetadataRef;
import games.snapshot.SnapshotMetadata;
import games.snapshot.SnapshotMetadataBuffer;
import games.snapshot.Snapshots;

public final class SnapshotMetadataResult extends GamesDataHolderResult implements Snapshots.OpenResult
{

    public final SnapshotMetadata snapshotMetadata;

    public SnapshotMetadataResult(DataHolder dataHolder)
    {
        super(dataHolder);
        SnapshotMetadataBuffer snapshotmetadatabuffer = new SnapshotMetadataBuffer(dataHolder);
        // The MetadataRef is made before the finally block releases the buffer; the release runs
        // even if reading the row throws, and rows after the first are ignored.
        try
        {
            if (snapshotmetadatabuffer.getCount() > 0)
            {
                snapshotMetadata = new MetadataRef(snapshotmetadatabuffer.get(0));
            } else
            {
                snapshotMetadata = null;
            }
        }
        finally
        {
            snapshotmetadatabuffer.release();
        }
    }

    @Override
    public final SnapshotMetadata getSnapshotMetadata()
    {
        return snapshotMetadata;
    }
}
