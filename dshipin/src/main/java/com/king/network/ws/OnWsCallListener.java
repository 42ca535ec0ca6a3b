package com.king.network.ws;

/**
 * Receives connection-state callbacks from WSClient: onConnect after an abnormal close, just
 * before an automatic reconnect, and onOpen when the socket opens.
 */
public interface OnWsCallListener {
    void onConnect();

    void onOpen();
}
