package com.ixvoza.dshipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.demo.app.ApiResult;
import com.demo.app.ApiUtils;
import com.demo.app.OnCallback;
import com.demo.server.SdkServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** What the app's tests share: the SDK server stand-in, waiting on the main looper, next screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected static final String HOST = "http://127.0.0.1:18080";
    protected static SdkServer server;
    protected Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class and stopped after it, so accounts one test registers
        // are still on the server in the next test. This is why each test signs in with a phone
        // number of its own.
        server = new SdkServer(new HashMap<String, String>()).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetConfig() {
        app = RuntimeEnvironment.getApplication();
        // The SDK's static data outlives a test, so it is replaced before each one.
        ApiUtils.data = new ApiResult();
        // Only "status" is put back on the shared server. Any other setting a test changes carries
        // over to later tests.
        server.settings.put("status", "0");
    }

    protected static void idle() {
        // Runs only main-looper tasks that are already due and never advances the clock. A result
        // posted from another thread shows up only on a later call, which is why await keeps
        // polling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void await(BooleanSupplier done) {
        // A wall-clock budget of 15 s. The 20 ms sleeps give the SDK's network threads time to
        // post back to the looper.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next screen any part of the app started. */
    protected Intent next() {
        // Each call takes one started intent off the queue. An intent no test reads is returned by
        // the next call, even in a later step.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    protected void assertNext(Class<?> screen) {
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    /** The colour at the middle of an image view's picture (the placeholders are solid). */
    protected static int colour(ImageView view) {
        // Throws ClassCastException unless the drawable is a BitmapDrawable. For a 24 x 24 bitmap
        // it samples pixel (12, 12).
        BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();
        return drawable.getBitmap().getPixel(drawable.getBitmap().getWidth() / 2, drawable.getBitmap().getHeight() / 2);
    }

    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Runs pending transactions first, so a fragment added by the click just made is already
        // listed.
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Registers a user with the SDK server and signs in through the SDK. */
    protected void signIn(Activity host, String phone) {
        // A one-element array lets the anonymous callback hand its result to the lambdas. It holds
        // the JSONObject on success or the message on error. An error with a null message leaves
        // it null, and the wait times out.
        Object[] done = new Object[1];
        OnCallback<JSONObject> record = new OnCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                done[0] = result;
            }

            @Override
            public void onError(String msg) {
                done[0] = msg;
            }
        };
        // The outcome is not checked, so a phone already registered still goes on to the login.
        ApiUtils.register(host, phone, "secret1", "用户" + phone, record);
        await(() -> done[0] != null);
        // Cleared so the next wait tracks the login and not the leftover registration result.
        done[0] = null;
        ApiUtils.login(host, phone, "secret1", record);
        await(() -> done[0] != null);
    }
}
