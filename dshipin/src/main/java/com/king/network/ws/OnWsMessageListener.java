/*
 * Lets a screen subscribe to server messages by protocol name; WsManage calls onMessage only for
 * the names that getNames returns.
 */
package com.king.network.ws;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public interface OnWsMessageListener {

    /**
     * 返回要监听的协议
     */
    List<String> getNames();

    void onMessage(String protocol, JSONObject dataObject, JSONArray dataArray);
}
