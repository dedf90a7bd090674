// Stand-in for the scale maker's private websocket-manager module (served by no registry): keeps one
// websocket to the URL it is given, over the served OkHttp. Each message the server pushes,
// {"code":...,"data":{...}}, is handed on as the EventBus post the app subscribes to: code 2003 (a Wi-Fi
// reading that went to a user) as WifiLongLinkNormalDataBean, 2002 (one waiting to be claimed) as
// WifiSocketAbnormalDataBean; other codes are logged.
package com.example.ppwebsocketmanager;

import android.util.Log;

import com.dornenex.healthu.entity.WifiLongLinkNormalDataBean;
import com.dornenex.healthu.entity.WifiSocketAbnormalDataBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class PPWebsocketManager {

    private static final PPWebsocketManager INSTANCE = new PPWebsocketManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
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
                handOn(text);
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

    private void handOn(String text) {
        try {
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            int code = message.has("code") ? message.get("code").getAsInt() : 0;
            if (code == 2003) {
                EventBus.getDefault().post(gson.fromJson(message, WifiLongLinkNormalDataBean.class));
            } else if (code == 2002) {
                EventBus.getDefault().post(gson.fromJson(message, WifiSocketAbnormalDataBean.class));
            }
        } catch (RuntimeException e) {
            Log.w("PPWebsocketManager", "message not handed on: " + e);
        }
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
