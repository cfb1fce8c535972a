// Stand-in for AppCompat's AppCompatActivity: the app uses only Activity members.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike AppCompat's class, which extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
