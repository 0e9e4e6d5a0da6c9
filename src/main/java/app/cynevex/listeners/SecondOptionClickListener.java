/*
 * Handles picking the second deck in the deck chooser. It marks deck B, index 1, as selected and
 * loaded in the main activity's static state, then loads the mix at the given position.
 */
package app.cynevex.listeners;

import android.content.DialogInterface;

import com.example.djmixerplayer.cynevex_activity.CyneVex_MainActivity;
import com.example.djmixerplayer.cynevex_activity.CyneVex_MyMixesActivity;

public class SecondOptionClickListener implements DialogInterface.OnClickListener {

    public final CyneVex_MyMixesActivity activity;
    public final int position;
    public final boolean flag;

    public SecondOptionClickListener(CyneVex_MyMixesActivity activity, int position, boolean flag) {
        this.activity = activity;
        this.position = position;
        this.flag = flag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both statics are written before loadMixToDeck runs; position and flag are forwarded
        // unchanged.
        CyneVex_MainActivity.selectedDeck = 1;
        CyneVex_MainActivity.deckBLoaded = true;
        CyneVex_MyMixesActivity.loadMixToDeck(activity, position, flag);
    }
}
