package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.firebase.provider.FirebaseInitProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app under Robolectric as Android would (its Application, then the
 * manifest's launcher activity) with the stand-ins running, follows each screen the app opens,
 * prints its name and texts and writes a picture of it to target/screens.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Passed with CONFIG_BASE and CONFIG_TOKEN to AdConfigServer.start.
     */
    public static final int CONFIG_PORT = 18432;
    public static final String CONFIG_BASE = "/api/";
    public static final String CONFIG_TOKEN = "local-token";

    /** Starts the stand-ins: configuration server, media provider with the sample songs; and, as Android does, the manifest's lifecycle and Firebase providers. */
    public static HttpServer startStandIns(Path config) throws Exception {
        // Providers are registered before launch so that the app's lookups by authority find them
        // when its Application starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.mddeveloper.djmixerplayer.lifecycle-process");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.mddeveloper.djmixerplayer.firebaseinitprovider");
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // The media provider must already be registered at "media", because fill inserts through
        // the content resolver.
        MediaProvider.fill(RuntimeEnvironment.getApplication().getContentResolver(), Path.of("stubs/standin/sample-songs.csv"));
        // The caller owns the returned server and must stop it, as run does.
        return AdConfigServer.start(CONFIG_PORT, CONFIG_BASE, config, CONFIG_TOKEN);
    }

    /** The launcher activity of the manifest, started. */
    public static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first matching activity is used; with no launcher activity, get(0) throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // An explicit component is required, because start reads getComponent to load the class.
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(main);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        // An implicit intent has no component, so this line would throw.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through its lifecycle to a resumed, visible state.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the activity starts another screen; null if none within the time. */
    public static Intent awaitNextScreen(Activity activity, long millis) throws InterruptedException {
        // With millis 5000 and a 20 ms sleep per round, the loop polls about 250 times at most.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Reading the next started activity also removes it from the queue, so each intent is
            // returned once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    static void texts(View view, List<String> out) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The traversal is depth-first with each parent before its children, so texts keep view
        // order; empty texts are dropped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void show(Activity activity, int n) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at a fixed size before drawing, so every picture
        // has the same dimensions.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        System.out.println("SCREEN " + n + ": " + activity.getClass().getSimpleName() + " " + texts);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, screen 2 of an activity class Foo is written to target/screens/2-Foo.png.
        File file = new File("target/screens/" + n + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void run() throws Exception {
        HttpServer server = startStandIns(Path.of("stubs/standin/ad-config.json"));
        try {
            Activity activity = launch();
            // The loop ends after five screens, or as soon as a screen starts nothing within 5 s.
            for (int n = 1; activity != null && n <= 5; n++) {
                show(activity, n);
                Intent next = awaitNextScreen(activity, 5000);
                // The earlier activity is not finished; each new screen is built separately from
                // its intent.
                activity = next == null ? null : start(next);
            }
        } finally {
            // A delay of 0 stops the server at once.
            server.stop(0);
        }
    }
}
