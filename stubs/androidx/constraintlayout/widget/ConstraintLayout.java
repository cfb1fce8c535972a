// Stand-in for ConstraintLayout: a FrameLayout whose children may carry a vertical bias. A child
// with a bias is centred across and placed down the free height by the bias (0 top, 1 bottom);
// the others lie as in a FrameLayout. The bias comes from ConstraintSet or from the layout XML
// (app:layout_constraintVertical_bias).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {

    public static class LayoutParams extends FrameLayout.LayoutParams {
        /** Negative while unset. */
        public float verticalBias = -1f;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                verticalBias = ((LayoutParams) source).verticalBias;
            }
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Matches the attribute by name alone in any namespace, and reads no other
                // constraint attribute the library knows.
                if ("layout_constraintVertical_bias".equals(attrs.getAttributeName(i))) {
                    verticalBias = attrs.getAttributeFloatValue(i, verticalBias);
                }
            }
        }
    }

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constraints to siblings and horizontal bias are ignored here, unlike the library's
     * ConstraintLayout, which places each child by its constraint connections.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int freeWidth = right - left - getPaddingLeft() - getPaddingRight();
        int freeHeight = bottom - top - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float bias = ((LayoutParams) child.getLayoutParams()).verticalBias;
            if (child.getVisibility() == GONE || bias < 0) {
                continue;
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int childLeft = getPaddingLeft() + (freeWidth - width) / 2;
            int childTop = getPaddingTop() + (int) ((freeHeight - height) * bias);
            child.layout(childLeft, childTop, childLeft + width, childTop + height);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams source) {
        return new LayoutParams(source);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }
}
