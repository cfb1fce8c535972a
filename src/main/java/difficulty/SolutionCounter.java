/*
 * Grades a generated puzzle by solving it with the strategy tiers a level allows and counting its
 * empty cells. solves turns the puzzle into a Board with candidates and keeps applying tiers until
 * it is complete or nothing more changes. compareToLevel checks that the level's tier solves the
 * puzzle, that one tier lower does not, and that enough cells are empty. Its sign tells a caller
 * whether the puzzle is still too easy, fits the level, or is too hard.
 */
package difficulty;

import hc.Board;
import jalvifen.IntegerBoard;

import java.security.InvalidParameterException;

/**
 * Grades a puzzle against a level: each level allows the Solver's strategy tiers up to its own
 * and wants a number of empty cells.
 */
public class SolutionCounter{
    /**
     * The tiers are ordered, and applyTiers compares with >=, so each tier also allows every lower
     * one.
     */
    public static final int SINGLES = 1;
    public static final int DIGIT_PLACEMENTS = 2;
    public static final int POINTING_CLAIMS = 3;
    public static final int NAKED_SUBSETS = 4;
    public static final int HIDDEN_SUBSETS = 5;

    /**
     * Below 0 while the puzzle is still easier than the level, 0 when it has the level's empty
     * cells and the level's strategies solve it, above 0 when they do not.
     */
    public static int compareToLevel(IntegerBoard puzzle, Difficulty difficulty){
        int tier = tierFor( difficulty );
        // Too hard for the level's strategies: 1, whatever the empty cells.
        if(!solves( puzzle, tier )){
            return 1;
        }
        // Only the tier just below is tried, and a singles-level puzzle never counts as easier
        // this way. Example: HARD is tier 4; if tier 3 solves the puzzle the result is -1,
        // otherwise it is -1 when fewer than 53 cells are empty and 0 from 53 up.
        boolean easier = tier > SINGLES && solves( puzzle, tier - 1 );
        return easier || puzzle.emptyCellIndices().size() < emptyCellsFor( difficulty ) ? -1 : 0;
    }

    /**
     * Fills candidates, then applies the tiers in order, going back to the first one after any
     * progress, until the board is solved or nothing changes.
     */
    public static boolean solves(IntegerBoard puzzle, int tier){
        Board board = PuzzleGenerator.toBoard( puzzle );
        Solver.initCandidates( board );
        // The loop body is empty; the condition does the work, and it stops when the board is
        // complete or a full pass finds nothing.
        while(!board.isComplete() && applyTiers( board, tier )){
        }
        return board.isSolved();
    }

    public static boolean applyTiers(Board board, int tier){
        // || stops at the first tier that made progress, so each pass starts again from the
        // cheapest step.
        return Solver.applyUntilStable( board )
                || tier >= DIGIT_PLACEMENTS && Solver.applyDigitPlacements( board )
                || tier >= POINTING_CLAIMS && Solver.applyAllPointingClaims( board )
                || tier >= NAKED_SUBSETS && Solver.applyNakedSubsets( board )
                || tier >= HIDDEN_SUBSETS && Solver.applyHiddenSubsets( board );
    }

    public static int tierFor(Difficulty difficulty){
        switch(difficulty){
            case NONE:
            case VERY_EASY:
            case EASY:
                return SINGLES;
            case MEDIUM:
                return POINTING_CLAIMS;
            case HARD:
                return NAKED_SUBSETS;
            case VERY_HARD:
            case TOO_HARD:
                return HIDDEN_SUBSETS;
            // Reached only by a Difficulty value not listed here.
            default:
                throw new InvalidParameterException("No such difficulty: " + difficulty);
        }
    }

    /**
     * NONE, the secret game, leaves a single empty cell.
     */
    public static int emptyCellsFor(Difficulty difficulty){
        switch(difficulty){
            case NONE:
                return 1;
            case VERY_EASY:
                return 38;
            case EASY:
                return 45;
            case MEDIUM:
                return 50;
            case HARD:
                return 53;
            case VERY_HARD:
                return 56;
            case TOO_HARD:
                return 58;
            default:
                throw new InvalidParameterException("No such difficulty: " + difficulty);
        }
    }
}
