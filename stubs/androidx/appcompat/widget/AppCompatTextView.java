// Stand-in for androidx.appcompat.widget.AppCompatTextView (appcompat is not served as a jar): the
// platform TextView, which already has the setters the app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Only this constructor and no tint support, unlike AppCompat's class.
 */
public class AppCompatTextView extends TextView {
    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
