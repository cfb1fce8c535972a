/*
 * Specializes the validated board to Integer cells, where both null and 0 mean an empty cell.
 * Validation uses each Integer as its own value, equality treats the two empty forms as the same,
 * and helpers list empty cells in index order.
 */
package jalvifen;

import java.util.ArrayList;
import java.util.List;

public class IntegerBoard extends ValidatedBoard<Integer> {
    /**
     * Two empty cells match even when one is null and the other 0, and an empty cell never matches
     * a filled one; otherwise Integer.equals compares the values.
     */
    public static boolean cellsEqual(Integer cellA, Integer cellB) {
        boolean aIsEmpty = isEmptyCell(cellA);
        boolean bIsEmpty = isEmptyCell(cellB);
        if (aIsEmpty && bIsEmpty) {
            return true;
        }
        if (aIsEmpty || bIsEmpty) {
            return false;
        }
        return cellA.equals(cellB);
    }

    public static boolean isEmptyCell(Integer cell) {
        return cell == null || cell == 0;
    }

    /**
     * setCells rejects any list without exactly 81 entries and keeps the given list itself.
     */
    public IntegerBoard(List<Integer> cells) {
        super();
        setCells(cells);
    }

    /**
     * Creates an empty 9x9 board.
     */
    public IntegerBoard() {
        super();
    }

    /**
     * The copy gets its own 81-entry list filled index by index, so a later setCell on either
     * board leaves the other unchanged.
     */
    public IntegerBoard copy() {
        IntegerBoard copy = new IntegerBoard();
        List<Integer> thisCells = this.getCells();
        for (int i = 0; i < thisCells.size(); i++) {
            if (thisCells.get(i) != null) {
                copy.setCell(thisCells.get(i), i);
            } else {
                copy.setCell(null, i);
            }
        }
        return copy;
    }

    @Override
    public Integer cellValue(Integer cell) {
        return cell;
    }

    /**
     * Only IntegerBoard instances can be equal here, compared cell by cell with cellsEqual, so a
     * null cell matches a 0 cell.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntegerBoard)) {
            return false;
        }

        Board<Integer> that = (IntegerBoard) o;
        for (int i = 0; i < CELL_COUNT; i++) {
            if (!cellsEqual(get(i), that.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Indices come out in ascending order; a full board gives an empty list.
     */
    public List<Integer> emptyCellIndices() {
        List<Integer> emptyCellIndices = new ArrayList<Integer>();
        for (int cellIndex = 0; cellIndex < CELL_COUNT; cellIndex++) {
            if (get(cellIndex) == null || get(cellIndex) == 0) {
                emptyCellIndices.add(cellIndex);
            }
        }
        return emptyCellIndices;
    }

    /**
     * Returns the lowest empty index, or null when all 81 cells are filled.
     */
    public Integer firstEmptyCell() {
        for (int cellIndex = 0; cellIndex < CELL_COUNT; cellIndex++) {
            if (get(cellIndex) == null || get(cellIndex) == 0) {
                return cellIndex;
            }
        }
        return null;
    }
}
