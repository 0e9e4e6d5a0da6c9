/*
 * Opens the deck chooser for a tapped mix, with the flag false. It does so only when the activity
 * was started with the TAG extra equal to "MusicMixerActivity".
 */
package app.cynevex.listeners;

import app.adapter.MixAdapter;

import com.example.djmixerplayer.cynevex_activity.CyneVex_MyMixesActivity;

import java.util.Objects;

public class MixItemClickListener implements MixAdapter.OnItemClickListener {

    public final CyneVex_MyMixesActivity activity;

    public MixItemClickListener(CyneVex_MyMixesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final int position) {
        // Objects.equals treats a missing extra as no match, so without the extra taps do nothing.
        if (Objects.equals(activity.getIntent().getStringExtra("TAG"), "MusicMixerActivity")) {
            CyneVex_MyMixesActivity.showDeckChooser(activity, position, false);
        }
    }
}
