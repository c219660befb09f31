// Stands in for the outside servers the app talks to: the cloud service (accounts, buckets, market,
// icons, inbox, firmware, shapes) and one display device's local API. One HTTP server on loopback,
// state kept in memory, every answer computed from the request and that state.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import okhttp3.HttpUrl;

public final class LoopbackServer implements HttpHandler {
    private HttpServer server, ap; // its home address and its access point (jalvazo.setup.host)
    private static int apPort; // the access point's port, kept when a test class starts again on its one address

    /** One request as read from the exchange. */
    private static final class RecordedRequest {
        final String method, body, auth, revision, userAuth, accept;
        final HttpUrl url;
        RecordedRequest(HttpExchange x) throws IOException {
            method = x.getRequestMethod();
            url = HttpUrl.get("http://127.0.0.1" + x.getRequestURI());
            body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            auth = x.getRequestHeaders().getFirst("Authorization");
            revision = x.getRequestHeaders().getFirst("X-Bucket-Revision");
            userAuth = x.getRequestHeaders().getFirst("x-user-auth");
            accept = String.valueOf(x.getRequestHeaders().getFirst("Accept"));
        }
    }

    /** One answer: status and JSON text. */
    private static final class MockResponse {
        final int code;
        final String body;
        MockResponse(int code, String body) { this.code = code; this.body = body; }
    }

    @Override
    public void handle(HttpExchange x) throws IOException {
        MockResponse r = dispatch(new RecordedRequest(x));
        if (r == null) { // no answer: the connection drops
            x.close();
            return;
        }
        byte[] b = r.body.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", r.body.startsWith("<html>") ? "text/html" : "application/json");
        // a client that asked to close is told so, else it keeps the connection the server closes for a later request
        if ("close".equalsIgnoreCase(x.getRequestHeaders().getFirst("Connection"))) x.getResponseHeaders().set("Connection", "close");
        if (x.getRequestURI().getPath().equals("/api/v1/layout")) x.getResponseHeaders().set("ETag", Integer.toHexString(r.body.hashCode())); // the display tags its layout
        x.sendResponseHeaders(r.code, b.length);
        x.getResponseBody().write(b);
        x.close();
    }
    private final Map<String, JsonObject> users = new LinkedHashMap<>();   // by e-mail
    private final Map<String, JsonElement> docs = new LinkedHashMap<>();   // by path
    private final AtomicLong ids = new AtomicLong(1);

    /** The display's own state starts as a fresh, unconfigured device with an id of its own. */
    public LoopbackServer() {
        JsonObject info = new JsonObject();
        info.addProperty("id", Long.toHexString(System.nanoTime()));
        info.addProperty("device_name", "Display");
        info.addProperty("model", "sa5"); // product codes are lower case (Product.fromProductCode)
        info.addProperty("mode", "normal");
        info.addProperty("sw_version", "1.0.0");
        docs.put("/api/v1/info", info);
        // its touch sensor: the settable threshold within its limit and range
        docs.put("/api/v1/touch", JsonParser.parseString("{\"limit\":{\"min\":0,\"max\":100},\"range\":{\"min\":0,\"max\":100},\"threshold\":50}"));
        // its screen, sound, clock and screen saver, and the settings list it offers (one row per setting class)
        JsonObject privacy = new JsonObject();
        String text = "{\"scroll_type\":\"normal\",\"supports_speed_change\":true,\"scroll_speed\":1.0,\"title\":\"Normal\"}";
        docs.put("/api/v1/display", JsonParser.parseString("{\"brightness\":40,\"auto_brightness\":false,\"screen_on\":true,\"width\":32,\"height\":8,"
                + "\"icon_width\":8,\"icon_height\":8,\"is_icon_rgb\":true,\"text\":" + text + ",\"brightness_limit\":{\"min\":10,\"max\":100},"
                + "\"brightness_range\":{\"min\":0,\"max\":100}}"));
        docs.put("/api/v1/display/text/list", JsonParser.parseString("[" + text + ",{\"scroll_type\":\"none\",\"supports_speed_change\":false,\"title\":\"Static\"}]"));
        docs.put("/api/v1/audio", JsonParser.parseString("{\"volume\":30,\"volume_limit\":{\"min\":0,\"max\":100},\"volume_range\":{\"min\":0,\"max\":100}}"));
        docs.put("/api/v1/clock", JsonParser.parseString("{\"timezone\":\"UTC\",\"mode\":\"auto\"}"));
        docs.put("/api/v1/screensaver", JsonParser.parseString("{\"enabled\":false,\"modes\":{\"when_dark\":{\"enabled\":false},"
                + "\"time_based\":{\"enabled\":false,\"local_start_time\":\"22:00\",\"local_end_time\":\"07:00\"}},\"widget\":null}"));
        for (String k : new String[]{"stats", "crash"}) { // its privacy: each agreement's version, unconfirmed, and its text
            privacy.add(k + "_agreement", JsonParser.parseString("{\"confirmed_version\":0,\"current_version\":2,\"text_url\":\"/legal/" + k + "\"}"));
        }
        privacy.addProperty("auto_send_crash", false);
        privacy.addProperty("allow_send_stats", false);
        docs.put("/api/v1/privacy", privacy);
        JsonArray rows = new JsonArray();
        for (String c : new String[]{"about", "brightness_control", "volume_control", "touch_threshold", "text_style", "locale_region",
                "locale_timezone", "screen_saver", "wifi", "software_update", "privacy", "legal", "users"}) {
            rows.add(JsonParser.parseString("{\"title\":\"" + c + "\",\"localization_id\":\"" + c + "\",\"id\":\"" + c + "\",\"type\":\"action\",\"class\":\"" + c + "\"}"));
        }
        docs.put("/api/v1/schedule", JsonParser.parseString("{\"sound\":{\"sound_on\":false}}")); // its schedule's sound: off
        // the sounds it has, by category (a test may PUT {"<category>":[ids]})
        docs.put("/api/v1/sounds", JsonParser.parseString("{\"notifications\":[\"chime\",\"soft_bell\",\"pop\"],\"alarms\":[\"beep\",\"rooster\"]}"));
        docs.put("/api/v1/autoupdate", JsonParser.parseString("{\"auto_update\":{\"enabled\":true,\"time\":\"03:00:00\"}}"));
        docs.put("/api/v1/i18n/locales/languages", JsonParser.parseString("{\"supported\":[\"en\",\"de\",\"fr\"]}"));
        docs.put("/api/v1/i18n/locales/regions", JsonParser.parseString("{\"supported\":[\"US\",\"GB\",\"DE\",\"AT\",\"FR\"]}"));
        info.addProperty("locale", "en_US");
        JsonObject settings = JsonParser.parseString("{\"package\":\"settings\",\"title\":\"Settings\",\"vendor\":\"\",\"description\":\"\","
                + "\"kind\":\"resources\",\"version\":\"1\",\"version_code\":1,\"settings_descriptor\":[{\"title\":\"Device\",\"localization_id\":\"device\"}]}").getAsJsonObject();
        settings.getAsJsonArray("settings_descriptor").get(0).getAsJsonObject().add("options", rows);
        docs.put("/api/v1/settings", settings);
    }

