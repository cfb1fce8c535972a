/*
 * Resolves theme overlays for views from their XML attributes and wraps a context with the
 * overlay. The Material materialThemeOverlay attribute picks the overlay, and a view's own theme
 * attribute is applied on top of it. A context that already carries the same overlay is returned
 * unwrapped.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import wrapper.OverlayContextWrapper;

public class ThemeOverlayUtils {
   /**
    * Index 0 is android:theme and index 1 is app:theme. resolveThemeOverlay reads them at these
    * positions.
    */
   public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
   public static final int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};

   // android:theme takes precedence over app:theme
   @StyleRes
   public static int resolveThemeOverlay(@NonNull Context context, AttributeSet attrs) {
      TypedArray themeId = context.obtainStyledAttributes(attrs, themeAttrs);
      int contextThemeId = themeId.getResourceId(0, 0);
      int theme = themeId.getResourceId(1, 0);
      themeId.recycle();
      return contextThemeId == 0 ? theme : contextThemeId;
   }

   @StyleRes
   public static int resolveOverlayResId(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
      // Passing defStyleAttr and defStyleRes lets a default style supply the overlay when the XML
      // attributes do not set it.
      TypedArray array = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
      int resId = array.getResourceId(0, 0);
      array.recycle();
      return resId;
   }

   @NonNull
   public static Context wrapWithOverlay(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
      int overlayResId = resolveOverlayResId(context, attrs, defStyleAttr, defStyleRes);
      boolean ownsOverlayId = false;
      if(context instanceof OverlayContextWrapper) {
         OverlayContextWrapper overlayContext = (OverlayContextWrapper)context;
         // Re-wrapping a wrapper that already has this overlay would stack the same style twice,
         // so it is detected here.
         if(overlayContext.getThemeResId() == overlayResId) {
            ownsOverlayId = true;
         }
      }

      // An overlay id of 0 means none was found, and the original context is returned as is.
      if(overlayResId != 0 && !ownsOverlayId) {
         OverlayContextWrapper newContext = new OverlayContextWrapper(context, overlayResId);
         int themeResId = resolveThemeOverlay(context, attrs);
         if(themeResId != 0) {
            // force true lets the view's theme attribute override values from the overlay.
            newContext.getTheme().applyStyle(themeResId, true);
         }

         context = newContext;
      }

      return context;
   }
}
