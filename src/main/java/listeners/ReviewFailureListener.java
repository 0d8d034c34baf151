package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a review request that failed, such as one made with no Play Store on the device. */
public class ReviewFailureListener implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        Log.e("ReviewFailureListener", "In-app review request failed", e);
    }
}
