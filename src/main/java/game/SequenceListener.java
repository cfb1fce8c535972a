/*
 * A single callback with no arguments, so a listener learns only that the match happened.
 */
package game;

/**
 * Told by SequenceMatcher when the whole sequence has been entered.
 */
public interface SequenceListener {
  void onSequenceMatched();
}
