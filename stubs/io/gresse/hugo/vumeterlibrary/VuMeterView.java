/*
 * Stand-in for the VU meter view of the mixer (not served here), under the names that the app
 * calls: h is the state (0 stopped), c(true) resumes. While resumed it animates its bars.
 */
package io.gresse.hugo.vumeterlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class VuMeterView extends View {
    public static final int STATE_STOPPED = 0;
    public static final int STATE_PLAYING = 2;
    private static final int BARS = 5;
    /** The state: STATE_STOPPED or STATE_PLAYING. */
    public int h = STATE_STOPPED;
    private final Paint paint = new Paint();
    private final Random random = new Random();

    public VuMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF4CAF50);
    }

    /** Resumes the bars, which then animate; the flag is not read. */
    public void c(boolean animate) {
        h = STATE_PLAYING;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() / (float) (BARS * 2 - 1);
        for (int i = 0; i < BARS; i++) {
            float level = h == STATE_STOPPED ? 0.1f : 0.2f + random.nextFloat() * 0.8f;
            canvas.drawRect(i * 2 * width, getHeight() * (1 - level), i * 2 * width + width, getHeight(), paint);
        }
        if (h != STATE_STOPPED) {
            postInvalidateDelayed(100);
        }
    }
}
