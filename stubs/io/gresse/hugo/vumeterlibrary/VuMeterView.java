/*
 * Stand-in for the VU meter view of the mixer (not served here): the members that the app calls.
 * pause() stops the bars, resume(true) starts them again; while playing it animates its bars.
 */
package io.gresse.hugo.vumeterlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class VuMeterView extends View {
    public static final int STATE_PAUSE = 0;
    public static final int STATE_PLAYING = 2;
    private static final int BARS = 5;
    /** The state: STATE_PAUSE or STATE_PLAYING. */
    public int state = STATE_PAUSE;
    private final Paint paint = new Paint();
    private final Random random = new Random();

    public VuMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF4CAF50);
    }

    public void pause() {
        state = STATE_PAUSE;
    }

    /** Plays the bars, which then animate; the flag is not read. */
    public void resume(boolean withAnimation) {
        state = STATE_PLAYING;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() / (float) (BARS * 2 - 1);
        for (int i = 0; i < BARS; i++) {
            float level = state == STATE_PAUSE ? 0.1f : 0.2f + random.nextFloat() * 0.8f;
            canvas.drawRect(i * 2 * width, getHeight() * (1 - level), i * 2 * width + width, getHeight(), paint);
        }
        if (state != STATE_PAUSE) {
            postInvalidateDelayed(100);
        }
    }
}
