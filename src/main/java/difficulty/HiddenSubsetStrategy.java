/*
 * Looks in one unit for a set of n digits whose possible places are the same n cells, and strips
 * those cells of every other candidate. eliminate picks the digits that could belong to such a
 * set, and eliminateFrom tries each combination of n of them in order. It stops at the first
 * combination that removed anything, so one call applies at most one subset. The board argument of
 * the pair and triple entry points is not used.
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
 * Hidden subsets: when n digits of a unit fit only in the same n cells, those cells can take no
 * other digit.
 */
public class HiddenSubsetStrategy extends Strategy{

    public HiddenSubsetStrategy(Solver solver){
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
        // Only digits with two up to size places qualify; a digit with one place or none can't be
        // part of a pair or triple here.
        List<Integer> digits = new ArrayList<>();
        for(int digit: Solver.DIGITS){
            int places = cellsWith( unit, digit ).size();
            if(places > 1 && places <= size){
                digits.add(digit);
            }
        }
        return eliminateFrom( unit, digits, 0, new ArrayList<>(), size );
    }

    public static List<Integer> cellsWith(Map<Integer, Cell> unit, int digit){
        List<Integer> indices = new ArrayList<>();
        for(Map.Entry<Integer, Cell> entry: unit.entrySet()){
            Cell cell = entry.getValue();
            // Filled cells and cells without candidates never count as places.
            if(cell.isEmpty() && cell instanceof CandidateCell && ((CandidateCell)cell).hasCandidate(digit)){
                indices.add(entry.getKey());
            }
        }
        return indices;
    }

    /**
     * Combinations are built in list order from start, each digit chosen at most once, so every
     * set of size digits is tried exactly once.
     */
    public static boolean eliminateFrom(Map<Integer, Cell> unit, List<Integer> digits, int start, List<Integer> chosen, int size){
        if(chosen.size() == size){
            TreeSet<Integer> indices = new TreeSet<>();
            for(Integer digit: chosen){
                indices.addAll( cellsWith( unit, digit ) );
            }
            // The digits' places together must be exactly size cells. Example: if 4 and 7 both fit
            // only in cells 2 and 5, the union {2, 5} has size 2 and qualifies.
            if(indices.size() != size){
                return false;
            }
            boolean changed = false;
            for(Integer index: indices){
                CandidateCell cell = (CandidateCell)unit.get(index);
                // Continuing that example, cells 2 and 5 keep only 4 and 7; |= makes the result
                // true if any cell lost a candidate.
                changed |= cell.getCandidates().retainAll( chosen );
            }
            return changed;
        }
        for(int i = start; i < digits.size(); i++){
            chosen.add(digits.get(i));
            boolean changed = eliminateFrom( unit, digits, i + 1, chosen, size );
            chosen.remove(chosen.size() - 1);
            // Returns at the first combination that changed something, so the remaining
            // combinations are left for a later call.
            if(changed){
                return true;
            }
        }
        return false;
    }
}
