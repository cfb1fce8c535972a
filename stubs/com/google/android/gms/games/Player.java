// Stand-in for Play Games' Player: the player of the account signed in bears its name.
package com.google.android.gms.games;

public final class Player {
    private final String displayName;

    public Player(String displayName) {
        this.displayName = displayName;
    }

    /** The display name. */
    public String getDisplayName() {
        return displayName;
    }
}
