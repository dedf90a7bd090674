// Stand-in for Fitbit's web API (api.fitbit.com; an outside service, nothing a registry serves), served by the backend
// stand-in's HTTP server on this machine: the app's Fitbit base setting (-Dhealthu.fitbitUrl) points at it.
// What the app calls: POST /1/user/<id>/body/log/weight.json (weight, date, time) and .../fat.json (fat, date, time)
// with "Authorization: Bearer <token>", and POST /oauth2/revoke?token=<token> when the link is switched off.
// A token is good when the stand-in issued it for that user (issueToken, as Fitbit's authorization does) and it was
// not revoked; each log it is sent is kept, by user.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FitbitStandIn {
    private static final Pattern LOG = Pattern.compile("^/1/user/([^/]+)/body/log/(weight|fat)\\.json$");
    private static final Gson GSON = new Gson();

    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, List<JsonObject>> logs = new HashMap<>();
    private long nextLogId = 1;

    /** A token for the user, as Fitbit hands one out when the user allows the app. */
    public synchronized String issueToken(String userId) {
        // Tokens made here never expire and are kept until revoked, unlike Fitbit access tokens,
        // which expire after a set time and must be refreshed.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** What the user's weight (kind "weight") or body-fat (kind "fat") log was sent, oldest first. */
    public synchronized List<JsonObject> logs(String userId, String kind) {
        return new ArrayList<>(logs.getOrDefault(userId + "/" + kind, new ArrayList<>()));
    }

    void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!ex.getRequestMethod().equals("POST")) {
                reply(ex, 405, error("method_not_allowed", "POST only"));
                return;
            }
            // Revocation here asks for no client credentials, while Fitbit's revoke endpoint
            // requires the app's Basic client authentication header.
            if (path.equals("/oauth2/revoke")) {
                String query = ex.getRequestURI().getQuery();
                String token = query != null && query.startsWith("token=") ? query.substring("token=".length()) : null;
                synchronized (this) {
                    tokens.remove(token);
                }
                reply(ex, 200, new JsonObject());
                return;
            }
            Matcher m = LOG.matcher(path);
            if (!m.matches()) {
                reply(ex, 404, error("not_found", "no such resource: " + path));
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring("Bearer ".length()) : null;
            String kind = m.group(2);
            BackendServer.Req req = BackendServer.parse(ex);
            synchronized (this) {
                String owner = tokens.get(token);
                String user = m.group(1);
                if (owner == null || !(owner.equals(user) || user.equals("-"))) {
                    reply(ex, 401, error("invalid_token", "Access token invalid: " + token));
                    return;
                }
                String value = req.get(kind);
                if (value == null || req.get("date") == null) {
                    reply(ex, 400, error("validation", kind + " and date required"));
                    return;
                }
                // A weight log made here has no bmi field, which Fitbit's weight log response
                // includes.
                JsonObject log = new JsonObject();
                log.addProperty("logId", nextLogId++);
                log.addProperty(kind, Double.parseDouble(value));
                log.addProperty("date", req.get("date"));
                log.addProperty("time", req.get("time"));
                log.addProperty("source", "API");
                logs.computeIfAbsent(owner + "/" + kind, k -> new ArrayList<>()).add(log);
                JsonObject body = new JsonObject();
                body.add(kind + "Log", log);
                reply(ex, 201, body);
            }
        } catch (RuntimeException e) {
            reply(ex, 400, error("validation", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static JsonObject error(String type, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("errorType", type);
        e.addProperty("message", message);
        JsonObject body = new JsonObject();
        com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
        errors.add(e);
        body.add("errors", errors);
        body.addProperty("success", false);
        return body;
    }

    private static void reply(HttpExchange ex, int code, JsonObject body) throws IOException {
        BackendServer.send(ex, code, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
