/*
 * Declares the named, versioned games API features and gathers them in allFeatures. The static
 * block builds that array only after every field it lists is assigned, because the two field
 * initializers run before it, so the array holds no nulls.
 */
package app.games;

import com.google.android.gms.common.Feature;

public final class Features {
    public static final Feature[] allFeatures;
    public static final Feature loadPlayerForceReloadFeature;
    public static final Feature loadProfileCapabilitiesFeature;
    public static final Feature recallFeature;
    public static final Feature privacySettingsIntentFeature = new Feature("games_get_privacy_settings_intent", 1L);
    public static final Feature accountSelectionIntentFeature = new Feature("games_get_account_selection_intent", 1L);

    static {
        loadPlayerForceReloadFeature = new Feature("games_load_player_force_reload", 1L);
        // This is the only feature here at version 2.
        loadProfileCapabilitiesFeature = new Feature("games_load_profile_capabilities", 2L);
        recallFeature = new Feature("games_recall", 1L);
        Feature[] features = new Feature[]{accountSelectionIntentFeature, privacySettingsIntentFeature, loadPlayerForceReloadFeature, loadProfileCapabilitiesFeature, recallFeature};
        allFeatures = features;
    }
}
