// Stand-in for Toasty: its styled toasts are plain android.widget.Toast ones here.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {

    /** The style and the icon (withIcon) are not drawn. */
    public static Toast u(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    /** The style and the icon (withIcon) are not drawn. */
    public static Toast Q(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
