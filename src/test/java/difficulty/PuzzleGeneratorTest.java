/*
 * Checks the puzzle generator and the solving tools it relies on. Every level must give a puzzle
 * with one solution that the tier for that level can solve. HARD must stall the basic solver and
 * need the subset tiers. Further tests cover the sign from compareToLevel, the backtracking
 * counter, candidate setup, and the naked and hidden subset strategies on a hand-built unit.
 * Puzzles move between the Board cell model and IntegerBoard value grids through givenValues,
 * solutionValues and toBoard.
 */
package difficulty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hc.Board;
import hc.CandidateCell;
import hc.Cell;
import hc.EmptyCell;
import jalvifen.IntegerBoard;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PuzzleGeneratorTest {

    @Test
    public void everyLevelGivesAUniquePuzzleOfItsSolution() {
        // NONE is included, so even the lowest level must give a unique puzzle.
        for (Difficulty difficulty : new Difficulty[]{Difficulty.NONE, Difficulty.VERY_EASY, Difficulty.EASY,
                Difficulty.MEDIUM, Difficulty.HARD, Difficulty.VERY_HARD}) {
            Board puzzle = PuzzleGenerator.generate(difficulty);
            assertEquals(difficulty, puzzle.getDifficulty());
            IntegerBoard solution = PuzzleGenerator.solutionValues(puzzle);
            IntegerBoard givens = PuzzleGenerator.givenValues(puzzle);
            assertTrue(solution.isSolved());
            assertTrue(difficulty + " is not unique", SolverCounter.isUnique(givens));
            // emptyCellsFor is a lower bound: the puzzle may have more blanks than the level asks
            // for, never fewer.
            assertTrue(SolutionCounter.emptyCellsFor(difficulty) <= givens.emptyCellIndices().size());
            assertTrue(SolutionCounter.solves(givens, SolutionCounter.tierFor(difficulty)));
        }
    }

    @Test
    public void harderLevelsNeedTheHarderTiers() {
        IntegerBoard givens = PuzzleGenerator.givenValues(PuzzleGenerator.generate(Difficulty.HARD));
        Board board = PuzzleGenerator.toBoard(givens);
        Solver.initCandidates(board);
        // The empty body repeats the basic solver until a pass changes nothing.
        while (Solver.applyUntilStable(board)) {
        }
        // The basic solver alone must get stuck on a HARD puzzle.
        assertFalse(board.isSolved());
        // Stops once the board is full or when a round of the tiers up to NAKED_SUBSETS changes
        // nothing, so it cannot loop forever on a stalled board.
        while (!board.isComplete() && SolutionCounter.applyTiers(board, SolutionCounter.NAKED_SUBSETS)) {
        }
        assertTrue(board.isSolved());
    }

    @Test
    public void gradeSignTellsTheGeneratorWhatToDo() {
        IntegerBoard solution = PuzzleGenerator.generateSolution();
        IntegerBoard puzzle = solution.copy();
        // setCell takes the value first and the index second; here 0 blanks cell 0 of a full
        // solution.
        puzzle.setCell(0, 0);
        assertEquals(0, SolutionCounter.compareToLevel(puzzle, Difficulty.NONE));
        // A single blank matches NONE but is negative against VERY_EASY, which asks for more.
        assertEquals(-1, SolutionCounter.compareToLevel(puzzle, Difficulty.VERY_EASY));
        // An array of 81 nulls gives a fully empty board, so null counts as blank as well as 0,
        // and a board with no givens rates above EASY.
        assertTrue(SolutionCounter.compareToLevel(new IntegerBoard(Arrays.asList(new Integer[81])), Difficulty.EASY) > 0);
    }

    @Test
    public void solverCountsSolutionsAndRejectsAClash() {
        IntegerBoard solution = PuzzleGenerator.generateSolution();
        IntegerBoard puzzle = solution.copy();
        Integer first = puzzle.get(0);
        puzzle.setCell(null, 0);
        assertTrue(SolverCounter.isUnique(puzzle));
        // Copies cell 1's value into cell 0, which share a row, so the grid has a clash and must
        // have no solution.
        puzzle.setCell(puzzle.get(1), 0);
        assertFalse(SolverCounter.hasSolution(puzzle, 0));
        puzzle.setCell(first, 0);
        assertTrue(SolverCounter.hasSolution(puzzle, 0));
        // A board with no values has many solutions, so it is not unique.
        assertFalse(SolverCounter.isUnique(new IntegerBoard()));
    }

    @Test
    public void initCandidatesLeavesTheDigitsNoPeerHolds() {
        IntegerBoard givens = PuzzleGenerator.givenValues(PuzzleGenerator.generate(Difficulty.EASY));
        Board board = PuzzleGenerator.toBoard(givens);
        Solver.initCandidates(board);
        for (int i = 0; i < 81; i++) {
            // givenValues marks blank cells with 0.
            if (givens.get(i) == 0) {
                CandidateCell cell = (CandidateCell) board.get(i);
                for (int digit = 1; digit <= 9; digit++) {
                    givens.setCell(digit, i);
                    // Each digit is tried in the blank cell: it must be a candidate exactly when
                    // no peer already holds it.
                    assertEquals(givens.isCellValid(i), cell.hasCandidate(digit));
                }
                // Blanks the cell again, so later cells are checked against the original givens
                // only.
                givens.setCell(0, i);
            }
        }
    }

    @Test
    public void subsetStrategiesChangeOnlyWhatTheyMay() {
        // Cells 0 and 1 form the naked pair {1, 2}, so 1 and 2 leave cell 2, which keeps only 3;
        // cell 3 holds neither and stays as it is.
        Map<Integer, Cell> unit = unit(new int[]{1, 2}, new int[]{1, 2}, new int[]{1, 2, 3}, new int[]{3, 4, 5});
        NakedSubsetStrategy naked = new NakedSubsetStrategy(null);
        assertTrue(naked.eliminatePairs(unit, null));
        assertEquals(Arrays.asList(3), candidates(unit, 2));
        // A second pass finds nothing left to remove and must report no change.
        assertFalse(naked.eliminatePairs(unit, null));

        // Digits 1 and 2 appear only in cells 0 and 1, a hidden pair, so those cells lose 3 and 4
        // and keep {1, 2}; cells 2 and 3 hold neither digit.
        unit = unit(new int[]{1, 2, 3}, new int[]{1, 2, 4}, new int[]{3, 4}, new int[]{3, 4});
        HiddenSubsetStrategy hidden = new HiddenSubsetStrategy(null);
        assertTrue(hidden.eliminatePairs(unit, null));
        assertEquals(Arrays.asList(1, 2), candidates(unit, 0));
        assertEquals(Arrays.asList(1, 2), candidates(unit, 1));
        assertFalse(hidden.eliminatePairs(unit, null));
        // Once the pair is reduced, no hidden triple in this unit has anything to remove.
        assertFalse(hidden.eliminateTriples(unit, null));
    }

    /**
     * Keys the cells 0 to n-1 in argument order, so a test can look a cell up by its position in
     * the call.
     */
    public static Map<Integer, Cell> unit(int[]... cells) {
        Map<Integer, Cell> unit = new HashMap<>();
        for (int i = 0; i < cells.length; i++) {
            CandidateCell cell = new CandidateCell(new EmptyCell(0));
            for (int digit : cells[i]) {
                cell.addCandidate(digit);
            }
            unit.put(i, cell);
        }
        return unit;
    }

    /**
     * Returns Object so assertEquals compares through equals against Arrays.asList, which needs
     * the candidates in ascending order.
     */
    public static Object candidates(Map<Integer, Cell> unit, int index) {
        return ((CandidateCell) unit.get(index)).getCandidates();
    }
}
