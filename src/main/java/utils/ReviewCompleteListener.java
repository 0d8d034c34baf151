/*
 * Carries the ReviewManager and activity into the completion callback of a review request, where
 * the ReviewInfo the task produced is passed on to launchReviewFlow. A failed task does nothing
 * here, so any reporting of failures falls to a separate failure listener.
 */
package utils;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/** Launches the review flow for the activity once the review request has succeeded. */
public class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager manager;
    public final Activity activity;

    public ReviewCompleteListener(ReviewManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // getResult on a failed task throws instead of returning, so the success check has to come
        // first.
        if (task.isSuccessful()) {
            manager.launchReviewFlow(activity, task.getResult());
        }
    }
}
