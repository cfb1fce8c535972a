/*
 * Base for subset techniques that Solver.applyStrategy runs per unit; the Solver constructor
 * argument is not kept.
 */
package difficulty;

import hc.Board;
import hc.Cell;

import java.util.Map;

public abstract class Strategy{
    public Strategy(){
    }

    public Strategy(Solver solver){
        this();
    }

    public abstract boolean eliminatePairs( Map<Integer, Cell> units, Board board );
    public abstract boolean eliminateTriples( Map<Integer, Cell> units, Board board );
}
