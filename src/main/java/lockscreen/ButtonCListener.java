/*
 * Identical to ButtonAListener except that each touch down enters the key "C".
 */
package lockscreen;

import com.nortalia.lockscreenapp.knocklockscreen.tep_best_service.top_best_LockScreenService;

public class ButtonCListener extends ButtonAListener {
    public ButtonCListener(top_best_LockScreenService service) {
        super(service, "C");
    }
}
