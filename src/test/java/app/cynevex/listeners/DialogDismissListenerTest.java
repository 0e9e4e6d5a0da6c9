package app.cynevex.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mddeveloper.djmixerplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogDismissListenerTest {

    @Test
    public void clickClosesTheDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        assertEquals("DJ Mixer Player", activity.getString(R.string.app_name));
        Dialog dialog = new Dialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        new DialogDismissListener(dialog).onClick(new View(activity));
        assertFalse(dialog.isShowing());
    }
}
