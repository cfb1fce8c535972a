/*
 * Builds the games API client. buildClient casts the framework's options object to client options,
 * substitutes defaults when none are given, and wraps them in a GamesClientImpl together with the
 * context, looper, settings, both callbacks and the shared InstanceFlag.
 */
package app.games;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import games.internal.GamesClientImpl;
import games.internal.InstanceFlag;

public class GamesClientBuilder extends Api.AbstractClientBuilder {
	public GamesClientBuilder(ClientBuilderOptions options) {
	}

	@Override
	public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
		// The options argument must be a GamesOptions.ClientOptions or null; any other type throws
		// ClassCastException here.
		GamesOptions.ClientOptions clientOptions = (GamesOptions.ClientOptions) options;
		if (clientOptions == null) {
			// Null options fall back to builder-default ClientOptions, so GamesClientImpl always
			// receives an options object.
			clientOptions = new GamesOptions.ClientOptions.Builder(null).build();
		}
		return new GamesClientImpl(context, looper, clientSettings, clientOptions, connectionCallbacks, connectionFailedListener, InstanceFlag.getInstance());
	}

	@Override
	public final int getPriority() {
		// Returns the same priority, 1, for every client this builder makes.
		return 1;
	}
}
