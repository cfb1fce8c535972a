// Stand-in for a Play Games player: the player of the account signed in bears its name.
package a7;

public final class t_2 {
    private final String displayName;

    public t_2(String displayName) {
        this.displayName = displayName;
    }

    /** The display name. */
    public String e() {
        return displayName;
    }
}
