// Stand-in for Play In-App Review's ReviewManager. Google's review screen is not rebuilt: a
// request is granted at once, and the flow ends at once.
package q9;

import android.app.Activity;

import y7.m_2;

public final class c_2 {

    /** Requests a review flow. */
    public m_2<b_2> b() {
        return m_2.done(new b_2());
    }

    /** Runs the review flow granted. */
    public m_2<Void> a(Activity activity, b_2 reviewInfo) {
        return m_2.done(null);
    }
}
