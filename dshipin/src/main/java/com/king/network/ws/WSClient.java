/*
 * Runs one process-wide WebSocket client, built lazily from WsManage's config. Incoming text that
 * looks like a JSON object is parsed and handed to WsManage for dispatch, and outgoing text goes
 * through send. Opens and abnormal closes are reported to an optional OnWsCallListener, on the UI
 * thread when that listener is an Activity, Fragment or View. Any close other than -1 or 1000
 * starts a blocking reconnect on a new thread.
 */
package com.king.network.ws;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

public class WSClient extends WebSocketClient {
    private static volatile WSClient ws;

    /**
     * Double-checked locking on the volatile field builds the client once. The URL comes from
     * WsManage.url, so initAutoAddListener must run before the first call; a malformed URL prints
     * its stack trace and leaves null to be returned.
     */
    public static WSClient getInstance() {
        if (ws == null) {
            synchronized (WSClient.class) {
                if (ws == null) {
                    try {
                        WsConfig wsConfig = WsManage.wsConfig;
                        ws = new WSClient(new URI(wsConfig.url()), wsConfig.header());
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return ws;
    }

    private OnWsCallListener listener;
    private ListenerRun listenerRun;

    private WSClient(URI serverUri, Map<String, String> httpHeaders) {
        super(serverUri, httpHeaders);
    }

    @Override
    public void connect() {
        // Connecting is only allowed from NOT_YET_CONNECTED, so a client that is closing or closed
        // is restarted through reconnect instead. A second connect while already connecting throws
        // IllegalStateException, which is silently ignored.
        if (!isOpen()) {
            if (getReadyState().equals(ReadyState.NOT_YET_CONNECTED)) {
                try {
                    super.connect();
                } catch (IllegalStateException e) {

                }
            } else if (getReadyState().equals(ReadyState.CLOSING) || getReadyState().equals(ReadyState.CLOSED)) {
                reconnect();
            }
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        toMainThread(2);
    }

    @Override
    public void onMessage(String message) {
        WsManage.Log("onMessage: " + message);
        // Only text that starts with { and ends with } is parsed; arrays and plain text are logged
        // and dropped. The lock makes dispatch of one message finish before the next message is
        // handed out.
        if (message.startsWith("{") && message.endsWith("}")) {
            synchronized (this) {
                try {
                    JSONObject obj = new JSONObject(message);
                    WsManage.wsManage.onMessage(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void send(String text) {
        WsManage.Log("send: " + text);
        try {
            super.send(text);
        } catch (Exception e) {
            e.printStackTrace();
            connect();
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        WsManage.Log("onClose: code = " + code + ", reason = " + reason + ", remote = " + remote);

        if (code == CloseFrame.NEVER_CONNECTED || code == CloseFrame.NORMAL) {
            return;//-1 或 1000（正常关闭）时不自动重连
        }
        // reconnectBlocking waits for the new handshake to finish, so it runs on its own thread
        // rather than inside the close callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                toMainThread(1);//1 连接失败 2连接成功
                try {
                    reconnectBlocking();//自动重连
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * @param t 1 连接失败 2连接成功
     */
    private void toMainThread(int t) {
        // Each call builds its own Runnable. An Activity, Fragment or View listener is run on the
        // UI thread, and any other listener is called directly on the socket or reconnect thread.
        if (listener == null) {
            return;
        }
        // 每次使用独立的 Runnable，避免异步投递时被后续事件覆盖
        ListenerRun listenerRun = new ListenerRun();
        listenerRun.setType(t);
        if (listener instanceof Activity) {
            Activity activity = (Activity) listener;
            activity.runOnUiThread(listenerRun);
        } else if (listener instanceof Fragment) {
            Fragment fragment = (Fragment) listener;
            fragment.getActivity().runOnUiThread(listenerRun);
        } else if (listener instanceof View) {
            View view = (View) listener;
            view.post(listenerRun);
        } else {
            if (t == 1) {
                listener.onConnect();
            } else if (t == 2) {
                listener.onOpen();
            }
        }
    }


    @Override
    public void onError(Exception ex) {
        // Only logs; reconnecting is left to onClose.
        WsManage.Log("onError: " + ex.getMessage());
    }

    /**
     * Returns this so the call can be chained after getInstance().
     */
    public WSClient setListener(OnWsCallListener listener) {
        this.listener = listener;
        if (this.listener != null && listenerRun == null) {
            listenerRun = new ListenerRun();
        }
        return this;
    }

    public OnWsCallListener getListener() {
        return listener;
    }

    /**
     * Reads the outer listener field when it runs, not when it is posted, so it calls whichever
     * listener is set at that moment.
     */
    class ListenerRun implements Runnable {

        private int type;//1 连接失败 2连接成功

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public void run() {
            if (type == 1) {
                listener.onConnect();
            } else if (type == 2) {
                listener.onOpen();
            }
        }
    }

}
