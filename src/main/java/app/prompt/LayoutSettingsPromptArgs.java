/*
 * Holds the starting values for a layout settings prompt: the listener to notify, the initial
 * width, height and position as floats, and whether each of the three may be changed. The fields
 * are public and have getters but no setters. equals, hashCode and toString all read the current
 * field values, so writing a field directly changes the hash of an instance already stored in a
 * hash set.
 */
package app.prompt;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutSettingsPromptArgs {
   public SettingsPrompt.SettingsListener listener;
   public float initialWidth;
   public float initialHeight;
   public float initialPosition;
   public boolean widthAllowed;
   public boolean heightAllowed;
   public boolean positionAllowed;

   public LayoutSettingsPromptArgs(SettingsPrompt.SettingsListener listener, float initialWidth, float initialHeight,
                                   float initialPosition, boolean widthAllowed, boolean heightAllowed, boolean positionAllowed) {
      this.listener = listener;
      this.initialWidth = initialWidth;
      this.initialHeight = initialHeight;
      this.initialPosition = initialPosition;
      this.widthAllowed = widthAllowed;
      this.heightAllowed = heightAllowed;
      this.positionAllowed = positionAllowed;
   }

   public final float getInitialHeight() {
      return initialHeight;
   }

   public final float getInitialPosition() {
      return initialPosition;
   }

   public final float getInitialWidth() {
      return initialWidth;
   }

   public final SettingsPrompt.SettingsListener getListener() {
      return listener;
   }

   public final boolean isHeightAllowed() {
      return heightAllowed;
   }

   @Override
   public boolean equals(Object other) {
      // Same reference means equal, without comparing any fields.
      if (this != other) {
         if (other instanceof LayoutSettingsPromptArgs) {
            LayoutSettingsPromptArgs that = (LayoutSettingsPromptArgs)other;
            // The listener is compared through Intrinsics.areEqual; every other field must match. Float.compare
            // treats NaN as equal to NaN and 0.0f as different from -0.0f, which agrees with the
            // floatToIntBits values used in hashCode.
            return !Intrinsics.areEqual(this.listener, that.listener) || Float.compare(this.initialWidth, that.initialWidth) != 0
                    || Float.compare(this.initialHeight, that.initialHeight) != 0 || Float.compare(this.initialPosition, that.initialPosition) != 0
                    || this.widthAllowed != that.widthAllowed || this.heightAllowed != that.heightAllowed || this.positionAllowed != that.positionAllowed ? false : true;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   public final boolean isPositionAllowed() {
      return positionAllowed;
   }

   public final boolean isWidthAllowed() {
      return widthAllowed;
   }

   @Override
   public int hashCode() {
      // Operator precedence puts the width term inside the non-null branch. When listener is null,
      // result starts at 0 and initialWidth does not enter the hash. For example, two
      // null-listener instances with widths 1f and 2f get the same start. Equal objects still hash
      // alike.
      int result = this.listener == null ? 0 : this.listener.hashCode() * 31 + Float.floatToIntBits(this.initialWidth);
      // Each field multiplies the running value by 31 before it is added, so the order of the
      // fields affects the result.
      result = (result * 31 + Float.floatToIntBits(this.initialHeight)) * 31 + Float.floatToIntBits(this.initialPosition);
      result *= 31;
      // A true flag adds 1 after the shift by 31, and a false flag adds nothing. This matches the
      // usual boolean hash of 1 or 0.
      if (this.widthAllowed) {
         result += 1;
      }

      result *= 31;
      if (this.heightAllowed) {
         result += 1;
      }

      result *= 31;
      if (this.positionAllowed) {
         result += 1;
      }

      return result;
   }

   @Override
   public String toString() {
      return "LayoutSettingsPromptArgs(listener=" + this.listener + ", initialWidth=" + this.initialWidth + ", initialHeight=" + this.initialHeight + ", initialPosition=" + this.initialPosition + ", isWidthAllowed=" + this.widthAllowed + ", isHeightAllowed=" + this.heightAllowed + ", isPositionAllowed=" + this.positionAllowed + ")";
   }
}
