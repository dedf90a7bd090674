// Stand-in for the app's backend server (the address lookup GET /api/common/getAddress and the form POSTs under
// /acme/... that unnamed.ApiService, LfApiExtends and AccountApi send). A plain JDK HTTP server on the loopback
// address that keeps what it is sent in memory and answers from it in the envelope the app parses:
// {"code":200,"msg":"...","status":true,"obj":...}. Codes other than 200 come with status false.
// Beside it: the websocket endpoint /acme/websocket on its own port (PushSocketServer; the lookup's "ws" address),
// which gets each Wi-Fi scale reading of the account, and Fitbit's web API under /1/user/ (FitbitStandIn).
// Start alone: java -cp <classes and Gson> backend.BackendServer [port, default 8099] [host to advertise]
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An in-memory HTTP server on the loopback address that keeps accounts, users, records, images and
 * Wi-Fi scale data in maps of JSON objects and answers the app's GET address lookup and its form
 * POSTs under /acme/, while a separate handler takes /1/user/ and /oauth2/. Each request is parsed
 * into a Req from the query string plus a URL-encoded or multipart body, then handled under this
 * object's lock, which it shares with the synchronized scale-side methods so the maps change one
 * call at a time. Every reply goes out in the {code, msg, status, obj} envelope, with HTTP 200 for
 * a known route, 404 for an unknown one and 500 when a handler throws. A weighing reported by a
 * grouped Wi-Fi scale goes to the one user of the account whose latest weight lies within 2 kg;
 * any other outcome leaves it unclaimed for the abnormal-data and claim routes, and either way it
 * is pushed to the account's open websockets. start must run before the port and URL getters,
 * since they read the servers it creates.
 */
public class BackendServer {

    public static final int DEFAULT_PORT = 8099;

    static final int OK = 200;
    static final int BAD_REQUEST = 4000;
    static final int EMAIL_REGISTERED = 4001;
    static final int WRONG_PASSWORD = 4003;
    static final int NO_ADDRESS = 4004;
    static final int EMAIL_NOT_REGISTERED = 4029;
    static final int BAD_EMAIL = 4034;
    static final int WRONG_CODE = 4037;
    static final int THIRD_NOT_BOUND = 4044;
    static final int OPEN_ID_BOUND = 4045;
    static final int TYPE_BOUND = 4046;
    /** The text the settings screen looks for when an account has no third-party binding. */
    static final String NO_BINDING_MSG = "\u672a\u67e5\u8be2\u5230\u7ed1\u5b9a\u5217\u8868";

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private HttpServer server;
    private ExecutorService executor;
    private PushSocketServer pushServer;
    /** Fitbit's web API, served on the same port under /1/user/ and /oauth2/ (the app's Fitbit base setting). */
    public final FitbitStandIn fitbit = new FitbitStandIn();
    private String advertisedHost = "127.0.0.1";
    private final Random random = new Random();

