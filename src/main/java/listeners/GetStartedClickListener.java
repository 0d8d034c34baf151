/*
 * Starts top_best_MainActivity with an explicit intent and no extras. The calling activity is not
 * finished, so it stays beneath the settings screen and Back returns to it.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nortalia.lockscreenapp.knocklockscreen.tep_best_activities.top_best_MainActivity;

/** Opens the settings screen. */
public class GetStartedClickListener implements View.OnClickListener {
    public final Activity activity;

    public GetStartedClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, top_best_MainActivity.class));
    }
}
