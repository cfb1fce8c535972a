/*
 * Tracks how far a stream of typed characters matches the target string; it calls the listener and
 * starts over once the whole target is seen.
 */
package game;

public class SequenceMatcher {
  public final String target;
  public final SequenceListener listener;

  public int position;

  public SequenceMatcher(String target, SequenceListener listener) {
    this.target = target;
    this.listener = listener;
  }

  public final void reset() {
    position = 0;
  }

  public final void feed(char keyPressed) {
    if(position >= target.length())
      position = 0;
    if(target.charAt(position) == keyPressed) {
      ++position;
    }else {
      // A mismatched key can still begin a new match, so it is tested against the first character.
      position = 0;
      if(target.charAt(0) == keyPressed)
        ++position;
    }
    if(position == target.length()) {
      listener.onSequenceMatched();
      position = 0;
    }
  }

  public final void feedDigit(int digit) {
    feed(Character.forDigit(digit, 10));
  }
}
