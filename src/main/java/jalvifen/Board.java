/*
 * Models a 9x9 grid of generic cells stored as one flat row-major list of 81 entries, where cell
 * index = row * 9 + column. Static helpers convert between row/column pairs, cell indices and the
 * nine 3x3 blocks, which are numbered left to right and then top to bottom. Instance accessors use
 * the same arithmetic to copy out a row, column or block, either as a list or as a map keyed by
 * cell index. The cell list starts as 81 nulls and can be replaced whole through setCells, and
 * get, the iterator, equals, hashCode and toString all read that live list.
 */
package jalvifen;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class Board<T> implements Iterable<T> {

    public static final int ROW_LENGTH = 9;
    public static final int COLUMN_LENGTH = 9;
    public static final int BLOCK_WIDTH = 3;
    public static final int BLOCK_HEIGHT = 3;
    public static final int BLOCKS_PER_SIDE = 3;
    public static final int GRID_SIZE = 9;
    public static final int CELL_COUNT = ROW_LENGTH * COLUMN_LENGTH;
    public static final int ROW_COUNT = ROW_LENGTH;
    public static final int COLUMN_COUNT = COLUMN_LENGTH;
    public static final int BLOCK_COUNT = GRID_SIZE;
    /**
     * Three full rows hold 3 * 9 = 27 cells, which is the distance in cell indices between the
     * top-left cells of vertically adjacent blocks.
     */
    public static final int BAND_SIZE = BLOCK_HEIGHT * COLUMN_LENGTH;

    /**
     * The list is public and shared: setCells stores the caller's list itself and getCells hands
     * this same list out, so a change made through any of these references shows up in the board.
     */
    public List<T> cells = newCells();

    /**
     * Maps a flat cell index to its block number in 0..8 by combining the band (row / 3) with the
     * block column (column / 3). For cell 40 (row 4, column 4): band = 40 / 27 = 1 and column = 40
     * % 9 / 3 = 1, so the block is 1 * 3 + 1 = 4, the centre block.
     */
    public static int blockOfCell(int cellIndex) {
        if (cellIndex < 0 || cellIndex >= CELL_COUNT) {
            throw new ArrayIndexOutOfBoundsException("Index out of bounds: " + cellIndex + ".");
        }

        // Determine the band (0, 1, or 2) based on the row index.
        int band = cellIndex / BAND_SIZE;
        // Determine the block column (0, 1, or 2) from the cell's column index.
        int column = cellIndex % COLUMN_COUNT / BLOCK_WIDTH;

        // The block index is the band number times BLOCKS_PER_SIDE plus the block column.
        return band * BLOCKS_PER_SIDE + column;
    }

    /**
     * Both coordinates are validated through cellIndex first, so out-of-range input throws
     * ArrayIndexOutOfBoundsException with the row or column message.
     */
    public static int blockIndex(int rowIndex, int columnIndex) {
        return blockOfCell(cellIndex(rowIndex, columnIndex));
    }

    /**
     * Row-major index: row 2, column 5 gives 2 * 9 + 5 = 23. Each coordinate must lie in 0..8,
     * otherwise the exception message states the allowed range.
     */
    public static int cellIndex(int rowIndex, int columnIndex) {
        if (rowIndex < 0 || rowIndex >= ROW_COUNT) {
            throw new ArrayIndexOutOfBoundsException(
                    "Row index out of bounds: " + rowIndex + ". [0 - "
                            + (ROW_COUNT - 1) + "]");
        }
        if (columnIndex < 0 || columnIndex >= COLUMN_COUNT) {
            throw new ArrayIndexOutOfBoundsException(
                    "Column index out of bounds: " + columnIndex + ". [0 - "
                            + (COLUMN_COUNT - 1) + "]");
        }
        return rowIndex * COLUMN_COUNT + columnIndex;
    }

    /**
     * The column is the remainder within a row of 9: cell 23 gives 23 % 9 = 5.
     */
    public static int columnOf(int cellIndex) {
        if (cellIndex < 0 || cellIndex >= CELL_COUNT) {
            throw new ArrayIndexOutOfBoundsException("Index out of bounds: " + cellIndex + ".");
        }
        return (cellIndex % COLUMN_COUNT);
    }

    /**
     * Dividing by the row length of 9 recovers the row: cell 23 gives row 2.
     */
    public static int rowOf(int cellIndex) {
        if (cellIndex < 0 || cellIndex >= CELL_COUNT) {
            throw new ArrayIndexOutOfBoundsException("Index out of bounds: " + cellIndex + ".");
        }
        return cellIndex / ROW_COUNT;
    }

    /**
     * The field initializer calls this, so every new board starts with 81 null slots that get and
     * set can address by index right away.
     */
    public final List<T> newCells() {
        List<T> newCells = new ArrayList<>();
        for (int i = 0; i < CELL_COUNT; i++) {
            newCells.add(null);
        }
        return newCells;
    }

    /**
     * Collects the 9 cells of a block in row order, starting at its top-left cell and stepping
     * right, or by 7 to the next row after every third cell. For block 5: start = 1 * 27 + 2 * 3 =
     * 33, giving 33, 34, 35; then 35 % 3 == 2, so the walk continues at 42, 43, 44 and then 51,
     * 52, 53. Testing cell % 3 works because every block's first column is a multiple of 3.
     */
    public List<T> getBlock(int blockIndex) {
        if (blockIndex < 0 || blockIndex >= BLOCK_COUNT) {
            throw new ArrayIndexOutOfBoundsException("There is no block with index " + blockIndex + ".");
        }
        // The band determines which set of three rows the block is in.
        int band = blockIndex / BLOCKS_PER_SIDE;

        List<T> out = new ArrayList<>();
        // The starting cell is determined by the band and block indices.
        int cell = band * BAND_SIZE + (blockIndex % BLOCKS_PER_SIDE) * BLOCK_HEIGHT;
        while (out.size() < GRID_SIZE) {
            out.add(cells.get(cell));
            // If the current cell is the last column of the block, move to the next row within the same block.
            if (cell % BLOCK_HEIGHT == BLOCK_HEIGHT - 1) {
                // This jumps to the first column of the next row in the block.
                cell += (COLUMN_LENGTH - BLOCK_WIDTH) + 1;
            } else {
                cell++;
            }
        }
        return out;
    }

    public List<T> getBlockAt(int rowIndex, int columnIndex) {
        return getBlock(blockIndex(rowIndex, columnIndex));
    }

    /**
     * Any Board, including subclass instances, is equal to this one when the cell lists are equal
     * element by element; the type parameter plays no part. hashCode is also derived from the
     * list, so the two agree.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Board)) {
            return false;
        }

        Board<?> board = (Board<?>) o;

        return (cells != null ? cells.equals(board.cells) : board.cells == null);
    }

    /**
     * Visits the same cells as getBlock, but stores each value under its cell index so callers
     * know where it sits; here the row step follows every third cell counted instead of the cell's
     * column. The HashMap gives no iteration order.
     */
    public Map<Integer, T> getBlockMap(int blockIndex) {
        if (blockIndex < 0 || blockIndex >= BLOCK_COUNT) {
            throw new ArrayIndexOutOfBoundsException("There is no block with index " + blockIndex + ".");
        }
        // The band determines which set of three rows the block is in.
        int band = blockIndex / BLOCKS_PER_SIDE;

        Map<Integer, T> map = new HashMap<>();
        // The starting cell is determined by the band and block indices.
        int cell = band * BAND_SIZE + (blockIndex % BLOCKS_PER_SIDE) * BLOCK_HEIGHT;
        int count = 0;
        while (count < GRID_SIZE) {
            map.put(cell, cells.get(cell));
            count++;
            // If the current cell is the last column of the block, move to the next row within the same block.
            if (count % BLOCK_HEIGHT == 0) {
                // This jumps to the first column of the next row in the block.
                cell += (COLUMN_LENGTH - BLOCK_WIDTH) + 1;
            } else {
                cell++;
            }
        }
        return map;
    }

    /**
     * There is no check of its own here: an index outside 0..80 fails inside List.get.
     */
    public T get(int cellIndex) {
        return cells.get(cellIndex);
    }

    @Override
    public int hashCode() {
        return cells != null ? cells.hashCode() : 0;
    }

    public T getAt(int rowIndex, int columnIndex) {
        return get(cellIndex(rowIndex, columnIndex));
    }

    /**
     * Each call returns a fresh iterator at cell 0 that reads the live list, so a value set during
     * iteration is seen for cells not yet reached.
     */
    @Override
    public Iterator<T> iterator() {
        return new CellIterator();
    }

    /**
     * Starts at the column's top cell and steps by 9, one row, until past cell 80; column 2 yields
     * cells 2, 11, 20, ..., 74.
     */
    public List<T> getColumn(int columnIndex) {
        if (columnIndex < 0 || columnIndex >= COLUMN_COUNT) {
            throw new ArrayIndexOutOfBoundsException("There is no column with index " + columnIndex + ".");
        }

        List<T> col = new ArrayList<>();
        int cell = columnIndex;
        while (cell < CELL_COUNT) {
            col.add(cells.get(cell));
            cell += ROW_COUNT;
        }
        return col;
    }

    /**
     * Returns the same cells as getColumn keyed by cell index; the loop stops after 9 cells
     * instead of testing the index.
     */
    public Map<Integer, T> getColumnMap(int columnIndex) {
        if (columnIndex < 0 || columnIndex >= COLUMN_COUNT) {
            throw new ArrayIndexOutOfBoundsException("There is no column with index " + columnIndex + ".");
        }

        Map<Integer, T> map = new HashMap<>();
        int cell = columnIndex;
        int count = 0;
        while (count < GRID_SIZE) {
            map.put(cell, cells.get(cell));
            cell += ROW_COUNT;
            count++;
        }
        return map;
    }

    /**
     * Copies the 9 consecutive cells starting at rowIndex * 9; row 3 covers cells 27 through 35.
     */
    public List<T> getRow(int rowIndex) {
        if (rowIndex < 0 || rowIndex >= ROW_COUNT) {
            throw new ArrayIndexOutOfBoundsException("There is no row with index " + rowIndex + ".");
        }

        List<T> row = new ArrayList<T>();
        int cell = rowIndex * ROW_COUNT;
        int finalCell = cell + COLUMN_COUNT;
        while (cell < finalCell) {
            row.add(cells.get(cell));
            cell++;
        }
        return row;
    }

    /**
     * Returns the same cells as getRow, keyed by their cell indices 9 * rowIndex to 9 * rowIndex +
     * 8.
     */
    public Map<Integer, T> getRowMap(int rowIndex) {
        if (rowIndex < 0 || rowIndex >= ROW_COUNT) {
            throw new ArrayIndexOutOfBoundsException("There is no row with index " + rowIndex + ".");
        }

        Map<Integer, T> map = new HashMap<>();
        int cell = rowIndex * ROW_COUNT;
        int count = 0;
        while (count < GRID_SIZE) {
            map.put(cell, cells.get(cell));
            count++;
            cell++;
        }
        return map;
    }

    /**
     * This is the board's own list, not a copy.
     */
    public List<T> getCells() {
        return cells;
    }

    /**
     * Only the list's own bounds apply here; setAt checks the row and column through cellIndex
     * before delegating.
     */
    public void setCell(T t, int cellIndex) {
        cells.set(cellIndex, t);
    }

    public void setAt(T t, int rowIndex, int columnIndex) {
        setCell(t, cellIndex(rowIndex, columnIndex));
    }

    /**
     * Only the size is checked: anything other than exactly 81 entries raises
     * InvalidParameterException giving both counts. The list is kept as is, so the board and the
     * caller share it from then on.
     */
    public void setCells(List<T> cells) {
        int cellCount = cells.size();
        int expectedCellCount = CELL_COUNT;
        if (cellCount != expectedCellCount) {
            throw new InvalidParameterException("State has wrong number of cells. ("
                    + cellCount + " given, " + expectedCellCount + " needed)");
        }
        this.cells = cells;
    }

    /**
     * Writes one line per row with every cell followed by ", " and null shown as 0, so a fresh
     * board prints nine lines of "0, " repeated nine times.
     */
    @Override
    public String toString() {
        String out = "";
        int cellIndex = 0;
        for (int rowIndex = 0; rowIndex < ROW_COUNT; rowIndex++) {
            for (int columnIndex = 0; columnIndex < COLUMN_COUNT; columnIndex++) {
                out += (cells.get(cellIndex) == null ? "0" : String.valueOf(cells.get(cellIndex))) + ", ";
                cellIndex++;
            }
            out += "\n";
        }
        return out;
    }

    /**
     * Reads the enclosing board through Board.this; position is the index of the next cell to
     * return, and it is public, so code outside can move it.
     */
    public class CellIterator implements Iterator<T> {
        public int position = 0;

        @Override
        public boolean hasNext() {
            return position < CELL_COUNT;
        }

        @Override
        public T next() {
            // Once cell 80 has been returned, every further call throws NoSuchElementException.
            if (!hasNext()) {
                throw new NoSuchElementException();
            } else {
                return Board.this.get(position++);
            }
        }

        @Override
        public void remove() {
            // Removing a cell would break the fixed 81-cell layout, so removal always throws.
            throw new UnsupportedOperationException();
        }
    }
}
