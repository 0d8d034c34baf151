/*
 * Starts top_best_nortalia_WebActivity with an explicit intent that carries no extras, so the page
 * it shows comes from that activity alone. The caller is not finished and stays beneath it.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nortalia.lockscreenapp.knocklockscreen.top_best_nortalia_splash.top_best_nortalia_WebActivity;

/** Opens the privacy policy screen. */
public class PrivacyClickListener implements View.OnClickListener {
    public final Activity activity;

    public PrivacyClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, top_best_nortalia_WebActivity.class));
    }
}
