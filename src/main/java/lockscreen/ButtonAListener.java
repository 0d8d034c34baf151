package lockscreen;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.nortalia.lockscreenapp.knocklockscreen.tep_best_service.top_best_LockScreenService;

/** A touch down on the overlay's button enters its letter; B, C and D reuse this body. */
public class ButtonAListener implements View.OnTouchListener {
    public final top_best_LockScreenService service;
    public final String key;

    public ButtonAListener(top_best_LockScreenService service) {
        this(service, "A");
    }

    protected ButtonAListener(top_best_LockScreenService service, String key) {
        this.service = service;
        this.key = key;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            top_best_LockScreenService.onKeyPressed(service, key, (ImageView) v);
        }
        return true;
    }
}
