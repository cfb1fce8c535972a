package ads.loader;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;

/**
 * UriList 回调
 */
@KeepForSdk
public abstract class UriListCallback {
    /**
     * URI 列表可用时调用。
     *
     * @param uris 统一资源标识符列表
     */
    @KeepForSdk
    public void onUrisReady(@NonNull List<Uri> uris) {
    }

    /**
     * 字符串信号可用时调用。
     *
     * @param jsonSignal 信号字符串
     */
    @KeepForSdk
    public void onSignalReady(@NonNull String jsonSignal) {
    }
}
