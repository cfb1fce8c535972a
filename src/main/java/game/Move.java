/*
 * Records one undoable edit: the cell index, a copy of the cell before the edit, and the removed
 * peer candidates, mapping cell index to digit.
 */
package game;

import hc.Cell;

import java.util.Map;

public class Move {
  public int cellIndex;
  public Cell previousCell;
  public Map<Integer, Integer> candidates;

  public Move(int cellIndex, Cell previousCell, Map<Integer, Integer> candidates) {
    this.cellIndex = cellIndex;
    this.previousCell = previousCell;
    this.candidates = candidates;
  }

  public Cell getPreviousCell() {
    return previousCell;
  }

  public int getCellIndex() {
    return cellIndex;
  }

  public Map<Integer, Integer> getCandidates() {
    return candidates;
  }
}
