/*
 * Runs a single launch as a test with no assertions, so it fails only when start-up or writing the
 * image throws. The server and media provider are set up first so that requests made while the
 * activity starts find them. The main looper is then drained before the decor view is read. The
 * same view is walked depth first by print and then drawn into a bitmap.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrarix.video.downloader.tiktok.App;
import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;

import device.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.LocalServer;

/**
 * The app's start on its host, Robolectric: starts the stand-in servers and the MediaStore
 * stand-in, opens MainActivity from the launcher intent as a user would, prints the first screen's
 * view tree and writes its screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h800dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        LocalServer server = LocalServer.start();
        // MediaStore's authority is media, so content queries the app makes against MediaStore
        // resolve to this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Intent launch = App.context.getPackageManager().getLaunchIntentForPackage(App.context.getPackageName());
        // setup() takes the activity through create, start, resume and becoming visible, so the
        // decor view has been measured and laid out.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs work posted during start-up, such as committed fragment transactions, before the
        // screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        print(screen, "");
        // Sized from the laid-out decor view: at xhdpi, 411dp by 800dp gives about 822 by 1600
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    /** One line per shown view: its class, id and text. */
    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // NO_ID is -1, so a view without an id prints no name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Each level indents by two more spaces, so a view two levels under the root prints after
        // four spaces, then its class, its #id and, for a TextView, its quoted text.
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
