/*
 * Lists songs with album art, title, a second line and duration for several screens, which share
 * the adapter through the type string. Each bind attaches a CategoryClickListener that reads type,
 * clickCallback and activity back from this adapter to decide where the tap goes. clickCallback is
 * only called for type "songs", so a screen using that type must set it before rows can be tapped.
 */
package app.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mddeveloper.djmixerplayer.R;

import com.bumptech.glide.Glide;
import app.media.util.MediaHelper;
import app.model.SongItem;

import java.util.ArrayList;

public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.SongViewHolder> {

    /**
     * Set by the owning screen after construction and null until then.
     */
    public SongClickCallback clickCallback;
    public Activity activity;
    public ArrayList<SongItem> songs;
    /**
     * Must be non-null, because onBindViewHolder calls equals on it and CategoryClickListener
     * switches on it.
     */
    public String type;

    public SongListAdapter(Activity activity, ArrayList<SongItem> songs, String type) {
        this.activity = activity;
        this.songs = songs;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        Uri sArtworkUri = MediaHelper.getAlbumArtUri(this.songs.get(position).albumId);
        Glide.with(this.activity)
                .load(sArtworkUri)
                .placeholder(R.drawable.ic_music_library)
                .into(holder.thumb);
        holder.title.setText(String.valueOf(this.songs.get(position).title));
        // On artist screens every row has the same artist, so the second line shows the album name
        // instead.
        if (this.type.equals("artist")) {
            holder.artist.setText(this.songs.get(position).albumName);
        } else {
            holder.artist.setText(this.songs.get(position).artistName);
        }
        holder.duration.setText(MediaHelper.formatDuration(this.songs.get(position).duration));
        // A new listener is made on each bind and holds the position at bind time.
        holder.itemView.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.songslist_item, parent, false));
    }

    /**
     * Receives the row index within songs, not a media id.
     */
    public interface SongClickCallback {
        void onSongSelected(int position);
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView title, artist, duration;

        public SongViewHolder(View itemView) {
            super(itemView);
            this.thumb = (ImageView) itemView.findViewById(R.id.iv_thumb);
            this.title = (TextView) itemView.findViewById(R.id.tv_song_name);
            this.artist = (TextView) itemView.findViewById(R.id.tv_artist_name);
            LinearLayout ry_play_pause = (LinearLayout) itemView.findViewById(R.id.ly_play_pause);
            ImageView btn_play_pause = (ImageView) itemView.findViewById(R.id.iv_play_pause);
            this.duration = (TextView) itemView.findViewById(R.id.tv_duration);
        }
    }

}
