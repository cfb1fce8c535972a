package ads.loader;

import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.zzbsy;
import com.google.android.gms.internal.ads.zzbsz;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;
import java.util.Map;

/**
 * 记录展示、点击和触控事件，并获取信号。
 */
@KeepForSdk
public final class ImpressionTracker {
    /**
     * Every record and signal method forwards to this one object. It is built once, in the
     * constructor.
     */
    public final zzbsz tracker;

    /**
     * 构造方法
     * @param builder 构造器
     * @param access 构造标记，构造器传入 null
     */
    public ImpressionTracker(Builder builder, BuilderAccess access) {
        // The access argument is never read. build() passes null for it.
        this.tracker = new zzbsz(Builder.getBuilder(builder));
    }

    /**
     * 记录展示事件
     *
     * @param uris 展示 URI 列表
     */
    @KeepForSdk
    public void recordImpressions(@NonNull List<Uri> uris) {
        tracker.zza(uris);
    }

    /**
     * 记录点击事件
     *
     * @param uris 点击 URI 列表
     */
    @KeepForSdk
    public void recordClicks(@NonNull List<Uri> uris) {
        tracker.zzb(uris);
    }

    /**
     * 记录触控事件
     *
     * @param event 触控事件
     */
    @KeepForSdk
    public void recordTouch(@NonNull MotionEvent event) {
        tracker.zzc(event);
    }

    /**
     * 获取指定 URI 的信号，结果通过 SignalCallback 返回。
     * @param signal 信号 URI
     * @param callback 信号回调
     */
    @KeepForSdk
    public void getSignals(@NonNull Uri signal, @NonNull SignalCallback callback) {
        tracker.zzd(signal, callback);
    }

    /**
     * 为列表中的每个 URI 获取信号，结果通过 UriListCallback 返回。
     * @param signals 信号
     * @param listCallback URI 列表回调
     */
    @KeepForSdk
    public void getSignalsForUris(@NonNull List<Uri> signals, @NonNull UriListCallback listCallback) {
        tracker.zze(signals, listCallback);
    }

    /**
     * {@link ImpressionTracker} 的构造器
     */
    @KeepForSdk
    public static final class Builder {
        /**
         * Created along with the Builder. The view is applied in the constructor, before any
         * setClickableViews call can run.
         */
        public final zzbsy builder = new zzbsy();

        /**
         * 构造方法
         * @param view 当前需要检测点击事件的视图对象
         */
        @KeepForSdk
        public Builder(@NonNull View view) {
            this.builder.zzb(view);
        }

        /**
         * Exposes the inner object so the ImpressionTracker constructor can pass it on.
         */
        public static zzbsy getBuilder(Builder builder) {
            return builder.builder;
        }

        /**
         * 建造 ImpressionTracker 对象
         * @return ImpressionTracker 对象
         */
        @NonNull
        @KeepForSdk
        public ImpressionTracker build() {
            // null fills the access marker, which the constructor ignores.
            return new ImpressionTracker(this, null);
        }

        /**
         * 当前可点击区域的视图
         * @param clickableViews 可点击区域的视图 Map
         * @return 当前构造器
         */
        @NonNull
        @KeepForSdk
        public Builder setClickableViews(@NonNull Map<String, View> clickableViews) {
            this.builder.zzc(clickableViews);
            // Returns this so setter calls can be chained before build().
            return this;
        }
    }

}
