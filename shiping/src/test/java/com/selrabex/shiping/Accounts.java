package com.selrabex.shiping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.demo.app.ApiUtils;
import com.demo.app.LoginActivity;
import com.demo.app.OnCallback;
import com.demo.app.R;
import com.demo.server.SdkServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Accounts on the SDK server stand-in (which the test starts), and the SDK's login screen. */
public final class Accounts {

    private Accounts() {
    }

    /** Starts the server on its fixed port, waiting up to a minute while another run holds it. */
    public static SdkServer server(Map<String, String> settings) throws Exception {
        // Deadline of one minute; only a BindException, meaning the port is still held, is retried
        // every 200 ms. Any other failure ends the call at once.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            try {
                // Given a fresh HashMap copy, so the caller's map, a Map.of in the tests, is never
                // the one handed over.
                return new SdkServer(new HashMap<>(settings)).start();
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(200);
            }
        }
    }

    public static void register(Activity activity, String phone) throws InterruptedException {
        // An array, so the anonymous callback can set the flag; onError leaves it false, and a
        // failed registration ends as waitFor's timeout.
        final boolean[] done = {false};
        ApiUtils.register(activity, phone, "secret1", "用户", new OnCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                done[0] = true;
            }

            @Override
            public void onError(String msg) {
            }
        });
        waitFor(() -> done[0]);
    }

    /** Fills in and sends the login screen the intent opens; returns it once it has closed. */
    public static LoginActivity login(Intent intent, String phone) throws InterruptedException {
        // Fails at once if the intent does not open the login screen.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_psw1)).setText("secret1");
        login.findViewById(R.id.checkbox).performClick();
        login.findViewById(R.id.btn).performClick();
        // The login screen finishing is taken as the sign that login succeeded.
        waitFor(login::isFinishing);
        return login;
    }

    /** The activity the app started last. */
    public static Intent next() {
        // Running pending main-thread work first lets posted startActivity calls land; each result
        // is taken off Robolectric's queue, so the next call returns a later one or null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Waits up to 15 s, idling the main looper between checks so callbacks posted there can
        // run.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
