package lockscreen;

import android.view.View;

import com.nortalia.lockscreenapp.knocklockscreen.tep_best_service.top_best_LockScreenService;

/**
 * Runs a second after a wrong full entry: clears the message and undoes what the wrong entry
 * changed, so the overlay looks as it did when it was shown.
 */
public class ResetRunnable implements Runnable {
    public final top_best_LockScreenService service;

    public ResetRunnable(top_best_LockScreenService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.notificationText.setText("");
        service.hideArrow.setVisibility(View.VISIBLE);
        if (!service.showGrid) {
            service.clearButtonImages();
        }
    }
}
