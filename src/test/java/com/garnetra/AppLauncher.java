package com.garnetra;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.StubServer;

/**
 * Starts the app the way Android would, under Robolectric: the stub server stands in for the
 * network, AppStartActivity is launched, and each screen the app opens is printed and drawn into
 * target/. It clicks nothing. Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @BeforeClass
    public static void startServer() {
        // Started once for the class, before launch; the app's network requests go to the stub
        // server.
        StubServer.ensureStarted();
    }

    @Test
    public void launch() throws Exception {
        Activity screen = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        int count = 0;
        while (screen != null) {
            final Activity shown = screen;
            // Waits up to 3 s for the screen to finish, then captures it either way.
            Screens.waitFor(() -> shown.isFinishing(), 3000);
            String name = shown.getClass().getSimpleName();
            // The running count prefix keeps the files in the order the screens appeared.
            File png = new File("target", ++count + "-" + name + ".png");
            Screens.writePng(shown, png);
            System.out.println("== " + name + " (" + png + ")\n" + Screens.visibleText(shown.getWindow().getDecorView()));
            // The loop ends when no further screen was started.
            screen = Screens.next(shown);
        }
    }
}
