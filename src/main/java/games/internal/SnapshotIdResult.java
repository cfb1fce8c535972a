/*
 * Immutable result pairing a snapshot id with a Status converted from the raw integer code by
 * StatusUtils.toStatus; the conversion happens once, in the constructor.
 */
package games.internal;

import app.games.StatusUtils;
import com.google.android.gms.common.api.Status;
import games.snapshot.Snapshots;

public final class SnapshotIdResult implements Snapshots.SnapshotIdInfo
{

    public final Status status;

    public final String snapshotId;

    public SnapshotIdResult(int i, String s)
    {
        status = StatusUtils.toStatus(i);
        snapshotId = s;
    }

    @Override
    public final String getSnapshotId()
    {
        return snapshotId;
    }

    @Override
    public final Status getStatus()
    {
        return status;
    }
}
