/*
 * Counts the solutions of a 9x9 grid as 81 ints, 0 for empty, by depth-first search that always
 * branches on the empty cell with the fewest digits left. The search stops once it reaches the
 * requested limit. Each call to hasSolution or isUnique adds one to a per-thread counter that
 * count reads and reset clears, so callers can measure how many searches they ran.
 */
package difficulty;

import jalvifen.IntegerBoard;

/**
 * Counts the solutions of a grid by backtracking, always on the empty cell with the fewest
 * digits left. Keeps, per thread, how many searches ran since the last reset, which is the
 * budget Generator.removeCells spends.
 */
public class SolverCounter{
    /**
     * An int[1] per thread lets the counter be raised in place, and searches on different threads
     * never share a count.
     */
    public static final ThreadLocal<int[]> searches = ThreadLocal.withInitial( () -> new int[1] );

    public static int count(){
        return searches.get()[0];
    }

    public static void reset(){
        searches.get()[0] = 0;
    }

    /**
     * Whether the grid, with the digit just placed at cellIndex, can still be completed.
     */
    public static boolean hasSolution(IntegerBoard puzzle, int cellIndex){
        searches.get()[0]++;
        // A limit of 1 ends at the first completion, which is enough to know one exists.
        return puzzle.isCellValid( cellIndex ) && countSolutions( toDigits( puzzle ), 1 ) == 1;
    }

    /**
     * Whether the grid has exactly one solution.
     */
    public static boolean isUnique(IntegerBoard puzzle){
        searches.get()[0]++;
        // A limit of 2 is the least that tells one solution from several.
        return puzzle.hasNoConflicts() && countSolutions( toDigits( puzzle ), 2 ) == 1;
    }

    public static int[] toDigits(IntegerBoard puzzle){
        int[] digits = new int[81];
        for(int i = 0; i < 81; i++){
            Integer value = puzzle.get( i );
            // A null cell becomes 0, the empty value the search looks for.
            digits[i] = value == null ? 0 : value;
        }
        return digits;
    }

    /**
     * Counts solutions of a conflict-free grid, stopping at limit. The grid is left as it was.
     */
    public static int countSolutions(int[] digits, int limit){
        int bestCell = -1;
        int bestOptions = 0;
        for(int i = 0; i < 81; i++){
            if(digits[i] == 0){
                int options = optionsFor( digits, i );
                // Ties keep the earlier cell. A cell with no digits left has the fewest options,
                // so a dead end is picked and returns 0 right away.
                if(bestCell == -1 || Integer.bitCount( options ) < Integer.bitCount( bestOptions )){
                    bestCell = i;
                    bestOptions = options;
                }
            }
        }
        // No empty cell is left, so the grid is one complete solution.
        if(bestCell == -1){
            return 1;
        }
        int found = 0;
        // found < limit stops the search, and limit - found tells the branch how many more are
        // still wanted.
        for(int digit = 1; digit <= 9 && found < limit; digit++){
            if((bestOptions & (1 << digit)) != 0){
                digits[bestCell] = digit;
                found += countSolutions( digits, limit - found );
            }
        }
        // The cell is emptied again, so the caller's array comes back unchanged.
        digits[bestCell] = 0;
        return found;
    }

    /**
     * The digits not yet used in the cell's row, column and block, as bits 1 to 9.
     */
    public static int optionsFor(int[] digits, int cellIndex){
        int row = cellIndex / 9;
        int column = cellIndex % 9;
        // Start of the cell's 3x3 block. Example: cell 40 is row 4, column 4, so 1 * 27 + 1 * 3
        // gives 30, and the block is 30-32, 39-41, 48-50.
        int blockStart = row / 3 * 27 + column / 3 * 3;
        int used = 0;
        for(int i = 0; i < 9; i++){
            // Empty cells add bit 0, which the mask below clears.
            used |= 1 << digits[row * 9 + i];
            used |= 1 << digits[column + 9 * i];
            used |= 1 << digits[blockStart + i / 3 * 9 + i % 3];
        }
        // 0x3FE keeps bits 1 to 9, so a cell with every digit used returns 0.
        return ~used & 0x3FE;
    }
}
