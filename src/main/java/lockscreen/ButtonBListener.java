/*
 * Reuses ButtonAListener's touch handling entirely; each ACTION_DOWN enters the key "B".
 */
package lockscreen;

import com.nortalia.lockscreenapp.knocklockscreen.tep_best_service.top_best_LockScreenService;

public class ButtonBListener extends ButtonAListener {
    public ButtonBListener(top_best_LockScreenService service) {
        super(service, "B");
    }
}
