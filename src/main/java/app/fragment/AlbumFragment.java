/*
 * Shows the device's albums as a five-column grid and opens an album's details when one is tapped.
 * onCreateView inflates the layout and runs AlbumLoader through runOnUiThread. Because it is
 * already on the UI thread, the loader runs at once and fills albums before the view is returned,
 * so onViewCreated sees the loaded list. An empty list shows the empty text, and no adapter or
 * callback is created.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.djmixerplayer.cynevex_activity.CyneVex_AlbumDetailsActivity;
import com.mddeveloper.djmixerplayer.R;

import app.ads.core.AdLog;
import app.adapter.AlbumAdapter;
import app.callback.IdCallback;
import app.model.AlbumGroup;

import java.util.ArrayList;

public class AlbumFragment extends Fragment {

    public RecyclerView recyclerView;
    public AlbumAdapter adapter;
    public TextView emptyView;
    public ArrayList<AlbumGroup> albums = new ArrayList<>();
    public long albumId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music, container, false);

        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.emptyView = view.findViewById(R.id.tv_empty);

        getActivity().runOnUiThread(new AlbumLoader(this));
        return view;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.albums != null) {
            // 8 is View.GONE and 0 is View.VISIBLE, so the empty message shows only when there are
            // no albums.
            this.emptyView.setVisibility(this.albums.size() > 0 ? 8 : 0);
            if (this.albums.size() > 0) {
                this.recyclerView.setHasFixedSize(true);
                // Uses a span count of 5 and orientation 1, which is vertical, with no reverse
                // layout.
                this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5, 1, false));
                this.adapter = new AlbumAdapter(getActivity(), this.albums);
                this.recyclerView.setAdapter(this.adapter);

                this.adapter.clickCallback = new IdCallback() {
                    @Override
                    public void onIdSelected(long id) {
                        // The tapped id is kept in albumId. The intent then passes it as
                        // "albumId", together with start_for_result set to true, to the launch
                        // helper.
                        AlbumFragment.this.albumId = id;
                        Intent intent = new Intent(AlbumFragment.this.getActivity(), CyneVex_AlbumDetailsActivity.class);
                        intent.putExtra("albumId", AlbumFragment.this.albumId);
                        intent.putExtra("start_for_result", true);
                        AdLog.launchWithAd(AlbumFragment.this.getActivity(), intent);
                    }
                };
            }
        }
    }

}
