package com.melnotra.yanxuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnotra.yanxuan.api.BaseUrl;
import com.melnotra.yanxuan.stub.ReplacementServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README), not a test: Robolectric hosts the app as Android would. It starts the
 * replacement server, points BaseUrl.Url at it, launches the manifest's launcher activity, lets the
 * code navigate while the clock runs, and prints each screen reached with its visible texts. Where
 * Robolectric's native graphics load (x86), each screen is also written as a PNG under target/.
 */
@RunWith(StartApp.Host.class)
public class StartApp {

    /** Robolectric's runner, with native graphics where this machine has Robolectric's library. */
    public static class Host extends RobolectricTestRunner {
        static {
            String arch = System.getProperty("os.arch");
            if (System.getProperty("os.name").toLowerCase().contains("linux")
                    && (arch.equals("amd64") || arch.equals("x86_64"))) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void start() throws Exception {
        ReplacementServer server = ReplacementServer.start();
        BaseUrl.Url = server.url();
        System.out.println("replacement server: " + server.url());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> next = Class.forName(launch.getComponent().getClassName());
        int screen = 0;
        while (next != null) {
            Activity activity = Robolectric.buildActivity(next.asSubclass(Activity.class), launch).setup().get();
            next = null;
            // Let the screen load and navigate by itself: real time for timers and the server,
            // Robolectric's main looper for what they post back.
            for (int i = 0; i < 40 && next == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                Intent started = shadowOf(app).getNextStartedActivity();
                if (started != null && started.getComponent() != null) {
                    launch = started;
                    next = Class.forName(started.getComponent().getClassName());
                }
            }
            show(++screen, activity);
        }
        server.stop();
    }

    private static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("screen " + screen + ": " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (closed itself)" : "") + "\n  " + String.join(" | ", texts));
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode")) && root.getWidth() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("buildDir", "target"),
                    "screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  picture: " + png);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
