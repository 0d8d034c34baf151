/*
 * Turns system call-state changes into two in-package broadcasts: ACTION_CALL_ON while the phone
 * rings and ACTION_CALL_OFF when it goes idle. The lock service in this document listens for both,
 * removing its overlay on the first and showing it again on the second. The static listener field
 * is the state that every receiver instance shares.
 */
package com.nortalia.lockscreenapp.knocklockscreen.tep_best_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * The first broadcast registers a call-state listener, kept for the process, that relays ringing
 * and idle states to the lock service as package-local broadcasts.
 */
public class top_best_PhoneStateBroadcastReceiver extends BroadcastReceiver {
    /**
     * Static, so every receiver instance sees the same value. A non-null value is the guard that
     * makes onReceive return early.
     */
    public static PhoneListener phoneListener;
    public String phoneNumber;
    /**
     * Context of the first broadcast, kept so the listener can still send broadcasts after that
     * onReceive call has returned.
     */
    public Context context;
    @Override
    public void onReceive(Context context, Intent intent) {
         if (phoneListener != null) return;
         this.context = context;
         TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

         phoneListener = new PhoneListener();
         telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public class PhoneListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber)
        {
            Intent intent;
            // A null or empty number leaves the previously stored number in place.
            if (incomingNumber != null && incomingNumber.length() > 0)
                phoneNumber = incomingNumber;

            // Offhook and any other state send nothing, so the overlay stays removed from the
            // first ring until the call goes idle.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    intent = new Intent("ACTION_CALL_ON");
                    // setPackage keeps delivery inside this app, which fits the service's
                    // not-exported receiver.
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    intent = new Intent("ACTION_CALL_OFF");
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                    break;
            }
        }
    }
}
