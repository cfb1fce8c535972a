package ads.loader;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * 信号回调
 */
@KeepForSdk
public abstract class SignalCallback {
    /**
     * URI 信号可用时调用。
     * @param uri 统一资源标识符
     */
    @KeepForSdk
    public void onUriReady(@NonNull Uri uri) {
    }

    /**
     * 字符串信号可用时调用。
     * @param jsonSignal 信号字符串
     */
    @KeepForSdk
    public void onSignalReady(@NonNull String jsonSignal) {
    }
}
