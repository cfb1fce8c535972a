/*
 * Restores a GameEntity from a Parcel. When either static check on GameEntity holds, the parcel
 * goes to the base safe-parcel creator. Otherwise fields are read by position, each starting where
 * the previous one ended, so this order must match the writer's order exactly. Constructor
 * arguments that this layout does not carry are passed as false or null.
 */
package app.games;

import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.games.GameEntity;

public final class GameEntityCreator
extends SafeParcelGameEntityCreator {
    @Override
    public final GameEntity createFromParcel(Parcel parcel) {
        // Delegates to the base creator when either check applies; otherwise reads the fields in order.
        if (GameEntity.M2(GameEntity.K2()) || GameEntity.N2(GameEntity.class.getCanonicalName())) {
            return super.createFromParcel(parcel);
        }
        String applicationId = parcel.readString();
        String displayName = parcel.readString();
        String primaryCategory = parcel.readString();
        String secondaryCategory = parcel.readString();
        String description = parcel.readString();
        String developerName = parcel.readString();
        String uriString = parcel.readString();
        Uri featuredImageUri = null;
        // A null string leaves its URI null instead of being parsed, and the next two URIs follow
        // the same rule.
        Uri iconImageUri = uriString == null ? null : Uri.parse(uriString);
        uriString = parcel.readString();
        Uri hiResImageUri = uriString == null ? null : Uri.parse(uriString);
        uriString = parcel.readString();
        if (uriString != null) {
            featuredImageUri = Uri.parse(uriString);
        }
        // Flags are stored as ints, and only a positive value counts as true: 1 gives true, while
        // 0 or -1 gives false.
        boolean playEnabled = parcel.readInt() > 0;
        boolean instanceInstalled = parcel.readInt() > 0;
        String instancePackageName = parcel.readString();
        int aclStatus = parcel.readInt();
        int achievementCount = parcel.readInt();
        int leaderboardCount = parcel.readInt();
        return new GameEntity(applicationId, displayName, primaryCategory, secondaryCategory, description, developerName, iconImageUri, hiResImageUri, featuredImageUri, playEnabled, instanceInstalled, instancePackageName, aclStatus, achievementCount, leaderboardCount, false, false, null, null, null, false, false, false, null, false);
    }
}
