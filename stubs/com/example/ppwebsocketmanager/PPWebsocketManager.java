// TEMP (HTTP-layer branch only): the websocket-manager module belongs to the library stand-ins; this holds just the
// members ApiService calls, and does nothing. Drop this file with its TEMP commit.
package com.example.ppwebsocketmanager;

public class PPWebsocketManager {

    private static final PPWebsocketManager INSTANCE = new PPWebsocketManager();

    public static PPWebsocketManager getInstance() {
        return INSTANCE;
    }

    public void setUrl(String url) {
    }

    public void connect() {
    }

    public void disconnect() {
    }

    public void reconnect() {
    }
}
