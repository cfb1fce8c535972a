/*
 * Runs the device-status query as a remote call. accept casts the connected client and the
 * completion source, wraps the source in a BooleanResultCallback and hands it to the service's
 * zzc, so the service's reply completes the task.
 */
package instantapps;

import android.os.RemoteException;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.instantapps.zzae;
import com.google.android.gms.internal.instantapps.zzs;

import internal.RemoteCall;
import tasks.TaskCompletionSource;

public final class LaunchCallback implements RemoteCall {
  public final InstantAppsClient client;

  public LaunchCallback(InstantAppsClient instantAppsClient) {
    client = instantAppsClient;
  }

  @Override
  public final void accept(Object remoteClient, Object completionSource) {
    InstantAppsClient instantAppsClient = client;
    BaseGmsClient gmsClient = (zzae) remoteClient;
    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
    BooleanResultCallback booleanResultCallback =
        new BooleanResultCallback(instantAppsClient, taskCompletionSource);
    // The service answers through booleanResultCallback, which completes this same completion
    // source with the boolean or an ApiException.
    try {
      ((zzs) gmsClient.getService()).zzc(booleanResultCallback);
    } catch (RemoteException e) {
      taskCompletionSource.d(e);
    }
  }
}
