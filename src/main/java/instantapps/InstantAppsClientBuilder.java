/*
 * Builds the connection client for the Instant Apps API: buildClient hands the context, looper and
 * both connection listeners to a new zzae, and the client settings are not passed on.
 */
package instantapps;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.instantapps.zzae;

public final class InstantAppsClientBuilder extends Api.AbstractClientBuilder {
  @Override
  public final Api.Client buildClient(
      Context context,
      Looper looper,
      ClientSettings clientSettings,
      Object options,
      GoogleApiClient.ConnectionCallbacks connectedListener,
      GoogleApiClient.OnConnectionFailedListener failedListener) {
    // A non-null options object of any other type makes this cast throw ClassCastException.
    Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) options;
    return new zzae(context, looper, connectedListener, failedListener);
  }
}
