/*
 * Supplies the socket's address, log switch and handshake headers, which WSClient reads once when
 * it builds its singleton.
 */
package com.king.network.ws;

import java.util.Map;

public interface WsConfig {

    String url();

    boolean showLog();

    Map<String, String> header();
}
