package ads.loader;

import androidx.annotation.NonNull;

/**
 * 广告加载的回调
 */
public abstract class AdLoadCallback {
    /**
     * 广告加载成功后的回调
     * @param adLoader 广告加载器
     */
    public void onAdLoaded(@NonNull AdLoader adLoader) {}

    /**
     * 广告加载失败后的回调
     * @param errorMessage 错误提示
     */
    public void onAdError(@NonNull String errorMessage) {}
}
