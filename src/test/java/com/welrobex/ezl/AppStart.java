/*
 * Starts the test server on TestSupport's port and launches the manifest's launcher activity. It
 * then follows the launcher to the screen it opens and prints that screen's class and visible
 * texts. Finally it draws the screen's decor view into a bitmap and saves it as a PNG. main runs
 * the test through JUnitCore so it can be started as a plain program.
 */
package com.welrobex.ezl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import testserver.TestServer;

/**
 * The README's start command: the test server, then the manifest's launcher under Robolectric,
 * then whatever screen it opens. Prints the screen's texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Unlike the other tests, no freshServer reset runs first; the server is started directly.
        TestServer.start(TestSupport.serverPort());
        Activity splash = TestSupport.startLauncher();
        Activity screen = TestSupport.nextActivity(splash);
        TestSupport.waitFor(() -> true);
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : TestSupport.texts(screen)) {
            System.out.println("  " + text);
        }
        View root = screen.getWindow().getDecorView();
        // Math.max guards against a zero-sized view, since Bitmap.createBitmap rejects widths or
        // heights of 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target directory must
        // already exist or FileOutputStream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    public static void main(String[] args) {
        // The exit code is 0 only when the test passed; each failure's stack trace is printed
        // first.
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
