/*
 * Extends an empty square with a list of candidate digits that stays sorted and holds no repeats.
 * addCandidate inserts each digit at its ordered place, and removeCandidate and toggleCandidate
 * take digits out. toString writes the list after the value and the solution, so Board.parseCell
 * can rebuild it.
 */
package hc;

import java.util.ArrayList;
import java.util.List;

/**
 * An empty square with pencil marks: the digits that may still go there, kept in ascending order.
 */
public class CandidateCell extends EmptyCell {

    public final List<Integer> candidates = new ArrayList<>();

    /**
     * When the argument's static type is EmptyCell, this overload runs and the candidate list
     * starts empty.
     */
    public CandidateCell(EmptyCell cell) {
        super(cell);
    }

    public CandidateCell(CandidateCell cell) {
        super(cell);
        // Copies the elements into this cell's own list, so later changes to either cell stay
        // separate.
        candidates.addAll(cell.candidates);
    }

    /**
     * Every digit from 1 to 9.
     */
    public void computeCandidates() {
        candidates.clear();
        for (int digit = 1; digit <= 9; digit++) {
            candidates.add(digit);
        }
    }

    /**
     * The live list, so changes through it change the cell.
     */
    public List<Integer> getCandidates() {
        return candidates;
    }

    public boolean hasCandidate(int digit) {
        return candidates.contains(digit);
    }

    public void addCandidate(int digit) {
        if (!hasCandidate(digit)) {
            int index = 0;
            // Finds the first element that is not below digit: for candidates 1, 4 and 8 and digit
            // 5 it stops at index 2, giving 1, 4, 5, 8.
            while (index < candidates.size() && candidates.get(index) < digit) {
                index++;
            }
            candidates.add(index, digit);
        }
    }

    /**
     * Returns true when the digit was a candidate.
     */
    public boolean removeCandidate(int digit) {
        // Integer.valueOf makes this call remove(Object); passing the int would remove by index
        // instead.
        return candidates.remove(Integer.valueOf(digit));
    }

    public void toggleCandidate(int digit) {
        // removeCandidate returns false when the digit is absent, so one call both tests for the
        // digit and removes it.
        if (!removeCandidate(digit)) {
            addCandidate(digit);
        }
    }

    public void setCandidateValue(int digit) {
        // Only the value changes; the candidate list is left as it is.
        setValue(digit);
    }

    /**
     * "c", the value, the solution and the candidates, as Board.toString writes it.
     */
    @Override
    public String toString() {
        // Candidates follow without separators, one character each, which Board.parseCell reads
        // back one digit at a time.
        StringBuilder out = new StringBuilder("c").append(value()).append(solution);
        for (Integer candidate : candidates) {
            out.append(candidate);
        }
        return out.toString();
    }
}
