// Stand-in for Play In-App Review's ReviewManager. Google's review screen is not rebuilt: a
// request is granted at once, and the flow ends at once.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public final class ReviewManager {

    /** Requests a review flow. */
    public Task<ReviewInfo> requestReviewFlow() {
        return Task.done(new ReviewInfo());
    }

    /** Runs the review flow granted. */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Task.done(null);
    }
}
