/*
 * Builds an ACTION_SEND text intent whose body is the store details link for this app's package
 * name, which is read at click time.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** Shares the app's store link as text, through the system's chooser. */
public class ShareClickListener implements View.OnClickListener {
    public final Activity activity;

    public ShareClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, new StringBuilder("https://play.google.com/store/apps/details?id=")
                .append(activity.getPackageName()).toString());
        // Wrapping the intent in createChooser makes the system show the picker titled "Share via"
        // on every click, instead of using a remembered default target.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
