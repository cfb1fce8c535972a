// Stand-in for ConstraintLayout's ConstraintSet: the sizes and vertical biases of a layout's
// children, by id, to change and apply back.
package androidx.constraintlayout.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps only width, height and vertical bias per id; the library's ConstraintSet holds every
 * constraint of each child, and its applyTo sets them all.
 */
public class ConstraintSet {

    private static final class Constraint {
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        float verticalBias = -1f;
    }

    private final Map<Integer, Constraint> constraints = new HashMap<>();

    /** Copies the sizes and biases of the layout's children that have an id. */
    public void clone(ConstraintLayout layout) {
        constraints.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getId() != View.NO_ID) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) child.getLayoutParams();
                Constraint constraint = get(child.getId());
                constraint.width = params.width;
                constraint.height = params.height;
                constraint.verticalBias = params.verticalBias;
            }
        }
    }

    /** Sets the vertical bias of a view. */
    public void setVerticalBias(int viewId, float bias) {
        get(viewId).verticalBias = bias;
    }

    /** Sets the width of a view, in pixels. */
    public void constrainWidth(int viewId, int width) {
        get(viewId).width = width;
    }

    /** Sets the height of a view, in pixels. */
    public void constrainHeight(int viewId, int height) {
        get(viewId).height = height;
    }

    /** Writes the sizes and biases into the layout's children and lays the layout out again. */
    public void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            Constraint constraint = constraints.get(child.getId());
            if (constraint != null) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) child.getLayoutParams();
                params.width = constraint.width;
                params.height = constraint.height;
                params.verticalBias = constraint.verticalBias;
                child.setLayoutParams(params);
            }
        }
        layout.requestLayout();
    }

    private Constraint get(int viewId) {
        return constraints.computeIfAbsent(viewId, id -> new Constraint());
    }
}