    /** The display's status, worked out from its state. */
    private JsonObject status() {
        JsonObject info = obj("/api/v1/info"), s = new JsonObject();
        s.addProperty("id", str(info, "id"));
        s.addProperty("name", str(info, "device_name"));
        s.addProperty("model", str(info, "model"));
        s.addProperty("mode", str(info, "mode"));
        s.addProperty("software_vesrions", str(info, "sw_version"));
        s.addProperty("hardware_vesrion", "1");
        JsonElement users = docs.get("/api/v1/user");
        s.addProperty("device_configured", users != null && users.getAsJsonArray().size() > 0);
        s.addProperty("is_wifi_configured", docs.containsKey("/api/v1/setup/wifi"));
        s.addProperty("wifi_ssid", str(obj("/api/v1/setup/wifi"), "essid"));
        s.addProperty("wifi_mode", docs.containsKey("/api/v1/setup/wifi") ? "client" : "ap");
        s.addProperty("cloud_synchronized", docs.containsKey("/api/v1/cloud"));
        s.addProperty("firmware_update_started", !str(obj("/api/v1/firmware/upgrade/status"), "state").matches("|waiting-for-start|update-success|failed"));
        s.addProperty("device_shared", "public".equals(str(obj("/api/v1/security"), "access"))); // as the app's PUT api/v1/security set it
        s.addProperty("shape_recognized", docs.containsKey("/api/v1/layout"));
        return s;
    }

