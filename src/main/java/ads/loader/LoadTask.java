/*
 * Runnable that carries the arguments of AdLoader.loadInternal to the background executor and
 * performs the same zzbst load there. The direct and background paths therefore build the load the
 * same way.
 */
package ads.loader;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbst;

/**
 * 加载广告任务
 */
public final class LoadTask implements Runnable {
    public final Context context;
    public final ads.request.AdConfig adConfig;
    public final ads.request.AdRequestData request;
    public final String adUnitId;
    public final AdLoadCallback callback;

    public LoadTask(Context context, ads.request.AdRequestData requestData, ads.request.AdConfig adConfig, String adUnitId, AdLoadCallback callback) {
        this.context = context;
        this.request = requestData;
        this.adConfig = adConfig;
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A null adConfig becomes null settings, matching the direct path in AdLoader; the caller
        // learns the outcome only through callback.
        new zzbst(context, request, adConfig == null ? null : adConfig.getSettings(), adUnitId)
                .zzb(callback);
    }
}
