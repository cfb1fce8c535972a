/*
 * Produces a playable hc.Board for a difficulty. generateSolution fills a 9x9 IntegerBoard by
 * randomized backtracking. Generator.removeCells clears cells from that grid, and buildBoard pairs
 * the puzzle with its solution as given and empty cells. generate retries removal up to ten times
 * per solution and draws a fresh solution when every try returns null. The remaining methods
 * convert between hc.Board cells and IntegerBoard values by cell index 0 to 80.
 */
package difficulty;

import jalvifen.IntegerBoard;
import hc.Board;
import hc.Cell;
import hc.EmptyCell;
import hc.GivenCell;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class PuzzleGenerator{
    public static final String TAG = "o";

    /**
     * Shared by every takeRandom call and created without a fixed seed, so each run builds
     * different grids.
     */
    public static final Random random = new Random();

    public static Board generate(Difficulty difficulty){
        Board puzzle;
        IntegerBoard sudoku;
        do{
            sudoku = generateSolution();
            puzzle = null;
            int iterations = 0;
            IntegerBoard removed = null;
            // Ends after ten tries or once removeCells returns a grid that SolverCounter.isUnique
            // accepts; after the tenth try, a non-null grid is used even if isUnique rejected it.
            while(iterations < 10 && (removed == null || !SolverCounter.isUnique( removed ))){
                removed = Generator.removeCells( sudoku, difficulty );
                iterations++;
            }
            // Null here means every try returned null, so the do-while draws a new solution.
            if(removed != null){
                puzzle = buildBoard( removed, sudoku, difficulty );
            }
        } while(puzzle == null);
        return puzzle;
    }

    public static IntegerBoard generateSolution(){
        IntegerBoard board = new IntegerBoard();
        // On success, the returned board is this same object, filled in place.
        return fillRecursive( board, 0 );
    }

    /**
     * The conflict check on entry rejects the digit just placed at index - 1 by returning null.
     * Reaching index 81 with no conflicts means every cell holds a digit.
     */
    public static IntegerBoard fillRecursive(IntegerBoard board, int index){
        IntegerBoard solved = null;
        if(board.hasNoConflicts()){
            if(index >= 81){
                solved = board;
            } else{
                // Each depth has its own list, and takeRandom removes the drawn digit, so a digit
                // is tried at most once at this index.
                List<Integer> digits = digitsOneToNine();
                do{
                    int value = takeRandom( digits );
                    board.setCell( value, index );
                    solved = fillRecursive( board, index + 1 );
                } while(solved == null && !digits.isEmpty());

                // All nine digits failed, so the cell is cleared. This keeps a stale digit out of
                // the caller's next conflict check, and null tells the caller to backtrack.
                if(solved == null){
                    board.setCell( null, index );
                }
            }
        }

        return solved;
    }

    /**
     * Collects value() of each cell in the order source.iterator() yields them.
     */
    public static IntegerBoard boardValues(Board source){
        ArrayList<Integer> values = new ArrayList<>();
        Iterator<Cell> iterator = source.iterator();
        while(iterator.hasNext()){
            Cell cell = iterator.next();
            values.add(cell.value());
        }
        return new IntegerBoard(values);
    }

    public static List<Integer> digitsOneToNine(){
        return IntStream.rangeClosed(1, 9).boxed().collect(Collectors.toList());
    }

    /**
     * Copies value() of cells 0 to 80 by index into a new IntegerBoard.
     */
    public static IntegerBoard toValueGrid(Board source){
        IntegerBoard target = new IntegerBoard();
        for(int i = 0; i < 81; i++){
            Cell cell = source.get(i);
            if(cell instanceof EmptyCell){
                target.setCell(cell.value(), i);
            } else{
                target.setCell(cell.value(), i);
            }
        }
        return target;
    }

    /**
     * A cell becomes a GivenCell only when the puzzle value equals the solution value. A null, 0
     * or differing value becomes an EmptyCell that carries the solution digit, so puzzle 0 with
     * solution 7 gives EmptyCell(7).
     */
    public static Board buildBoard(IntegerBoard puzzle, IntegerBoard solution, Difficulty difficulty){
        validate(puzzle, false, "Unsolved sudoku is not valid.");
        validate(solution, true, "Solved sudoku is not valid.");
        Board board = new Board(difficulty);
        for(int i = 0; i < 81; i++){
            Integer puzzleValue = puzzle.get(i);
            Integer solutionValue = solution.get(i);
            if(puzzleValue != null && puzzleValue.equals(solutionValue)){
                board.setCell(new GivenCell(puzzleValue), i);
            } else{
                board.setCell(new EmptyCell(solutionValue), i);
            }
        }
        return board;
    }

    public static Board toBoard(IntegerBoard source){
        // Built with a null difficulty; null and 0 both become EmptyCell(0), so no solution digit
        // is kept.
        Board target = new Board(null);
        for(int i = 0; i < 81; i++){
            Integer value = source.get(i);
            Cell cell;
            if(value == null || value == 0){
                cell = new EmptyCell(0);
            } else{
                cell = new GivenCell(value);
            }
            target.setCell( cell, i );
        }
        return target;
    }

    /**
     * EmptyCells contribute their stored solution and other cells their value(), giving the full
     * answer grid.
     */
    public static IntegerBoard solutionValues(Board board){
        IntegerBoard values = new IntegerBoard();
        for(int i = 0; i < 81; i++){
            Cell cell = board.get(i);
            int value;
            if(cell instanceof EmptyCell){
                EmptyCell emptyCell = (EmptyCell)cell;
                value = emptyCell.solution();
            } else{
                value = cell.value();
            }
            values.setCell(value, i);
        }
        return values;
    }

    /**
     * Removes the drawn element, shrinking the list by one. Random.nextInt throws on an empty
     * list, which fillRecursive avoids by testing isEmpty before each further draw.
     */
    public static int takeRandom(List<Integer> values){
        int index = random.nextInt(values.size());
        return values.remove(index);
    }

    /**
     * EmptyCell positions become 0; every other cell keeps value().
     */
    public static IntegerBoard givenValues(Board source){
        IntegerBoard given = new IntegerBoard();
        for(int i = 0; i < 81; i++){
            Cell cell = source.get(i);
            int value;
            if(cell instanceof EmptyCell){
                value = 0;
            } else{
                value = cell.value();
            }
            given.setCell(value, i);
        }
        return given;
    }

    /**
     * With solved true the board must pass isSolved and then hasNoConflicts; with solved false
     * only hasNoConflicts is checked, and failure throws with message.
     */
    public static void validate(IntegerBoard board, boolean solved, String message){
        boolean isValid;
        if(solved && !board.isSolved()){
            isValid = false;
        } else{
            isValid = board.hasNoConflicts();
        }
        if(!isValid){
            throw new InvalidParameterException(message);
        }
    }
}
