package com.sy.syfoo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.FileOutputStream;
import java.time.Duration;

import server.ApiServer;

/**
 * The start: the stand-in API server, then the app from its launcher on a network with internet.
 * Prints whether the start config arrived, the activity that shows and the texts on its screen, and
 * saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStartTest {

    @Test
    public void launcherOpensMain() throws Exception {
        ApiServer server = ApiServer.start(ApiServer.PORT);
        try {
            TestNetwork.wifiUp();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            for (int i = 0; i < 200 && AdConfig.getInstance().placementId == null; i++) {
                Thread.sleep(25);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            System.out.println("Start config: " + (AdConfig.getInstance().placementId == null ? "missing" : "arrived"));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("Showing: " + main.getClass().getName());
            printTexts(main.getWindow().getDecorView());
            saveScreenshot(main.getWindow().getDecorView(), "target/start.png");
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void saveScreenshot(View root, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }
}
