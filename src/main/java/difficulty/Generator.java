/*
 * Turns a solved 9x9 grid into a puzzle by clearing cells one at a time and keeping a clear only
 * when the checks allow it. removeCells drives the loop: for each queued index it blanks the cell,
 * uses hasAlternativeValue and tryValue to test whether another digit could also solve there, then
 * asks SolutionCounter.compareToLevel whether the level has been reached. The other helpers build
 * cell orders as queues of indices 0 to 80. SolverCounter.count() serves as a budget that
 * removeCells checks and resets.
 */
package difficulty;

import jalvifen.Board;
import jalvifen.IntegerBoard;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/**
 * Sudoku Generator. Builds puzzles by clearing cells of a solved sudoku.
 */
public class Generator{
    public static final int GRID_SIZE = 9;
    public static final int CELL_COUNT = GRID_SIZE*GRID_SIZE;

    public static final int TWO = 2;
    public static final int ONE = 1;
    public static final int BOX_SIZE = 3;
    public static final int ZERO = 0;

    /**
     * Gives the value removeCells passes to shuffledOrderFor; all seven levels return ZERO, and
     * shuffledOrderFor does not read it.
     */
    public static int limitFor(Difficulty difficulty){
        switch(difficulty){
            case NONE:
                return ZERO;
            case VERY_EASY:
                return ZERO;
            case EASY:
                return ZERO;
            case MEDIUM:
                return ZERO;
            case HARD:
                return ZERO;
            case VERY_HARD:
                return ZERO;
            case TOO_HARD:
                return ZERO;
            default:
                throw new InvalidParameterException("No such difficulty: " + difficulty);
        }
    }

    /**
     * Works on a copy and throws unless the input is solved. Stops when the queue empties, when
     * SolverCounter.count reaches 10000, or at the first compareToLevel of 0, which comes only once
     * the puzzle has the level's empty cells. A cleared cell is restored when another digit still
     * solves there or when compareToLevel is positive. Returns null unless a count of 0 was seen.
     */
    public static IntegerBoard removeCells(IntegerBoard solvedSudoku, Difficulty difficulty){
        if(!solvedSudoku.isSolved()){
            throw new InvalidParameterException("Given sudoku is not solved.");
        }
        // The copy keeps the caller's grid solved, which lets PuzzleGenerator.generate retry on
        // the same solution and pass it to buildBoard as the answer.
        IntegerBoard puzzle = solvedSudoku.copy();
        int valueCount = limitFor( difficulty );
        int solutions = 0;
        final int SOLVER_LIMIT = 10000;
        // All 81 indices in random order, so each index is visited at most once per call.
        Queue<Integer> indexOrder = shuffledOrderFor( valueCount );
        while(!indexOrder.isEmpty() && SolverCounter.count() < SOLVER_LIMIT){
            Integer polled = indexOrder.poll();
            if(polled == null){
                break;
            }
            int cellIndex = polled;
            int previousValue = puzzle.get(cellIndex);
            // When hasAlternativeValue returns false it has tried all eight other digits, and
            // tryValue leaves the cell as null rather than 0.
            puzzle.setCell( 0, cellIndex );
            // True means hasSolution accepted another digit in this cell, so the original digit
            // goes back and the index is dropped.
            if(hasAlternativeValue( previousValue, cellIndex, puzzle )){
                puzzle.setCell( previousValue, cellIndex );
                continue;
            }
            int count = SolutionCounter.compareToLevel( puzzle, difficulty );
            if(count > 0){
                puzzle.setCell( previousValue, cellIndex );
                continue;
            }
            if(count == 0){
                solutions = 1;
                break;
            }
        }
        // Reset before returning, so the next call starts from the counter's reset state.
        SolverCounter.reset();
        return solutions == 0 ? null : puzzle;
    }

    /**
     * anyMatch stops at the first accepted digit: with previousValue 5 and digit 2 accepted,
     * digits 3 to 9 are never set into the puzzle.
     */
    public static boolean hasAlternativeValue(int previousValue, int cellIndex, IntegerBoard puzzle){
        return IntStream.rangeClosed( 1, 9 ).filter( ( n ) -> differs( previousValue, n ) ).anyMatch( ( n ) -> tryValue( puzzle, cellIndex, n ) );
    }

    public static List<Integer> allCellIndices(){
        return IntStream.range( 0, CELL_COUNT ).boxed().collect( Collectors.toList() );
    }

    /**
     * Rows 0 to 8 in order, each expanded by rowCells, giving a path that reverses direction on
     * every row.
     */
    public static Queue<Integer> cellOrderByRows(){
        return (Queue<Integer>) IntStream.range( 0, GRID_SIZE ).boxed().flatMap( ( row ) -> rowCells( row ) ).collect( Collectors.toCollection( LinkedList::new ) );
    }

    /**
     * Two runs of 40 even indices, 0, 2, ..., 78 and then 80, 78, ..., 2, for 80 entries in all.
     */
    public static Queue<Integer> zigzagOrder(){
        final int count = 40;
        List<Integer> indices = new ArrayList<>();
        IntStream.iterate( 0, ( previous ) -> plusTwo( previous ) ).limit( count ).forEach( new ListAdder( indices ) );
        IntStream.iterate( 80, Generator::minusTwo ).limit( count ).forEach( new ListAdder( indices ) );
        return new LinkedList<>( indices );
    }

    public static Queue<Integer> linearOrder(){
        return new LinkedList<>( allCellIndices() );
    }

    public static Queue<Integer> shuffledOrder(){
        List<Integer> allIndices = new ArrayList<>( allCellIndices() );
        Collections.shuffle( allIndices );
        return new LinkedList<>( allIndices );
    }

    public static Queue<Integer> shuffledOrderFor(int valueCount){
        return shuffledOrder();
    }

    public static boolean differs(int previousValue, int value){
        return value != previousValue;
    }

    /**
     * Sets the digit, asks SolverCounter.hasSolution about this cell, then sets the cell to null
     * rather than back to its earlier content.
     */
    public static boolean tryValue(IntegerBoard puzzle, int cellIndex, int value){
        puzzle.setCell( value, cellIndex );
        boolean isSolvable = SolverCounter.hasSolution( puzzle, cellIndex );
        puzzle.setCell( null, cellIndex );
        return isSolvable;
    }

    public static Integer toIndex(Integer row, Integer column){
        return Board.cellIndex( row, column );
    }

    /**
     * Builds one row's nine indices with Board.cellIndex, as a raw Stream that cellOrderByRows
     * flattens.
     */
    public static Stream rowCells(Integer row){
        List<Integer> ordering = IntStream.range( 0, GRID_SIZE ).boxed().collect( Collectors.toList() );
        // odd rows run right to left
        if(row.intValue() % TWO != ZERO){
            Collections.reverse( ordering );
        }

        Stream columns = ordering.stream();
        return columns.map( ( column ) -> toIndex( row, (Integer)column ) );
    }

    public static int plusTwo(int next){
        return next+TWO;
    }

    public static int minusTwo(int next){
        return next-TWO;
    }
}
