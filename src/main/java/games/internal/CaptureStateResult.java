/*
 * Holds a Status and a CaptureState fixed at construction and exposes them through
 * CaptureStateData; the getters return the stored references as given, so a null capture state
 * passed in comes back as null.
 */
package games.internal;

import com.google.android.gms.common.api.Status;

import capture.CaptureState;
import capture.PlayGamesResults.CaptureStateData;

public final class CaptureStateResult implements CaptureStateData {
    public final CaptureState captureState;
    public final Status status;

    public CaptureStateResult(Status status, CaptureState captureState) {
        this.status = status;
        this.captureState = captureState;
    }

    @Override // capture.PlayGamesResults.CaptureStateData
    public final CaptureState getCaptureState() {
        return this.captureState;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
