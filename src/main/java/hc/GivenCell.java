/*
 * A fixed puzzle digit. It defines no setter of its own, and its copy constructor takes only the
 * value.
 */
package hc;

/**
 * A digit of the puzzle itself, which the player cannot change.
 */
public class GivenCell extends Cell {

    public GivenCell(Integer value) {
        super(value);
    }

    public GivenCell(GivenCell cell) {
        super(cell.value);
    }

    /**
     * "g" and the digit, as Board.toString writes it.
     */
    @Override
    public String toString() {
        return "g" + value();
    }
}
