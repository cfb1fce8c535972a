/*
 * A square the player edits, carrying its solution digit next to the entered value. isConflicting
 * compares the two, and toString writes the "e" token that Board.parseCell reads.
 */
package hc;

/**
 * A square the player fills. It knows the digit of the solution, 0 when that is unknown.
 */
public class EmptyCell extends Cell {

    public final int solution;

    public EmptyCell(Integer solution) {
        super(null);
        // Null becomes 0, the marker isConflicting treats as no known solution.
        this.solution = solution == null ? 0 : solution;
    }

    /**
     * Keeps the value and the solution; candidates of a CandidateCell are dropped.
     */
    public EmptyCell(EmptyCell cell) {
        super(cell.value);
        this.solution = cell.solution;
    }

    /**
     * Null clears the square.
     */
    public void setValue(Integer value) {
        this.value = value;
    }

    public int solution() {
        return solution;
    }

    /**
     * True when the entered digit differs from the known solution.
     */
    public boolean isConflicting() {
        // value is unboxed against the int solution, so the digits are compared rather than
        // references; a solution of 0 never conflicts.
        return value != null && solution != 0 && value != solution;
    }

    /**
     * "e", the value (0 when empty) and the solution, as Board.toString writes it.
     */
    @Override
    public String toString() {
        return "e" + value() + solution;
    }
}
