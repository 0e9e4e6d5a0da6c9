/*
 * Shows genres as a five-column grid. GenreLoader runs through runOnUiThread from onCreateView,
 * which on the UI thread executes immediately. As a result, genres is filled before onViewCreated
 * chooses between the empty text and the grid.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mddeveloper.djmixerplayer.R;

import app.adapter.GenreAdapter;
import app.model.GenreItem;

import java.util.ArrayList;

public class GenreFragment extends Fragment {

    public RecyclerView recyclerView;
    public GenreAdapter adapter;
    public TextView emptyView;
    public ArrayList<GenreItem> genres = new ArrayList<>();
    public GenreItem selectedGenre;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music, container, false);

        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.emptyView = view.findViewById(R.id.tv_empty);

        getActivity().runOnUiThread(new GenreLoader(this));
        return view;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.genres != null) {
            // GONE (8) when at least one genre was loaded, VISIBLE (0) otherwise.
            this.emptyView.setVisibility(this.genres.size() > 0 ? 8 : 0);
            if (this.genres.size() > 0) {
                this.recyclerView.setHasFixedSize(true);
                this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5, 1, false));
                // The adapter gets the same list object the loader stored, not a copy.
                this.adapter = new GenreAdapter(getActivity(), this.genres);
                this.recyclerView.setAdapter(this.adapter);

                this.adapter.clickCallback = new GenreAdapter.GenreClickCallback() {};
            }
        }
    }

}
