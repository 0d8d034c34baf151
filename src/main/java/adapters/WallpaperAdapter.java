/*
 * Fills a RecyclerView with thumbnails of bundled drawables given by resource id, each loaded
 * through Glide into the img_wallpaper view of an item_wallpaper row. Saving and previewing the
 * chosen background is left to the WallpaperClickListener passed in, which receives the raw
 * drawable id rather than a uri.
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

import listeners.WallpaperClickListener;

/** One thumbnail a bundled background; a tap hands the background to the click listener. */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {
    public final List<Integer> drawableIds;
    public final Activity activity;
    public final WallpaperClickListener clickListener;

    public WallpaperAdapter(List<Integer> drawableIds, Activity activity, WallpaperClickListener clickListener) {
        this.drawableIds = drawableIds;
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // This unboxes the Integer at position, and the final local lets the click handler keep
        // this bind's id rather than the id of a later one.
        final int drawableId = drawableIds.get(position);
        Glide.with(activity).load(drawableId).into(holder.image);
        // The listener sits on the image, not on the whole row, so only taps that land on the
        // thumbnail pick a background.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onWallpaperClick(drawableId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return drawableIds.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_wallpaper);
        }
    }
}
