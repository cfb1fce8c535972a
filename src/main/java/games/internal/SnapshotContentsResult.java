/*
 * Builds a snapshot open result from a metadata holder and three content sources, deciding from
 * the row count whether there is a conflict. When rows exist, row 0 becomes the main snapshot
 * paired with the first source, and a second row becomes the conflicting snapshot with the second
 * source. The third source always backs the resolution contents. The metadata buffer is released
 * before the constructor returns, and the getters only return the fields it set.
 */
package games.internal;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Asserts;
import contents.ContentsSource;
import games.snapshot.ContentsRef;
import games.snapshot.MetadataRef;
import games.snapshot.Snapshot;
import games.snapshot.SnapshotContents;
import games.snapshot.SnapshotMetadataBuffer;
import games.snapshot.SnapshotRef;
import games.snapshot.Snapshots;

public final class SnapshotContentsResult extends GamesDataHolderResult implements Snapshots.SnapshotConflict
{

    public final String conflictId;
    public final Snapshot conflictingSnapshot;
    public final SnapshotContents resolutionSnapshotContents;
    public final Snapshot snapshot;

    public SnapshotContentsResult(DataHolder dataHolder, String s, ContentsSource contentssource, ContentsSource contentssource1, ContentsSource contentssource2)
    {
        super(dataHolder);
        SnapshotMetadataBuffer snapshotmetadatabuffer = new SnapshotMetadataBuffer(dataHolder);
        try
        {
            int i = snapshotmetadatabuffer.getCount();
            // With no rows both snapshots are null, yet the conflict id and resolution contents
            // are still set below.
            if (i == 0)
            {
                snapshot = null;
                conflictingSnapshot = null;
            } else
            {
                boolean flag;
                if (snapshotmetadatabuffer.getCount() == 1)
                {
                    // A single snapshot must not come with status 4004.
                    if (dataHolder.getStatusCode() != 4004)
                    {
                        flag = true;
                    } else
                    {
                        flag = false;
                    }
                    // With one row and status 4004 the flag is false, and Asserts.checkState stops
                    // construction.
                    Asserts.checkState(flag);
                    MetadataRef metadataRef = new MetadataRef(snapshotmetadatabuffer.get(0));
                    snapshot = new SnapshotRef(metadataRef, new ContentsRef(contentssource));
                    conflictingSnapshot = null;
                } else
                {
                    // With two or more rows, only rows 0 and 1 are used and any later rows are
                    // ignored, so a three-row holder still yields one snapshot and one conflicting
                    // snapshot.
                    MetadataRef metadataRef1 = new MetadataRef(snapshotmetadatabuffer.get(0));
                    snapshot = new SnapshotRef(metadataRef1, new ContentsRef(contentssource));
                    MetadataRef metadataRef2 = new MetadataRef(snapshotmetadatabuffer.get(1));
                    conflictingSnapshot = new SnapshotRef(metadataRef2, new ContentsRef(contentssource1));
                }
            }
        }
        finally
        {
            snapshotmetadatabuffer.release();
        }
        conflictId = s;
        resolutionSnapshotContents = new ContentsRef(contentssource2);
    }

    @Override
    public final String getConflictId()
    {
        return conflictId;
    }

    @Override
    public final Snapshot getConflictingSnapshot()
    {
        return conflictingSnapshot;
    }

    @Override
    public final SnapshotContents getResolutionSnapshotContents()
    {
        return resolutionSnapshotContents;
    }

    @Override
    public final Snapshot getSnapshot()
    {
        return snapshot;
    }
}
