/*
 * Adds Sudoku rule checks on top of the grid, reducing each cell to an Integer through the
 * subclass's cellValue, where null or 0 means empty. Group checks look only for repeated non-empty
 * values, so a partly filled board can still be conflict-free. A board counts as solved only when
 * no cell is empty and all 27 rows, columns and blocks pass.
 */
package jalvifen;

import java.util.List;

public abstract class ValidatedBoard<T> extends Board<T> {

    /**
     * isComplete runs first, so the group scans are skipped entirely for an unfinished board.
     */
    public boolean isSolved() {
        return isComplete() && hasNoConflicts();
    }

    /**
     * Checks rows, then columns, then blocks, returning false at the first group that holds a
     * repeat.
     */
    public boolean hasNoConflicts() {
        // Tests each row.
        for (int rowIndex = 0; rowIndex < ROW_COUNT; rowIndex++) {
            if (!isValidGroup(getRow(rowIndex))) {
                return false;
            }
        }

        // Tests each column.
        for (int columnIndex = 0; columnIndex < COLUMN_COUNT; columnIndex++) {
            if (!isValidGroup(getColumn(columnIndex))) {
                return false;
            }
        }

        // Tests each block.
        for (int blockIndex = 0; blockIndex < BLOCK_COUNT; blockIndex++) {
            if (!isValidGroup(getBlock(blockIndex))) {
                return false;
            }
        }

        return true;
    }

    /**
     * rowOf and columnOf throw ArrayIndexOutOfBoundsException for indices outside 0..80.
     */
    public boolean isCellValid(int cellIndex) {
        int rowIndex = rowOf(cellIndex);
        int columnIndex = columnOf(cellIndex);
        return isPositionValid(rowIndex, columnIndex);
    }

    /**
     * Only the row, column and block containing the position are checked, so a repeat elsewhere
     * doesn't count; row 2, column 5 checks row 2, column 5 and block 1.
     */
    public boolean isPositionValid(int rowIndex, int columnIndex) {
        return (isValidGroup(getRow(rowIndex))
                && isValidGroup(getColumn(columnIndex))
                && isValidGroup(getBlock(blockIndex(rowIndex, columnIndex))));
    }

    /**
     * Compares each non-empty value with every later non-empty value, which is at most 36 pairs
     * for 9 cells. For [5, 0, 3, 5], the check fails when the 5 at position 0 meets the 5 at
     * position 3. Integer.equals compares values, not object identity.
     */
    public final boolean isValidGroup(List<T> cellGroup) {
        int groupSize = cellGroup.size();
        for (int outerCellIndex = 0; outerCellIndex < groupSize; outerCellIndex++) {

            // Empty cells are neither conflicting nor checked for conflicts.
            T outerCell = cellGroup.get(outerCellIndex);
            Integer outerCellValue = cellValue(outerCell);
            if (outerCellValue == null || outerCellValue == 0) {
                continue;
            }

            // Compares to the rest of the group, checking for
            // non-empty cells with the same value.
            for (int innerCellIndex = outerCellIndex + 1; innerCellIndex < groupSize; innerCellIndex++) {
                T innerCell = cellGroup.get(innerCellIndex);
                Integer innerCellValue = cellValue(innerCell);
                if (innerCellValue == null || innerCellValue == 0) {
                    continue;
                }

                if (outerCellValue.equals(innerCellValue)) {
                    return false;
                }
            }
        }

        // No conflicts are present if the whole group was searched.
        return true;
    }

    /**
     * Returning null or 0 here marks the cell as empty for every check in this class.
     */
    public abstract Integer cellValue(T cell);

    /**
     * Returns false at the first empty cell; conflicts are not considered.
     */
    public boolean isComplete() {
        for (int cellIndex = 0; cellIndex < CELL_COUNT; cellIndex++) {
            T cell = get(cellIndex);
            Integer cellValue = cellValue(cell);
            if (cellValue == null || cellValue == 0) {
                return false;
            }
        }
        return true;
    }
}
