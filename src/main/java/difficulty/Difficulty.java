/*
 * Seven ordered difficulty levels from NONE to TOO_HARD; allLevels builds a new array of them, in
 * declaration order, on each call.
 */
package difficulty;

public enum Difficulty{
    NONE, VERY_EASY, EASY, MEDIUM, HARD, VERY_HARD, TOO_HARD;

    /*
     - Returns all Difficulty levels in array form.
    */
    public static Difficulty[] allLevels(){
        return new Difficulty[]{
                NONE,
                VERY_EASY,
                EASY,
                MEDIUM,
                HARD,
                VERY_HARD,
                TOO_HARD
        };
    }
}
