/*
 * Base of every board square: it holds a nullable digit and bases equality and hashing on the
 * subclass's toString. Two cells are therefore equal only when they are of the same class and
 * write the same text.
 */
package hc;

/**
 * One square of a sudoku board. The value is null while the square is empty.
 */
public abstract class Cell {

    public Integer value;

    public Cell(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * The value as a digit, 0 when empty.
     */
    public int value() {
        return value == null ? 0 : value;
    }

    public boolean isEmpty() {
        return value == null;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
