/*
 * Receiving side of the IGamesClient binder. Incoming transactions reach zza, which answers only
 * code 1001 by asking the subclass for getClientInfo and writing that object into the reply. A
 * subclass can be handed to GamesServiceProxy.registerClientInfo as its ClientInfoInterface.
 */
package games.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.games.zzb;
import com.google.android.gms.internal.games.zzc;
import com.google.android.gms.internal.games.zzfr;

public abstract class GamesClientStub extends zzb implements ClientInfoInterface {
    public GamesClientStub() {
        super("com.google.android.gms.games.internal.IGamesClient");
    }

    @Override // com.google.android.gms.internal.games.zzb
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code returns false, so this stub does not handle it.
        if (code != 1001) {
            return false;
        }
        zzfr clientInfo = getClientInfo();
        // The no-exception header must come before the payload, because the caller reads the
        // header before it reads the object.
        reply.writeNoException();
        zzc.zze(reply, clientInfo);
        return true;
    }
}
