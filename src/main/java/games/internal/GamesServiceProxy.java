/*
 * Client-side binder proxy for the IGamesService descriptor. Each method gets a fresh request
 * parcel from zza(), writes its arguments in a fixed order and sends them under a fixed
 * transaction code. Methods with a return value call zzb, read one Intent, PendingIntent,
 * DataHolder, String, int or boolean from the reply and then recycle it; the rest call zzc and
 * read nothing. Because parcels are read back in sequence, the write order in each method is part
 * of the contract with the service.
 */
package games.internal;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.internal.games.zza;
import com.google.android.gms.internal.games.zzc;
import content.FileContents;
import games.snapshot.SnapshotContents;

public final class GamesServiceProxy extends zza implements IInterface {
    public GamesServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.games.internal.IGamesService");
    }

    /**
     * Writes callbacks, invitation id, boolean and int in that order under 15001; swapping two
     * writes would make the service read the wrong fields.
     */
    public final void acceptInvitation(IGamesCallbacks iGamesCallbacks, String invitationId, boolean enabled, int type) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        parcel.writeString(invitationId);
        zzc.zzc(parcel, enabled);
        parcel.writeInt(type);
        zzc(15001, parcel);
    }

    /**
     * Sends nothing but the callbacks object, under 5026.
     */
    public final void cancelMatch(IGamesCallbacks iGamesCallbacks) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        zzc(5026, parcel);
    }

    /**
     * Same layout as cancelMatch, sent under 21007.
     */
    public final void claimRewards(IGamesCallbacks iGamesCallbacks) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        zzc(21007, parcel);
    }

    /**
     * Sends an empty request under 5006; no other method here has both no arguments and no reply.
     */
    public final void disconnect() throws RemoteException {
        zzc(5006, zza());
    }

    /**
     * Writes the FileContents parcelable alone under 12019; no callbacks object is sent and no
     * reply is read.
     */
    public final void disconnectWithCallback(FileContents contents) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzd(parcel, contents);
        zzc(12019, parcel);
    }

    /**
     * Sends only the callbacks object, under 22028.
     */
    public final void dismissNotification(IGamesCallbacks iGamesCallbacks) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        zzc(22028, parcel);
    }

    /**
     * After the player id come showHidden, then showLocked, then the int flags; the Intent is read
     * from the reply through Intent.CREATOR before the reply is recycled.
     */
    public final Intent getAchievementsIntentWithFlags(String playerId, boolean showHidden, boolean showLocked, int flags) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeString(playerId);
        zzc.zzc(parcel, showHidden);
        zzc.zzc(parcel, showLocked);
        parcel.writeInt(flags);
        Parcel reply = zzb(12001, parcel);
        // The Intent must be read before recycle() runs, since a recycled parcel may be reused.
        Intent intent = (Intent) zzc.zza(reply, Intent.CREATOR);
        reply.recycle();
        return intent;
    }

    /**
     * Takes no arguments; the reply to 9005 holds an Intent.
     */
    public final Intent getAllLeaderboardsIntent() throws RemoteException {
        Parcel reply = zzb(9005, zza());
        Intent intent = (Intent) zzc.zza(reply, Intent.CREATOR);
        reply.recycle();
        return intent;
    }

    /**
     * Returns the single String in the reply to 5003.
     */
    public final String getCurrentAccountName() throws RemoteException {
        Parcel reply = zzb(5003, zza());
        String string = reply.readString();
        reply.recycle();
        return string;
    }

    /**
     * Same pattern as getCurrentAccountName, with code 5007.
     */
    public final String getCurrentGameId() throws RemoteException {
        Parcel reply = zzb(5007, zza());
        String string = reply.readString();
        reply.recycle();
        return string;
    }

    /**
     * Same pattern as getCurrentAccountName, with code 5012.
     */
    public final String getCurrentSnapshotId() throws RemoteException {
        Parcel reply = zzb(5012, zza());
        String string = reply.readString();
        reply.recycle();
        return string;
    }

    /**
     * Reads a plain int from the reply to 12036; no range check is done here.
     */
    public final int getMaxPlayers() throws RemoteException {
        Parcel reply = zzb(12036, zza());
        int value = reply.readInt();
        reply.recycle();
        return value;
    }

    /**
     * Counterpart of getMaxPlayers under 12035; nothing here checks that the minimum does not
     * exceed the maximum.
     */
    public final int getMinPlayers() throws RemoteException {
        Parcel reply = zzb(12035, zza());
        int value = reply.readInt();
        reply.recycle();
        return value;
    }

    /**
     * Takes no arguments; the reply to 9012 holds an Intent.
     */
    public final Intent getInvitationInboxIntent() throws RemoteException {
        Parcel reply = zzb(9012, zza());
        Intent intent = (Intent) zzc.zza(reply, Intent.CREATOR);
        reply.recycle();
        return intent;
    }

    /**
     * Differs from getAllLeaderboardsIntent only in its code, 9003.
     */
    public final Intent getLeaderboardsIntent() throws RemoteException {
        Parcel reply = zzb(9003, zza());
        Intent intent = (Intent) zzc.zza(reply, Intent.CREATOR);
        reply.recycle();
        return intent;
    }

    /**
     * Writes the PlayerEntity as a parcelable and reads an Intent back from the reply to 15503.
     */
    public final Intent getPlayerSearchIntent(PlayerEntity playerEntity) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzd(parcel, playerEntity);
        Parcel reply = zzb(15503, parcel);
        Intent intent = (Intent) zzc.zza(reply, Intent.CREATOR);
        reply.recycle();
        return intent;
    }

    /**
     * Takes no arguments; the reply to 9010 holds an Intent.
     */
    public final Intent getQuestsIntent() throws RemoteException {
        Parcel reply = zzb(9010, zza());
        Intent intent = (Intent) zzc.zza(reply, Intent.CREATOR);
        reply.recycle();
        return intent;
    }

    /**
     * Writes the game id, then the request type, then the sort order, and reads an Intent from the
     * reply to 18001.
     */
    public final Intent getRequestsIntent(String gameId, int requestType, int sortOrder) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeString(gameId);
        parcel.writeInt(requestType);
        parcel.writeInt(sortOrder);
        Parcel reply = zzb(18001, parcel);
        Intent intent = (Intent) zzc.zza(reply, Intent.CREATOR);
        reply.recycle();
        return intent;
    }

    /**
     * The only method here that reads a PendingIntent rather than an Intent, using
     * PendingIntent.CREATOR, from the reply to 25015.
     */
    public final PendingIntent getSettingsPendingIntent() throws RemoteException {
        Parcel reply = zzb(25015, zza());
        PendingIntent pendingIntent = (PendingIntent) zzc.zza(reply, PendingIntent.CREATOR);
        reply.recycle();
        return pendingIntent;
    }

    /**
     * Writes three strings in the order title, description, name; the service assigns them by
     * position, so reordering the writes swaps the values.
     */
    public final Intent getSnapshotIntent(String title, String description, String name) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(name);
        Parcel reply = zzb(25016, parcel);
        Intent intent = (Intent) zzc.zza(reply, Intent.CREATOR);
        reply.recycle();
        return intent;
    }

    /**
     * Takes no arguments; the reply to 19002 holds an Intent.
     */
    public final Intent getTurnBasedInboxIntent() throws RemoteException {
        Parcel reply = zzb(19002, zza());
        Intent intent = (Intent) zzc.zza(reply, Intent.CREATOR);
        reply.recycle();
        return intent;
    }

    /**
     * Reads a boolean from the reply to 22030 through zzc.zzg.
     */
    public final boolean isSessionActive() throws RemoteException {
        Parcel reply = zzb(22030, zza());
        boolean active = zzc.zzg(reply);
        reply.recycle();
        return active;
    }

    /**
     * Returns the DataHolder read from the reply to 5013 as it is; nothing in this method closes
     * it.
     */
    public final DataHolder loadInvitationsHolder() throws RemoteException {
        Parcel reply = zzb(5013, zza());
        DataHolder dataHolder = (DataHolder) zzc.zza(reply, DataHolder.CREATOR);
        reply.recycle();
        return dataHolder;
    }

    /**
     * Same pattern as loadInvitationsHolder, with code 5502.
     */
    public final DataHolder loadSnapshotMetadata() throws RemoteException {
        Parcel reply = zzb(5502, zza());
        DataHolder dataHolder = (DataHolder) zzc.zza(reply, DataHolder.CREATOR);
        reply.recycle();
        return dataHolder;
    }

    /**
     * Sends the ClientInfoInterface object and a long under 15501; a GamesClientStub subclass can
     * be passed here and then answers transaction 1001.
     */
    public final void registerClientInfo(ClientInfoInterface clientInfoInterface, long clientId) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, clientInfoInterface);
        parcel.writeLong(clientId);
        zzc(15501, parcel);
    }

    /**
     * Writes callbacks, name, int flags, a raw binder through writeStrongBinder, then a Bundle,
     * under 7003.
     */
    public final void registerMessageListener(IGamesCallbacks iGamesCallbacks, String name, int flags, IBinder iBinder, Bundle bundle) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        parcel.writeString(name);
        parcel.writeInt(flags);
        parcel.writeStrongBinder(iBinder);
        zzc.zzd(parcel, bundle);
        zzc(7003, parcel);
    }

    /**
     * Same as registerMessageListener but without the int, under 5023.
     */
    public final void registerRealTimeListener(IGamesCallbacks iGamesCallbacks, String name, IBinder iBinder, Bundle bundle) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        parcel.writeString(name);
        parcel.writeStrongBinder(iBinder);
        zzc.zzd(parcel, bundle);
        zzc(5023, parcel);
    }

    /**
     * Writes the callbacks object plus one boolean, under 6001.
     */
    public final void setAutoMatchEnabled(IGamesCallbacks iGamesCallbacks, boolean enabled) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        zzc.zzc(parcel, enabled);
        zzc(6001, parcel);
    }

    /**
     * Writes callbacks, the game id string, then the boolean, under 13006.
     */
    public final void setGameShowing(IGamesCallbacks iGamesCallbacks, String gameId, boolean showing) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        parcel.writeString(gameId);
        zzc.zzc(parcel, showing);
        zzc(13006, parcel);
    }

    /**
     * Writes callbacks, the channel string, then the boolean, under 6504.
     */
    public final void setNotificationsEnabled(IGamesCallbacks iGamesCallbacks, String channel, boolean enabled) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        parcel.writeString(channel);
        zzc.zzc(parcel, enabled);
        zzc(6504, parcel);
    }

    /**
     * Writes callbacks and an int count under 22016; the count is not checked here.
     */
    public final void setPlayerCount(IGamesCallbacks iGamesCallbacks, int count) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        parcel.writeInt(count);
        zzc(22016, parcel);
    }

    /**
     * Same layout as setAutoMatchEnabled with code 6503; setPresenceEnabled, setRealTimeMode,
     * setRequestFilter and setSoundEnabled also share this layout and differ only in code.
     */
    public final void setPopupsEnabled(IGamesCallbacks iGamesCallbacks, boolean enabled) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        zzc.zzc(parcel, enabled);
        zzc(6503, parcel);
    }

    /**
     * Callbacks plus boolean, under 12016.
     */
    public final void setPresenceEnabled(IGamesCallbacks iGamesCallbacks, boolean enabled) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        zzc.zzc(parcel, enabled);
        zzc(12016, parcel);
    }

    /**
     * Writes callbacks and one string, under 12020.
     */
    public final void setQuestAccepted(IGamesCallbacks iGamesCallbacks, String questId) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        parcel.writeString(questId);
        zzc(12020, parcel);
    }

    /**
     * Callbacks plus boolean, under 17001.
     */
    public final void setRealTimeMode(IGamesCallbacks iGamesCallbacks, boolean enabled) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        zzc.zzc(parcel, enabled);
        zzc(17001, parcel);
    }

    /**
     * Callbacks plus boolean, under 8027.
     */
    public final void setRequestFilter(IGamesCallbacks iGamesCallbacks, boolean enabled) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        zzc.zzc(parcel, enabled);
        zzc(8027, parcel);
    }

    /**
     * Sends a single long under 5001, with no callbacks object.
     */
    public final void setRoomCap(long cap) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeLong(cap);
        zzc(5001, parcel);
    }

    /**
     * Writes callbacks, then a long, under 22026.
     */
    public final void setRoomSyncTimeout(IGamesCallbacks iGamesCallbacks, long timeout) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        parcel.writeLong(timeout);
        zzc(22026, parcel);
    }

    /**
     * Sends a single long under 22027, with no callbacks object.
     */
    public final void setSessionId(long sessionId) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeLong(sessionId);
        zzc(22027, parcel);
    }

    /**
     * Callbacks plus boolean, under 12002.
     */
    public final void setSoundEnabled(IGamesCallbacks iGamesCallbacks, boolean enabled) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        zzc.zzc(parcel, enabled);
        zzc(12002, parcel);
    }

    /**
     * Writes callbacks and a boolean, then the String array through writeStringArray, which
     * records the length before the items; code 12031.
     */
    public final void setTurnFilter(IGamesCallbacks iGamesCallbacks, boolean enabled, String[] values) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        zzc.zzc(parcel, enabled);
        parcel.writeStringArray(values);
        zzc(12031, parcel);
    }

    /**
     * Writes the int first, then two booleans in the order enabled, persist, under 5015.
     */
    public final void setVisibility(IGamesCallbacks iGamesCallbacks, int visibility, boolean enabled, boolean persist) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        parcel.writeInt(visibility);
        zzc.zzc(parcel, enabled);
        zzc.zzc(parcel, persist);
        zzc(5015, parcel);
    }

    /**
     * Sends only the callbacks object, under 5002.
     */
    public final void signOut(IGamesCallbacks iGamesCallbacks) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        zzc(5002, parcel);
    }

    /**
     * Writes the match id, the int variant, then the rematch and autoMatch booleans, under 9020.
     */
    public final void startMatchmaking(IGamesCallbacks iGamesCallbacks, String matchId, int variant, boolean rematch, boolean autoMatch) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        parcel.writeString(matchId);
        parcel.writeInt(variant);
        zzc.zzc(parcel, rematch);
        zzc.zzc(parcel, autoMatch);
        zzc(9020, parcel);
    }

    /**
     * Writes the snapshot id, then two parcelables with SnapshotContents before FileContents,
     * under 12007.
     */
    public final void submitFeedback(IGamesCallbacks iGamesCallbacks, String snapshotId, SnapshotContents snapshotContents, FileContents contents) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        parcel.writeString(snapshotId);
        zzc.zzd(parcel, snapshotContents);
        zzc.zzd(parcel, contents);
        zzc(12007, parcel);
    }

    /**
     * Writes the leaderboard id, the score as a 64-bit long, then the tag string, under 7002.
     */
    public final void submitScore(IGamesCallbacks iGamesCallbacks, String leaderboardId, long score, String scoreTag) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        parcel.writeString(leaderboardId);
        parcel.writeLong(score);
        parcel.writeString(scoreTag);
        zzc(7002, parcel);
    }

    /**
     * Writes the binder, then the Bundle, with no callbacks object, under 5005.
     */
    public final void unregisterBinder(IBinder iBinder, Bundle bundle) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeStrongBinder(iBinder);
        zzc.zzd(parcel, bundle);
        zzc(5005, parcel);
    }

    /**
     * Same layout as registerRealTimeListener (callbacks, name, binder, Bundle), but sent under
     * 5024.
     */
    public final void unregisterClient(IGamesCallbacks iGamesCallbacks, String name, IBinder iBinder, Bundle bundle) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        parcel.writeString(name);
        parcel.writeStrongBinder(iBinder);
        zzc.zzd(parcel, bundle);
        zzc(5024, parcel);
    }

    /**
     * Writes callbacks and the Bundle, then the version and flags ints, under 5021.
     */
    public final void updateSettings(IGamesCallbacks iGamesCallbacks, Bundle bundle, int version, int flags) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        zzc.zzd(parcel, bundle);
        parcel.writeInt(version);
        parcel.writeInt(flags);
        zzc(5021, parcel);
    }

    /**
     * Writes a string, then an int, with no callbacks object, under 12017.
     */
    public final void updateStatus(String status, int code) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeString(status);
        parcel.writeInt(code);
        zzc(12017, parcel);
    }

    /**
     * Same layout as registerMessageListener (callbacks, string, int, binder, Bundle), but sent
     * under 5025.
     */
    public final void joinRoomWithToken(IGamesCallbacks iGamesCallbacks, String token, int flags, IBinder iBinder, Bundle bundle) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        parcel.writeString(token);
        parcel.writeInt(flags);
        parcel.writeStrongBinder(iBinder);
        zzc.zzd(parcel, bundle);
        zzc(5025, parcel);
    }

    /**
     * Writes callbacks and the room id, then three ints in the order min, max, variant, then the
     * boolean, under 5020.
     */
    public final void joinRoomWithDetails(IGamesCallbacks iGamesCallbacks, String roomId, int minPlayers, int maxPlayers, int variant, boolean autoMatch) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        parcel.writeString(roomId);
        parcel.writeInt(minPlayers);
        parcel.writeInt(maxPlayers);
        parcel.writeInt(variant);
        zzc.zzc(parcel, autoMatch);
        zzc(5020, parcel);
    }

    /**
     * Same layout as joinRoomWithDetails; only the code, 5019, differs, so swapping the two calls
     * changes which transaction runs.
     */
    public final void joinRoomRequest(IGamesCallbacks iGamesCallbacks, String roomId, int minPlayers, int maxPlayers, int variant, boolean autoMatch) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        parcel.writeString(roomId);
        parcel.writeInt(minPlayers);
        parcel.writeInt(maxPlayers);
        parcel.writeInt(variant);
        zzc.zzc(parcel, autoMatch);
        zzc(5019, parcel);
    }

    /**
     * Writes two strings, then the SnapshotContents and FileContents parcelables in that order,
     * under 12033.
     */
    public final void loadSnapshotSession(IGamesCallbacks iGamesCallbacks, String snapshotId, String sessionId, SnapshotContents snapshotContents, FileContents contents) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        parcel.writeString(snapshotId);
        parcel.writeString(sessionId);
        zzc.zzd(parcel, snapshotContents);
        zzc.zzd(parcel, contents);
        zzc(12033, parcel);
    }

    /**
     * Writes two strings, then two ints with page size before direction, under 8001.
     */
    public final void loadAchievementPage(IGamesCallbacks iGamesCallbacks, String playerId, String pageToken, int pageSize, int direction) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, iGamesCallbacks);
        parcel.writeString(playerId);
        parcel.writeString(pageToken);
        parcel.writeInt(pageSize);
        parcel.writeInt(direction);
        zzc(8001, parcel);
    }
}
