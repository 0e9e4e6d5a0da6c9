/*
 * Refilters the mixes list on every text change in the search field and rebuilds the list view
 * from scratch. It clears and refills the activity's filteredItems. It then installs a new
 * LinearLayoutManager and MixAdapter on the recycler view, plus a click listener that opens the
 * deck chooser with the flag true, where MixItemClickListener passes false.
 */
package app.cynevex.listeners;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.MixAdapter;

import com.example.djmixerplayer.cynevex_activity.CyneVex_MyMixesActivity;

import java.util.Objects;

public class MixSearchWatcher implements TextWatcher {

    public final CyneVex_MyMixesActivity activity;

    public MixSearchWatcher(CyneVex_MyMixesActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The shared list is emptied in place before refilling, so results do not pile up across
        // keystrokes.
        activity.filteredItems.clear();
        if (activity.searchField != null || activity.searchField.getText().toString().length() > 0 || !activity.searchField.getText().toString().equals("")) {
            for (int idx = 0; idx < activity.allItems.size(); idx++) {
                String path = activity.allItems.get(idx);
                // Matching uses only the part after the last slash; for a path with no slash,
                // lastIndexOf gives -1, so the whole string is used.
                String songName = path.substring(path.lastIndexOf("/") + 1);
                // Case is ignored on both sides, and an empty query matches every item because
                // every string contains the empty string.
                if (songName.toLowerCase().contains(activity.searchField.getText().toString().toLowerCase())) {
                    activity.filteredItems.add(activity.allItems.get(idx));
                }
            }
        } else {
            activity.filteredItems = activity.allItems;
        }
        activity.recyclerView.setHasFixedSize(true);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // A new adapter is made on each change, so the click listener below has to be set again on
        // it.
        activity.adapter = new MixAdapter(activity, activity.filteredItems);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();
        activity.adapter.onItemClickListener = new MixAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                if (Objects.equals(activity.getIntent().getStringExtra("TAG"), "MusicMixerActivity")) {
                    CyneVex_MyMixesActivity.showDeckChooser(activity, position, true);
                }
            }
        };
    }

    /**
     * Only onTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
