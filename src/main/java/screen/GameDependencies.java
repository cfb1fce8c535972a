/*
 * Holds the board a game starts from together with the reporter that receives its result, shaped
 * like a Kotlin data class with componentN accessors, field-wise equality, a matching hash and a
 * readable string. Only the board has a setter, so it can be replaced after construction.
 */
package screen;

import hc.Board;
import navigation.ResultReporter;
import kotlin.jvm.internal.Intrinsics;

public final class GameDependencies {

    public Board initialSudoku;
    public ResultReporter resultReporter;

    public GameDependencies(Board sudoku, ResultReporter reporter) {
        this.initialSudoku = sudoku;
        this.resultReporter = reporter;
    }

    public final Board component1() {
        return initialSudoku;
    }

    public final ResultReporter component2() {
        return resultReporter;
    }

    public final Board getSudoku() {
        return initialSudoku;
    }

    public final ResultReporter getReporter() {
        return resultReporter;
    }

    public final void setInitialSudoku(Board initialSudoku) {
        this.initialSudoku = initialSudoku;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GameDependencies) {
                GameDependencies that = (GameDependencies) other;
                // Two instances are equal when both fields are equal, and Intrinsics.areEqual
                // counts two nulls as equal.
                if (Intrinsics.areEqual(this.initialSudoku, that.initialSudoku) && Intrinsics.areEqual(this.resultReporter, that.resultReporter)) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Board sudoku = this.initialSudoku;
        // The hash is 31 times the board's hash plus the reporter's, with a null field counting as
        // 0, so both fields null gives 0. Replacing the board through setInitialSudoku changes the
        // hash of an instance already stored as a hash key.
        int result = (sudoku != null ? sudoku.hashCode() : 0) * 31;
        ResultReporter reporter = this.resultReporter;
        return result + (reporter != null ? reporter.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SudokuActivityArgs(initialSudoku=" + initialSudoku + ", onLeaderboardPromptListener=" + resultReporter + ")";
    }
}
