// Stand-in for the scale maker's private websocket-manager module (served by no registry): keeps one
// websocket to the URL it is given, over the served OkHttp. What the Wi-Fi scale pushes over it is
// logged; the Wi-Fi scale work decides how it is handed on.
package com.example.ppwebsocketmanager;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class PPWebsocketManager {

    private static final PPWebsocketManager INSTANCE = new PPWebsocketManager();
    private final OkHttpClient client = new OkHttpClient();
    private String url;
    private WebSocket socket;

    public static PPWebsocketManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setUrl(String url) {
        this.url = url;
    }

    public synchronized void connect() {
        if (socket != null || url == null) {
            return;
        }
        socket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                Log.d("PPWebsocketManager", text);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.w("PPWebsocketManager", "websocket failed: " + t);
                synchronized (PPWebsocketManager.this) {
                    if (socket == webSocket) {
                        socket = null;
                    }
                }
            }
        });
    }

    public synchronized void disconnect() {
        if (socket != null) {
            socket.close(1000, null);
            socket = null;
        }
    }

    public void reconnect() {
        disconnect();
        connect();
    }
}
