package app.prompt;

import app.leaderboard.GameResult;

import app.callback.DismissCallback;

public final class LeaderboardPromptArgs {
   public GameResult sudokuTimeArgs;
   public int activeId;
   public DismissCallback closeListener;

   public LeaderboardPromptArgs(GameResult sudokuTimeArgs, int activeId, DismissCallback closeListener) {
      this.sudokuTimeArgs = sudokuTimeArgs;
      this.activeId = activeId;
      this.closeListener = closeListener;
   }

   /**
    * Each set bit in mask takes that field from args instead of from the argument: 1 for
    * sudokuTimeArgs, 2 for activeId, 4 for closeListener. For example, mask 5 keeps the given
    * activeId and copies the other two. marker is never read.
    */
   public static LeaderboardPromptArgs copy$default(LeaderboardPromptArgs args, GameResult sudokuTimeArgs, int activeId, DismissCallback closeListener, int mask, Object marker) {
      GameResult newSudokuTimeArgs = sudokuTimeArgs;
      if ((mask & 1) != 0) {
         newSudokuTimeArgs = args.sudokuTimeArgs;
      }

      if ((mask & 2) != 0) {
         activeId = args.activeId;
      }

      if ((mask & 4) != 0) {
         closeListener = args.closeListener;
      }

      return args.copy(newSudokuTimeArgs, activeId, closeListener);
   }

   public final GameResult getSudokuTimeArgs() {
      return this.sudokuTimeArgs;
   }

   public final int getActiveId() {
      return this.activeId;
   }

   public final DismissCallback getCloseListener() {
      return this.closeListener;
   }

   public final LeaderboardPromptArgs copy(GameResult sudokuTimeArgs, int activeId, DismissCallback closeListener) {
      return new LeaderboardPromptArgs(sudokuTimeArgs, activeId, closeListener);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof LeaderboardPromptArgs) {
            LeaderboardPromptArgs that = (LeaderboardPromptArgs)other;
            // Calls equals on this instance's sudokuTimeArgs and closeListener, so both must be
            // non-null here.
            return !this.sudokuTimeArgs.equals(that.sudokuTimeArgs) || this.activeId != that.activeId || !this.closeListener.equals(that.closeListener) ? false : true;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   /**
    * These three getters return the same fields as the getters above.
    */
   public final int getActiveIdentifier() {
      return activeId;
   }

   public final DismissCallback getCloseAction() {
      return closeListener;
   }

   public final GameResult getSudokuTimeArgsValue() {
      return sudokuTimeArgs;
   }

   @Override
   public int hashCode() {
      int result = this.sudokuTimeArgs == null ? 0 : this.sudokuTimeArgs.hashCode() * 31 + this.activeId;
      result *= 31;
      return result + (this.closeListener != null ? this.closeListener.hashCode() : 0);
   }

   /**
    * Setters change fields that equals and hashCode read.
    */
   public final void setActiveId(int activeId) {
      this.activeId = activeId;
   }

   public final void setCloseListener(DismissCallback closeListener) {
      this.closeListener = closeListener;
   }

   public final void setSudokuTimeArgs(GameResult sudokuTimeArgs) {
      this.sudokuTimeArgs = sudokuTimeArgs;
   }

   @Override
   public String toString() {
      return "LeaderboardPromptArgs(sudokuTimeArgs=" + this.sudokuTimeArgs + ", activeId=" + this.activeId + ", closeListener=" + this.closeListener + ")";
   }
}
