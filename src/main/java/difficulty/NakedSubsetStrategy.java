/*
 * Looks in one unit for n empty cells whose candidates together are only n digits; those digits
 * then can't go anywhere else in the unit. eliminate gathers the cells with two up to n
 * candidates, and eliminateFrom tries each combination of n of them in order. It stops at the
 * first combination that removes a candidate, so one call applies at most one subset. The board
 * argument of the pair and triple entry points is not used.
 */
package difficulty;

import hc.Board;
import hc.CandidateCell;
import hc.Cell;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Naked subsets: when n cells of a unit hold only n digits between them, no other cell of the unit
 * can take those digits.
 */
public class NakedSubsetStrategy extends Strategy{

    public NakedSubsetStrategy(Solver solver){
        super(solver);
    }

    @Override
    public boolean eliminatePairs(Map<Integer, Cell> units, Board board){
        return eliminate( units, 2 );
    }

    @Override
    public boolean eliminateTriples(Map<Integer, Cell> units, Board board){
        return eliminate( units, 3 );
    }

    /**
     * True only when a candidate was removed.
     */
    public static boolean eliminate(Map<Integer, Cell> unit, int size){
        List<Integer> indices = new ArrayList<>();
        for(Map.Entry<Integer, Cell> entry: unit.entrySet()){
            Cell cell = entry.getValue();
            // Only empty CandidateCells count; a cell with a single candidate or more than size is
            // left out.
            if(cell.isEmpty() && cell instanceof CandidateCell){
                int count = ((CandidateCell)cell).getCandidates().size();
                if(count > 1 && count <= size){
                    indices.add(entry.getKey());
                }
            }
        }
        return eliminateFrom( unit, indices, 0, new ArrayList<>(), size );
    }

    /**
     * Cells are picked in list order from start, so each set of size cells is tried exactly once.
     */
    public static boolean eliminateFrom(Map<Integer, Cell> unit, List<Integer> indices, int start, List<Integer> chosen, int size){
        if(chosen.size() == size){
            TreeSet<Integer> digits = new TreeSet<>();
            for(Integer index: chosen){
                digits.addAll( ((CandidateCell)unit.get(index)).getCandidates() );
            }
            // Example: cells 1 and 6 both holding [3, 8] give the union {3, 8}, size 2, so those
            // digits and cells go to Solver.removeCandidatesOutside. When the union has the wrong
            // size, && skips the call.
            return digits.size() == size && Solver.removeCandidatesOutside( unit, new ArrayList<>(digits), chosen );
        }
        for(int i = start; i < indices.size(); i++){
            chosen.add(indices.get(i));
            boolean changed = eliminateFrom( unit, indices, i + 1, chosen, size );
            chosen.remove(chosen.size() - 1);
            // The first combination that made a change ends the search.
            if(changed){
                return true;
            }
        }
        return false;
    }
}
