package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** Asks for an image; the wallpaper screen's onActivityResult takes the answer. */
public class AddImageClickListener implements View.OnClickListener {
    public final Activity activity;

    public AddImageClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 1);
    }
}
