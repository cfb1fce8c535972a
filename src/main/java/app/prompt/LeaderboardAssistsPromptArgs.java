/*
 * Carries three assist flags (highlightDigitEnabled, remainingDigitEnabled, pencilAutoRemoval) and
 * the AssistSettingsListener called onApply. Several pairs of accessors read the same field under
 * different names, such as isHighlightDigitEnabled and isHighlightDigitChecked. Setters change the
 * fields in place, and equals and hashCode follow the current values.
 */
package app.prompt;

import kotlin.jvm.internal.Intrinsics;

import listener.AssistSettingsListener;

public final class LeaderboardAssistsPromptArgs {
   public boolean highlightDigitEnabled;
   public boolean remainingDigitEnabled;
   public boolean pencilAutoRemoval;
   public AssistSettingsListener onApply;

   public LeaderboardAssistsPromptArgs(boolean highlightDigitEnabled, boolean remainingDigitEnabled, boolean pencilAutoRemoval, AssistSettingsListener onApply) {
      this.highlightDigitEnabled = highlightDigitEnabled;
      this.remainingDigitEnabled = remainingDigitEnabled;
      this.pencilAutoRemoval = pencilAutoRemoval;
      this.onApply = onApply;
   }

   public final boolean isHighlightDigitEnabled() {
      return this.highlightDigitEnabled;
   }

   public final boolean isRemainingDigitCountEnabled() {
      return this.remainingDigitEnabled;
   }

   public final boolean isAutomaticPencilRemovalEnabled() {
      return this.pencilAutoRemoval;
   }

   public final AssistSettingsListener getOnApply() {
      return this.onApply;
   }

   /**
    * Builds the new instance only from the four arguments and reads none of this instance's
    * fields.
    */
   public final LeaderboardAssistsPromptArgs copy(boolean highlightDigitEnabled, boolean remainingDigitEnabled, boolean pencilAutoRemoval, AssistSettingsListener onApply) {
      return new LeaderboardAssistsPromptArgs(highlightDigitEnabled, remainingDigitEnabled, pencilAutoRemoval, onApply);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof LeaderboardAssistsPromptArgs) {
            LeaderboardAssistsPromptArgs that = (LeaderboardAssistsPromptArgs)other;
            // onApply is compared through Intrinsics.areEqual and hashed as 0 when null, so equal instances
            // hash alike.
            return this.highlightDigitEnabled == that.highlightDigitEnabled && this.remainingDigitEnabled == that.remainingDigitEnabled && this.pencilAutoRemoval == that.pencilAutoRemoval && Intrinsics.areEqual(this.onApply, that.onApply);
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   /**
    * Reads the same field as getOnApply.
    */
   public final AssistSettingsListener getApplyAction() {
      return onApply;
   }

   /**
    * Reads the same field as isAutomaticPencilRemovalEnabled.
    */
   public final boolean isPencilAutoRemoval() {
      return pencilAutoRemoval;
   }

   /**
    * Reads the same field as isHighlightDigitEnabled.
    */
   public final boolean isHighlightDigitChecked() {
      return this.highlightDigitEnabled;
   }

   @Override
   public int hashCode() {
      // Worked example: all three flags true and onApply null gives 1, then 1*31+1 = 32, then
      // 32*31+1 = 993, then 993*31 = 30783.
      int result = this.highlightDigitEnabled ? 1 : 0;
      result = result * 31 + (this.remainingDigitEnabled ? 1 : 0);
      result = result * 31 + (this.pencilAutoRemoval ? 1 : 0);
      result *= 31;
      return this.onApply != null ? result + this.onApply.hashCode() : result;
   }

   /**
    * Reads the same field as isRemainingDigitCountEnabled.
    */
   public final boolean isRemainingDigitChecked() {
      return remainingDigitEnabled;
   }

   /**
    * Like the other setters this mutates the instance, so its hashCode changes while it may be
    * held in a hash set.
    */
   public final void setAutomaticPencilRemoval(boolean pencilAutoRemoval) {
      this.pencilAutoRemoval = pencilAutoRemoval;
   }

   public final void setHighlightDigitEnabled(boolean highlightDigitEnabled) {
      this.highlightDigitEnabled = highlightDigitEnabled;
   }

   public final void setOnApply(AssistSettingsListener onApply) {
      this.onApply = onApply;
   }

   public final void setRemainingDigitCountEnabled(boolean remainingDigitEnabled) {
      this.remainingDigitEnabled = remainingDigitEnabled;
   }

   @Override
   public String toString() {
      return "LeaderboardAssistsPromptArgs(isHighlightDigitEnabled=" + this.highlightDigitEnabled + ", isRemainingDigitCountEnabled=" + this.remainingDigitEnabled + ", isAutomaticPencilRemovalEnabled=" + this.pencilAutoRemoval + ", onApply=" + this.onApply + ")";
   }
}
