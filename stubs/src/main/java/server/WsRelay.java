// Stand-in for the chat server of com.king.network.ws: a WebSocket relay on Java-WebSocket's
// server that passes each text message it receives on to every connected client, the sender too.
package server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;

public class WsRelay extends WebSocketServer {

    public static final int PORT = 18082;

    public WsRelay(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        broadcast(message);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
        System.out.println("WsRelay on ws://" + getAddress().getHostString() + ":" + getPort());
    }

    /** Runs the relay: {@code java -cp ... server.WsRelay [port]}. */
    public static void main(String[] args) {
        new WsRelay(args.length > 0 ? Integer.parseInt(args[0]) : PORT).start();
    }
}