    // the store: accounts by email, users (main and sub) by uid, records by their ids
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, String> emailCodes = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final List<JsonObject> thirdBindings = new ArrayList<>();
    private final Map<String, JsonObject> weights = new LinkedHashMap<>();
    private final Map<String, JsonObject> girthRecords = new LinkedHashMap<>();
    private final Map<String, JsonObject> girthTargets = new LinkedHashMap<>();
    private final Map<String, JsonObject> drinks = new LinkedHashMap<>();
    private final List<JsonObject> devices = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, JsonObject> wifiScales = new LinkedHashMap<>();
    private final Map<String, String> wifiGroups = new HashMap<>();
    private final Map<String, JsonObject> wifiRecords = new LinkedHashMap<>();

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer();
        if (args.length > 1) {
            backend.setAdvertisedHost(args[1]);
        }
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("backend stand-in listening on " + backend.getHttpUrl()
                + " (run the app with -Dhealthu.baseUrl=" + backend.getHttpUrl() + ", and -Dhealthu.fitbitUrl=" + backend.getHttpUrl()
                + " for its Fitbit stand-in); websocket on " + backend.getWsUrl() + PushSocketServer.PATH);
    }

    /** Listens on the loopback address; port 0 picks a free one. */
    public synchronized BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.createContext("/1/user/", fitbit::serve);
        server.createContext("/oauth2/", fitbit::serve);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        try {
            pushServer = new PushSocketServer(0).startAndWait();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            try {
                pushServer.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getHttpUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The websocket endpoint's base (the "ws" address the lookup hands out); the app adds /acme/websocket. */
    public String getWsUrl() {
        return "ws://127.0.0.1:" + pushServer.getPort();
    }

    /** How many websockets the account has open to this server. */
    public int openSockets(String accountUid) {
        return pushServer.openSockets(accountUid);
    }

    /**
     * The host the address lookup hands out with this server's port (127.0.0.1 unless told otherwise,
     * e.g. 10.0.2.2 for an emulator); null leaves the lookup without an address to give.
     */
    public synchronized void setAdvertisedHost(String host) {
        advertisedHost = host;
    }

    /** The verification code last mailed to this address (the mail goes nowhere but here). */
    public synchronized String sentCode(String email) {
        return emailCodes.get(email);
    }

    // ---- the Wi-Fi scale's side: what a scale on the network reports to the server ----

    /** A Wi-Fi scale announcing itself; getWifiRegisterInfo answers from this. */
    public synchronized JsonObject registerWifiScale(String sn, String mac, String name) {
        JsonObject scale = wifiScales.get(sn);
        long now = System.currentTimeMillis();
        if (scale == null) {
            scale = new JsonObject();
            scale.addProperty("tweId", wifiScales.size() + 1);
            scale.addProperty("sn", sn);
            scale.addProperty("createTime", now);
            wifiScales.put(sn, scale);
        }
        scale.addProperty("mac", mac);
        scale.addProperty("name", name);
        scale.addProperty("updateTime", now);
        return scale;
    }

    /**
     * A weighing sent by a Wi-Fi scale grouped to an account: it goes to the one user of that account
     * whose latest weight is within 2 kg, else it waits unclaimed. Returns its infoId (null when the
     * scale belongs to no account).
     */
    public synchronized String reportWifiWeight(String sn, double weightKg, int impedance, int heartRate, long timeMillis) {
        String accountUid = wifiGroups.get(sn);
        if (accountUid == null) {
            return null;
        }
        String owner = null;
        int matches = 0;
        for (JsonObject user : users.values()) {
            if (accountUid.equals(str(user, "accountUid"))) {
                JsonObject last = latestWeight(str(user, "uid"));
                if (last != null && Math.abs(num(last, "weightKg") - weightKg) <= 2.0) {
                    owner = str(user, "uid");
                    matches++;
                }
            }
        }
        JsonObject rec = new JsonObject();
        String infoId = UUID.randomUUID().toString();
        JsonObject scale = wifiScales.get(sn);
        rec.addProperty("infoId", infoId);
        rec.addProperty("sn", sn);
        rec.addProperty("mac", scale != null ? str(scale, "mac") : "");
        rec.addProperty("accountUid", accountUid);
        rec.addProperty("uid", matches == 1 ? owner : accountUid);
        rec.addProperty("claimed", matches == 1);
        rec.addProperty("isUpdate", 0);
        rec.addProperty("weightKg", weightKg);
        rec.addProperty("impedance", impedance);
        rec.addProperty("heartRate", heartRate);
        rec.addProperty("timeStamp", String.valueOf(timeMillis));
        rec.addProperty("claimKey", UUID.randomUUID().toString());
        wifiRecords.put(infoId, rec);
        pushWifiWeight(rec);
        return infoId;
    }

    /**
     * Hands a Wi-Fi weighing to the account's open websockets as the scale maker's server does: 2003 for one that
     * went to a user, 2002 for one waiting to be claimed.
     */
    private void pushWifiWeight(JsonObject rec) {
        String accountUid = str(rec, "accountUid");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"uid", "impedance", "sn", "mac", "infoId", "claimKey", "heartRate"}) {
            data.add(key, rec.get(key));
        }
        data.add("weight", rec.get("weightKg"));
        data.add("timestamp", rec.get("timeStamp"));
        data.addProperty("charge", 100);
        for (JsonObject a : accounts.values()) {
            if (str(a, "uid").equals(accountUid)) {
                data.addProperty("email", str(a, "email"));
            }
        }
        JsonObject message = new JsonObject();
        message.addProperty("code", rec.get("claimed").getAsBoolean() ? 2003 : 2002);
        message.add("data", data);
        pushServer.push(accountUid, GSON.toJson(message));
    }

    // ---- HTTP ----

    interface Route {
        Reply handle(Req req);
    }

    static final class Reply {
        final int code;
        final String msg;
        final Object obj;

        Reply(int code, String msg, Object obj) {
            this.code = code;
            this.msg = msg;
            this.obj = obj;
        }
    }

    static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        String get(String key) {
            return params.get(key);
        }
    }

    private static Reply ok(Object obj) {
        return new Reply(OK, "success", obj);
    }

    private static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    private Route route(String method, String path) {
        if (method.equals("GET")) {
            if (path.equals("/api/common/getAddress")) {
                return this::getAddress;
            }
            return null;
        }
        switch (path) {
            case "/acme/user/sendEmail": return this::sendEmail;
            case "/acme/user/registerUser": return this::registerUser;
            case "/acme/user/thirdRegisterUser": return this::thirdRegisterUser;
            case "/acme/user/login": return this::login;
            case "/acme/user/thirdPartyLogin": return this::thirdPartyLogin;
            case "/acme/user/bindThird": return this::bindThird;
            case "/acme/user/relieveBindThird": return this::relieveBindThird;
            case "/acme/user/getBindThirdByUid": return this::getBindThirdByUid;
            case "/acme/user/forgetPassword": return this::forgetPassword;
            case "/acme/user/getUserinfo": return this::getUserinfo;
            case "/acme/user/uploadUserinfo": return this::uploadUserinfo;
            case "/acme/user/addUserInfo": return this::addUserInfo;
            case "/acme/user/editUser": return this::editUser;
            case "/acme/user/createSubAccount": return this::createSubAccount;
            case "/acme/user/deleteSubAccount": return this::deleteSubAccount;
            case "/acme/user/cancellation": return this::cancellation;
            case "/acme/upload/uploadImage": return req -> ok(storeImage(req));
            case "/acme/dataManager/uploadWeight": return req -> upsertAll(weights, req.get("weightJson"), "infoId");
            case "/acme/weight/delWeight": return req -> deleteIds(req.get("infoIds"), weights);
            case "/acme/dataManager/getSomatometryRecord": return req -> ok(page(ofUser(weights, "uid", req.get("uid")), req));
            case "/acme/dataManager/getUserDataByUid": return this::getUserDataByUid;
            case "/acme/body/girth/upload": return req -> upsertAll(girthRecords, req.get("data"), "infoId");
            case "/acme/body/girth/target/save": return req -> upsertAll(girthTargets, req.get("data"), "infoId");
            case "/acme/body/girth/delete": return req -> deleteIds(req.get("infoIds"), girthRecords, girthTargets);
            case "/acme/dataManager/uploadDrink": return req -> upsertAll(drinks, req.get("drinkJson"), "drinkId");
            case "/acme/userBalance/insertUserBalance": return this::insertUserBalance;
            case "/acme/userBalance/deleteUserBalance": return this::deleteUserBalance;
            case "/acme/userBalance/selectUserBalances": return this::selectUserBalances;
            case "/acme/userBalance/clearDeviceData": return this::clearDeviceData;
            case "/acme/wifi/getWifiRegisterInfo": return this::getWifiRegisterInfo;
            case "/acme/wifi/saveWifiGroup": return this::saveWifiGroup;
            case "/acme/wifi/getNotUpdateWeightList": return this::getNotUpdateWeightList;
            case "/acme/wifi/updateWifiWeight": return this::updateWifiWeight;
            case "/acme/wifi/getWifiAbnormalData": return this::getWifiAbnormalData;
            case "/acme/wifi/claimWifiWeight": return this::claimWifiWeight;
            case "/lefu/test/test": return req -> ok(null);
            default: return null;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (method.equals("GET") && path.startsWith("/acme/upload/image/")) {
                byte[] image;
                synchronized (this) {
                    image = images.get(path.substring("/acme/upload/image/".length()));
                }
                send(ex, image == null ? 404 : 200, "application/octet-stream", image == null ? new byte[0] : image);
                return;
            }
            Route route = route(method, path);
            if (route == null) {
                sendJson(ex, 404, new Reply(404, "no such endpoint: " + method + " " + path, null));
                return;
            }
            Req req = parse(ex);
            Reply reply;
            synchronized (this) {
                reply = route.handle(req);
            }
            sendJson(ex, 200, reply);
        } catch (RuntimeException e) {
            sendJson(ex, 500, new Reply(500, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private static void sendJson(HttpExchange ex, int httpCode, Reply reply) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", reply.code);
        body.addProperty("msg", reply.msg);
        body.addProperty("status", reply.code == OK);
        body.add("obj", GSON.toJsonTree(reply.obj));
        send(ex, httpCode, "application/json;charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int httpCode, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(httpCode, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                parseMultipart(body, m.group(1), req);
            }
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (file.find()) {
                    req.files.put(name.group(1), content);
                    req.fileNames.put(name.group(1), file.group(1));
                } else {
                    req.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- address lookup ----

    private Reply getAddress(Req req) {
        String utc = req.get("utc");
        if (utc == null || !utc.matches("[+-]\\d{4}")) {
            return fail(BAD_REQUEST, "utc must be +hhmm or -hhmm");
        }
        if (advertisedHost == null) {
            return fail(NO_ADDRESS, "no service address");
        }
        Map<String, String> obj = new LinkedHashMap<>();
        obj.put("http", "http://" + advertisedHost + ":" + getPort());
        obj.put("ws", "ws://" + advertisedHost + ":" + pushServer.getPort());
        return ok(obj);
    }

    // ---- accounts ----

    private Reply sendEmail(Req req) {
        String email = req.get("email");
        if (email == null || !EMAIL.matcher(email).matches()) {
            return fail(BAD_EMAIL, "bad email address");
        }
        boolean reset = "1".equals(req.get("msgCode"));
        if (reset && !accounts.containsKey(email)) {
            return fail(EMAIL_NOT_REGISTERED, "email not registered");
        }
        if (!reset && accounts.containsKey(email)) {
            return fail(EMAIL_REGISTERED, "email already registered");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        emailCodes.put(email, code);
        System.out.println("backend stand-in: mail to " + email + ": verification code " + code);
        return ok(null);
    }

    /** Checks the address (and the mailed code, when one is sent), then opens the account with its main user. */
    private Reply openAccount(Req req) {
        String email = req.get("email");
        String uid = req.get("uid");
        if (email == null || !EMAIL.matcher(email).matches()) {
            return fail(BAD_EMAIL, "bad email address");
        }
        if (accounts.containsKey(email)) {
            return fail(EMAIL_REGISTERED, "email already registered");
        }
        // the app's register form asks for no code; a code that is sent must be the one mailed
        String code = req.get("emailCode");
        if (code != null && !code.isEmpty() && !code.equals(emailCodes.get(email))) {
            return fail(WRONG_CODE, "wrong verification code");
        }
        if (uid == null || uid.isEmpty() || req.get("password") == null) {
            return fail(BAD_REQUEST, "uid and password required");
        }
        emailCodes.remove(email);
        JsonObject account = new JsonObject();
        account.addProperty("uid", uid);
        account.addProperty("email", email);
        account.addProperty("password", req.get("password"));
        accounts.put(email, account);
        JsonObject user = users.get(uid);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("uid", uid);
            user.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            users.put(uid, user);
        }
        user.addProperty("accountUid", uid);
        user.addProperty("email", email);
        return null;
    }

    private Reply registerUser(Req req) {
        Reply failed = openAccount(req);
        return failed != null ? failed : ok(null);
    }

    private Reply thirdRegisterUser(Req req) {
        if (binding(req.get("thirdType"), req.get("openId")) != null) {
            return fail(OPEN_ID_BOUND, "third-party account already bound");
        }
        Reply failed = openAccount(req);
        if (failed != null) {
            return failed;
        }
        addBinding(req.get("uid"), req.get("openId"), req.get("nickName"), req.get("thirdType"));
        return ok(null);
    }

    private Reply login(Req req) {
        JsonObject account = accounts.get(req.get("email"));
        if (account == null) {
            return fail(EMAIL_NOT_REGISTERED, "email not registered");
        }
        if (!str(account, "password").equals(req.get("password"))) {
            return fail(WRONG_PASSWORD, "wrong password");
        }
        return ok(loginObj(str(account, "uid")));
    }

    /** The main user of the account and its sub-users. */
    private JsonObject loginObj(String accountUid) {
        JsonObject obj = new JsonObject();
        JsonArray sons = new JsonArray();
        for (JsonObject user : users.values()) {
            if (accountUid.equals(str(user, "accountUid"))) {
                if (accountUid.equals(str(user, "uid"))) {
                    obj.add("father", userJson(user));
                } else {
                    sons.add(userJson(user));
                }
            }
        }
        obj.add("son", sons);
        return obj;
    }

    private static JsonObject userJson(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("accountUid");
        JsonElement stamp = user.has("timeStamp") ? user.get("timeStamp") : user.get("createTime");
        out.add("createTimeStampMs", stamp);
        return out;
    }

    private Reply forgetPassword(Req req) {
        String email = req.get("email");
        JsonObject account = accounts.get(email);
        if (account == null) {
            return fail(EMAIL_NOT_REGISTERED, "email not registered");
        }
        String code = req.get("code");
        if (code == null || !code.equals(emailCodes.get(email))) {
            return fail(WRONG_CODE, "wrong verification code");
        }
        String password = req.get("newPassword");
        if (password == null || !password.equals(req.get("confirmPassword"))) {
            return fail(BAD_REQUEST, "passwords differ");
        }
        emailCodes.remove(email);
        account.addProperty("password", password);
        return ok(null);
    }

    private Reply cancellation(Req req) {
        String uid = req.get("uid");
        String email = null;
        for (JsonObject a : accounts.values()) {
            if (str(a, "uid").equals(uid)) {
                email = str(a, "email");
            }
        }
        if (email == null) {
            return fail(BAD_REQUEST, "no such account");
        }
        accounts.remove(email);
        for (Iterator<JsonObject> it = users.values().iterator(); it.hasNext(); ) {
            JsonObject user = it.next();
            if (uid.equals(str(user, "accountUid"))) {
                removeUserData(str(user, "uid"));
                it.remove();
            }
        }
        thirdBindings.removeIf(b -> uid.equals(str(b, "uid")));
        final String closed = email;
        devices.removeIf(d -> closed.equals(str(d, "email")));
        wifiGroups.values().removeIf(uid::equals);
        return ok(null);
    }

    // ---- third-party logins ----

    private JsonObject binding(String thirdType, String openId) {
        for (JsonObject b : thirdBindings) {
            if (str(b, "thirdType").equals(thirdType) && str(b, "openId").equals(openId)) {
                return b;
            }
        }
        return null;
    }

    private void addBinding(String uid, String openId, String nickName, String thirdType) {
        JsonObject b = new JsonObject();
        b.addProperty("uid", uid);
        b.addProperty("openId", openId);
        b.addProperty("nickName", nickName);
        b.addProperty("thirdType", thirdType);
        thirdBindings.add(b);
    }

    private Reply thirdPartyLogin(Req req) {
        JsonObject b = binding(req.get("thirdType"), req.get("openId"));
        if (b == null) {
            return fail(THIRD_NOT_BOUND, "third-party account not bound");
        }
        return ok(loginObj(str(b, "uid")));
    }

    private Reply bindThird(Req req) {
        String uid = req.get("uid");
        String thirdType = req.get("thirdType");
        JsonObject existing = binding(thirdType, req.get("openId"));
        if (existing != null && !str(existing, "uid").equals(uid)) {
            return fail(OPEN_ID_BOUND, "third-party account bound to another user");
        }
        for (JsonObject b : thirdBindings) {
            if (str(b, "uid").equals(uid) && str(b, "thirdType").equals(thirdType) && b != existing) {
                return fail(TYPE_BOUND, "this kind of account is already bound");
            }
        }
        if (existing == null) {
            addBinding(uid, req.get("openId"), req.get("nickName"), thirdType);
        }
        return ok(null);
    }

    private Reply relieveBindThird(Req req) {
        String uid = req.get("uid");
        String thirdType = req.get("thirdType");
        thirdBindings.removeIf(b -> str(b, "uid").equals(uid) && str(b, "thirdType").equals(thirdType));
        return ok(null);
    }

    private Reply getBindThirdByUid(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : thirdBindings) {
            if (str(b, "uid").equals(req.get("uid"))) {
                list.add(b);
            }
        }
        return list.isEmpty() ? new Reply(OK, NO_BINDING_MSG, list) : ok(list);
    }

    // ---- users ----

    private static final String[] PROFILE = {"email", "userName", "sex", "heightCm", "targetWeightKg", "age",
            "headImage", "userType", "timeStamp", "birthday"};

    /** Creates or updates the user uid from the named form fields (form name -> stored name). */
    private JsonObject saveUser(String uid, String email, Req req, String... fields) {
        JsonObject user = users.get(uid);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("uid", uid);
            user.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            JsonObject account = email == null ? null : accounts.get(email);
            user.addProperty("accountUid", account != null ? str(account, "uid") : uid);
            users.put(uid, user);
        }
        for (int i = 0; i < fields.length; i += 2) {
            String value = req.get(fields[i]);
            if (value != null) {
                user.add(fields[i + 1], value(value));
            }
        }
        return user;
    }

    private static String[] same(String... names) {
        String[] pairs = new String[names.length * 2];
        for (int i = 0; i < names.length; i++) {
            pairs[2 * i] = names[i];
            pairs[2 * i + 1] = names[i];
        }
        return pairs;
    }

    private Reply uploadUserinfo(Req req) {
        JsonArray list = array(req.get("userinfoJson"));
        if (list == null) {
            return fail(BAD_REQUEST, "userinfoJson must be a JSON array");
        }
        for (JsonElement e : list) {
            JsonObject in = e.getAsJsonObject();
            Req fields = new Req();
            for (Map.Entry<String, JsonElement> f : in.entrySet()) {
                if (!f.getValue().isJsonNull()) {
                    fields.params.put(f.getKey(), f.getValue().getAsString());
                }
            }
            saveUser(str(in, "uid"), str(in, "email"), fields, same(PROFILE));
        }
        return ok(null);
    }

    private Reply addUserInfo(Req req) {
        if (req.get("uid") == null) {
            return fail(BAD_REQUEST, "uid required");
        }
        JsonObject user = saveUser(req.get("uid"), req.get("email"), req, same(PROFILE));
        if (req.files.containsKey("file")) {
            user.addProperty("headImage", storeImage(req));
        }
        return ok(str(user, "headImage"));
    }

    private Reply editUser(Req req) {
        if (!users.containsKey(req.get("uid"))) {
            return fail(BAD_REQUEST, "no such user");
        }
        saveUser(req.get("uid"), null, req, same("userName", "sex", "heightCm", "targetWeightKg", "age", "headImage", "userType"));
        return ok(null);
    }

    private Reply createSubAccount(Req req) {
        if (req.get("uid") == null || !accounts.containsKey(req.get("email"))) {
            return fail(EMAIL_NOT_REGISTERED, "sub-user needs a uid and a registered email");
        }
        saveUser(req.get("uid"), req.get("email"), req, "email", "email", "height", "heightCm", "sex", "sex",
                "name", "userName", "age", "age", "targetWeightKg", "targetWeightKg", "imageUrl", "headImage");
        return ok(null);
    }

    private Reply deleteSubAccount(Req req) {
        String uid = req.get("uid");
        JsonObject user = users.get(uid);
        if (user == null || uid.equals(str(user, "accountUid"))) {
            return fail(BAD_REQUEST, "no such sub-user");
        }
        users.remove(uid);
        removeUserData(uid);
        return ok(null);
    }

    private void removeUserData(String uid) {
        weights.values().removeIf(r -> uid.equals(str(r, "uid")));
        girthRecords.values().removeIf(r -> uid.equals(str(r, "uid")));
        girthTargets.values().removeIf(r -> uid.equals(str(r, "uid")));
        drinks.values().removeIf(r -> uid.equals(str(r, "userId")));
        wifiRecords.values().removeIf(r -> uid.equals(str(r, "uid")));
    }

    /** The user and the latest weighing, as the home screen reads them. */
    private Reply getUserinfo(Req req) {
        JsonObject user = users.get(req.get("uid"));
        if (user == null) {
            return fail(BAD_REQUEST, "no such user");
        }
        JsonObject obj = new JsonObject();
        obj.add("user", userJson(user));
        obj.add("bodyFat", latestWeight(req.get("uid")));
        return ok(obj);
    }

    /** type 1: drinks, 2: girth records (both by page), 3: girth targets; none: the user. */
    private Reply getUserDataByUid(Req req) {
        String uid = req.get("uid");
        String type = req.get("type");
        if (type == null) {
            JsonObject user = users.get(uid);
            return user == null ? fail(BAD_REQUEST, "no such user") : ok(userJson(user));
        }
        switch (type) {
            case "1": return ok(page(ofUser(drinks, "userId", uid), req));
            case "2": return ok(page(ofUser(girthRecords, "uid", uid), req));
            case "3": return ok(page(ofUser(girthTargets, "uid", uid), new Req()));
            default: return fail(BAD_REQUEST, "unknown type " + type);
        }
    }

    private String storeImage(Req req) {
        byte[] data = req.files.get("file");
        if (data == null) {
            throw new IllegalArgumentException("file part required");
        }
        String name = req.fileNames.get("file");
        String id = UUID.randomUUID() + (name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        images.put(id, data);
        String host = advertisedHost != null ? "http://" + advertisedHost + ":" + getPort() : getHttpUrl();
        return host + "/acme/upload/image/" + id;
    }

    // ---- records ----

    private Reply upsertAll(Map<String, JsonObject> store, String json, String idKey) {
        JsonArray list = array(json);
        if (list == null) {
            return fail(BAD_REQUEST, "a JSON array is required");
        }
        for (JsonElement e : list) {
            JsonObject rec = e.getAsJsonObject().deepCopy();
            if (str(rec, idKey) == null) {
                rec.addProperty(idKey, UUID.randomUUID().toString());
            }
            store.put(str(rec, idKey), rec);
        }
        return ok(null);
    }

    /** infoIds: a JSON array of ids or a comma-separated list. */
    @SafeVarargs
    private final Reply deleteIds(String infoIds, Map<String, JsonObject>... stores) {
        if (infoIds == null) {
            return fail(BAD_REQUEST, "infoIds required");
        }
        List<String> ids = new ArrayList<>();
        JsonArray list = array(infoIds);
        if (list != null) {
            for (JsonElement e : list) {
                ids.add(e.getAsString());
            }
        } else {
            for (String id : infoIds.split(",")) {
                ids.add(id.trim());
            }
        }
        for (Map<String, JsonObject> store : stores) {
            store.keySet().removeAll(ids);
        }
        return ok(null);
    }

    private static List<JsonObject> ofUser(Map<String, JsonObject> store, String uidKey, String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rec : store.values()) {
            if (uid != null && uid.equals(str(rec, uidKey))) {
                list.add(rec);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject r) -> stamp(r)).reversed());
        return list;
    }

    /** {total, totalPage, list}; pageNo counts from 1 (0 is read as 1), no pageSize means one page. */
    private static JsonObject page(List<JsonObject> all, Req req) {
        int pageSize = req.get("pageSize") == null ? Math.max(all.size(), 1) : Integer.parseInt(req.get("pageSize"));
        int pageNo = req.get("pageNo") == null ? 1 : Math.max(Integer.parseInt(req.get("pageNo")), 1);
        int from = (int) Math.min((long) (pageNo - 1) * pageSize, all.size());
        int to = (int) Math.min((long) from + pageSize, all.size());
        JsonObject obj = new JsonObject();
        obj.addProperty("total", all.size());
        obj.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        JsonArray list = new JsonArray();
        for (JsonObject rec : all.subList(from, to)) {
            list.add(rec);
        }
        obj.add("list", list);
        return obj;
    }

    private JsonObject latestWeight(String uid) {
        List<JsonObject> list = ofUser(weights, "uid", uid);
        return list.isEmpty() ? null : list.get(0);
    }

    // ---- devices ("user balances": the scales bound to an account) ----

    private Reply insertUserBalance(Req req) {
        JsonArray list = array(req.get("deviceJson"));
        if (list == null) {
            return fail(BAD_REQUEST, "deviceJson must be a JSON array");
        }
        for (JsonElement e : list) {
            JsonObject device = e.getAsJsonObject().deepCopy();
            devices.removeIf(d -> str(d, "address") != null && str(d, "address").equals(str(device, "address"))
                    && String.valueOf(str(d, "email")).equals(String.valueOf(str(device, "email"))));
            devices.add(device);
        }
        return ok(null);
    }

    /** type 1 with an sn removes every scale of that sn, else the one address. */
    private Reply deleteUserBalance(Req req) {
        String email = req.get("email");
        String sn = req.get("sn");
        boolean bySn = "1".equals(req.get("type")) && sn != null && !sn.isEmpty();
        boolean removed = devices.removeIf(d -> String.valueOf(email).equals(str(d, "email"))
                && (bySn ? sn.equals(str(d, "sn")) : String.valueOf(req.get("address")).equals(str(d, "address"))));
        return removed ? ok(null) : fail(BAD_REQUEST, "no such device");
    }

    private Reply selectUserBalances(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : devices) {
            if (String.valueOf(req.get("email")).equals(str(d, "email"))) {
                list.add(d);
            }
        }
        return ok(list);
    }

    /** Forgets a Wi-Fi scale's network set-up: its group, its waiting weighings, the sn and ssid of bound scales. */
    private Reply clearDeviceData(Req req) {
        String sn = req.get("sn");
        if (sn == null || sn.isEmpty()) {
            return fail(BAD_REQUEST, "sn required");
        }
        wifiGroups.remove(sn);
        wifiRecords.values().removeIf(r -> sn.equals(str(r, "sn")) && !r.get("claimed").getAsBoolean());
        for (JsonObject d : devices) {
            if (sn.equals(str(d, "sn"))) {
                d.addProperty("sn", "");
                d.addProperty("ssid", "");
            }
        }
        return ok(null);
    }

    // ---- Wi-Fi scales ----

    private Reply getWifiRegisterInfo(Req req) {
        JsonObject scale = wifiScales.get(req.get("sn"));
        return scale == null ? fail(BAD_REQUEST, "scale not registered") : ok(scale);
    }

    private Reply saveWifiGroup(Req req) {
        String sn = req.get("sn");
        if (sn == null || req.get("uid") == null) {
            return fail(BAD_REQUEST, "sn and uid required");
        }
        registerWifiScale(sn, req.get("mac"), req.get("name"));
        JsonObject user = users.get(req.get("uid"));
        wifiGroups.put(sn, user != null ? str(user, "accountUid") : req.get("uid"));
        return ok(null);
    }

    /** The user's weighings from Wi-Fi scales not yet taken by the app, newer than timeStamp. */
    private Reply getNotUpdateWeightList(Req req) {
        long since = req.get("timeStamp") == null ? 0 : Long.parseLong(req.get("timeStamp"));
        JsonObject user = users.get(req.get("userInfoId"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : wifiRecords.values()) {
            if (r.get("claimed").getAsBoolean() && String.valueOf(req.get("userInfoId")).equals(str(r, "uid"))
                    && r.get("isUpdate").getAsInt() == 0 && stamp(r) > since) {
                JsonObject out = new JsonObject();
                for (String key : new String[]{"infoId", "weightKg", "impedance", "isUpdate", "timeStamp", "heartRate", "sn"}) {
                    out.add(key, r.get(key));
                }
                out.add("age", user != null ? user.get("age") : null);
                out.add("sex", user != null ? user.get("sex") : null);
                out.add("height", user != null ? user.get("heightCm") : null);
                list.add(out);
            }
        }
        return ok(list);
    }

    /** The app sends back the weighings it took, as weight records; they count as taken. */
    private Reply updateWifiWeight(Req req) {
        Reply stored = upsertAll(weights, req.get("weightJson"), "infoId");
        if (stored.code == OK) {
            for (JsonElement e : array(req.get("weightJson"))) {
                JsonObject r = wifiRecords.get(str(e.getAsJsonObject(), "infoId"));
                if (r != null) {
                    r.addProperty("isUpdate", 1);
                }
            }
        }
        return stored;
    }

    /** Weighings of the account's Wi-Fi scales that matched no single user. */
    private Reply getWifiAbnormalData(Req req) {
        String accountUid = req.get("accountUid");
        JsonObject account = null;
        for (JsonObject a : accounts.values()) {
            if (str(a, "uid").equals(accountUid)) {
                account = a;
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : wifiRecords.values()) {
            if (!r.get("claimed").getAsBoolean() && String.valueOf(accountUid).equals(str(r, "accountUid"))) {
                JsonObject out = new JsonObject();
                for (String key : new String[]{"sn", "mac", "impedance", "claimKey", "uid", "infoId", "heartRate"}) {
                    out.add(key, r.get(key));
                }
                out.add("weight", r.get("weightKg"));
                out.add("timestamp", r.get("timeStamp"));
                out.addProperty("email", account != null ? str(account, "email") : null);
                list.add(out);
            }
        }
        return ok(list);
    }

    /**
     * weightJson {"type":2,"uid":accountUid,"claimKeys":[...]}: type 2 drops the account's unclaimed
     * weighings with those claim keys (the app already holds them as records).
     */
    private Reply claimWifiWeight(Req req) {
        JsonObject claim;
        try {
            claim = JsonParser.parseString(String.valueOf(req.get("weightJson"))).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail(BAD_REQUEST, "weightJson must be a JSON object");
        }
        if (num(claim, "type") != 2 || !claim.has("claimKeys") || !claim.get("claimKeys").isJsonArray()) {
            return fail(BAD_REQUEST, "type 2 with claimKeys required");
        }
        List<String> keys = new ArrayList<>();
        for (JsonElement e : claim.getAsJsonArray("claimKeys")) {
            keys.add(e.getAsString());
        }
        String accountUid = str(claim, "uid");
        wifiRecords.values().removeIf(r -> !r.get("claimed").getAsBoolean() && keys.contains(str(r, "claimKey"))
                && String.valueOf(accountUid).equals(str(r, "accountUid")));
        return ok(null);
    }

    // ---- JSON helpers ----

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static long stamp(JsonObject o) {
        try {
            return (long) num(o, "timeStamp");
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A form value kept as a JSON number when it reads as one, so its digits come back as sent. */
    private static JsonElement value(String text) {
        if (text.matches("-?\\d+(\\.\\d+)?")) {
            return JsonParser.parseString(text);
        }
        return new JsonPrimitive(text);
    }

    private static JsonArray array(String json) {
        if (json == null) {
            return null;
        }
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
