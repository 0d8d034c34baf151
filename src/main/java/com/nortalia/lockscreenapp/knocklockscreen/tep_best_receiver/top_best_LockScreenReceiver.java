/*
 * Whenever this receiver gets a broadcast, it asks the system keyguard service for a keyguard lock
 * and turns the default keyguard off. A new lock object is made on every broadcast, and this code
 * does not filter which broadcasts arrive.
 */
package com.nortalia.lockscreenapp.knocklockscreen.tep_best_receiver;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class top_best_LockScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Disable default keyguard
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("keyguard");
        keyguardLock.disableKeyguard();
    }
}
