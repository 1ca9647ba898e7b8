package com.garnetra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * The host's part shared by the tests and the launcher: run the main looper while the stub
 * server answers, start the activities the app asks for, and read or draw what a screen shows.
 */
public final class Screens {
    private Screens() {
    }

    /** Makes this run a new device, so the stub server sees a new user; returns its ANDROID_ID. */
    public static String newDevice() {
        // A random id on every call, so no two tests share a user on the server.
        String id = UUID.randomUUID().toString();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
        return id;
    }

    /** GETs a URL through the proxy setting (the stub server) and returns the body as UTF-8 text. */
    public static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The stream is closed by the try block and the connection is released in finally, even
        // when reading throws.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /** Runs the main looper until the condition holds; false when it still fails after the timeout. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        // Wall-clock time, not looper time: the condition may depend on real background threads,
        // so each round idles the looper, then sleeps 20 ms.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked before the deadline, so it runs at least once even with a
            // zero timeout.
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and reports failure instead of waiting on.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * Waits until the app's background tasks (the start-up seeding) have ended: RecordStore closes
     * its connection after each batch, so a query at the same time would fail.
     */
    public static void backgroundDone() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Done when every task handed to the shared AsyncTask pool has completed; work on other
        // executors is not counted.
        if (!waitFor(() -> pool.getCompletedTaskCount() == pool.getTaskCount(), 10000)) {
            throw new IllegalStateException("background tasks still running");
        }
    }

    /**
     * Starts the activity that the given one asked for, as Android would, once the background
     * tasks have ended; null when it asked for none.
     */
    public static Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // The next activity's start reads storage, so it must not overlap a seeding batch.
        backgroundDone();
        try {
            // The intent must name an explicit component, since the class is found by that name.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of every TextView on screen, one per line, in layout order. */
    public static String visibleText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are left out, so the text has no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void writePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
