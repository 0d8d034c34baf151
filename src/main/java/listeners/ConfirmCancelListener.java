package listeners;

import android.app.Activity;
import android.content.DialogInterface;

/** Closes the confirm screen without trying the new password. */
public class ConfirmCancelListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ConfirmCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
