/*
 * Drives one start-up run from end to end. The config server answers the splash, and the intent
 * that SplashRun.nextActivity returns is opened through Screens.open. The resulting view tree is
 * then walked for its text and drawn to a bitmap. The finally block stops the server even when the
 * splash routes nowhere.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldalia.callertunes.myads.SplashRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import app.ads.AdTestConfig;
import server.ConfigServer;

/**
 * The host's part, not a test: starts the config stand-in server, launches the manifest's launcher
 * activity under Robolectric pointed at it, lets the splash route, then prints the screen it
 * reached (activity and visible texts) and writes target/start-screen.png. Run it with the README's
 * start command; mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The path is relative to the working directory, so the run has to start from the project
        // root.
        ConfigServer server = new ConfigServer(Paths.get("stubs/server/get_app.json"));
        try {
            SplashRun.launch(server.baseUrl());
            Intent next = SplashRun.nextActivity();
            // With no next screen, the warnings and errors that Robolectric captured are printed
            // before failing, so the cause is visible; Log.WARN and above also covers ERROR and
            // ASSERT.
            if (next == null) {
                for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                    if (item.type >= Log.WARN) System.out.println(item.tag + ": " + item.msg);
                }
                throw new AssertionError("the splash opened no screen");
            }
            Activity screen = Screens.open(next);
            AdTestConfig.idle();
            View root = screen.getWindow().getDecorView();
            System.out.println("Screen: " + screen.getClass().getName());
            printTexts(root);
            writePng(root, "target/start-screen.png");
            System.out.println("Picture: target/start-screen.png");
        } finally {
            // Runs after success and after the AssertionError alike, so the server is always
            // stopped.
            server.stop();
        }
    }

    /**
     * Depth-first walk that prints non-empty texts; a hidden view prunes its whole subtree,
     * because isShown is false for it and for every descendant.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void writePng(View root, String path) throws Exception {
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        // The decor view is measured and laid out explicitly at the full display size, so draw
        // gets real bounds even though no window on screen laid it out.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // PNG is lossless and Android ignores the quality argument for it.
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
