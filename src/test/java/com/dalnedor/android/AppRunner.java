package com.dalnedor.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalnedor.android.ui.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The start command (README): runs the app under Robolectric from the manifest's launcher with the
 * backend stand-in, and writes what each screen shows (visible texts and a PNG) to target/screens/.
 * Not a test of its own (no *Test name): run it with -Dtest=AppRunner.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner extends AppTestBase {

    private int screen;

    @Test
    public void run() throws IOException {
        File out = new File("target/screens");
        out.mkdirs();
        MainActivity main = startApp(activity -> dump(out, activity));
        // the home tab's content arrives from the stand-in after the screen shows
        waitUntil("the home tab's content", () -> visibleTexts(main.getWindow().getDecorView()).size() > 3);
        dump(out, main);
    }

    private void dump(File out, Activity activity) {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        String name = String.format("%02d-%s", ++screen, activity.getClass().getSimpleName());
        try {
            Files.write(new File(out, name + ".txt").toPath(),
                    String.join("\n", visibleTexts(root)).getBytes(StandardCharsets.UTF_8));
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        System.out.println("screen " + name + ": " + visibleTexts(root));
    }
}
