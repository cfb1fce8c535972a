/*
 * Holds three int state constants, 1, 0 and -1 for unset, plus a source-only marker annotation;
 * the class itself cannot be instantiated.
 */
package app.games;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ResultFlags {
    public static final int STATE_ONE = 1;
    public static final int STATE_UNSET = -1;
    public static final int STATE_ZERO = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceRetainedFlags {
    }

    public ResultFlags() {
        // Throwing here keeps the class a pure constant holder, even if it is reached through
        // reflection.
        throw new AssertionError("Uninstantiable");
    }
}
