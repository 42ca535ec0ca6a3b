package com.king.network.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.WsRelay;

@RunWith(RobolectricTestRunner.class)
public class WsMessagingTest {

    /**
     * This screen subscribes to "chat" only. It records whether each message arrives on the main
     * thread, along with its protocol and its data.
     */
    public static class ChatActivity extends Activity implements OnWsMessageListener {
        final List<String> received = new ArrayList<>();

        @Override
        public List<String> getNames() {
            return Collections.singletonList("chat");
        }

        @Override
        public void onMessage(String protocol, JSONObject dataObject, JSONArray dataArray) {
            boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
            received.add(mainThread + " " + protocol + " " + (dataObject != null ? dataObject : dataArray));
        }
    }

    /**
     * Pumps the main looper every 10 ms for up to about 30 s, then fails if the condition still
     * does not hold.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void screensExchangeMessagesThroughTheRelayAndFollowTheForeground() throws Exception {
        WsRelay relay = new WsRelay(WsRelay.PORT);
        relay.start();
        BlockingQueue<String> peerReceived = new LinkedBlockingQueue<>();
        WebSocketClient peer = new WebSocketClient(new URI("ws://127.0.0.1:" + WsRelay.PORT)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                peerReceived.add(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        try {
            // Waits until the relay accepts TCP connections before any client tries to connect.
            waitFor(() -> {
                try (Socket ignored = new Socket("127.0.0.1", WsRelay.PORT)) {
                    return true;
                } catch (Exception e) {
                    return false;
                }
            });
            // Registered before the activity is built, so the screen's lifecycle from its first
            // start is followed.
            WsManage.initAutoAddListener(RuntimeEnvironment.getApplication());
            ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class).setup();
            ChatActivity activity = controller.get();
            AtomicInteger opened = new AtomicInteger();
            AtomicInteger failed = new AtomicInteger();
            WSClient client = WSClient.getInstance().setListener(new OnWsCallListener() {
                @Override
                public void onConnect() {
                    // The test counts onConnect as the failure callback. It expects it exactly
                    // once, after the relay stops.
                    failed.incrementAndGet();
                }

                @Override
                public void onOpen() {
                    opened.incrementAndGet();
                }
            });
            // the first foregrounding leaves connecting to the app
            assertEquals(URI.create("ws://127.0.0.1:18082"), client.getURI());
            client.connect();
            waitFor(() -> opened.get() == 1);
            // The peer joins only after the app's client is open, so the relay holds both
            // connections before anything is sent.
            assertTrue(peer.connectBlocking(5, TimeUnit.SECONDS));

            WsManage.send("chat", new JSONObject().put("text", "你好"));
            // The outgoing frame wraps the data as {"protocol": ..., "data": ...}.
            assertEquals("{\"protocol\":\"chat\",\"data\":{\"text\":\"你好\"}}", peerReceived.poll(5, TimeUnit.SECONDS));
            // the relay sends each sender's messages in order, not the two senders' in one order
            waitFor(() -> activity.received.size() == 1);
            // "other" has no listener and is dropped. Array data is delivered as the array, and
            // missing data is delivered as null.
            peer.send("{\"protocol\":\"other\",\"data\":{}}");
            peer.send("{\"protocol\":\"chat\",\"data\":[1,2]}");
            peer.send("{\"protocol\":\"chat\"}");
            waitFor(() -> activity.received.size() == 3);
            assertEquals(List.of("true chat {\"text\":\"你好\"}", "true chat [1,2]", "true chat null"), activity.received);

            // Leaving the foreground closes the client. Coming back reopens it, which brings
            // opened to 2.
            controller.pause().stop();
            waitFor(client::isClosed);
            controller.start();
            waitFor(() -> opened.get() == 2);

            // Stopping the relay drops the open connection, and the failure callback must then run
            // once.
            relay.stop(1000);
            waitFor(() -> failed.get() == 1);
            controller.stop().destroy();
        } finally {
            peer.close();
            // Stopping again in finally frees the port even if the test failed earlier.
            relay.stop(1000);
        }
    }
}
