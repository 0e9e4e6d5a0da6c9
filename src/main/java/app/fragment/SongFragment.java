/*
 * Lists every song on the device in a vertical list and passes a tapped song on through an intent.
 * SongLoader runs through runOnUiThread from onCreateView, which runs immediately on the UI
 * thread. So songs is filled before onViewCreated builds the adapter with type "songs", and that
 * type makes CategoryClickListener call the clickCallback set here.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SongListAdapter;
import app.ads.core.AdLog;
import app.media.util.MediaHelper;
import app.model.SongItem;

import com.mddeveloper.djmixerplayer.R;

import java.util.ArrayList;
import java.util.Objects;

public class SongFragment extends Fragment {


    public RecyclerView recyclerView;
    
    public SongListAdapter adapter;
    public TextView emptyView;
    public ArrayList<SongItem> songs = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music, container, false);

        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.emptyView = view.findViewById(R.id.tv_empty);

        Activity activity = getActivity();
        // Throws if the fragment is not attached, because the loader is posted through the
        // activity.
        Objects.requireNonNull(activity);
        activity.runOnUiThread(new SongLoader(this));
        return view;
    }

    @Override
    public void onResume() {
        // adapter stays null when no songs were found, and the check skips the refresh in that
        // case.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.songs != null) {
            this.emptyView.setVisibility(this.songs.size() > 0 ? 8 : 0);
            if (this.songs.size() > 0) {
                this.recyclerView.setHasFixedSize(true);
                // Orientation 1 is vertical, and the layout is not reversed.
                this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
                this.adapter = new SongListAdapter(getActivity(), this.songs, "songs");
                this.recyclerView.setAdapter(this.adapter);

                this.adapter.clickCallback = new SongListAdapter.SongClickCallback() {
                    @Override
                    public void onSongSelected(int position) {
                        // The album art URI is built from the tapped song's album id and sent as a
                        // string extra.
                        Uri uri = MediaHelper.getAlbumArtUri(SongFragment.this.songs.get(position).albumId);
                        Intent intent = new Intent();
                        // new task, clearing the current one
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The intent carries path, title, art URI and song_back, and it is built
                        // here without a target class.
                        intent.putExtra("selected_music_path", SongFragment.this.songs.get(position).path);
                        intent.putExtra("selected_music_name", SongFragment.this.songs.get(position).title);
                        intent.putExtra("selected_music_album", uri.toString());
                        intent.putExtra("song_back", true);
                        AdLog.launchWithAd(SongFragment.this.getActivity(), intent);
                    }
                };
            }
        }
    }

}
