package app.packageutil;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.util.PlatformVersion;

/**
 * Helper class for detecting if the current app is an instant app.
 */
@KeepForSdk
public class InstantAppDetector {
    @Nullable
    public static Boolean cachedInstantApp;
    public static Context cachedContext;

    /**
     * Returns if the app is an instant app.
     *
     * @param context Any context, passed through {@link Context#getApplicationContext}
     */
    @KeepForSdk
    public static synchronized boolean isInstantApp(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        // Cache hit only when the stored application context is the same object as this one; a
        // different application context forces a fresh check.
        if (cachedContext != null && cachedInstantApp != null && cachedContext == appContext) {
            return cachedInstantApp;
        }

        // Cleared first, so if the lookup throws, no result stays cached and the next call checks
        // again.
        cachedInstantApp = null;
        if (PlatformVersion.isAtLeastO()) {
            cachedInstantApp = appContext.getPackageManager().isInstantApp();
        } else {
            // Without the platform check, look for the instant apps runtime class.
            ClassLoader loader = context.getClassLoader();
            try {
              loader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
              cachedInstantApp = true;
            } catch (ClassNotFoundException e) {
              cachedInstantApp = false;
            }
        }
        // Stored only after a result exists, so a cached context always has a result paired with
        // it.
        cachedContext = appContext;
        return cachedInstantApp;
    }
  
}
