/*
 * Immutable pairing of a Status with an availability flag, exposed through AvailabilityData; both
 * fields are set once by the constructor and the getters return them unchanged.
 */
package games.internal;

import com.google.android.gms.common.api.Status;

import capture.PlayGamesResults.AvailabilityData;

public final class AvailabilityResult implements AvailabilityData {
    public final boolean available;
    public final Status status;

    public AvailabilityResult(Status status, boolean available) {
        this.status = status;
        this.available = available;
    }

    @Override // capture.PlayGamesResults.AvailabilityData
    public final boolean isAvailable() {
        return this.available;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
