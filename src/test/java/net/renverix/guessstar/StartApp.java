package net.renverix.guessstar;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts the app from its launcher under Robolectric, against the game server's
 * stand-in, and prints what the screen shows. Its name matches none of surefire's includes, so
 * `mvn test` skips it; run it with `mvn -q test -Dtest=StartApp`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {
    @Test
    public void start() throws Exception {
        Activity activity = launchLauncher();
        waitFor(() -> false);
        System.out.println("server: " + System.getProperty(config.ServerUrls.BASE_URL_PROPERTY));
        System.out.println("started " + activity.getClass().getName());
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  text: " + text);
        }
        File png = screenshot(activity, "start");
        System.out.println("  screenshot: " + png.getAbsolutePath());
    }
}
