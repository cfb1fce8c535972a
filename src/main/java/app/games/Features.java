package app.games;

public final class Features {
    public static final u5.e_2[] allFeatures;
    public static final u5.e_2 loadPlayerForceReloadFeature;
    public static final u5.e_2 loadProfileCapabilitiesFeature;
    public static final u5.e_2 recallFeature;
    public static final u5.e_2 privacySettingsIntentFeature = new u5.e_2("games_get_privacy_settings_intent", 1L);
    public static final u5.e_2 accountSelectionIntentFeature = new u5.e_2("games_get_account_selection_intent", 1L);

    static {
        loadPlayerForceReloadFeature = new u5.e_2("games_load_player_force_reload", 1L);
        loadProfileCapabilitiesFeature = new u5.e_2("games_load_profile_capabilities", 2L);
        recallFeature = new u5.e_2("games_recall", 1L);
        // Rebuilding this array changes its order; keep it in step with the fields.
        u5.e_2[] features = new u5.e_2[]{accountSelectionIntentFeature, privacySettingsIntentFeature, loadPlayerForceReloadFeature, loadProfileCapabilitiesFeature, recallFeature};
        allFeatures = features;
    }
}
