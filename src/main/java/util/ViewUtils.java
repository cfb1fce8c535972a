/*
 * Converts between dp, sp and pixels using the context's display metrics, and creates system font
 * families by their role. difficultyName looks a Difficulty up in the difficulty_selector_labels
 * string array by its position after VERY_EASY.
 */
package util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.welnorix.sudokupro.R;

import difficulty.Difficulty;

/**
 * Unit conversions and the typefaces the views draw with, all taken from the device's own fonts.
 */
public final class ViewUtils {
    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static float spToPx(float sp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public static float pxToDp(float px, Context context) {
        // Divides by density, the inverse of dpToPx: 48 pixels at density 3 give 16 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /** The typeface of labels and plain text. */
    public static Typeface getTypeface(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    /** The typeface of the digits on the digit selector. */
    public static Typeface primaryTypeface(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    /** The typeface of the small counts on the digit selector. */
    public static Typeface secondaryTypeface(Context context) {
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    /** The level's label as the difficulty selector shows it; levels it does not offer by name. */
    public static String difficultyName(Context context, Difficulty difficulty) {
        String[] labels = context.getResources().getStringArray(R.array.difficulty_selector_labels);
        // The index counts from VERY_EASY, so VERY_EASY takes label 0 and the constant declared
        // right after it takes label 1. A constant declared before VERY_EASY gets a negative index
        // and falls back to its enum name.
        int index = difficulty.ordinal() - Difficulty.VERY_EASY.ordinal();
        return index >= 0 && index < labels.length ? labels[index] : difficulty.name();
    }
}
