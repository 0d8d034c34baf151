package listeners;

import com.bumptech.glide.Glide;
import com.nortalia.lockscreenapp.knocklockscreen.tep_best_activities.top_best_ChangeWallpaperActivity;

import settings.SettingsHelper;

/** Saves a bundled background as the wallpaper and shows it in the screen's preview. */
public class WallpaperClickListener {
    public final top_best_ChangeWallpaperActivity activity;

    public WallpaperClickListener(top_best_ChangeWallpaperActivity activity) {
        this.activity = activity;
    }

    public void onWallpaperClick(int drawableId) {
        SettingsHelper.saveWallpaper(SettingsHelper.drawableUri(activity, drawableId), activity);
        Glide.with(activity).load(drawableId).into(activity.imageView);
    }
}
