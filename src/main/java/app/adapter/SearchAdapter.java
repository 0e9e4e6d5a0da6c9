/*
 * Drives the search results screen from one mixed list in which each element's class decides its
 * row: AlbumGroup, AlbumList, SongItem, or any other object as a section header. getItemViewType
 * maps the class to a number. onCreateViewHolder picks the header or item layout from that number,
 * and onBindViewHolder casts the element and fills the row. Album and artist taps go through a
 * listener set once per holder that opens a details activity, while song taps go through a
 * SearchClickListener attached at bind time.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.djmixerplayer.cynevex_activity.CyneVex_AlbumDetailsActivity;
import com.example.djmixerplayer.cynevex_activity.CyneVex_ArtistDetailsActivity;
import com.mddeveloper.djmixerplayer.R;

import com.bumptech.glide.Glide;
import app.media.util.MediaHelper;
import app.model.AlbumGroup;
import app.model.AlbumList;
import app.model.SongItem;

import java.util.ArrayList;

/**
 * Adapter for the global search screen: rows are section headers (type 0),
 * albums (type 1), artists (type 2), and songs (type 3).
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    public Activity activity;
    public ArrayList<Object> items;

    public SearchAdapter(Activity activity, ArrayList<Object> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order and the first match wins. For example, a SongItem gives 3, and a
        // plain String heading falls through to 0.
        if (items.get(position) instanceof AlbumGroup) {
            return 1;
        } else if (items.get(position) instanceof AlbumList) {
            return 2;
        } else if (items.get(position) instanceof SongItem) {
            return 3;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        if (itemType == 1) {
            AlbumGroup album = (AlbumGroup) items.get(position);
            // Album rows take their art from the first song's album id, and Glide shows the
            // library icon until the image is loaded.
            Uri albumArtUri = MediaHelper.getAlbumArtUri(album.firstSong().albumId);
            Glide.with(activity)
                    .load(albumArtUri)
                    .placeholder(R.drawable.ic_music_library).into(holder.thumb);
            holder.title.setText(album.getTitle());
            // A null songs list leaves the info line blank instead of showing a count.
            holder.info.setText(album.songs != null
                    ? MediaHelper.joinNonEmpty("", MediaHelper.formatSongCount(album.songs.size())) : "");
        } else if (itemType == 2) {
            AlbumList artist = (AlbumList) items.get(position);
            // Artist art comes from the first song of the artist's first album, so that chain must
            // lead to a song.
            Uri artistArtUri = MediaHelper.getAlbumArtUri(artist.firstAlbum().firstSong().albumId);
            Glide.with(activity)
                    .load(artistArtUri)
                    .placeholder(R.drawable.ic_music_library).into(holder.thumb);
            holder.title.setText(artist.getArtistName());
            holder.info.setText(MediaHelper.describeAlbums(artist));
        } else if (itemType == 3) {
            SongItem song = (SongItem) items.get(position);
            Uri songArtUri = MediaHelper.getAlbumArtUri(song.albumId);
            Glide.with(activity)
                    .load(songArtUri)
                    .placeholder(R.drawable.ic_music_library).into(holder.thumb);
            holder.title.setText(song.title);
            holder.info.setText(song.artistName);
            holder.duration.setText(MediaHelper.formatDuration(song.duration));
            // This replaces the listener the holder's constructor installed. Song rows therefore
            // play or pause through SearchClickListener, while album and artist rows keep the
            // navigation listener.
            holder.itemView.setOnClickListener(new SearchClickListener(this, position));
        } else {
            // Header rows show the element's toString, so any non-model object placed in items
            // becomes its own heading.
            holder.header.setText(items.get(position).toString());
        }
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only headers use the header layout; the three content types share the item layout.
        if (viewType == 0) {
            View header = LayoutInflater.from(activity).inflate(R.layout.search_musiclist_header, parent, false);
            return new SearchViewHolder(header, viewType);
        }
        View item = LayoutInflater.from(activity).inflate(R.layout.search_musiclist_item, parent, false);
        return new SearchViewHolder(item, viewType);
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        public TextView title, info, header, duration;
        public View divider;
        public ImageView thumb;

        @SuppressLint("WrongConstant")
        public SearchViewHolder(View itemView, int viewType) {
            super(itemView);

            header = itemView.findViewById(R.id.tv_header);
            thumb = itemView.findViewById(R.id.iv_thumb);
            title = itemView.findViewById(R.id.tv_title);
            info = itemView.findViewById(R.id.tv_info);
            LinearLayout ry_play_pause = (LinearLayout) itemView.findViewById(R.id.ly_play_pause);
            ImageView btn_play_pause = (ImageView) itemView.findViewById(R.id.iv_play_pause);
            duration = itemView.findViewById(R.id.tv_duration);
            divider = itemView.findViewById(R.id.view_line);
            // The null check lets a layout without a view_line view pass; only content rows turn
            // the divider on.
            if (viewType != 0 && divider != null) {
                divider.setVisibility(View.VISIBLE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read at click time with getAdapterPosition, so it follows
                    // the row even if items shifted after binding.
                    Object item = items.get(getAdapterPosition());
                    if (getItemViewType() == 1) {
                        Intent intent = new Intent(activity, CyneVex_AlbumDetailsActivity.class);
                        intent.putExtra("albumId", ((AlbumGroup) item).firstSong().albumId);
                        // Both branches use request code 1, so the activity's result handler sees
                        // the same code whichever details screen returns.
                        activity.startActivityForResult(intent, 1);
                    } else if (getItemViewType() == 2) {
                        Intent intent = new Intent(activity, CyneVex_ArtistDetailsActivity.class);
                        intent.putExtra("artistId", ((AlbumList) item).firstAlbum().firstSong().artistId);
                        activity.startActivityForResult(intent, 1);
                    }
                }
            });
        }
    }
}
