package instantapps;

import com.google.android.gms.common.Feature;

/** List of features supported by the InstantApps client API. */
public final class InstantAppsFeatures {
  /** Feature ID to check whether Google Play Instant Apps is enabled on the device. */
  public static final Feature DEVICE_ENABLED_API =
      new Feature("device_enabled_api", 1L);

  /**
   * Every feature is at version 1. Any new feature must also be added to API_FEATURES, which lists
   * all of them.
   */
  public static final Feature INSTANT_APP_REMOVED_API =
      new Feature("instant_app_removed_api", 1L);

  public static final Feature INSTANT_APP_INSTALLED_API =
      new Feature("instant_app_installed_api", 1L);

  public static final Feature INSTANT_APP_UNINSTALLED_API =
      new Feature("instant_app_uninstalled_api", 1L);

  /** All features. */
  public static final Feature[] API_FEATURES = {
    DEVICE_ENABLED_API,
    INSTANT_APP_REMOVED_API,
    INSTANT_APP_INSTALLED_API,
    INSTANT_APP_UNINSTALLED_API
  };
}
