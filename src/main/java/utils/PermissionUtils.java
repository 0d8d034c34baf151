/*
 * Folds several checkSelfPermission results into a single one and stops at the first permission
 * that is not granted. An empty array has nothing to fail, so it returns PERMISSION_GRANTED.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** PERMISSION_GRANTED when every permission is granted, else PERMISSION_DENIED. */
    public static int checkPermissions(String[] permissions, Context context) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return PackageManager.PERMISSION_DENIED;
            }
        }
        return PackageManager.PERMISSION_GRANTED;
    }
}
