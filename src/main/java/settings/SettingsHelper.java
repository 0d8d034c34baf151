package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortalia.lockscreenapp.knocklockscreen.R;

/**
 * The app's settings, kept in the "KnockLock" preferences in private mode. The settings screen
 * and the lock service also read the "isLock", "is24hFormat" and "isShowGrid" keys directly.
 */
public final class SettingsHelper {
    private SettingsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("KnockLock", Context.MODE_PRIVATE);
    }

    /** An android.resource uri for a bundled drawable, as the image settings store them. */
    public static String drawableUri(Context context, int drawableId) {
        return "android.resource://" + context.getPackageName() + "/" + drawableId;
    }

    public static String getPassword(Context context) {
        return prefs(context).getString("password", "");
    }

    public static void setPassword(String password, Context context) {
        prefs(context).edit().putString("password", password).apply();
    }

    public static void setLock(boolean isLock, Context context) {
        prefs(context).edit().putBoolean("isLock", isLock).apply();
    }

    public static void set24hFormat(boolean is24hFormat, Context context) {
        prefs(context).edit().putBoolean("is24hFormat", is24hFormat).apply();
    }

    public static void setShowGrid(boolean showGrid, Context context) {
        prefs(context).edit().putBoolean("isShowGrid", showGrid).apply();
    }

    /** The lock's background; bg_3 until the user picks one. */
    public static String getWallpaper(Context context) {
        return prefs(context).getString("wallpaper", drawableUri(context, R.drawable.bg_3));
    }

    public static void saveWallpaper(String uri, Context context) {
        prefs(context).edit().putString("wallpaper", uri).apply();
    }

    /** The images of buttons A to D, written together by the theme screen. */
    public static void setButtonUris(String a, String b, String c, String d, Context context) {
        prefs(context).edit().putString("buttonA", a).putString("buttonB", b)
                .putString("buttonC", c).putString("buttonD", d).apply();
    }

    public static String getButtonAUri(Context context) {
        return prefs(context).getString("buttonA", drawableUri(context, R.drawable.bgc11));
    }

    public static String getButtonBUri(Context context) {
        return prefs(context).getString("buttonB", drawableUri(context, R.drawable.bgc12));
    }

    public static String getButtonCUri(Context context) {
        return prefs(context).getString("buttonC", drawableUri(context, R.drawable.bgc13));
    }

    public static String getButtonDUri(Context context) {
        return prefs(context).getString("buttonD", drawableUri(context, R.drawable.bgc14));
    }
}
