/*
 * Starts ad loads from request data with an optional config and ad unit ID, and wraps the delegate
 * that reports a loaded ad's adapter class name, extras and response info. Both public load
 * methods pass their arguments into loadInternal, which either hands a LoadTask to the zzbzp.zzb
 * executor or builds a zzbst on the calling thread. In both cases the result reaches the caller
 * only through the AdLoadCallback passed to zzbst.zzb. The getters forward to the delegate given
 * to the constructor.
 */
package ads.loader;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.z_2;
import com.google.android.gms.internal.ads.zzbbr;
import com.google.android.gms.internal.ads.zzbdi;
import com.google.android.gms.internal.ads.zzbst;
import com.google.android.gms.internal.ads.zzbzp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.client.AdLoaderDelegate;
import ads.client.FlagRegistry;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * 持有广告加载器代理，并提供静态的广告加载方法。
 */
public class AdLoader {
    /**
     * Set once in the constructor; each getter below reads from it, so a null delegate would fail
     * only when a getter is called.
     */
    public final AdLoaderDelegate delegate;

    /**
     * 构造方法
     * @param delegate 广告加载器代理
     */
    public AdLoader(AdLoaderDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * 使用广告请求 {@link ads.request.AdRequestData} 加载，不指定广告单元 ID
     * @param context 当前上下文对象
     * @param requestData 广告请求数据
     * @param adConfig 广告配置对象
     * @param callback 广告回调
     */
    public static void load(@NonNull final Context context, @NonNull final ads.request.AdRequestData requestData,
                            @Nullable ads.request.AdConfig adConfig, @NonNull final AdLoadCallback callback) {
        // Passes a null ad unit ID, which loadInternal forwards unchanged to zzbst.
        loadInternal(context, requestData, adConfig, null, callback);
    }

    /**
     * 使用广告单元 ID 加载
     *
     * @param context 当前上下文对象
     * @param requestData 广告请求数据
     * @param adConfig    广告配置对象
     * @param adUnitId    广告 ID
     * @param callback    广告回调
     */
    public static void loadWithAdUnitId(@NonNull final Context context, @NonNull final ads.request.AdRequestData requestData,
                            @Nullable ads.request.AdConfig adConfig, @NonNull String adUnitId, @NonNull final AdLoadCallback callback) {
        // Runs on adUnitId with the given message before anything is loaded, so this check happens
        // ahead of both the background and the direct load path.
        z_2.q(adUnitId, "AdUnitId cannot be null.");
        loadInternal(context, requestData, adConfig, adUnitId, callback);
    }

    /**
     * Called by both public load methods; adConfig and adUnitId may be null here.
     */
    public static void loadInternal(final Context context, final ads.request.AdRequestData requestData,
                                     @Nullable final ads.request.AdConfig adConfig, @Nullable final String adUnitId,
                                     final AdLoadCallback callback) {
        zzbbr.zza(context);
        // 两个开关都打开时在后台执行器中加载，否则在当前线程直接加载
        if ((Boolean) zzbdi.zzk.zze()) {
            // The background path is taken only when both flag reads return true; if either is
            // false, control falls through to the direct load below.
            if (((Boolean) FlagRegistry.getInstance().zzb(zzbbr.zzkc)).booleanValue()) {
                zzbzp.zzb.execute(new LoadTask(context, requestData, adConfig, adUnitId, callback));
                // Returning here keeps the direct load below from also running, so the callback is
                // driven by one load only.
                return;
            }
        }
        // Same construction as LoadTask.run; a null adConfig is passed as null settings instead of
        // calling getSettings on it.
        new zzbst(context, requestData, adConfig == null ? null : adConfig.getSettings(), adUnitId).zzb(callback);
    }

    @NonNull
    @KeepForSdk
    public String getMediationAdapterClassName() {
        return this.delegate.getMediationAdapterClassName();
    }

    /**
     * 获取额外的数据信息
     */
    @NonNull
    @KeepForSdk
    public Bundle getExtras() {
        return this.delegate.getExtras();
    }

    /**
     * 获取响应信息
     */
    @NonNull
    public String getResponseInfo() {
        return delegate.getResponseInfo();
    }
}
