/*
 * Checks that unfinished games are stored one per difficulty: a saved game comes back with its
 * board, duration and flags, a second save overwrites it, validation can be marked in place,
 * deletion removes only that difficulty, and NONE games are never stored.
 */
package savegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import difficulty.Difficulty;
import difficulty.PuzzleGenerator;
import difficulty.Solver;
import hc.Board;

@RunWith(RobolectricTestRunner.class)
public class UnfinishedStoreTest {

    public final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedGameComesBackPausesAndGoes() {
        Board board = PuzzleGenerator.generate(Difficulty.MEDIUM);
        Solver.initCandidates(board);
        UnfinishedGame game = new UnfinishedGame(board, 42000);
        game.setDigitHighlight(true);
        UnfinishedStore.save(context, game);
        // A second game at another difficulty, so the lookups and the deletion below must select
        // by difficulty.
        UnfinishedStore.save(context, new UnfinishedGame(PuzzleGenerator.generate(Difficulty.EASY), 1000));

        UnfinishedGame read = UnfinishedStore.findByDifficulty(context, Difficulty.MEDIUM);
        assertEquals(board, read.getSudokuState());
        assertEquals(42000, read.getDuration());
        assertTrue(read.isDigitHighlight());
        // Validation is off unless it is marked.
        assertFalse(read.isValidation());

        game.setDuration(50000);
        // Saving the same game again replaces the stored one, so the duration read back is 50000.
        UnfinishedStore.save(context, game);
        // Sets the flag on the stored game without another save, and the board must still match
        // afterwards.
        UnfinishedStore.markValidated(context, Difficulty.MEDIUM);
        read = UnfinishedStore.findByDifficulty(context, Difficulty.MEDIUM);
        assertEquals(50000, read.getDuration());
        assertTrue(read.isValidation());
        assertEquals(board, read.getSudokuState());

        UnfinishedStore.deleteByDifficulty(context, Difficulty.MEDIUM);
        assertNull(UnfinishedStore.findByDifficulty(context, Difficulty.MEDIUM));
        // Deleting MEDIUM leaves the EASY game in place.
        assertTrue(UnfinishedStore.exists(context, Difficulty.EASY));
    }

    @Test
    public void secretGamesAreNotSaved() {
        // A game at difficulty NONE is dropped on save, so nothing exists for NONE afterwards.
        UnfinishedStore.save(context, new UnfinishedGame(PuzzleGenerator.generate(Difficulty.NONE), 1));
        assertFalse(UnfinishedStore.exists(context, Difficulty.NONE));
    }
}
