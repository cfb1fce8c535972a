/*
 * Declares Task-based accessors for games settings: the activation hint, app id, current account
 * name and settings intent. It also declares setters that place popups either by a gravity value
 * or by an anchoring view.
 */
package app.games;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.tasks.Task;

public interface GamesOptionsApi {
    @NonNull
    Task<Bundle> getActivationHint();

    @NonNull
    Task<String> getAppId();

    /**
     * The annotation requires callers to hold the GET_ACCOUNTS permission before asking for the
     * account name.
     */
    @NonNull
    @RequiresPermission("android.permission.GET_ACCOUNTS")
    Task<String> getCurrentAccountName();

    @NonNull
    Task<Intent> getSettingsIntent();

    @NonNull
    Task<Void> setGravityForPopups(int gravity);

    @NonNull
    Task<Void> setViewForPopups(@NonNull View view);
}
