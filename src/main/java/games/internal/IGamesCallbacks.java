/*
 * Result callbacks the service can invoke. Each method carries either a status code with a plain
 * value, or one or more DataHolder row sets, sometimes with FileContents attachments. Method names
 * do not fix what the rows hold: SnapshotMetadataCallback, for one, reads snapshot metadata from
 * the holder passed to its onAchievementsLoaded.
 */
package games.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.data.DataHolder;

import capture.Capabilities;
import content.FileContents;

public interface IGamesCallbacks extends IInterface {
    void onAchievementsLoaded(DataHolder dataHolder) throws RemoteException;

    void onAvailabilityChanged(int statusCode, boolean available) throws RemoteException;

    void onBundleResult(int statusCode, Bundle bundle) throws RemoteException;

    void onCapabilitiesLoaded(int statusCode, Capabilities capabilities) throws RemoteException;

    /**
     * Takes no arguments; ConnectionStatusCallback answers it with a result built from code 0.
     */
    void onComplete() throws RemoteException;

    void onErrorMessage(int statusCode, String message) throws RemoteException;

    void onGamesLoaded(DataHolder dataHolder) throws RemoteException;

    void onInvitationsLoaded(DataHolder dataHolder) throws RemoteException;

    void onInvitationsResolved(DataHolder dataHolder) throws RemoteException;

    void onLeaderboardsLoaded(DataHolder dataHolder) throws RemoteException;

    void onMatchesLoaded(DataHolder dataHolder) throws RemoteException;

    void onPlayerLoaded(DataHolder dataHolder) throws RemoteException;

    void onPlayersLoaded(DataHolder dataHolder) throws RemoteException;

    void onQuestsLoaded(DataHolder dataHolder) throws RemoteException;

    void onRequestsLoaded(DataHolder dataHolder) throws RemoteException;

    void onRoomsLoaded(DataHolder dataHolder) throws RemoteException;

    /**
     * Two holders arrive together; LeaderboardResult shows how they pair, taking the first as
     * leaderboard rows and the second as scores.
     */
    void onScoresLoaded(DataHolder leaderboardHolder, DataHolder scoresHolder) throws RemoteException;

    /**
     * The only callback carrying three FileContents values, together with a holder and a name.
     */
    void onSnapshotMetadataLoaded(DataHolder dataHolder, String name, FileContents primary, FileContents secondary, FileContents tertiary) throws RemoteException;

    void onSnapshotsLoadedWithContents(DataHolder dataHolder, FileContents contents) throws RemoteException;

    /**
     * Carries only a status code, with no payload.
     */
    void onStatusCode(int statusCode) throws RemoteException;

    void onStringResult(int statusCode, String result) throws RemoteException;
}
