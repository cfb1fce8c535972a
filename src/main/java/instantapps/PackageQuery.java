/*
 * Declares package-manager lookups behind one interface, so callers can work with any
 * implementation. The info lookups declare NameNotFoundException for an unknown name, and several
 * queries are marked Nullable, so callers must handle a null answer.
 */
package instantapps;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Package queries mirroring {@link android.content.pm.PackageManager}. */
public interface PackageQuery {
  @NonNull
  ApplicationInfo getApplicationInfo(@NonNull String packageName, int flags)
      throws PackageManager.NameNotFoundException;

  @NonNull
  PackageInfo getPackageInfo(@NonNull String packageName, int flags)
      throws PackageManager.NameNotFoundException;

  /**
   * A null array may come back, so callers must check for it before iterating.
   */
  @Nullable
  String[] getPackagesForUid(int uid);

  @Nullable
  byte[] getInstantAppCookie();

  int getInstantAppCookieMaxSize();

  /**
   * The boolean return reports the outcome of storing, and the annotation allows a null cookie.
   */
  boolean setInstantAppCookie(@Nullable byte[] cookie);

  @Nullable
  String getInstallerPackageName(@NonNull String packageName);

  boolean isInstantApp(@NonNull String packageName);

  boolean isInstantApp();

  /** Returns application label, or null. */
  @Nullable
  CharSequence getApplicationLabel(@NonNull ApplicationInfo applicationInfo);
}
