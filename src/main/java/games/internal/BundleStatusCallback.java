/*
 * Wraps every Bundle reply, whatever its code, in a CaptureStateResult holding a Status for the
 * code and the bundle converted by ResultBundles.fromBundle, then sets it on the result holder.
 */
package games.internal;

import android.os.Bundle;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import games.capture.ResultBundles;

public final class BundleStatusCallback extends ResultHolderBase
{

    public BundleStatusCallback(BaseImplementation.ResultHolder resultHolder)
    {
        super(resultHolder);
    }

    @Override
    public final void onBundleResult(int i, Bundle bundle)
    {
        setResultValue(new CaptureStateResult(new Status(i), ResultBundles.fromBundle(bundle)));
    }
}
