package app.cynevex.listeners;

import com.example.djmixerplayer.cynevex_activity.CyneVex_MainActivity;

/**
 * Loops without sleeping until slipActiveA is cleared, so it must not run on the UI thread.
 */
public class DeckOneSyncRunnable implements Runnable {

    public final CyneVex_MainActivity activity;

    public DeckOneSyncRunnable(CyneVex_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // While slip mode is on, jump deck one back whenever it passes the end of the slip range
        while (activity.slipActiveA) {
            // The slip offset is looked up by the title shown in slipTextA. The range ends that
            // many ms after slipStartA.
            int dataIndex = activity.musicTitles.indexOf(activity.slipTextA.getText().toString());
            int slipEnd = activity.slipOffsets[dataIndex] + activity.slipStartA;
            if (slipEnd <= CyneVex_MainActivity.mediaPlayers[0].getCurrentPosition()) {
                CyneVex_MainActivity.mediaPlayers[0].seekTo(activity.slipStartA - activity.slipOffsets[dataIndex]);
            }
        }
    }
}
