package lockscreen;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.nortalia.lockscreenapp.knocklockscreen.tep_best_service.top_best_LockScreenService;

/**
 * Joins the overlay's own controls once its views are found, on the main thread: the down arrow
 * hides the knock grid behind the "up to show lock" panel, and touching that panel brings the
 * grid back.
 */
public class LockInitThread extends Thread {
    public final top_best_LockScreenService service;

    public LockInitThread(top_best_LockScreenService service) {
        this.service = service;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                service.hideArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        service.checkPassLayout.startAnimation(service.hideButtonAnimation);
                        service.checkPassLayout.setVisibility(View.GONE);
                        service.showCheckPassLayout.setVisibility(View.VISIBLE);
                        service.showArrow.startAnimation(service.fadeInAnimation);
                        service.showLockText.startAnimation(service.slideAnimation);
                    }
                });
                service.showCheckPassLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        service.showCheckPassLayout.setVisibility(View.GONE);
                        service.checkPassLayout.setVisibility(View.VISIBLE);
                        return true;
                    }
                });
            }
        });
    }
}
