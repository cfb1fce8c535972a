/*
 * Bundles a GameResult, an int activeId and a DismissCallback for a leaderboard prompt. copy
 * builds a fresh instance from explicit values. copy$default chooses each field from an existing
 * instance or from the arguments according to a bitmask, then passes them to copy. The fields are
 * public and have setters, so equals and hashCode follow the current values.
 */
package app.prompt;

import app.leaderboard.GameResult;

import app.callback.DismissCallback;

public final class LeaderboardPromptArgs {
   public GameResult gameResult;
   public int activeId;
   public DismissCallback closeListener;

   public LeaderboardPromptArgs(GameResult gameResult, int activeId, DismissCallback closeListener) {
      this.gameResult = gameResult;
      this.activeId = activeId;
      this.closeListener = closeListener;
   }

   /**
    * Each set bit in mask takes that field from args instead of from the argument: 1 for
    * gameResult, 2 for activeId, 4 for closeListener. For example, mask 5 keeps the given
    * activeId and copies the other two. marker is never read.
    */
   public static LeaderboardPromptArgs copy$default(LeaderboardPromptArgs args, GameResult gameResult, int activeId, DismissCallback closeListener, int mask, Object marker) {
      GameResult newGameResult = gameResult;
      if ((mask & 1) != 0) {
         newGameResult = args.gameResult;
      }

      if ((mask & 2) != 0) {
         activeId = args.activeId;
      }

      if ((mask & 4) != 0) {
         closeListener = args.closeListener;
      }

      // copy is called on args whatever the mask is, so args must be non-null even when mask is 0.
      return args.copy(newGameResult, activeId, closeListener);
   }

   public final GameResult getGameResult() {
      return this.gameResult;
   }

   public final int getActiveId() {
      return this.activeId;
   }

   public final DismissCallback getCloseListener() {
      return this.closeListener;
   }

   public final LeaderboardPromptArgs copy(GameResult gameResult, int activeId, DismissCallback closeListener) {
      return new LeaderboardPromptArgs(gameResult, activeId, closeListener);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof LeaderboardPromptArgs) {
            LeaderboardPromptArgs that = (LeaderboardPromptArgs)other;
            // Calls equals on this instance's gameResult and closeListener, so both must be
            // non-null here.
            return !this.gameResult.equals(that.gameResult) || this.activeId != that.activeId || !this.closeListener.equals(that.closeListener) ? false : true;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   /**
    * Reads the same field as getActiveId.
    */
   public final int getActiveIdentifier() {
      return activeId;
   }

   /**
    * Reads the same field as getCloseListener.
    */
   public final DismissCallback getCloseAction() {
      return closeListener;
   }

   /**
    * Reads the same field as getGameResult.
    */
   public final GameResult getGameResultValue() {
      return gameResult;
   }

   @Override
   public int hashCode() {
      // Operator precedence puts activeId inside the non-null branch, so a null gameResult drops
      // activeId from the hash. Worked example: a gameResult hash of 2, activeId 7 and a null
      // closeListener give 2*31+7 = 69, then 69*31 = 2139.
      int result = this.gameResult == null ? 0 : this.gameResult.hashCode() * 31 + this.activeId;
      result *= 31;
      return result + (this.closeListener != null ? this.closeListener.hashCode() : 0);
   }

   public final void setActiveId(int activeId) {
      this.activeId = activeId;
   }

   public final void setCloseListener(DismissCallback closeListener) {
      this.closeListener = closeListener;
   }

   public final void setGameResult(GameResult gameResult) {
      this.gameResult = gameResult;
   }

   @Override
   public String toString() {
      // The gameResult field is printed under the label sudokuTimeArgs.
      return "LeaderboardPromptArgs(sudokuTimeArgs=" + this.gameResult + ", activeId=" + this.activeId + ", closeListener=" + this.closeListener + ")";
   }
}
