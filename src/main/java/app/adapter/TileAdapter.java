/*
 * Base for library grids. onBindViewHolder loads a tile's art from albumId, fills its title and
 * info from the subclass hooks, and sends a tap to onClick with the bound item. Subclasses supply
 * only these four hooks.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.util.MediaHelper;

import com.bumptech.glide.Glide;
import com.mddeveloper.djmixerplayer.R;

import java.util.ArrayList;

/**
 * Grid tiles of the library's albums, artists and genres: art, title and a line of info. A tile
 * click goes to onClick with the tile's item.
 */
public abstract class TileAdapter<T> extends RecyclerView.Adapter<TileAdapter.TileViewHolder> {
    public final Activity activity;
    public final ArrayList<T> items;

    protected TileAdapter(Activity activity, ArrayList<T> items) {
        this.activity = activity;
        this.items = items;
    }

    /** The album whose art the tile shows, -1 for none. */
    protected abstract long albumId(T item);

    /**
     * Text of the tile's first line.
     */
    protected abstract String title(T item);

    /**
     * Text of the tile's second line.
     */
    protected abstract String info(T item);

    /**
     * Called on the UI thread with the item that was bound to the tapped tile.
     */
    protected abstract void onClick(T item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TileViewHolder(LayoutInflater.from(activity).inflate(R.layout.library_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(TileViewHolder holder, int position) {
        // The item is captured here, so a tap reports the item bound at bind time, not a lookup by
        // position.
        final T item = items.get(position);
        // Glide shows the placeholder until the art for the album id has loaded.
        Glide.with(activity).load(MediaHelper.getAlbumArtUri(albumId(item)))
                .placeholder(R.drawable.ic_music_library).into(holder.thumb);
        holder.title.setText(title(item));
        holder.info.setText(info(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TileAdapter.this is needed because inside the anonymous listener, onClick would
                // name the listener's own onClick(View).
                TileAdapter.this.onClick(item);
            }
        });
    }

    public static class TileViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView title, info;

        public TileViewHolder(View itemView) {
            super(itemView);
            // The three views are looked up once per holder and reused on each bind.
            thumb = itemView.findViewById(R.id.iv_thumb);
            title = itemView.findViewById(R.id.tv_title);
            info = itemView.findViewById(R.id.tv_info);
        }
    }
}
