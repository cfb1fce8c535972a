/*
 * Holds a Status and a Capabilities object fixed at construction and exposes them through
 * CapabilitiesData; the getters return the stored references as given, so a null capabilities
 * argument comes back as null.
 */
package games.internal;

import com.google.android.gms.common.api.Status;

import capture.Capabilities;
import capture.PlayGamesResults.CapabilitiesData;

public final class CapabilitiesResult implements CapabilitiesData {
    public final Capabilities capabilities;
    public final Status status;

    public CapabilitiesResult(Status status, Capabilities capabilities) {
        this.status = status;
        this.capabilities = capabilities;
    }

    @Override // capture.PlayGamesResults.CapabilitiesData
    public final Capabilities getCapabilities() {
        return this.capabilities;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
