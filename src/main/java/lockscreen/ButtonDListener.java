/*
 * All handling comes from ButtonAListener; touching this button enters the key "D".
 */
package lockscreen;

import com.nortalia.lockscreenapp.knocklockscreen.tep_best_service.top_best_LockScreenService;

public class ButtonDListener extends ButtonAListener {
    public ButtonDListener(top_best_LockScreenService service) {
        super(service, "D");
    }
}
