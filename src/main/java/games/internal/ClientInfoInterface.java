/*
 * Binder interface whose single call returns a zzfr object and may fail with RemoteException.
 */
package games.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.games.zzfr;

public interface ClientInfoInterface extends IInterface {
    zzfr getClientInfo() throws RemoteException;
}
