package app.packageutil;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.util.VisibleForTesting;

/**
 * Singleton provider of {@link PackageUtils}.
 * <p>
 * This class can be used to create a single instance of {@link PackageUtils}.
 */
@KeepForSdk
public class PackageUtilsProvider {

    public static final PackageUtilsProvider INSTANCE = new PackageUtilsProvider();

    @Nullable
    public PackageUtils utils = null;

    /**
     * Call this to get or create an instance of {@link PackageUtils}.
     */
    @KeepForSdk
    public static @NonNull PackageUtils getPackageUtils(@NonNull Context context) {
        // All callers share one instance. Only the context from the first call is used; contexts
        // passed later are ignored.
        return INSTANCE.ensureUtils(context);
    }

    @VisibleForTesting
    public final synchronized @NonNull PackageUtils ensureUtils(@NonNull Context context) {
        if (utils == null) {
            // The application context is preferred, so the shared instance does not keep a
            // shorter-lived context alive; falls back to the given context when that returns null.
            Context packageContext =
                    context.getApplicationContext() != null
                            ? context.getApplicationContext()
                            : context;
            utils = new PackageUtils(packageContext);
        }
        return utils;
    }
}
