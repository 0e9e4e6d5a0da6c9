package app.cynevex.listeners;

import com.example.djmixerplayer.cynevex_activity.CyneVex_MainActivity;

/**
 * Loops without sleeping until slipActiveB is cleared, so it must not run on the UI thread.
 */
public class DeckTwoSyncRunnable implements Runnable {

    public final CyneVex_MainActivity activity;

    public DeckTwoSyncRunnable(CyneVex_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // While slip mode is on, jump deck two back whenever it passes the end of the slip range
        while (activity.slipActiveB) {
            // The slip offset is looked up by the title shown in slipTextB. The range ends that
            // many ms after slipStartB.
            int dataIndex = activity.musicTitles.indexOf(activity.slipTextB.getText().toString());
            int slipEnd = activity.slipOffsets[dataIndex] + activity.slipStartB;
            if (slipEnd <= CyneVex_MainActivity.mediaPlayers[1].getCurrentPosition()) {
                CyneVex_MainActivity.mediaPlayers[1].seekTo(activity.slipStartB - activity.slipOffsets[dataIndex]);
            }
        }
    }
}
