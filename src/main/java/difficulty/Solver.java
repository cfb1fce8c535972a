/*
 * Applies human-style sudoku techniques to an hc.Board whose empty cells hold candidate lists, and
 * initCandidates must run first to create those lists. Placement techniques write a digit into an
 * EmptyCell; the singles also strip that digit from the candidates of the cell's row, column and
 * block. Elimination techniques, meaning pointing claims and subset strategies, only shrink
 * candidate lists. The apply methods change the board in place and return a flag that callers use
 * to repeat until nothing changes.
 */
package difficulty;

import hc.Board;
import hc.CandidateCell;
import hc.Cell;
import hc.EmptyCell;
import hc.GivenCell;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Solver{
    public static final int[] DIGITS = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9};

    /**
     * Covers 9 rows, then 9 columns, then 9 blocks. Each unit map is fetched after the previous
     * unit's placements, and the result is true if any of the 27 units placed a digit.
     */
    public static boolean applyHiddenSinglesToAllUnits(Board board){
        boolean isSolved = false;
        for(int row = 0; row < 9; row++){
            if(applyHiddenSingleToUnit(board.getRowMap(row), board)){
                isSolved = true;
            }
        }
        for(int column = 0; column < 9; column++){
            if(applyHiddenSingleToUnit(board.getColumnMap(column), board)){
                isSolved = true;
            }
        }
        for(int block = 0; block < 9; block++){
            if(applyHiddenSingleToUnit(board.getBlockMap(block), board)){
                isSolved = true;
            }
        }
        return isSolved;
    }

    public static boolean applyHiddenSingleToUnit(Map<Integer, Cell> unit, Board board){
        // Tallies how many empty CandidateCells in the unit list each digit; candidates must be 1
        // to 9, since candidate - 1 indexes this array.
        int[] countForDigit = new int[DIGITS.length];
        for (Map.Entry<Integer, Cell> entry: unit.entrySet()) {
            Cell cell = entry.getValue();
            if(cell.isEmpty() && (cell instanceof CandidateCell)){
                for(Integer candidate: ((CandidateCell) cell).getCandidates()){
                    int countIndex = candidate - 1;
                    countForDigit[countIndex] = (countForDigit[countIndex] + 1);
                }
            }
        }
        boolean isSolved = false;
        for(int i = 0; i < countForDigit.length; i++){
            // A tally of 1 means only one cell can take that digit, while a digit already filled
            // in the unit tallies 0. Tallies are taken once before any placement, so one call may
            // place several digits.
            if(countForDigit[i] == 1){
                placeValueInUnit(i + 1, unit, board);
                isSolved = true;
            }
        }
        return isSolved;
    }

    public static boolean applyUntilStable(Board board){
        int iteration = 0;
        boolean solved = false;
        // The || short-circuits, so hidden singles run only in a round where naked singles changed
        // nothing. The loop ends when both report no change.
        while(applyNakedSingles( board ) || applyHiddenSinglesToAllUnits(board)){
            iteration++;
            solved = true;
        }
        // Any changing round sets solved, so the result is true exactly when at least one round
        // changed the board.
        return iteration == 1 || solved;
    }

    /**
     * Makes one scan of cells 0 to 80. removeFromPeers updates candidates at once, so a cell later
     * in the scan that drops to one candidate is placed in the same scan.
     */
    public static boolean applyNakedSingles(Board board){
        boolean solved = false;
        for(int i = 0; i < 81; i++){
            Cell cell = board.get(i);
            if(cell instanceof CandidateCell){
                CandidateCell candidateCell = (CandidateCell) cell;
                List<Integer> candidates = candidateCell.getCandidates();
                if(candidates.size() == 1){
                    int candidate = candidates.get(0);
                    // The new EmptyCell replaces the candidate cell on the board before its peers
                    // are updated.
                    EmptyCell converted = new EmptyCell(candidateCell);
                    converted.setValue(candidate);
                    board.setCell(converted, i);
                    removeFromPeers(candidate, i, board);
                    solved = true;
                }
            }
        }
        return solved;
    }

    /**
     * GivenCells are rejected. Any other cell is cast to EmptyCell, then wrapped in a new
     * CandidateCell with computed candidates.
     */
    public static CandidateCell toCandidates(Cell cell){
        if(cell instanceof GivenCell){
            throw new InvalidParameterException("Cell is locked.");
        }
        CandidateCell candidate = new CandidateCell( (EmptyCell) cell );
        candidate.computeCandidates();
        return candidate;
    }

    /**
     * Positions 0 to 8 inside a box are read row-major, so column is position % 3: [1, 4, 7] gives
     * column 1 and true. Empty lists and lists longer than 3 give false.
     */
    public static boolean allInSameBoxColumn(List<Integer> details){
        if(details.size() < 1 || details.size() > 3){
            return false;
        }
        int column = columnInBox(details.get(0));
        for(int i = 1; i < details.size(); i++){
            if(columnInBox(details.get(i)) != column){
                return false;
            }
        }
        return true;
    }

    /**
     * Works like allInSameBoxColumn but by box row, position / 3: [3, 4, 5] share row 1, while [2,
     * 3] do not.
     */
    public static boolean allInSameBoxRow(List<Integer> details){
        if(details.size() < 1 || details.size() > 3){
            return false;
        }
        int row = rowInBox(details.get(0));
        for(int i = 1; i < details.size(); i++){
            if(rowInBox(details.get(i)) != row){
                return false;
            }
        }
        return true;
    }

    /**
     * For each digit, collects the positions in this block whose CandidateCell lists it. If they
     * share one box row or box column, the digit is removed from that line in the other blocks the
     * line crosses.
     */
    public static boolean applyPointingClaims(int block, Board board){
        List<Cell> blocks = board.getBlock( block );
        boolean solved = false;
        for(int candidate: DIGITS){
            List<Integer> details = new ArrayList<>();
            for(int i = 0; i < blocks.size(); i++){
                Cell cell = blocks.get( i );
                if(cell instanceof CandidateCell){
                    CandidateCell candidateCell = (CandidateCell)cell;
                    if(candidateCell.hasCandidate(candidate)){
                        details.add(i);
                        // Four positions cannot share a box row or column, so the scan stops, and
                        // a list of 4 fails both checks below.
                        boolean tooMany = (details.size() > 3);
                        if(tooMany){
                            break;
                        }
                    }
                } else{
                    int value = cell.value();
                    // The digit is already filled in this block, so the scan for it stops.
                    if(value == candidate){
                        break;
                    }
                }
            }
            // The && ensures details.get(0) is read only after allInSameBoxRow has passed its size
            // check.
            if(allInSameBoxRow( details ) && eliminateInBoxRow(candidate, rowInBox(details.get(0)), block, board)){
                solved = true;
            }
            if(allInSameBoxColumn( details ) && eliminateInBoxColumn(candidate, columnInBox(details.get(0)), block, board)){
                solved = true;
            }
        }
        return solved;
    }

    /**
     * positions gives, per box of the 3x3 box grid, where digit sits inside that box, or null. A
     * box without the digit gets it when findOnlyFreeCell reports exactly one eligible cell.
     * Recording the new position at once lets boxes visited later in this call see it.
     */
    public static boolean placeDigitInBoxes(Position[][] positions, Board board, int digit){
        boolean solved = false;
        for(int row = 0; row < 3; row++){
            for(int col = 0; col < 3; col++){
                if(positions[row][col] == null){
                    Position freeCell = findOnlyFreeCell(row, col, positions, board);
                    if(freeCell != null){
                        int index = toCellIndex(row, col, freeCell);
                        Cell cell = board.get(index);
                        // Only an EmptyCell is filled; otherwise nothing is set and the box entry
                        // stays null.
                        if(cell instanceof EmptyCell){
                            EmptyCell converted = new EmptyCell((EmptyCell)cell);
                            converted.setValue(digit);
                            board.setCell(converted, index);
                            positions[row][col] = freeCell;
                            solved = true;
                        }
                    }
                }
            }
        }
        return solved;
    }

    /**
     * Boxes in one box column share grid columns, so the digit at inside column c in another of
     * them blocks column c here. For example, the digit at (2, 1) in box row 0 blocks Position (0,
     * 1) in box row 1.
     */
    public static boolean isColumnClear(int boxRow, int boxColumn, Position[][] positions, Position newPosition){
        for(int otherBoxRow = 0; otherBoxRow < 3; otherBoxRow++){
            if(otherBoxRow != boxRow){
                Position existingPosition = positions[otherBoxRow][boxColumn];
                if(existingPosition != null && existingPosition.column == newPosition.column){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The same test as isColumnClear, run across the boxes of one box row by matching inside-row
     * numbers.
     */
    public static boolean isRowClear(int boxRow, int boxColumn, Position[][] positions, Position newPosition){
        for(int otherBoxColumn = 0; otherBoxColumn < 3; otherBoxColumn++){
            if(otherBoxColumn != boxColumn){
                Position existingPosition = positions[boxRow][otherBoxColumn];
                if(existingPosition != null && existingPosition.row == newPosition.row){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Repeats full passes over all 27 units until a pass changes nothing. On each unit
     * eliminateTriples runs only when eliminatePairs changed nothing there. solved is never
     * set here, so the result is true exactly when the first pass changed something.
     */
    public static boolean applyStrategy(Board board, Strategy strategy){
        boolean solved = false;
        int iteration = 0;
        boolean outerChanged;
        do{
            iteration++;
            outerChanged = false;
            for(int row = 0; row < 9; row++){
                Map<Integer, Cell> rowMap = board.getRowMap(row);
                if(strategy.eliminatePairs(rowMap, board)){
                    outerChanged = true;
                } else if(strategy.eliminateTriples(rowMap, board)){
                    outerChanged = true;
                }
            }
            for(int column = 0; column < 9; column++){
                Map<Integer, Cell> columnMap = board.getColumnMap(column);
                if(strategy.eliminatePairs(columnMap, board)){
                    outerChanged = true;
                } else if(strategy.eliminateTriples(columnMap, board)){
                    outerChanged = true;
                }
            }
            for(int block = 0; block < 9; block++){
                Map<Integer, Cell> blockMap = board.getBlockMap(block);
                if(strategy.eliminatePairs(blockMap, board)){
                    outerChanged = true;
                } else if(strategy.eliminateTriples(blockMap, board)){
                    outerChanged = true;
                }
            }
        } while(outerChanged);
        return iteration != 1 || solved;
    }

    /**
     * Runs applyStrategy with a NakedSubsetStrategy over all rows, columns and blocks.
     */
    public static boolean applyNakedSubsets(Board board){
        return applyStrategy( board, new NakedSubsetStrategy(null) );
    }

    public static boolean applyHiddenSubsets(Board board){
        return applyStrategy( board, new HiddenSubsetStrategy( null ) );
    }

    /**
     * Repeats passes over digits 1 to 9 until a pass places nothing. The grid is rebuilt before
     * each digit, so it reflects earlier placements. The result is true exactly when some digit
     * was placed.
     */
    public static boolean applyDigitPlacements(Board board){
        Position[][] positions = new Position[3][3];
        boolean continueProcessing = true;
        boolean solved = false;
        int iteration = 0;
        while(continueProcessing){
            iteration++;
            continueProcessing = false;
            for(int digit: DIGITS){
                fillDigitGrid(positions, board, digit);
                if(placeDigitInBoxes(positions, board, digit)){
                    continueProcessing = true;
                    solved = true;
                }
            }
        }
        return (iteration != 1) || solved;
    }

    /**
     * iteration rises after each pass, so a first pass with no change ends at 1 and gives false,
     * while any change gives true.
     */
    public static boolean applyAllPointingClaims(Board board){
        boolean solved = false;
        int iteration = 0;
        for(boolean changed = true; changed; iteration++){
            changed = false;
            for(int block = 0; block < 9; block++){
                if(applyPointingClaims(block, board)){
                    solved = true;
                    changed = true;
                }
            }
        }
        return (iteration != 1) || solved;
    }

    /**
     * Returns the one empty cell of the box that no placed copy of the digit in the same box row
     * or box column rules out, as a Position inside the box.
     */
    public static Position findOnlyFreeCell(int boxRow, int boxColumn, Position[][] positions, Board board){
        Position candidate = null;
        for(int r = 0; r < 3; r++){
            for(int c = 0; c < 3; c++){
                Position current = new Position(r, c);
                int index = toCellIndex(boxRow, boxColumn, current);
                Cell cell = board.get(index);
                if(cell.isEmpty()){
                    boolean columnClear = isColumnClear(boxRow, boxColumn, positions, current);
                    boolean rowClear = isRowClear(boxRow, boxColumn, positions, current);
                    if(columnClear && rowClear){
                        // A second eligible cell leaves the placement open, so the search ends
                        // with null; no eligible cell also yields null.
                        if(candidate != null){
                            return null;
                        }
                        candidate = current;
                    }
                }
            }
        }
        return candidate;
    }

    public static int columnInBox(int position){
        return position % 3;
    }

    /**
     * Reads the block list row-major, so a match at list index 5 becomes Position(1, 2); null when
     * the block does not hold the digit.
     */
    public static Position findDigitPosition(List cells, int digit){
        for(int i = 0; i < cells.size(); i++){
            Cell cell = (Cell) cells.get(i);
            if(!cell.isEmpty() && cell.value() == digit){
                return new Position(i / 3, i % 3);
            }
        }
        return null;
    }

    /**
     * Rewrites all nine entries, which clears positions left from the previous digit; block 5
     * fills positions[1][2].
     */
    public static void fillDigitGrid(Position[][] positions, Board board, int digit){
        for(int blockIndex = 0; blockIndex < 9; blockIndex++){
            int blockRow = blockIndex / 3;
            int blockColumn = blockIndex % 3;
            List<Cell> blockCells = board.getBlock(blockIndex);
            Position position = findDigitPosition(blockCells, digit);
            positions[blockRow][blockColumn] = position;
        }
    }

    public static int rowInBox(int position){
        return position / 3;
    }

    /**
     * Box (1, 2) with Position (0, 1) maps to row 3, column 7.
     */
    public static int toCellIndex(int boxRow, int boxColumn, Position position){
        return Board.cellIndex( 3 * boxRow + position.row, 3 * boxColumn + position.column);
    }

    public static int[] getDigits(){
        return DIGITS;
    }

    /**
     * Only empty cells change. Each gets a CandidateCell whose computed candidates lose the values
     * filled in its row, column and block before it replaces the cell.
     */
    public static void initCandidates(Board board){
        for(int i = 0; i < 81; i++){
            Cell cell = board.get(i);
            if(cell.isEmpty()){
                CandidateCell candidate = toCandidates(cell);
                List<Cell> row = board.getRow(Board.rowOf(i));
                removeFixedValues(candidate, row);
                List<Cell> column = board.getColumn(Board.columnOf(i));
                removeFixedValues(candidate, column);
                List<Cell> block = board.getBlock(Board.blockOfCell(i));
                removeFixedValues(candidate, block);
                board.setCell(candidate, i);
            }
        }
    }

    /**
     * Puts digit into the first empty CandidateCell of the unit that lists it, and stops after
     * that one cell. Hidden singles call this when exactly one such cell exists; the peers then
     * lose the digit.
     */
    public static void placeValueInUnit(int digit, Map<Integer, Cell> unit, Board board){
        for(Map.Entry<Integer, Cell> entry: unit.entrySet()){
            int index = entry.getKey();
            Cell cell = entry.getValue();
            if(!cell.isEmpty() || !(cell instanceof CandidateCell)){
                continue;
            }
            CandidateCell candidateCell = (CandidateCell) cell;
            if(!candidateCell.getCandidates().contains(digit)){
                continue;
            }
            EmptyCell converted = new EmptyCell(candidateCell);
            converted.setValue(digit);
            board.setCell(converted, index);
            removeFromPeers(digit, index, board);
            break;
        }
    }

    /**
     * Blocks in ignoreBlock's column are ignoreBlock % 3 plus steps of 3, and positions boxColumn,
     * +3, +6 form the column inside each. For example, ignoreBlock 4 with boxColumn 1 visits
     * positions 1, 4, 7 of blocks 1 and 7.
     */
    public static boolean eliminateInBoxColumn(int digit, int boxColumn, int ignoreBlock, Board board){
        boolean solved = false;
        for(int block = columnInBox( ignoreBlock ); block < 9; block = (block + 3)){
            if(block != ignoreBlock){
                List<Cell> blocks = board.getBlock(block);
                for(int i = boxColumn; i < 9; i = (i + 3)){
                    Cell cell = blocks.get(i);
                    if(cell instanceof CandidateCell){
                        CandidateCell candidateCell = (CandidateCell)cell;
                        if(candidateCell.removeCandidate(digit)){
                            solved = true;
                        }
                    }
                }
            }
        }
        return solved;
    }

    /**
     * Blocks in ignoreBlock's band start at (ignoreBlock / 3) * 3, and the row inside each block
     * is positions boxRow * 3 to boxRow * 3 + 2. For example, ignoreBlock 4 with boxRow 2 visits
     * positions 6, 7, 8 of blocks 3 and 5.
     */
    public static boolean eliminateInBoxRow(int digit, int boxRow, int ignoreBlock, Board board){
        boolean solved = false;
        int rowStart = rowInBox( ignoreBlock ) * 3;
        for(int block = rowStart; block < rowStart + 3; block++){
            if(block != ignoreBlock){
                List<Cell> blocks = board.getBlock( block );
                int columnStart = boxRow * 3;
                for(int i = columnStart; i < columnStart + 3; i++){
                    Cell cell = blocks.get(i);
                    if(cell instanceof CandidateCell){
                        CandidateCell candidateCell = (CandidateCell) cell;
                        if(candidateCell.removeCandidate(digit)){
                            solved = true;
                        }
                    }
                }
            }
        }
        return solved;
    }

    /**
     * Strips each listed candidate from every CandidateCell whose cell index key is not in
     * excluded; true if anything was removed.
     */
    public static boolean removeCandidatesOutside(Map<Integer, Cell> unit, List<Integer> candidates, List<Integer> excluded){
        boolean solved = false;
        for(Map.Entry<Integer, Cell> entry: unit.entrySet()){
            Integer index = entry.getKey();
            if(excluded.contains(index)){
                continue;
            }
            Cell cell = entry.getValue();
            if(cell instanceof CandidateCell){
                CandidateCell candidateCell = (CandidateCell) cell;
                for(Integer integer: candidates){
                    boolean removed = candidateCell.removeCandidate(integer);
                    if(removed){
                        solved = true;
                    }
                }
            }
        }
        return solved;
    }

    /**
     * Gathers the row, column and block, so cells in two of these lists are visited twice. Callers
     * replace the cell at cellIndex with an EmptyCell before calling.
     */
    public static void removeFromPeers(int digit, int cellIndex, Board board){
        int row = Board.rowOf(cellIndex);
        int column = Board.columnOf(cellIndex);
        int block = Board.blockOfCell(cellIndex);
        ArrayList<Cell> peers = new ArrayList<>();
        peers.addAll(board.getRow(row));
        peers.addAll(board.getColumn(column));
        peers.addAll(board.getBlock(block));
        Iterator<Cell> iterator = peers.iterator();

        while(iterator.hasNext()){
            Cell peerCell = iterator.next();
            if(peerCell instanceof CandidateCell){
                ((CandidateCell)peerCell).removeCandidate(digit);
            }
        }
    }

    /**
     * Removes the value of each filled cell in group from candidateCell; empty cells are skipped.
     */
    public static void removeFixedValues(CandidateCell candidateCell, List<Cell> group){
        for(Cell cell: group){
            if(!cell.isEmpty()){
                candidateCell.removeCandidate(cell.value());
            }
        }
    }
}
