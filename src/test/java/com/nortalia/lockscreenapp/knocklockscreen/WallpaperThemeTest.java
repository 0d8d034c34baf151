/*
 * Tests the wallpaper and theme pickers, checking what they save through SettingsHelper. A try
 * screen (LockScreenActivity) built afterwards must then load those saved images. uri builds the
 * resource-URI form the saved values take. Previews are checked against the raw drawable id with
 * loaded, imported from PasswordScreensTest.
 */
package com.nortalia.lockscreenapp.knocklockscreen;

import static com.nortalia.lockscreenapp.knocklockscreen.PasswordScreensTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortalia.lockscreenapp.knocklockscreen.tep_best_activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import adapters.ThemeAdapter;
import settings.SettingsHelper;

@RunWith(RobolectricTestRunner.class)
public class WallpaperThemeTest {
    final Application app = RuntimeEnvironment.getApplication();

    String uri(int drawableId) {
        return "android.resource://" + app.getPackageName() + "/" + drawableId;
    }

    @Test
    public void wallpaperScreenSavesAPickedBackgroundWhichTheTryScreenShows() {
        top_best_ChangeWallpaperActivity screen = Robolectric.buildActivity(top_best_ChangeWallpaperActivity.class).setup().get();
        // With no wallpaper saved, the preview shows bg_3.
        assertTrue(loaded(screen.imageView).contains(uri(R.drawable.bg_3)));
        assertEquals(14, screen.adapter.getItemCount());
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) screen.recyclerView.getLayoutManager()).getOrientation());
        // The second laid-out child is bg_2; tapping it saves its URI and shows it in the preview.
        screen.recyclerView.getChildAt(1).performClick();
        assertEquals(uri(R.drawable.bg_2), SettingsHelper.getWallpaper(app));
        assertTrue(loaded(screen.imageView).contains("model=" + R.drawable.bg_2 + ","));
        // A try screen built after the pick loads the saved wallpaper.
        top_best_LockScreenActivity tryScreen = Robolectric.buildActivity(top_best_LockScreenActivity.class).setup().get();
        assertTrue(loaded(tryScreen.backgroundImage).contains(uri(R.drawable.bg_2)));
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wallpaperScreenAsksForAnImageAndSavesTheAnswer() {
        top_best_ChangeWallpaperActivity screen = Robolectric.buildActivity(top_best_ChangeWallpaperActivity.class).setup().get();
        screen.addButton.performClick();
        // Add asks for any image type and waits for a result.
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("image/*", ask.intent.getType());
        // A cancelled pick only toasts not_select_photo.
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.not_select_photo), ShadowToast.getTextOfLatestToast());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A returned content URI is saved as its string and shown in the preview.
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked.toString(), SettingsHelper.getWallpaper(app));
        assertTrue(loaded(screen.imageView).contains("model=" + picked + ","));
    }

    @Test
    public void themeScreenSavesTheTappedThemeAsTheButtonImages() {
        top_best_ChangeThemeActivity screen = Robolectric.buildActivity(top_best_ChangeThemeActivity.class).setup().get();
        // Eighteen themes, one per row.
        assertEquals(18, screen.adapter.getItemCount());
        RecyclerView list = screen.findViewById(R.id.recycler_view_theme);
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The second row carries images bgc21 for A, bgc22 for B and bgc24 for D.
        ThemeAdapter.Holder row = (ThemeAdapter.Holder) list.findViewHolderForAdapterPosition(1);
        assertTrue(loaded(row.imageD).contains("model=" + R.drawable.bgc24 + ","));
        // Tapping a row saves its four button images and closes the picker.
        row.itemView.performClick();
        assertEquals(uri(R.drawable.bgc21), SettingsHelper.getButtonAUri(app));
        assertEquals(uri(R.drawable.bgc24), SettingsHelper.getButtonDUri(app));
        assertTrue(screen.isFinishing());
        top_best_LockScreenActivity tryScreen = Robolectric.buildActivity(top_best_LockScreenActivity.class).setup().get();
        assertTrue(loaded(tryScreen.btnB).contains(uri(R.drawable.bgc22)));
        screen = Robolectric.buildActivity(top_best_ChangeThemeActivity.class).setup().get();
        // Back closes the picker without a pick.
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }
}
