package vendorserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the vendor's HTTP servers (the hosts under .example that the app names) and the
 * MQTT broker they name. A plain JDK HTTP server on 127.0.0.1 that keeps accounts, sign-ins,
 * devices, share codes, push tokens, the push log and each account's picture in memory and answers each request the app
 * sends, by path, in the form the app's parsing code reads. What it has nothing for (cloud plans
 * and recordings, 4G cards, server voices, firmware and app updates, the logger upload) gets the
 * "none" answer the app handles. {@link #start()} also starts {@link VendorBroker} and points the
 * app's one server setting ({@code bdrd.server}) at this server; {@link #close()} stops both.
 * No request leaves this machine.
 */
public class VendorServer implements AutoCloseable {

    /** An account: what register and the account pages keep. */
    static class Account {
        String userid;
        String account;
        /** MD5 of the password, in lower-case hex (the form the password pages send). */
        String password;
        String realname = "";
        String email = "";
        /** The current sign-in; an older one of the account is signed out by it. */
        Session session;
        final Map<String, JsonObject> devices = new LinkedHashMap<>();
        final List<JsonObject> pushLog = new ArrayList<>();
        int deviceMark;
        /** When a sign-in last looked the account up by name (the start of a sign-in). */
        long lookedUp;
        /** The storage key of the account's picture (its bytes are in {@link #pictures}), or null. */
        String avatarKey;
    }

    /** A sign-in of an account on one phone. */
    static class Session {
        Account account;
        String authkey;
        String uuid;
        String clientName;
        String time;
        long created = System.nanoTime();
        /** The phone's MQTT token, once the phone has sent it (push/token). */
        String mqttToken;
        final Map<String, String> pushTokens = new HashMap<>();
    }

    /** An answer: HTTP status and JSON body. */
    static class Answer {
        final int code;
        final String body;

        Answer(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService requests = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "vendor-server");
        thread.setDaemon(true);
        return thread;
    });
    private final VendorBroker broker;
    private final Map<String, Account> accountsByName = new HashMap<>();
    private final Map<String, Account> accountsById = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** MQTT tokens handed out by /mqtt/init, one per phone (uuid). */
    private final Map<String, String> mqttTokens = new HashMap<>();
    /** Share codes: code → owner's userid and device id. */
    private final Map<String, String[]> shareCodes = new HashMap<>();
    /** Upload tokens that /avatar/token gave, each for its account; the pictures by storage key. */
    private final Map<String, Account> uploadTokens = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final String previousSetting;
    private int nextUserid = 10001;

    private VendorServer() throws IOException {
        broker = new VendorBroker(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 50);
        http.createContext("/", this::handle);
        http.setExecutor(requests);
        http.start();
        previousSetting = System.getProperty("bdrd.server");
        System.setProperty("bdrd.server", "127.0.0.1:" + port());
    }

    /** Starts the server and its broker on free loopback ports and points bdrd.server at it. */
    public static VendorServer start() throws IOException {
        return new VendorServer();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public VendorBroker broker() {
        return broker;
    }

    @Override
    public void close() {
        http.stop(0);
        requests.shutdown();
        broker.close();
        if (previousSetting == null) {
            System.clearProperty("bdrd.server");
        } else {
            System.setProperty("bdrd.server", previousSetting);
        }
    }

    /** True when the broker may take a connection with this user name: a token /mqtt/init gave. */
    synchronized boolean isMqttToken(String token) {
        return token != null && mqttTokens.containsValue(token);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (pictureStorage(exchange)) {
            return;
        }
        Answer answer;
        String path = exchange.getRequestURI().getPath();
        try {
            JsonObject body = parse(read(exchange.getRequestBody()));
            synchronized (this) {
                answer = answer(path, body);
            }
        } catch (RuntimeException e) {
            answer = new Answer(400, "{}");
        }
        System.out.println("   [vendor server] " + exchange.getRequestMethod() + " " + path + " -> " + answer.code);
        byte[] bytes = answer.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Answer answer(String path, JsonObject body) {
        if (path.startsWith("/2/")) { // the older API version prefix (parts)
            path = path.substring(2);
        }
        switch (path) {
            // ---- accounts ----
            case "/user/register":
                return register(body);
            case "/user/userid":
            case "/user/summary":
                return summary(body);
            case "/user/delete/check":
                return accountById(str(body, "userid")) == null ? new Answer(404, "{}") : ok("status", false);
            case "/login/common":
                return signIn(body);
            case "/login/auto":
                return autoSignIn(body);
            case "/login/check":
                return checkSignIn(body);
            case "/login/other": // social sign-in: no such account here
                return new Answer(404, "{}");
            case "/user/question/show": // no safety question set
                return new Answer(404, "{}");
            case "/user/show":
            case "/user/update":
            case "/user/password":
            case "/user/email/bind":
            case "/user/password/check":
            case "/user/password/update":
            case "/logout":
                return accountPage(path, body);
            // ---- devices ----
            case "/device/v2/show":
            case "/device/v2/add":
            case "/device/add":
            case "/device/update":
            case "/device/v2/update":
            case "/device/v2/batch_update":
            case "/device/delete":
            case "/device/v2/public":
            case "/device/share/add":
            case "/share/code/add":
                return devices(path, body);
            case "/avatar/token":
                return avatarToken(body);
            // ---- push ----
            case "/mqtt/init":
                return mqttInit(body);
            case "/push/token":
            case "/push/log/search":
            case "/push/log/delete":
            case "/push/file/show":
                return push(path, body);
            // ---- what this server has nothing for ----
            case "/D004/area/show": // no cloud plan: the app opens the purchase page
                return signedIn(body) == null ? signedOut(body) : new Answer(550, "{}");
            case "/wallet/balance": // no points, no coupons
                return signedIn(body) == null ? signedOut(body) : new Answer(200, "{\"pointBalance\":0,\"couponsCount\":0}");
            case "/S043": // no log upload wanted
                return ok("status", false);
            case "/voice/list":
                return new Answer(200, "{\"list\":[]}");
            case "/resources/private/show":
            case "/D004/file/summary":
            case "/D004/file/group":
            case "/D004/file/timeline":
                return new Answer(200, "[]");
            default: // 4G cards, the coupon list, app and firmware updates, tickets…
                return new Answer(404, "{}");
        }
    }

    // ---- accounts ----

    private Answer register(JsonObject body) {
        String name = str(body, "account");
        String password = str(body, "password");
        if (name.isEmpty() || password.isEmpty()) {
            return new Answer(400, "{}");
        }
        if (accountsByName.containsKey(name)) {
            return new Answer(409, "{}");
        }
        Account account = new Account();
        account.userid = String.valueOf(nextUserid++);
        account.account = name;
        account.password = md5(password);
        accountsByName.put(name, account);
        accountsById.put(account.userid, account);
        return ok("userid", account.userid);
    }

    private Answer summary(JsonObject body) {
        Account account = body.has("account") ? accountsByName.get(str(body, "account")) : accountById(str(body, "userid"));
        if (account == null) {
            return new Answer(404, "{}");
        }
        if (body.has("account")) {
            account.lookedUp = System.nanoTime();
        }
        JsonObject out = new JsonObject();
        out.addProperty("userid", account.userid);
        out.addProperty("name", account.account);
        out.addProperty("realname", account.realname);
        out.addProperty("avatar", avatarAddress(account));
        return new Answer(200, out.toString());
    }

    /** A password sign-in; a sign-in of the same account on another phone signs that one out. */
    private Answer signIn(JsonObject body) {
        Account account = accountById(str(body, "userid"));
        if (account == null) {
            return new Answer(404, "{}");
        }
        if (!account.password.equals(md5(str(body, "password")))) {
            return new Answer(401, "{}");
        }
        Session old = account.session;
        Session session = new Session();
        session.account = account;
        session.authkey = account.userid + ":" + hex(16);
        session.uuid = str(body, "uuid");
        session.clientName = body.has("info") ? str(body, "info") : str(body, "location");
        session.time = now();
        account.session = session;
        sessions.put(session.authkey, session);
        if (old != null) {
            sessions.remove(old.authkey);
            if (!old.uuid.equals(session.uuid) && old.mqttToken != null) {
                JsonObject payload = new JsonObject();
                payload.addProperty("last_time", session.time);
                payload.addProperty("client_name", session.clientName);
                JsonObject event = new JsonObject();
                event.addProperty("event", "异地登录");
                event.addProperty("payload", payload.toString());
                JsonArray message = new JsonArray();
                message.add(event);
                broker.publish("$SYS/" + old.mqttToken, message.toString());
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("authkey", session.authkey);
        out.addProperty("userid", account.userid);
        return new Answer(200, out.toString());
    }

    /** A stored session's sign-in: its token still current, else who signed in since. */
    private Answer autoSignIn(JsonObject body) {
        Account account = accountById(str(body, "userid"));
        if (account == null) {
            return new Answer(404, "{}");
        }
        Session current = account.session;
        if (current == null) {
            return new Answer(601, "{}");
        }
        String token = str(body, "token");
        if (!current.authkey.equals(token) && !current.authkey.endsWith(":" + token)) {
            return new Answer(401, signedOutBy(current));
        }
        JsonObject out = new JsonObject();
        out.addProperty("authkey", current.authkey);
        out.addProperty("device_mark", String.valueOf(account.deviceMark));
        return new Answer(200, out.toString());
    }

    /** Whether the account was already signed in somewhere when this sign-in began (looked the account up). */
    private Answer checkSignIn(JsonObject body) {
        Account account = accountById(str(body, "userid"));
        return account == null ? new Answer(404, "{}")
                : ok("status", account.session != null && account.session.created < account.lookedUp);
    }

    private Answer accountPage(String path, JsonObject body) {
        Session session = signedIn(body);
        if (session == null) {
            return signedOut(body);
        }
        Account account = session.account;
        switch (path) {
            case "/user/show": {
                JsonObject out = new JsonObject();
                out.addProperty("avatar", avatarAddress(account));
                out.addProperty("realname", account.realname);
                out.addProperty("bindtel", "");
                out.addProperty("email", account.email);
                out.addProperty("binding", "");
                out.addProperty("name", account.account);
                return new Answer(200, out.toString());
            }
            case "/user/update":
                if (body.has("realname")) {
                    account.realname = str(body, "realname");
                }
                return ok("status", true);
            case "/user/password":
                if (!account.password.equals(md5(str(body, "oldpwd")))) {
                    return new Answer(401, "{}");
                }
                account.password = md5(str(body, "newpwd"));
                return ok("status", true);
            case "/user/password/check": // the account's password asked again (sent as its MD5)
                return account.password.equalsIgnoreCase(str(body, "password")) ? ok("status", true) : new Answer(401, "{}");
            case "/user/password/update": // a new password (its MD5) and the devices' passwords that follow it
                account.password = str(body, "newPassword").toLowerCase(Locale.US);
                return devices("/device/v2/batch_update", body);
            case "/user/email/bind":
                account.email = str(body, "email");
                return ok("status", true);
            default: // logout
                sessions.remove(session.authkey);
                account.session = null;
                return ok("status", true);
        }
    }

    // ---- devices ----

    private Answer devices(String path, JsonObject body) {
        Session session = signedIn(body);
        if (session == null) {
            return signedOut(body);
        }
        Account account = session.account;
        String did = body.has("did") ? str(body, "did") : str(body, "uid");
        JsonObject device = account.devices.get(did);
        switch (path) {
            case "/device/v2/show": {
                JsonArray list = new JsonArray();
                for (JsonObject each : account.devices.values()) {
                    list.add(each);
                }
                return new Answer(200, list.toString());
            }
            case "/device/v2/add":
            case "/device/add":
                return addDevice(account, body, did, path.equals("/device/add") ? str(body, "mark")
                        : body.has("type") ? str(body, "type") : "IPC");
            case "/device/update":
            case "/device/v2/update":
            case "/device/v2/batch_update": {
                JsonArray tasks = new JsonArray();
                if (path.equals("/device/v2/batch_update")) {
                    tasks = body.has("task") ? body.getAsJsonArray("task") : tasks;
                } else if (device == null) {
                    return new Answer(404, "{}");
                } else if (body.has("info") && body.get("info").isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject("info").entrySet()) {
                        tasks.add(task(did, entry.getKey(), entry.getValue()));
                    }
                } else {
                    tasks.add(task(did, str(body, "key"), body.get("value")));
                }
                for (JsonElement each : tasks) {
                    JsonObject task = each.getAsJsonObject();
                    JsonObject target = account.devices.get(str(task, "target"));
                    if (target != null && task.has("value")) {
                        target.getAsJsonObject("info").add(str(task, "key"), task.get("value"));
                    }
                }
                return deviceMark(account);
            }
            case "/device/delete":
                if (account.devices.remove(did) == null) {
                    return new Answer(404, "{}");
                }
                shareCodes.values().removeIf(code -> code[0].equals(account.userid) && code[1].equals(did));
                return deviceMark(account);
            case "/device/v2/public":
                if (device == null) {
                    return new Answer(404, "{}");
                }
                return ok("admin", device.has("doubleCheck") ? str(device, "doubleCheck") : str(device.getAsJsonObject("info"), "from"));
            default: // a share code's device added to this account
                String[] code = shareCodes.get(str(body, "from_code"));
                Account owner = code == null ? null : accountById(code[0]);
                JsonObject shared = owner == null ? null : owner.devices.get(code[1]);
                if (shared == null) {
                    return new Answer(404, "{}");
                }
                JsonObject copy = shared.deepCopy();
                copy.getAsJsonObject("info").addProperty("from", owner.userid);
                copy.remove("shareCode");
                account.devices.put(code[1], copy);
                return deviceMark(account);
        }
    }

    private Answer addDevice(Account account, JsonObject body, String did, String type) {
        if (did.isEmpty()) {
            return new Answer(400, "{}");
        }
        String sharedBy = ""; // a camera another account holds as its main user, unless that user shared it (its QR)
        for (Account other : accountsById.values()) {
            JsonObject held = other.devices.get(did);
            if (other == account || held == null || !other.userid.equals(str(held, "doubleCheck"))) {
                continue;
            }
            if (!other.userid.equals(str(body, "from_userid"))) {
                JsonObject out = new JsonObject();
                out.addProperty("userid", other.userid);
                out.addProperty("msg", "This camera belongs to another account. Ask its owner to share it with you.");
                return new Answer(550, out.toString());
            }
            sharedBy = other.userid;
        }
        JsonObject info = new JsonObject();
        info.addProperty("name", str(body, "name"));
        boolean dual = body.has("dual_pwd");
        info.addProperty("password", dual ? str(body, "dual_pwd") : str(body, "pwd"));
        info.addProperty("from", body.has("from_userid") ? str(body, "from_userid")
                : body.has("owner_id") ? str(body, "owner_id") : account.userid);
        if (!str(body, "security_pwd").isEmpty()) {
            info.addProperty("securityPwd", str(body, "security_pwd"));
        }
        if (!str(body, "model").isEmpty()) {
            info.addProperty("model", str(body, "model"));
        }
        JsonObject device = new JsonObject();
        device.addProperty("did", did);
        device.addProperty("type", type);
        if (dual || !sharedBy.isEmpty()) {
            device.addProperty("doubleCheck", dual ? account.userid : sharedBy);
        }
        device.addProperty("time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).format(new Date()));
        device.add("info", info);
        account.devices.put(did, device);
        String code = hex(8);
        shareCodes.put(code, new String[]{account.userid, did});
        account.deviceMark++;
        JsonObject out = new JsonObject();
        out.addProperty("device_mark", String.valueOf(account.deviceMark));
        out.addProperty("activation_time", device.get("time").getAsString());
        out.addProperty("share_code", code);
        return new Answer(200, out.toString());
    }

    private static JsonObject task(String did, String key, JsonElement value) {
        JsonObject task = new JsonObject();
        task.addProperty("target", did);
        task.addProperty("key", key);
        task.add("value", value);
        return task;
    }

    private static Answer deviceMark(Account account) {
        account.deviceMark++;
        return ok("device_mark", String.valueOf(account.deviceMark));
    }

    // ---- push ----

    /** The phone's MQTT token and this machine's broker. */
    private Answer mqttInit(JsonObject body) {
        String uuid = str(body, "uuid");
        String token = mqttTokens.get(uuid);
        if (token == null) {
            token = hex(16);
            mqttTokens.put(uuid, token);
        }
        JsonObject out = new JsonObject();
        out.addProperty("ip", "127.0.0.1");
        out.addProperty("port", broker.port());
        out.addProperty("token", token);
        return new Answer(200, out.toString());
    }

    private Answer push(String path, JsonObject body) {
        Session session = signedIn(body);
        if (session == null) {
            return signedOut(body);
        }
        List<JsonObject> log = session.account.pushLog;
        switch (path) {
            case "/push/token":
                if (body.has("token")) { // the MQTT token of the phone (MqttService)
                    session.mqttToken = str(body, "token");
                }
                for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
                    if (entry.getKey().startsWith("push_token_")) {
                        session.pushTokens.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
                return ok("status", true);
            case "/push/log/search": {
                JsonArray found = new JsonArray();
                for (JsonObject each : log) {
                    if (matches(each, body, "uid") && matches(each, body, "type")) {
                        found.add(each);
                    }
                }
                return new Answer(200, found.toString());
            }
            case "/push/log/delete": // the pushes of a camera on a day; gone either way
                log.removeIf(each -> matches(each, body, "uid") && matches(each, body, "date"));
                return ok("status", true);
            default: // a push's cloud files: none kept here
                return new Answer(200, "[]");
        }
    }

    private static boolean matches(JsonObject entry, JsonObject query, String key) {
        return !query.has(key) || str(query, key).isEmpty() || str(query, key).equals(str(entry, key));
    }

    // ---- pictures: the storage the app's upload SDK sends to, and where the pictures are fetched ----

    /** A form-upload token for the signed-in account, in the storage's form: key:sign:base64(policy). */
    private Answer avatarToken(JsonObject body) {
        Session session = signedIn(body);
        if (session == null) {
            return signedOut(body);
        }
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "avatars");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String token = "vendor:" + hex(10) + ":" + java.util.Base64.getUrlEncoder()
                .encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        uploadTokens.put(token, session.account);
        return ok("token", token);
    }

    /** Where the account's picture is fetched, or "" when it has none. */
    private static String avatarAddress(Account account) {
        return account.avatarKey == null ? "" : "https://avatar.vendor.example/avatar/" + account.avatarKey;
    }

    /**
     * The picture storage, whose answers are bytes rather than the API's JSON: a form upload
     * (multipart, fields token, key and file) keeps the file as its token's account's picture and
     * answers as the storage does (200, JSON with hash and key, an X-Reqid header); GET
     * /avatar/{key} gives a kept picture. False for any other request.
     */
    private boolean pictureStorage(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String path = exchange.getRequestURI().getPath();
        int code = 404;
        byte[] out = "{\"error\":\"no such file\"}".getBytes(StandardCharsets.UTF_8);
        String outType = "application/json";
        if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            Map<String, String> fields = new HashMap<>();
            String body = new String(readBytes(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head > 0 && name > 0 && name < head && part.endsWith("\r\n")) {
                    fields.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(head + 4, part.length() - 2));
                }
            }
            synchronized (this) {
                Account account = uploadTokens.get(fields.get("token"));
                String key = fields.get("key");
                if (account == null || key == null || !fields.containsKey("file")) {
                    code = 401;
                    out = "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8);
                } else {
                    byte[] file = fields.get("file").getBytes(StandardCharsets.ISO_8859_1);
                    pictures.put(key, file);
                    account.avatarKey = key;
                    JsonObject answer = new JsonObject();
                    answer.addProperty("hash", md5(fields.get("file")));
                    answer.addProperty("key", key);
                    code = 200;
                    out = answer.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } else if (exchange.getRequestMethod().equals("GET") && path.startsWith("/avatar/")) {
            synchronized (this) {
                byte[] picture = pictures.get(path.substring("/avatar/".length()));
                if (picture != null) {
                    code = 200;
                    out = picture;
                    outType = "image/jpeg";
                }
            }
        } else {
            return false;
        }
        System.out.println("   [vendor server] " + exchange.getRequestMethod() + " " + path + " (picture storage) -> " + code);
        exchange.getResponseHeaders().set("Content-Type", outType);
        exchange.getResponseHeaders().set("X-Reqid", hex(8));
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
        return true;
    }

    // ---- sign-in checks ----

    /** The current session the body's authkey names, or null. */
    private Session signedIn(JsonObject body) {
        return sessions.get(str(body, "authkey"));
    }

    /** 401 for a request whose authkey is no longer current: who signed in since, and when. */
    private Answer signedOut(JsonObject body) {
        String authkey = str(body, "authkey");
        int colon = authkey.indexOf(':');
        Account account = colon > 0 ? accountById(authkey.substring(0, colon)) : null;
        return new Answer(401, account == null || account.session == null ? "{}" : signedOutBy(account.session));
    }

    private static String signedOutBy(Session current) {
        JsonObject out = new JsonObject();
        out.addProperty("client_name", current.clientName);
        out.addProperty("client_uuid", current.uuid);
        out.addProperty("last_time", current.time);
        return out.toString();
    }

    private Account accountById(String userid) {
        return accountsById.get(userid);
    }

    // ---- helpers ----

    private static Answer ok(String key, Object value) {
        JsonObject out = new JsonObject();
        if (value instanceof Boolean) {
            out.addProperty(key, (Boolean) value);
        } else {
            out.addProperty(key, String.valueOf(value));
        }
        return new Answer(200, out.toString());
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static JsonObject parse(String text) {
        try {
            JsonElement parsed = JsonParser.parseString(text);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (byte b : digest) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        StringBuilder out = new StringBuilder();
        for (byte b : random) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
