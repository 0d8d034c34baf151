/*
 * Binds a list of ThemeItem entries to rows inflated from item_theme and loads each entry's four
 * drawable ids into the row's image views through Glide. The row's click handler turns those ids
 * into android.resource uris with SettingsHelper.drawableUri and hands all four to setButtonUris
 * before finishing the host activity. The getButton*Uri getters read the four uris back later.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nortalia.lockscreenapp.knocklockscreen.R;

import java.util.List;

import model.ThemeItem;
import settings.SettingsHelper;

/**
 * One row a theme, showing its four images. A tap saves them as the images of buttons A to D and
 * closes the screen.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.Holder> {
    public final List<ThemeItem> themes;
    public final Activity activity;

    public ThemeAdapter(List<ThemeItem> themes, Activity activity) {
        this.themes = themes;
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself; attaching
        // it here as well would give the view a parent twice.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The local is final so the anonymous click listener captures this bind's theme, and a
        // recycled holder gets a fresh listener with its new theme on each bind.
        final ThemeItem theme = themes.get(position);
        Glide.with(activity).load(theme.buttonA).into(holder.imageA);
        Glide.with(activity).load(theme.buttonB).into(holder.imageB);
        Glide.with(activity).load(theme.buttonC).into(holder.imageC);
        Glide.with(activity).load(theme.buttonD).into(holder.imageD);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four uris go into one preferences edit, so the buttons never end up half
                // from one theme and half from another.
                SettingsHelper.setButtonUris(SettingsHelper.drawableUri(activity, theme.buttonA),
                        SettingsHelper.drawableUri(activity, theme.buttonB),
                        SettingsHelper.drawableUri(activity, theme.buttonC),
                        SettingsHelper.drawableUri(activity, theme.buttonD), activity);
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        /**
         * These are looked up once when a row is inflated and reused on every later bind of that
         * holder.
         */
        public final ImageView imageA, imageB, imageC, imageD;

        public Holder(View itemView) {
            super(itemView);
            imageA = itemView.findViewById(R.id.img_a);
            imageB = itemView.findViewById(R.id.img_b);
            imageC = itemView.findViewById(R.id.img_c);
            imageD = itemView.findViewById(R.id.img_d);
        }
    }
}
