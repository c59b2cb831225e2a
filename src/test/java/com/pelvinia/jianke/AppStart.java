package com.pelvinia.jianke;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): backend stand-in up, the application created from the manifest,
 * the launcher opened, the splash time let pass; prints the screen that shows with its texts
 * and writes its PNG to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.start();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(cls, launcher).setup().get();
        System.out.println("Launcher: " + cls.getName());
        AppDriver.pass(4500);
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
            screen = AppDriver.next();
            AppDriver.pass(500);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + AppDriver.texts(screen));
        String png = System.getProperty("screen.png", "target/screen.png");
        AppDriver.screenshot(screen, png);
        System.out.println("PNG: " + png);
        Backend.stop();
    }
}
