/*
 * Holds public integer error-code constants, each named after its own numeric value, all within
 * the 10001 to 10006 range.
 */
package app.games;

public final class GameErrorCodes {
    public static final int ERROR_CODE_10001 = 10001;
    public static final int ERROR_CODE_10002 = 10002;
    public static final int ERROR_CODE_10003 = 10003;
    public static final int ERROR_CODE_10004 = 10004;
    public static final int ERROR_CODE_10006 = 10006;
}
