package app.packageutil;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import androidx.annotation.NonNull;

import i1.o_2;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.util.PlatformVersion;

/**
 * Package manager helpers bound to a context.
 */
@KeepForSdk
public class PackageUtils {

    @NonNull
    public final Context context;

    /**
     * The context is kept as given; PackageUtilsProvider passes the application context.
     */
    public PackageUtils(@NonNull Context context) {
        this.context = context;
    }

    @KeepForSdk
    public int checkCallingPermission(@NonNull String perm) {
        // Granted if either the calling process of the current IPC or this process holds the
        // permission; outside an IPC call this checks this app.
        return context.checkCallingOrSelfPermission(perm);
    }

    @ResultIgnorabilityUnspecified
    @KeepForSdk
    public int checkPackagePermission(@NonNull String perm, @NonNull String pkg) {
        return context.getPackageManager().checkPermission(perm, pkg);
    }

    /**
     * Retrieves the {@link ApplicationInfo} for a given package name and flags.
     *
     * @param pkg the package name to query
     * @param flags the desired {@link PackageManager} flags
     * @return the {@link ApplicationInfo} for pkg
     * @throws PackageManager.NameNotFoundException if the package is not found
     */
    @KeepForSdk
    @ResultIgnorabilityUnspecified
    @NonNull
    public ApplicationInfo getApplicationInfo(@NonNull String pkg, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(pkg, flags);
    }


    /**
     * Returns the label for a given package. If you need both the application icon and label,
     * see {@link PackageUtils#getAppLabelAndIcon}.
     */
    @KeepForSdk
    public @NonNull CharSequence getAppLabel(@NonNull String pkg) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationLabel(
                context.getPackageManager().getApplicationInfo(pkg, 0));
    }

    /**
     * Returns the label and icon for a given package.
     */
    @KeepForSdk
    @ResultIgnorabilityUnspecified
    public @NonNull o_2<CharSequence, Drawable> getAppLabelAndIcon(@NonNull String pkg)
    throws PackageManager.NameNotFoundException {
        // Info is fetched once and used for both label and icon, so both come from the same
        // lookup.
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(pkg, 0);
        return o_2.a(
                context.getPackageManager().getApplicationLabel(appInfo),
                context.getPackageManager().getApplicationIcon(appInfo));
    }

    /**
     * Retrieve overall information about an application package that was installed on the
     * device.
     *
     * @param packageName The full name of the package.
     * @param flags Additional option flags to modify the data returned.
     * @return A PackageInfo object containing information about the package.
     *
     * @see PackageManager#getPackageInfo(String, int)
     */
    @KeepForSdk
    @ResultIgnorabilityUnspecified
    public @NonNull PackageInfo getPackageInfo(@NonNull String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    @KeepForSdk
    public boolean isCallerInstantApp() {
        // A call from this process's own uid is answered by the cached check of this app, without
        // a uid lookup.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppDetector.isInstantApp(context);
        }
        // Other callers are looked up by uid only when PlatformVersion.isAtLeastO() is true.
        // Otherwise, or when the uid has no name, the result is false.
        if (PlatformVersion.isAtLeastO()) {
            String pkgName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (pkgName != null) {
                return context.getPackageManager().isInstantApp(pkgName);
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final boolean isPackageOfUid(int uid, @NonNull String pkg) {
        // When PlatformVersion.isAtLeastKitKat() is true, checkPackage throws SecurityException if
        // pkg does not belong to uid, and that becomes false. A missing AppOps service throws
        // NullPointerException, which is not caught here.
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOps == null) {
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
                appOps.checkPackage(uid, pkg);
                return true;
            } catch (SecurityException se) {
                return false;
            }
        }

        // Otherwise scan the packages shared by uid; a null pkg or a uid with no packages gives
        // false.
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        if (pkg == null || packages == null) {
            return false;
        }
        for (int i = 0; i < packages.length; i++) {
            if (pkg.equals(packages[i])) {
                return true;
            }
        }
        return false;
    }

}
