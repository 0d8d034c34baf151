package listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.nortalia.lockscreenapp.knocklockscreen.tep_best_activities.top_best_LockScreenActivity;

/** Opens the try screen for the new password and closes the confirm screen. */
public class ConfirmOkListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ConfirmOkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, top_best_LockScreenActivity.class));
        activity.finish();
    }
}
