/*
 * Counts elapsed recording time on the main activity. Each tick advances a seconds counter and
 * shows the result as mm:ss in recordingTimeText.
 */
package app.cynevex.listeners;

import android.os.CountDownTimer;

import com.example.djmixerplayer.cynevex_activity.CyneVex_MainActivity;

public class MixTimer extends CountDownTimer {

    public final CyneVex_MainActivity activity;

    public MixTimer(CyneVex_MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Nothing happens when the countdown ends; the display keeps its last value.
     */
    @Override
    public void onFinish() {

    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Ticks roll into a minute at 60: from 59 the next tick gives 60, which becomes minute +1
        // and ticks 0, shown as "01:00". Minutes wrap from 60 back to 0.
        activity.lastRecordingTick++;
        if (activity.lastRecordingTick == 60) {
            activity.recordingMinutes++;
            activity.lastRecordingTick = 0;
        }
        if (activity.recordingMinutes == 60) {
            activity.recordingMinutes = 0;
        }
        activity.recordingTimeText.setText(String.format("%02d:%02d", activity.recordingMinutes, activity.lastRecordingTick));
    }
}