    /** The display's Wi-Fi: the network it joined, else its own access point. */
    private JsonObject wifi() {
        JsonObject w = new JsonObject(), joined = obj("/api/v1/setup/wifi");
        w.addProperty("essid", joined.size() > 0 ? str(joined, "essid") : "Display-AP");
        w.addProperty("mode", joined.size() > 0 ? "dhcp" : "master");
        w.addProperty("ip", "127.0.0.1");
        w.addProperty("strength", joined.size() > 0 ? 70 : 100);
        return w;
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) and points the app's address settings here. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this);
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        for (String k : new String[]{"cloud.url", "inbox.url", "icons.url", "device.url", "mosaics.url", "setup.host"}) {
            if (!before.containsKey(k)) before.put(k, System.getProperty("jalvazo." + k));
        }
        for (String k : new String[]{"cloud.url", "inbox.url", "icons.url", "device.url", "mosaics.url"}) {
            System.setProperty("jalvazo." + k, url);
        }
        // its access point answers only while it has joined no Wi-Fi (its setup status says when it joins)
        ap = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port == 0 ? 0 : apPort), 0);
        ap.createContext("/", x -> { if (joined() && !x.getRequestURI().getPath().equals("/api/v1/setup/status")) x.close(); else handle(x); });
        ap.start();
        System.setProperty("jalvazo.setup.host", "127.0.0.1:" + (apPort = ap.getAddress().getPort()));
        return url;
    }

    /**
     * The display as an mDNS service of the given type, from its state, for the NsdManager
     * listeners (Robolectric's ShadowNsdManager hands them out) to be told it was found.
     */
    public synchronized android.net.nsd.NsdServiceInfo serviceInfo(String type) throws IOException {
        JsonObject info = obj("/api/v1/info"), st = status();
        android.net.nsd.NsdServiceInfo s = new android.net.nsd.NsdServiceInfo();
        s.setServiceName(str(info, "device_name"));
        s.setServiceType(type);
        s.setHost(InetAddress.getByName("127.0.0.1"));
        s.setPort(server.getAddress().getPort());
        // TXT keys and values as nsd.local.ServiceAttribute and the mDNS parser read them
        s.setAttribute("id", str(info, "id"));
        s.setAttribute("nm", str(info, "device_name"));
        s.setAttribute("md", str(info, "model"));
        s.setAttribute("hw", str(st, "hardware_vesrion"));
        s.setAttribute("sw", str(info, "sw_version"));
        s.setAttribute("mo", "recovery".equals(str(info, "mode")) ? "r" : "n");
        s.setAttribute("wm", "client".equals(str(st, "wifi_mode")) ? "1" : "0");
        s.setAttribute("am", st.get("device_shared").getAsBoolean() ? "s" : "p");
        s.setAttribute("ss", str(st, "wifi_ssid"));
        String[][] flags = {{"fu", "firmware_update_started"}, {"cf", "device_configured"},
                {"wc", "is_wifi_configured"}, {"cs", "cloud_synchronized"}, {"sr", "shape_recognized"}};
        for (String[] f : flags) s.setAttribute(f[0], st.get(f[1]).getAsBoolean() ? "1" : "0");
        return s;
    }

    /** Stops serving and gives the address settings back to their values before the start. */
    public void stop() {
        server.stop(0);
        ap.stop(0);
        for (String k : new String[]{"cloud.url", "inbox.url", "icons.url", "device.url", "mosaics.url", "setup.host"}) {
            if (before.get(k) == null) System.clearProperty("jalvazo." + k);
            else System.setProperty("jalvazo." + k, before.get(k));
        }
    }

    private synchronized boolean joined() { return docs.containsKey("/api/v1/setup/wifi"); }

    /** The address settings as they were before the first start (surefire points them at closed loopback ports). */
    private static final java.util.Map<String, String> before = new java.util.HashMap<>();

    synchronized MockResponse dispatch(RecordedRequest req) {
        // The cloud storage client asks under api/v1/cloud/storage/.
        String path = req.url.encodedPath().replaceAll("/+$", "").replaceFirst("^/api/v1/cloud/storage/buckets", "/buckets");
        String m = req.method;
        JsonObject in = body(req);
        if (path.startsWith("/api/v1/user/") && !path.matches("/api/v1/user/(challenge/.*|[0-9a-f-]{8,})")) {
            return account(m, path, in, req);
        }
        if (path.startsWith("/buckets")) {
            JsonObject user = caller(req);
            return user == null ? error(401, "Unauthorized") : buckets(m, path, in, req, "buckets" + user.get("id"));
        }
        // the display's own apps: its local API asks without the store's v2 type
        if (path.matches("/api/v1/apps(/status|/install|/[^/]+/new_widget)?") && !req.accept.contains("v2+json")
                && !(m.equals("POST") && path.equals("/api/v1/apps"))) return displayApps(path, req);
        if (path.startsWith("/api/v1/dev/icons")) return icons(m, path, in, req);
        if (m.equals("POST") && path.equals("/api/v1/apps/order")) { // the widgets' uuids, first to last: each takes its place
            java.util.List<JsonElement> order = JsonParser.parseString(req.body).getAsJsonArray().asList();
            for (Map.Entry<String, JsonElement> d : docs.entrySet()) {
                if (d.getKey().startsWith("display/widgets/")) for (JsonElement w : d.getValue().getAsJsonArray()) {
                    w.getAsJsonObject().addProperty("index", order.indexOf(w.getAsJsonObject().get("uuid")));
                }
            }
            return json(200, new JsonObject());
        }
        if ((m.equals("DELETE") && path.matches("/api/v1/apps/[^/]+/[^/]+") || m.equals("GET") && path.matches("/api/v1/apps/[^/]+/[^/]+/(show|clone)"))
                && !req.accept.contains("v2+json")) return displayWidget(m, path);
        if (path.startsWith("/api/v1/apps") && m.equals("GET") && !path.matches("/api/v1/apps/(status|[^/]+/[^/]+/.*)")) {
            return market(path, req);
        }
        if (path.equals("/api/v1/displays") || path.matches("/api/v1/apps/[^/]+/(like|report)")) return marketAction(m, path, in);
        if (path.startsWith("/api/v1/user/challenge/")) return challenge(m, path.substring(23), in);
        if (path.matches("/api/v1/user/[0-9a-f-]{8,}") && m.equals("PUT")) {
            // Activation of a display user: only once that user's challenge is resolved.
            JsonObject user = deviceUser(path.substring(13));
            if (user == null) return error(404, "NotFound");
            if (!"resolved".equals(str(obj("challenge" + str(user, "uuid")), "state"))) return error(403, "ChallengeNotResolved");
            user.addProperty("status", str(in, "status").isEmpty() ? "active" : str(in, "status"));
            return json(200, user);
        }
        if (path.equals("/api/v1/setup/status") && m.equals("GET")) { // joining the sent network: its key must be the one the network has
            JsonObject joined = obj("/api/v1/setup/wifi"), r = new JsonObject();
            int code = joined.size() == 0 ? 0 : 3;
            for (JsonElement e : docs.containsKey("/api/v1/wifi/list") ? docs.get("/api/v1/wifi/list").getAsJsonArray() : new JsonArray()) {
                JsonObject n = e.getAsJsonObject();
                if (code == 3 && str(n, "essid").equals(str(joined, "essid")) && n.has("key") && !str(n, "key").equals(str(joined, "password"))) code = 10;
            }
            if (code == 10) docs.remove("/api/v1/setup/wifi"); // back on its own access point
            if (code == 3) return null; // joined the home network: its access point, which answered this, is gone
            r.addProperty("status_code", code);
            r.addProperty("status_description", code == 10 ? "Invalid credentials" : code == 3 ? "Registered" : "Not connecting");
            return json(200, r);
        }
        if (path.equals("/api/v1/status")) return json(200, status());
        if (path.equals("/api/v1/privacy/licenses") && m.equals("GET")) { // its licences page, a plain one for its model and firmware
            JsonObject info = obj("/api/v1/info");
            return new MockResponse(200, "<html><body><h1>Licences</h1><p>" + str(info, "device_name") + " (" + str(info, "model") + "), firmware "
                    + str(info, "sw_version") + ": the software it runs and the licences it is under.</p></body></html>");
        }
        if (path.startsWith(NOTIFICATIONS) && !path.startsWith(NOTIFICATIONS + "/filter")) return phoneNotifications(m, path, in);
        if (path.matches("/api/v1/sounds(/play)?") && m.equals("GET")) return sounds(path, in);
        if (path.startsWith(NOTIFICATIONS + "/filter")) return phoneFilter(m, path, req);
        if (path.equals("/api/v1/schedule") && m.equals("GET")) { // the schedule with the entries posted so far
            JsonObject s = obj(path).deepCopy();
            s.add("entries", docs.containsKey(path + "/entries") ? docs.get(path + "/entries") : new JsonArray());
            return json(200, s);
        }
        if (path.equals("/api/v1") && m.equals("GET")) {
            // The sections asked for by flag, each from the display's state.
            JsonObject all = new JsonObject();
            for (String section : req.url.queryParameterNames()) {
                all.add(section, section.equals("status") ? status() : section.equals("wifi") ? wifi() : !section.equals("apps") ? obj("/api/v1/" + section)
                        : JsonParser.parseString(displayApps("/api/v1/apps", req).body)); // the display's apps, a list
            }
            return json(200, all);
        }
        if (path.equals("/api/v1/wifi/forget") && m.equals("PUT")) { // back to its own access point
            docs.remove("/api/v1/setup/wifi");
            return json(200, wifi());
        }
        if (path.equals("/api/v1/autoupdate") && m.equals("PUT")) { // set flat, read back under "auto_update"
            docs.get(path).getAsJsonObject().add("auto_update", in);
            return json(200, docs.get(path));
        }
        if (path.matches("/api/v1/upgrade/(check|status)") && m.equals("GET")) {
            // the newest firmware the cloud offers this display (a test may PUT /api/v1/upgrade/offer), else its own
            JsonObject c = new JsonObject();
            String newest = obj("/api/v1/upgrade/offer").has("version") ? str(obj("/api/v1/upgrade/offer"), "version") : str(obj("/api/v1/info"), "sw_version");
            c.addProperty("checking", false);
            c.addProperty("last_check", java.time.LocalDateTime.now().withNano(0) + "Z");
            c.addProperty("version", newest);
            c.addProperty("download_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/firmware/" + newest + ".bin"); // the cloud's file, on this machine
            return json(200, c);
        }
        if (path.equals("/api/v1/i18n/locale") && m.equals("PUT")) { // the display's locale is part of its info
            obj("/api/v1/info").addProperty("locale", str(in, "locale"));
            return json(200, in);
        }
        if (path.equals("/api/v1/display/text") && m.equals("PUT")) { // the text style is part of the screen's state
            JsonObject t = obj("/api/v1/display").getAsJsonObject("text");
            for (Map.Entry<String, JsonElement> e : in.entrySet()) t.add(e.getKey(), e.getValue());
            return json(200, t);
        }
        if (path.startsWith("/api/v1/firmware/upgrade/") && m.equals("PUT")) {
            // start: a local upgrade waits for the file, a remote one fetches it; stop: back to waiting for a start
            JsonObject st = new JsonObject();
            st.addProperty("state", !path.endsWith("/start") ? "waiting-for-start"
                    : "local".equals(req.url.queryParameter("type")) ? "waiting-for-upload" : "downloading");
            st.addProperty("progress", 0);
            if (req.url.queryParameter("download_url") != null) st.addProperty("download_url", req.url.queryParameter("download_url"));
            docs.put("/api/v1/firmware/upgrade/status", st);
            JsonObject r = new JsonObject();
            r.add("success", st);
            return json(200, r);
        }
        if (path.equals("/api/v1/firmware/upgrade/status") && m.equals("GET")) {
            // read as it is, then the install that an upload began ends (it takes one status read)
            JsonObject st = obj(path), shown = st.deepCopy();
            if (!st.has("state")) shown.addProperty("state", "waiting-for-start");
            if (!st.has("progress")) shown.addProperty("progress", 0);
            if ("updating".equals(str(st, "state"))) st.addProperty("state", "update-success");
            if ("downloading".equals(str(st, "state"))) { // it fetches the file: one of the cloud's catalogue, or none
                JsonObject f = firmwareAt(str(st, "download_url"));
                st.addProperty("state", f != null ? "updating" : "failed");
                st.addProperty("progress", f != null ? 100 : 0);
                if (f != null) st.add("received", f.get("size"));
                else st.add("error", JsonParser.parseString("{\"code\":404,\"message\":\"No firmware at the download address\"}"));
            }
            return json(200, shown);
        }
        if (path.equals("/api/v1/firmware/info") && m.equals("GET")) { // the cloud's catalogue: the firmware of a product and version
            JsonObject f = firmwareAt("http://127.0.0.1:" + server.getAddress().getPort() + "/firmware/" + str(in, "version") + ".bin");
            return f != null && str(in, "product").equals(str(obj("/api/v1/info"), "model")) ? json(200, f) : error(404, "NotFound");
        }
        if (path.equals("/api/v1/firmware") && m.equals("POST")) { // the file, as one multipart part "upload_file"
            JsonObject st = obj("/api/v1/firmware/upgrade/status");
            int at = req.body.indexOf("\r\n\r\n", req.body.indexOf("name=\"upload_file\"")), end = req.body.lastIndexOf("\r\n--");
            boolean got = "waiting-for-upload".equals(str(st, "state")) && at > 0 && end > at + 4;
            JsonObject space = obj("/api/v1/storage"); // the room it has for a firmware file (a test may PUT {"free":n}), else plenty
            if (got && space.has("free") && end - at - 4 > space.get("free").getAsLong()) { // taken in, then refused: too big to keep
                st.addProperty("state", "failed");
                st.add("error", JsonParser.parseString("{\"code\":28,\"message\":\"Not enough space for the firmware\"}"));
                JsonObject r = new JsonObject();
                r.add("error", st.get("error"));
                return json(200, r);
            }
            st.addProperty("state", got ? "updating" : "failed");
            st.addProperty("progress", got ? 100 : 0);
            st.addProperty("received", got ? end - at - 4 : 0);
            docs.put("/api/v1/firmware/upgrade/status", st);
            JsonObject r = new JsonObject();
            r.add("success", st);
            return got ? json(200, r) : error(400, "NoFirmware");
        }
        if (path.equals("/api/v1/cloud") && m.equals("GET")) { // its cloud status: registered once on a network, linked while an account holds it
            JsonObject c = new JsonObject(), reg = new JsonObject(), binding = new JsonObject();
            boolean online = docs.containsKey("/api/v1/setup/wifi");
            reg.addProperty("status", online ? "ok" : "none");
            binding.addProperty("status", "unlinked");
            for (JsonObject u : users.values()) {
                JsonElement l = docs.get("user" + u.get("id") + "devices");
                if (l != null && l.toString().contains("\"local_id\":\"" + str(obj("/api/v1/info"), "id") + "\"")) {
                    binding.addProperty("status", "linked");
                    binding.addProperty("user_id", u.get("id").getAsString());
                }
            }
            c.addProperty("info_synchronized", online);
            c.add("registration", reg);
            c.add("user_binding", binding);
            return json(200, c);
        }
        if (path.equals("/api/v1/layout") && m.equals("GET") && !docs.containsKey(path)) { // shape not recognised yet: an empty layout
            return json(200, JsonParser.parseString("{\"areas\":{},\"hash\":\"\",\"shape_match\":false,\"rotation_angles\":[],\"structure\":null,\"type\":\"freeform\"}"));
        }
        String collection = collectionOf(path, req);
        switch (m) {
            case "GET":
                return json(200, docs.containsKey(path) ? docs.get(path) : collection != null ? new JsonArray() : obj(path));
            case "DELETE":
                return remove(path, req) ? json(200, new JsonObject()) : error(404, "NotFound");
            case "POST":
                if (collection != null) {
                    JsonArray list = docs.containsKey(path) && docs.get(path).isJsonArray() ? docs.get(path).getAsJsonArray() : new JsonArray();
                    in.addProperty("id", String.valueOf(ids.getAndIncrement()));
                    if (path.equals("/api/v1/user")) { // a display user gets its uuid and API key
                        in.addProperty("uuid", java.util.UUID.randomUUID().toString());
                        in.addProperty("key", Long.toHexString(Double.doubleToLongBits(Math.random())));
                        in.addProperty("origin", "local");
                        in.addProperty("status", "active");
                        if (!in.has("name")) in.addProperty("name", str(in, "group").isEmpty() ? "user" : str(in, "group")); // the display names its users
                    }
                    list.add(in);
                    docs.put(path, list);
                    if (path.equals("/api/v1/user") && !str(in, "type").isEmpty()) { // a master user asked with a challenge gets it too
                        JsonObject r = new JsonObject();
                        r.add("user", in);
                        r.add("challenge", JsonParser.parseString(challenge("GET", str(in, "uuid"), in).body).getAsJsonObject());
                        return json(201, r);
                    }
                    return json(201, in);
                }
                // fall through: an action or a setting, kept as sent
            default: // PUT
                String id = req.url.queryParameter("id");
                if (collection != null && id != null && docs.get(path) != null) { // one element of a list, by ?id=
                    for (JsonElement e : docs.get(path).getAsJsonArray()) {
                        if (!id.equals(str(e.getAsJsonObject(), "id"))) continue;
                        for (Map.Entry<String, JsonElement> f : in.entrySet()) e.getAsJsonObject().add(f.getKey(), f.getValue());
                        return json(200, e);
                    }
                    return error(404, "NotFound");
                }
                JsonObject doc = obj(path);
                for (Map.Entry<String, JsonElement> e : in.entrySet()) doc.add(e.getKey(), e.getValue());
                docs.put(path, doc);
                return json(200, doc);
        }
    }

    private MockResponse account(String m, String path, JsonObject in, RecordedRequest req) {
        String op = path.substring("/api/v1/user/".length());
        if (op.equals("reg") && m.equals("POST")) {
            String email = str(in, "email"), pass = str(in, "password");
            if (email.isEmpty() || pass.isEmpty() || !email.contains("@") || !pass.equals(str(in, "password_confirmation"))) {
                return error(400, "ValidationError");
            }
            if (users.containsKey(email)) return error(400, "EmailAlreadyUsed");
            JsonObject u = new JsonObject();
            u.addProperty("id", ids.getAndIncrement());
            u.addProperty("email", email);
            u.addProperty("name", str(in, "name"));
            u.addProperty("password", pass);
            u.addProperty("api_key", Long.toHexString(Double.doubleToLongBits(Math.random())));
            u.addProperty("email_confirmation", 0); // until the link in the activation e-mail is followed
            users.put(email, u);
            return json(200, login(u));
        }
        if (op.equals("login")) {
            JsonObject u = users.get(str(in, "email"));
            if (u == null || !str(u, "password").equals(str(in, "password"))) return error(401, "InvalidEmailOrPassword");
            return json(200, login(u));
        }
        if (op.equals("confirm")) { // the link sent by e-mail: activates the account, or makes a pending new address the e-mail
            for (JsonObject v : users.values()) {
                if (str(in, "email").equals(str(v, "new_email"))) {
                    users.remove(str(v, "email"));
                    v.addProperty("email", str(in, "email"));
                    v.remove("new_email");
                    users.put(str(in, "email"), v);
                    return json(200, new JsonObject());
                }
            }
            JsonObject v = users.get(str(in, "email"));
            if (v == null) return error(404, "UserNotFound");
            v.addProperty("email_confirmation", 1);
            return json(200, new JsonObject());
        }
        if (op.equals("restorepass")) {
            return users.containsKey(str(in, "email")) ? json(200, new JsonObject()) : error(404, "UserNotFound");
        }
        JsonObject u = caller(req);
        if (u == null) return error(401, "Unauthorized");
        switch (op) {
            case "changepass":
                if (!str(u, "password").equals(str(in, "current_password"))) return error(400, "InvalidCurrentPassword");
                if (str(in, "password").isEmpty() || !str(in, "password").equals(str(in, "password_confirmation"))) return error(400, "ValidationError");
                u.addProperty("password", str(in, "password"));
                return json(200, new JsonObject());
            case "changeemail":
                String email = str(in, "email");
                if (!email.contains("@")) return error(400, "ValidationError");
                if (users.containsKey(email)) return error(400, "EmailAlreadyUsed");
                u.addProperty("new_email", email); // pending until the link sent to it is followed
                return json(200, new JsonObject());
            case "changename":
            case "info":
                if (m.equals("GET")) {
                    JsonObject info = u.deepCopy(), subscriptions = new JsonObject();
                    info.remove("password");
                    subscriptions.addProperty("news", "true".equals(str(u, "news")));
                    subscriptions.addProperty("promotions", "true".equals(str(u, "promotions")));
                    info.add("subscriptions", subscriptions);
                    info.addProperty("has_private_apps", docs.containsKey("/api/v1/apps") && docs.get("/api/v1/apps").toString().contains("\"visibility\":\"private\""));
                    return json(200, info);
                }
                for (Map.Entry<String, JsonElement> e : in.entrySet()) {
                    if (!e.getKey().equals("password")) u.add(e.getKey(), e.getValue());
                }
                return json(200, new JsonObject());
            case "removeemail":
                u.remove("new_email");
                return json(200, new JsonObject());
            case "reg": // the account's password comes Base64-encoded in x-user-auth
                String given = req.userAuth == null ? "" : new String(Base64.getDecoder().decode(req.userAuth.trim()), StandardCharsets.UTF_8);
                if (!given.equals(str(u, "password"))) return error(401, "InvalidPassword");
                users.remove(str(u, "email"));
                return json(200, new JsonObject());
            default: // linked accounts and the rest of the user's own lists
                String list = "user" + u.get("id") + op.replaceAll("/.*", "");
                if (m.equals("POST") && op.equals("devices")) { // a display registered to the user: this display's details
                    JsonArray l = docs.containsKey(list) ? docs.get(list).getAsJsonArray() : new JsonArray();
                    JsonObject info = obj("/api/v1/info");
                    in.addProperty("id", String.valueOf(ids.getAndIncrement()));
                    in.addProperty("local_id", str(info, "id"));
                    in.addProperty("model", str(info, "model"));
                    in.addProperty("name", str(info, "device_name"));
                    in.addProperty("internal_ip", str(in, "UUID"));
                    in.addProperty("platform_code", str(info, "model"));
                    in.addProperty("ssid", str(obj("/api/v1/setup/wifi"), "essid"));
                    in.addProperty("is_contrafact", false);
                    in.addProperty("relation", "owner");
                    l.add(in);
                    docs.put(list, l);
                    return json(200, in);
                }
                if (m.equals("POST") && op.equals("connections")) { // an outside service linked to the account (its own OAuth flow)
                    JsonArray l = docs.containsKey(list) ? docs.get(list).getAsJsonArray() : new JsonArray();
                    in.addProperty("id", String.valueOf(ids.getAndIncrement()));
                    l.add(in);
                    docs.put(list, l);
                    return json(200, in);
                }
                if (m.equals("POST") && op.equals("devices/remove")) { m = "DELETE"; op = "devices/" + str(in, "id"); }
                if (m.equals("DELETE")) {
                    JsonElement l = docs.get(list);
                    String id = op.substring(op.indexOf('/') + 1);
                    if (l != null) for (JsonElement e : l.getAsJsonArray()) {
                        if (id.equals(str(e.getAsJsonObject(), "id"))) { l.getAsJsonArray().remove(e); return json(200, new JsonObject()); }
                    }
                    return error(404, "NotFound");
                }
                return json(200, docs.containsKey(list) ? docs.get(list) : new JsonArray());
        }
    }

    /**
     * Cloud storage of one user: buckets keyed by id, each with a revision that every write must
     * name (X-Bucket-Revision) and that each write moves on.
     */
    private MockResponse buckets(String m, String path, JsonObject in, RecordedRequest req, String owner) {
        JsonObject all = obj(owner);
        docs.put(owner, all);
        String[] seg = path.split("/"); // "", "buckets", id, ("kvpairs" | "keys", key)
        if (seg.length == 2) {
            if (m.equals("GET")) {
                JsonObject list = new JsonObject();
                for (Map.Entry<String, JsonElement> e : all.entrySet()) {
                    JsonObject b = e.getValue().getAsJsonObject().deepCopy();
                    b.remove("values");
                    list.add(e.getKey(), b);
                }
                return json(200, list);
            }
            String id = str(in, "name");
            if (id.isEmpty()) return error(400, "ValidationError");
            if (all.has(id)) return error(409, "BucketExists");
            JsonObject b = new JsonObject();
            b.addProperty("title", str(in, "title"));
            b.addProperty("revision", "1");
            b.addProperty("updated_at", System.currentTimeMillis());
            b.add("values", new JsonObject());
            all.add(id, b);
            return bucketAnswer(id, b);
        }
        JsonObject b = all.has(seg[2]) ? all.getAsJsonObject(seg[2]) : null;
        if (b == null) return error(404, "NotFound");
        JsonObject values = b.getAsJsonObject("values");
        if (m.equals("GET")) return json(200, values);
        if (seg.length == 3) {
            all.remove(seg[2]);
            return json(200, new JsonObject());
        }
        if (!str(b, "revision").equals(req.revision)) return error(412, "RevisionMismatch");
        long now = System.currentTimeMillis();
        if (seg[3].equals("kvpairs")) {
            for (Map.Entry<String, JsonElement> e : in.entrySet()) {
                JsonObject v = e.getValue().getAsJsonObject();
                v.addProperty("updated_at", now);
                values.add(e.getKey(), v);
            }
        } else if (m.equals("DELETE")) {
            if (values.remove(seg[4]) == null) return error(404, "NotFound");
        } else {
            in.addProperty("updated_at", now);
            values.add(seg[4], in);
        }
        b.addProperty("revision", String.valueOf(Long.parseLong(str(b, "revision")) + 1));
        b.addProperty("updated_at", now);
        return bucketAnswer(seg[2], b);
    }

    private static MockResponse bucketAnswer(String id, JsonObject b) {
        JsonObject data = new JsonObject(), r = new JsonObject();
        data.addProperty("bucket-name", id);
        data.addProperty("bucket-revision", str(b, "revision"));
        r.addProperty("status", "ok");
        r.add("data", data);
        return json(200, r);
    }

    /**
     * The app market over the catalogue held in memory (apps are added with POST /api/v1/apps):
     * listing and search, categories, featured, private apps and details. Paid ("plus") apps answer
     * unpaid.
     */
    private MockResponse market(String path, RecordedRequest req) {
        JsonArray all = docs.containsKey("/api/v1/apps") ? docs.get("/api/v1/apps").getAsJsonArray() : new JsonArray();
        String search = req.url.queryParameter("search");
        String[] seg = path.split("/"); // "", "api", "v1", "apps", (id | "categories" | ...), ("info")
        JsonArray picked = new JsonArray();
        JsonObject categories = new JsonObject();
        for (JsonElement e : all) {
            JsonObject app = e.getAsJsonObject().deepCopy();
            if (app.has("plus") && !app.get("plus").isJsonNull()) app.addProperty("purchased", false); // plus is the app's subscription offer
            String category = str(app, "category");
            if (!category.isEmpty() && !categories.has(category)) {
                JsonObject c = new JsonObject();
                c.addProperty("id", category);
                c.addProperty("name", app.has("category_name") ? str(app, "category_name") : category);
                c.add("apps", new JsonArray());
                categories.add(category, c);
            }
            if (!category.isEmpty()) categories.getAsJsonObject(category).getAsJsonArray("apps").add(app);
            if (!category.isEmpty() && app.has("plus")) categories.getAsJsonObject(category).add("plus", app.get("plus")); // offered with its apps' plus subscription
            if (!category.isEmpty() && app.has("plus")) categories.getAsJsonObject(category).addProperty("is_plus", true);
            if (!category.isEmpty() && app.has("category_type")) categories.getAsJsonObject(category).addProperty("type", str(app, "category_type")); // e.g. a collection
            String developer = req.url.queryParameter("developer"); // one developer's apps
            boolean hit = seg.length == 4 ? (search == null || str(app, "title").toLowerCase().contains(search.toLowerCase()))
                    && (developer == null || str(app, "vendor_id").equals(developer))
                    && (req.url.queryParameter("display_type") == null || str(app, "display_type").equals(req.url.queryParameter("display_type"))) // one shape's apps
                    : seg.length == 6 ? str(app, "package").equals(seg[4])
                    : seg[4].equals("private") ? "private".equals(str(app, "visibility"))
                    : category.equals(seg[4]);
            if (hit) picked.add(app);
        }
        if (seg.length == 6) return picked.size() == 0 ? error(404, "NotFound") : json(200, picked.get(0));
        if (seg.length == 5 && (seg[4].equals("categories") || seg[4].equals("featured"))) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> c : categories.entrySet()) {
                if (seg[4].equals("categories")) c.getValue().getAsJsonObject().remove("apps");
                list.add(c.getValue());
            }
            return json(200, list);
        }
        JsonObject r = new JsonObject();
        if (seg.length == 5 && seg[4].equals("private")) {
            JsonObject me = caller(req); // mine: made by the caller (or by nobody named); shared: its maker named the caller in shared_with
            String email = me == null ? "" : str(me, "email");
            JsonArray mine = new JsonArray(), shared = new JsonArray();
            for (JsonElement p : picked) {
                JsonObject a = p.getAsJsonObject();
                if (!email.isEmpty() && a.has("shared_with") && a.get("shared_with").toString().contains("\"" + email + "\"")) shared.add(a);
                else if (str(a, "vendor_email").isEmpty() || str(a, "vendor_email").equals(email)) mine.add(a);
            }
            r.add("my", mine);
            r.add("shared_with_me", shared);
        } else { // one page: skip, then at most limit
            int skip = req.url.queryParameter("skip") == null ? 0 : Integer.parseInt(req.url.queryParameter("skip"));
            int limit = req.url.queryParameter("limit") == null ? picked.size() : Integer.parseInt(req.url.queryParameter("limit"));
            JsonArray page = new JsonArray();
            for (int i = skip; i < Math.min(picked.size(), skip + limit); i++) page.add(picked.get(i));
            r.add("apps", page);
        }
        return json(200, r);
    }

    /**
     * The display's apps: the catalogue's preinstalled ones and those installed on it, each with
     * the widgets added to it. An app with a plus offer is not installed (unpaid: 402).
     */
    private MockResponse displayApps(String path, RecordedRequest req) {
        JsonArray all = docs.containsKey("/api/v1/apps") ? docs.get("/api/v1/apps").getAsJsonArray() : new JsonArray();
        JsonArray installed = docs.containsKey("display/installed") ? docs.get("display/installed").getAsJsonArray() : new JsonArray();
        JsonArray apps = new JsonArray(), states = new JsonArray();
        JsonArray asked = path.endsWith("/install") ? JsonParser.parseString(req.body).getAsJsonArray() : new JsonArray();
        for (JsonElement e : all) {
            JsonObject app = e.getAsJsonObject().deepCopy();
            String pkg = str(app, "package");
            if (asked.remove(new com.google.gson.JsonPrimitive(pkg))) {
                if (app.has("plus") && !app.get("plus").isJsonNull()) return error(402, "PaymentRequired");
                if (!installed.contains(app.get("package"))) installed.add(pkg);
            }
            if (!"true".equals(str(app, "preinstalled")) && !installed.contains(app.get("package"))) continue;
            JsonArray widgets = docs.containsKey("display/widgets/" + pkg) ? docs.get("display/widgets/" + pkg).getAsJsonArray() : new JsonArray();
            if (path.equals("/api/v1/apps/" + pkg + "/new_widget")) {
                JsonObject w = new JsonObject();
                w.addProperty("index", widgets.size());
                w.addProperty("package", pkg);
                w.addProperty("uuid", String.valueOf(ids.getAndIncrement()));
                w.addProperty("is_showing", false);
                widgets.add(w);
                docs.put("display/widgets/" + pkg, widgets);
                return json(200, new JsonObject());
            }
            app.add("widgets", widgets);
            if (!app.has("build_number")) app.addProperty("build_number", "1"); // the display always says its build
            apps.add(app);
            JsonObject st = new JsonObject();
            st.addProperty("package", pkg);
            st.addProperty("state", "installed");
            st.addProperty("progress", 100);
            states.add(st);
        }
        docs.put("display/installed", installed);
        if (asked.size() > 0 || path.endsWith("/new_widget")) return error(404, "NotFound");
        return path.endsWith("/install") ? json(200, new JsonObject()) : json(200, path.endsWith("/status") ? states : apps);
    }

    /** One widget on the display: removed, shown now (the others stop showing) or cloned to the end. */
    private MockResponse displayWidget(String m, String path) {
        String[] seg = path.split("/"); // "", "api", "v1", "apps", package, uuid, (action)
        JsonArray widgets = docs.containsKey("display/widgets/" + seg[4]) ? docs.get("display/widgets/" + seg[4]).getAsJsonArray() : new JsonArray();
        for (int i = 0; i < widgets.size(); i++) {
            JsonObject w = widgets.get(i).getAsJsonObject();
            if (!str(w, "uuid").equals(seg[5])) continue;
            if (m.equals("DELETE")) {
                widgets.remove(i);
            } else if (path.endsWith("/clone")) {
                JsonObject c = w.deepCopy();
                c.addProperty("uuid", String.valueOf(ids.getAndIncrement()));
                c.addProperty("index", widgets.size());
                widgets.add(c);
            } else {
                for (JsonElement o : widgets) o.getAsJsonObject().addProperty("is_showing", o == w);
            }
            return json(200, new JsonObject());
        }
        return error(404, "NotFound");
    }

    /**
     * Clock faces: those posted to /api/v1/dev/icons, each in its category (id and name given); the
     * categories (also as ?filter=category), one category's page filtered by name, one's frames, a use counted, a rename, and a report kept with its clock face.
     */
    private MockResponse icons(String m, String path, JsonObject in, RecordedRequest req) {
        JsonArray all = docs.containsKey("/api/v1/dev/icons") ? docs.get("/api/v1/dev/icons").getAsJsonArray() : new JsonArray();
        if (m.equals("POST") && path.equals("/api/v1/dev/icons")) {
            in.addProperty("id", ids.getAndIncrement());
            if (!in.has("url")) in.addProperty("url", "http://127.0.0.1:" + server.getAddress().getPort() + path + "/" + str(in, "id") + ".gif"); // a published icon: the address of its image
            all.add(in);
            docs.put(path, all);
            return json(201, in);
        }
        String search = req.url.queryParameter("search"), category = req.url.queryParameter("category");
        int skip = req.url.queryParameter("skip") == null ? 0 : Integer.parseInt(req.url.queryParameter("skip"));
        int limit = req.url.queryParameter("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(req.url.queryParameter("limit"));
        JsonArray picked = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement e : all) {
            JsonObject icon = e.getAsJsonObject();
            if (path.equals("/api/v1/dev/icons/" + str(icon, "id") + "/report") && m.equals("PUT")) {
                if (!icon.has("reports")) icon.add("reports", new JsonArray());
                icon.getAsJsonArray("reports").add(in);
                return json(200, new JsonObject());
            }
            if (path.equals("/api/v1/dev/icons/" + str(icon, "id") + "/contents") && icon.has("body")) return json(200, icon.get("body")); // the frames published
            if (path.equals("/api/v1/dev/icons/" + str(icon, "id") + ".gif")) return error(404, "NotFound"); // its image: none is drawn here, the app keeps the address
            if (path.equals("/api/v1/dev/icons/" + str(icon, "id") + "/popularity") && m.equals("POST")) { // one more use of it
                icon.addProperty("popularity", icon.has("popularity") ? icon.get("popularity").getAsInt() + 1 : 1);
                return json(200, new JsonObject());
            }
            if (path.equals("/api/v1/dev/icons/" + str(icon, "id")) && m.equals("PUT")) { // rename: the fields sent replace the stored ones
                for (String k : in.keySet()) icon.add(k, in.get(k));
                return json(200, icon);
            }
            if (path.endsWith("/categories") && seen.add(str(icon, "category"))) {
                JsonObject c = new JsonObject();
                c.addProperty("id", Long.parseLong(str(icon, "category")));
                c.addProperty("name", str(icon, "category_name"));
                if (icon.has("is_my_icons_category")) c.add("is_my_icons_category", icon.get("is_my_icons_category")); // the user's own icons
                picked.add(c);
            } else if (path.equals("/api/v1/dev/icons") && str(icon, "category").equals(String.valueOf(category))
                    && (search == null || str(icon, "name").toLowerCase().contains(search.toLowerCase()))) {
                if (skip-- <= 0 && picked.size() < limit) picked.add(icon);
            }
        }
        return m.equals("GET") ? json(200, picked) : error(404, "NotFound");
    }

    /**
     * The market's other calls: the display shape types the catalogue's apps are made for (each
     * app's display_type), a like taken or given back (the app's likes count), a report (kept in
     * the app's reports).
     */
    private MockResponse marketAction(String m, String path, JsonObject in) {
        JsonArray all = docs.containsKey("/api/v1/apps") ? docs.get("/api/v1/apps").getAsJsonArray() : new JsonArray();
        JsonArray shapes = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement e : all) {
            JsonObject app = e.getAsJsonObject();
            String type = str(app, "display_type");
            if (path.equals("/api/v1/displays") && !type.isEmpty() && seen.add(type)) {
                JsonObject shape = new JsonObject();
                shape.addProperty("slug", type);
                shape.addProperty("title", type.substring(0, 1).toUpperCase() + type.substring(1));
                shape.addProperty("type", type);
                shapes.add(shape);
            }
            if (!path.equals("/api/v1/displays") && (str(app, "package").equals(path.split("/")[4]) || str(app, "id").equals(path.split("/")[4]))) {
                if (path.endsWith("/report")) {
                    if (!app.has("reports")) app.add("reports", new JsonArray());
                    app.getAsJsonArray("reports").add(in);
                    return json(200, new JsonObject());
                }
                JsonObject like = app.has("likes") ? app.getAsJsonObject("likes") : new JsonObject();
                int total = like.has("total") ? like.get("total").getAsInt() : 0;
                like.addProperty("total", m.equals("DELETE") ? Math.max(0, total - 1) : total + 1);
                like.addProperty("is_user_like", !m.equals("DELETE"));
                app.add("likes", like);
                JsonObject r = new JsonObject();
                r.addProperty("likes", like.get("total").getAsInt());
                return json(200, r);
            }
        }
        return path.equals("/api/v1/displays") ? json(200, shapes) : error(404, "NotFound");
    }

    /**
     * The setup challenge of one display user: the display shows one of the offered colours (kept
     * under /api/v1/display/challenge), and the user must pick the same one in the app.
     */
    private MockResponse challenge(String m, String uuid, JsonObject in) {
        if (deviceUser(uuid) == null) return error(404, "NotFound");
        String key = "challenge" + uuid;
        if (m.equals("DELETE")) {
            docs.remove(key);
            docs.remove("/api/v1/display/challenge");
            return json(200, new JsonObject());
        }
        JsonObject c = obj(key);
        if (!docs.containsKey(key)) {
            String[] colours = {"red", "green", "blue", "yellow"};
            JsonArray options = new JsonArray();
            for (String colour : colours) options.add(colour);
            JsonObject o = new JsonObject();
            o.add("colors", options);
            c.addProperty("uuid", uuid);
            c.addProperty("type", str(in, "type").isEmpty() ? "pick_color" : str(in, "type")); // as the app asked
            c.addProperty("state", "in-progress");
            c.addProperty("date", System.currentTimeMillis() / 1000);
            c.addProperty("duration", 120);
            c.add("options", o);
            docs.put(key, c);
            JsonObject shown = new JsonObject();
            shown.addProperty("color", colours[(int) (Math.random() * colours.length)]);
            docs.put("/api/v1/display/challenge", shown);
        }
        if (m.equals("PUT")) {
            if (!"in-progress".equals(str(c, "state"))) return error(409, "ChallengeNotInProgress");
            if (!str(obj("/api/v1/display/challenge"), "color").equals(str(in, "color"))) return error(400, "WrongAnswer");
            c.addProperty("state", "resolved");
        }
        return json(200, c);
    }

    private JsonObject deviceUser(String uuid) {
        JsonElement users = docs.get("/api/v1/user");
        if (users == null) return null;
        for (JsonElement e : users.getAsJsonArray()) {
            if (uuid.equals(str(e.getAsJsonObject(), "uuid"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject login(JsonObject u) {
        JsonObject r = new JsonObject();
        r.addProperty("status", "ok");
        r.addProperty("user_id", u.get("id").getAsLong());
        r.addProperty("user_name", str(u, "name"));
        r.addProperty("api_key", str(u, "api_key"));
        r.addProperty("email_confirmation", u.get("email_confirmation").getAsInt());
        return r;
    }

    /** The user whose Basic credentials (e-mail and password, or api key) the request carries, or null. */
    private JsonObject caller(RecordedRequest req) {
        String h = req.auth;
        if (h == null || !h.startsWith("Basic ")) return null;
        String[] up = new String(Base64.getDecoder().decode(h.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        JsonObject u = users.get(up[0]);
        if (u != null && up.length == 2 && str(u, "password").equals(up[1])) return u;
        for (JsonObject v : users.values()) {
            String key = str(v, "api_key"); // as user name, or as password after an empty one (as the app signs in)
            if (key.equals(up[0]) || up.length == 2 && up[0].isEmpty() && key.equals(up[1])) return v;
        }
        return null;
    }

    private static final String NOTIFICATIONS = "/api/v1/device/bluetooth/notifications";

    /** The phones the display sends notifications to (by Bluetooth address), its sound and filtering support. */
    private MockResponse phoneNotifications(String m, String path, JsonObject in) {
        JsonObject n = obj(NOTIFICATIONS);
        if (!n.has("devices")) n.add("devices", new JsonObject());
        if (!n.has("support_filtering")) n.addProperty("support_filtering", true);
        if (!n.has("sound")) n.add("sound", JsonParser.parseString("{\"category\":\"notifications\",\"id\":\"chime\"}"));
        JsonObject sound = in.has("sound") && in.get("sound").isJsonObject() ? in.getAsJsonObject("sound") : new JsonObject();
        JsonElement known = obj("/api/v1/sounds").get(str(sound, "category"));
        if (!str(sound, "id").isEmpty() && (known == null || !known.getAsJsonArray().contains(sound.get("id")))) return error(400, "UnknownSound"); // none (no id): sound off
        docs.put(NOTIFICATIONS, n);
        JsonObject devices = n.getAsJsonObject("devices");
        if (path.equals(NOTIFICATIONS + "/devices") && m.equals("POST")) { // a phone registers, notifications on
            JsonObject d = new JsonObject();
            d.addProperty("enabled", true);
            d.addProperty("connected", false);
            devices.add(str(in, "id"), d);
            return json(201, d);
        }
        if (path.startsWith(NOTIFICATIONS + "/devices/") && m.equals("PUT")) {
            JsonElement d = devices.get(URLDecoder.decode(path.substring(NOTIFICATIONS.length() + 9), StandardCharsets.UTF_8));
            if (d == null) return error(404, "NotFound");
            d.getAsJsonObject().addProperty("enabled", in.has("enabled") && in.get("enabled").getAsBoolean());
            return json(200, d);
        }
        if (m.equals("PUT")) for (Map.Entry<String, JsonElement> e : in.entrySet()) n.add(e.getKey(), e.getValue());
        return json(200, n);
    }

    /** The sounds of a category (?category=); play sounds one of them and keeps it under /api/v1/sounds/played. */
    private MockResponse sounds(String path, JsonObject in) {
        JsonElement list = obj("/api/v1/sounds").get(str(in, "category"));
        if (list == null) list = new JsonArray();
        if (path.equals("/api/v1/sounds")) return json(200, list);
        if (!list.getAsJsonArray().contains(in.get("id"))) return error(404, "NotFound");
        docs.put("/api/v1/sounds/played", in);
        return json(200, new JsonObject());
    }

    /** The apps the display can filter (a test PUTs its supported_apps) and the whitelist of those it lets through: PUT adds, DELETE ?apps=a,b takes out. */
    private MockResponse phoneFilter(String m, String path, RecordedRequest req) {
        JsonObject f = obj(NOTIFICATIONS + "/filter");
        docs.put(NOTIFICATIONS + "/filter", f);
        if (!f.has("supported_apps")) f.add("supported_apps", new JsonArray());
        if (!f.has("whitelist")) f.add("whitelist", new JsonArray());
        JsonArray white = f.getAsJsonArray("whitelist");
        if (path.endsWith("/whitelist") && m.equals("PUT")) {
            for (JsonElement a : JsonParser.parseString(req.body).getAsJsonArray()) if (!white.contains(a)) white.add(a);
        } else if (path.endsWith("/whitelist") && m.equals("DELETE")) {
            for (String a : String.valueOf(req.url.queryParameter("apps")).split(",")) white.remove(new com.google.gson.JsonPrimitive(a));
        } else if (m.equals("PUT")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(req.body).getAsJsonObject().entrySet()) f.add(e.getKey(), e.getValue());
        }
        return json(200, f);
    }

    private String collectionOf(String path, RecordedRequest req) {
        return path.endsWith("/entries") || path.endsWith("/connections")
                || path.equals("/api/v1/apps") || path.equals("/api/v1/user") || path.equals("/api/v1/wifi/list")
                || path.equals("/api/v1/display/text/list") // the text styles the display offers: a list
                || path.equals("/api/v1/layout/panels") ? path : null; // the display's panels: each POST attaches one
    }

    private boolean remove(String path, RecordedRequest req) {
        String id = req.url.queryParameter("id");
        String list = id != null ? path : path.substring(0, Math.max(0, path.lastIndexOf('/')));
        if (id == null) id = path.substring(path.lastIndexOf('/') + 1);
        if (docs.remove(path) != null) return true;
        JsonElement l = docs.get(list);
        if (l == null || !l.isJsonArray()) return false;
        for (JsonElement e : l.getAsJsonArray()) {
            if (e.isJsonObject() && (id.equals(str(e.getAsJsonObject(), "id")) || id.equals(str(e.getAsJsonObject(), "uuid")))) return l.getAsJsonArray().remove(e);
        }
        return false;
    }

    /**
     * The cloud's firmware catalogue: the firmware it offers the display (a test may PUT /api/v1/upgrade/offer
     * {"version","changelog"}), found by its download address on this machine; its file is the version's bytes.
     */
    private JsonObject firmwareAt(String address) {
        JsonObject offer = obj("/api/v1/upgrade/offer"), f = new JsonObject();
        String version = str(offer, "version");
        if (version.isEmpty() || !address.equals("http://127.0.0.1:" + server.getAddress().getPort() + "/firmware/" + version + ".bin")) return null;
        f.addProperty("name", "Firmware " + version);
        f.addProperty("version", version);
        f.add("changelog", offer.get("changelog"));
        f.addProperty("size", ("firmware " + str(obj("/api/v1/info"), "model") + " " + version).getBytes(StandardCharsets.UTF_8).length);
        return f;
    }

    private JsonObject obj(String path) {
        JsonElement e = docs.get(path);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A JSON object from a JSON or form body, with the query parameters added. */
    private static JsonObject body(RecordedRequest req) {
        String text = req.body;
        JsonObject o = new JsonObject();
        if (text.trim().startsWith("{")) {
            o = JsonParser.parseString(text).getAsJsonObject();
        } else if (!text.isEmpty()) {
            for (String kv : text.split("&")) {
                String[] p = kv.split("=", 2);
                o.addProperty(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
        }
        for (String n : req.url.queryParameterNames()) {
            if (!o.has(n)) o.addProperty(n, req.url.queryParameter(n));
        }
        return o;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static MockResponse json(int code, JsonElement e) {
        return new MockResponse(code, new Gson().toJson(e));
    }

    private static MockResponse error(int code, String kind) {
        return new MockResponse(code, "{\"error\":{\"code\":\"" + kind + "\"}}");
    }

    /** Runs the stand-in alone: java server.LoopbackServer [port]. */
    public static void main(String[] args) throws Exception {
        System.out.println(new LoopbackServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
