/*
 * Shows artists as a five-column grid and opens an artist's details screen when one is tapped.
 * onCreateView runs ArtistLoader through runOnUiThread from the UI thread, which runs it at once,
 * so artists is filled before onViewCreated reads it. With no artists only the empty text is
 * shown, and no adapter or click callback is created.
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

import com.example.djmixerplayer.cynevex_activity.CyneVex_ArtistDetailsActivity;
import com.mddeveloper.djmixerplayer.R;

import app.ads.core.AdLog;
import app.adapter.ArtistAdapter;
import app.callback.IdCallback;
import app.model.AlbumList;

import java.util.ArrayList;

public class ArtistFragment extends Fragment {

    public RecyclerView recyclerView;
    public ArtistAdapter adapter;
    public TextView emptyView;
    public ArrayList<AlbumList> artists = new ArrayList<>();
    public long artistId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music, container, false);

        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.emptyView = view.findViewById(R.id.tv_empty);

        getActivity().runOnUiThread(new ArtistLoader(this));
        return view;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.artists != null) {
            // 8 (View.GONE) hides the empty text and 0 (View.VISIBLE) shows it, depending on
            // whether any artist was loaded.
            this.emptyView.setVisibility(this.artists.size() > 0 ? 8 : 0);
            if (this.artists.size() > 0) {
                this.recyclerView.setHasFixedSize(true);
                // Uses five spans and orientation 1, which is vertical, not reversed.
                this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5, 1, false));
                this.adapter = new ArtistAdapter(getActivity(), this.artists);
                this.recyclerView.setAdapter(this.adapter);

                this.adapter.clickCallback = new IdCallback() {
                    @Override
                    public void onIdSelected(long id) {
                        // The tapped artist's id is stored in artistId and passed as the
                        // "artistId" extra to the launch helper, together with start_for_result
                        // set to true.
                        ArtistFragment.this.artistId = id;
                        Intent intent = new Intent(ArtistFragment.this.getActivity(), CyneVex_ArtistDetailsActivity.class);
                        intent.putExtra("artistId", ArtistFragment.this.artistId);
                        intent.putExtra("start_for_result", true);
                        AdLog.launchWithAd(ArtistFragment.this.getActivity(), intent);
                    }
                };
            }
        }
    }

}
