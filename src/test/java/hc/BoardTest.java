/*
 * Checks that Board's text form survives a round trip through toString and parse, including
 * candidates and a value the player entered, and that parse throws InvalidParameterException for
 * malformed or truncated text.
 */
package hc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import difficulty.Difficulty;
import difficulty.PuzzleGenerator;
import difficulty.Solver;

import java.security.InvalidParameterException;

import org.junit.Test;

public class BoardTest {

    @Test
    public void toStringAndParseRoundTrip() {
        Board board = PuzzleGenerator.generate(Difficulty.EASY);
        Solver.initCandidates(board);
        int empty = 0;
        // Stops at the first cell that is not a given; a generated EASY board always has some.
        while (board.get(empty) instanceof GivenCell) {
            empty++;
        }
        ((EmptyCell) board.get(empty)).setValue(7);
        Board read = Board.parse(board.toString());
        assertEquals(board, read);
        assertEquals(board.toString(), read.toString());
        // The difficulty is part of both the text and equality, so changing only its name must
        // give an unequal board.
        assertNotEquals(board, Board.parse(board.toString().replace("EASY|", "HARD|")));
    }

    @Test
    public void parseRejectsMalformedText() {
        String good = PuzzleGenerator.generate(Difficulty.NONE).toString();
        for (String bad : new String[]{null, "", good.replace("|", ""), good.replace("NONE", "SOMEWHAT"),
                good.substring(0, good.lastIndexOf(',')), good.replaceFirst("g", "x"), good + ",g1"}) {
            try {
                Board.parse(bad);
                fail("parsed " + bad);
            } catch (InvalidParameterException expected) {
            }
        }
    }
}
