/*
 * Runs the app once under Robolectric and saves its first screen as a PNG. With the ir.server
 * property set, the three server URLs are repointed before MainActivity is built; without it, the
 * defaults stay. The decor view is then drawn into a bitmap the size of the laid-out window.
 */
package com.Telvotor.remote.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.Telvotor.remote.control.https.Urls;
import com.Telvotor.remote.control.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host here: App from the manifest, then MainActivity, pointed at
 * the server given by -Dir.server, and writes the first screen to target/main-screen.png.
 * Not a test: the default test run skips it; the README runs it with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        String server = System.getProperty("ir.server");
        if (server != null) {
            // These are set before buildActivity, so requests made while the activity starts
            // already use the given server; nothing here restores them.
            Urls.API_REMOTE_URL = server;
            Urls.API_BASE_OFF_URL = server;
            com.by.zhangying.adhelper.https.Urls.API_BASE_URL_NEWS = server;
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Width and height come from the layout done in setup, and a zero size would make
        // createBitmap throw. NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", "main-screen.png");
        // Creates target when it does not exist. The boolean result is ignored, so a failure shows
        // up as an exception from the stream.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the
            // file even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("MainActivity shown; screen written to target/main-screen.png");
    }
}
