package com.selrabex.shiping;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.demo.app.ApiUtils;
import com.demo.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * The app as the launcher starts it, with the SDK server stand-in: the consent, the SDK's config,
 * and the first screen saved as target/shiping-start.png (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherStartsTheTabHostWhichLoadsTheSdkConfigAfterConsent() throws Exception {
        // With appId 7, the config's id reaching 7 shows that it was loaded from this server.
        SdkServer server = Accounts.server(Map.of("appId", "7"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The manifest's launcher entry must point to the tab host.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

            // The consent dialog is the latest one shown; the config load is awaited only after
            // agreeing.
            ShadowDialog.getLatestDialog().findViewById(com.demo.app.R.id.agree_tv).performClick();
            Accounts.waitFor(() -> ApiUtils.getData().getId() == 7);

            // Drawn after the config has loaded; NATIVE graphics mode renders real pixels into the
            // bitmap.
            View screen = home.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File("target", "shiping-start.png"))) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop();
        }
    }
}
