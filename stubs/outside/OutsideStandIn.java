// Stands for the outside services the widget configuration screens talk to (reached through the
// jalvazo.outside.url setting, host kept as the first path segment): any OAuth 2 provider and
// Google's authorize, token, tokeninfo, revoke, userinfo and calendar list; Facebook Graph
// (OAuth 2, me, page search); OAuth 1.0a providers (Twitter, AppFigures) with request/access
// token, authorize, verify_credentials, user search, invalidate_token and AppFigures' account,
// products, stores and countries; the city look-ups and the stock symbol suggestions.
// In-memory state only; every answer is computed from the request.
package outside;

import com.google.api.client.auth.oauth.OAuthHmacSigner;
import com.google.api.client.auth.oauth.OAuthParameters;
import com.google.api.client.http.GenericUrl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OutsideStandIn {
    /** A registered user of every provider. */
    public static final class Account {
        public final String id;
        public final String name;
        public final String email;

        public Account(String id, String name, String email) {
            this.id = id;
            this.name = name;
            this.email = email;
        }
    }

    private static HttpServer shared;
    private static volatile OutsideStandIn current;
    private final HttpServer server;
    /** client id (or OAuth 1 consumer key) -> secret of the apps registered with the providers. */
    private final Map<String, String> clients = new ConcurrentHashMap<>();
    private final Map<String, String> oauth1TokenSecrets = new ConcurrentHashMap<>();
    private final Map<String, String> verifiers = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private volatile Account signedIn;
    private final String apiKey;
    private final List<String[]> cities = new ArrayList<>();
    private final List<String[]> symbols = new ArrayList<>();
    private final List<String[]> pages = new ArrayList<>();

    private OutsideStandIn(String apiKey) throws IOException {
        this.apiKey = apiKey;
        // One socket for the process, never given back: twitter4j and static address fields (GoogleOAuthUrls) read the
        // address once per process, and a port freed between stand-ins may be taken meanwhile (by another build's connection).
        synchronized (OutsideStandIn.class) {
            if (shared == null) {
                shared = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                shared.createContext("/", ex -> {
                    OutsideStandIn now = current;
                    if (now != null) now.handle(ex);
                    else { ex.sendResponseHeaders(503, -1); ex.close(); }
                });
                shared.start();
            }
        }
        server = shared;
        current = this;
    }

    /** Starts on a free loopback port and points the app's outside addresses and twitter4j at it. */
    public static OutsideStandIn start(String apiKey) throws IOException {
        OutsideStandIn standIn = new OutsideStandIn(apiKey);
        String base = standIn.baseUrl();
        System.setProperty("jalvazo.outside.url", base);
        System.setProperty("twitter4j.restBaseURL", base + "/api.twitter.com/1.1/");
        System.setProperty("twitter4j.oauth.requestTokenURL", base + "/api.twitter.com/oauth/request_token");
        System.setProperty("twitter4j.oauth.authorizationURL", base + "/api.twitter.com/oauth/authorize");
        System.setProperty("twitter4j.oauth.accessTokenURL", base + "/api.twitter.com/oauth/access_token");
        return standIn;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Stops answering (503); the socket stays for the next stand-in. */
    public void stop() {
        if (current == this) current = null;
    }

    public OutsideStandIn registerClient(String clientId, String secret) {
        clients.put(clientId, secret);
        return this;
    }

    /** The account that signs in at the next authorize step. */
    public OutsideStandIn signIn(Account account) {
        signedIn = account;
        return this;
    }

    /** The access token's lifetime ends: the provider no longer takes it; its refresh token stays good. */
    public OutsideStandIn expire(String accessToken) {
        accounts.remove(accessToken);
        accessTokens.remove(accessToken);
        return this;
    }

    public OutsideStandIn addCity(String name, String region, String country, double lat, double lon) {
        cities.add(new String[]{name, region, country, Double.toString(lat), Double.toString(lon)});
        return this;
    }

    public OutsideStandIn addSymbol(String symbol, String name) {
        symbols.add(new String[]{symbol, name});
        return this;
    }

    public OutsideStandIn addPage(String id, String name, String category) {
        pages.add(new String[]{id, name, category});
        return this;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            String body = read(ex.getRequestBody());
            if ("POST".equals(ex.getRequestMethod()) && !body.isEmpty() && !body.startsWith("{")) {
                q.putAll(form(body));
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("OAuth ")) {
                oauth1(ex, path, q, auth);
            } else if (path.endsWith("/authorize") || path.endsWith("/auth")) {
                authorize(ex, q);
            } else if (path.endsWith("/token") || path.endsWith("/oauth/access_token")) {
                token(ex, q, auth);
            } else if (path.endsWith("/tokeninfo")) {
                Account a = accounts.get(String.valueOf(q.get("access_token")));
                // expires_in is always 3600 here, while Google's tokeninfo reports the seconds the
                // token still has left.
                send(ex, a == null ? 400 : 200, a == null ? error("invalid_token") : new JSONObject().put("email", a.email).put("expires_in", 3600));
            } else if (path.endsWith("/revoke")) {
                String t = q.get("token");
                boolean known = t != null && (accounts.remove(t) != null | refreshTokens.remove(t) != null);
                send(ex, known ? 200 : 400, known ? new JSONObject() : error("invalid_token"));
            } else if (path.endsWith("/userinfo") || path.endsWith("/me")) {
                Account a = bearer(auth, q);
                if (a == null) {
                    send(ex, 401, error("invalid_token"));
                } else {
                    // The same id, email and name answer serves Google and Facebook alike and
                    // ignores any fields parameter; Facebook's /me gives only id and name unless
                    // fields asks for more.
                    send(ex, 200, new JSONObject().put("id", a.id).put("email", a.email).put("name", a.name));
                }
            } else if (path.endsWith("/calendarList")) {
                Account a = bearer(auth, q);
                if (a == null) {
                    send(ex, 401, error("invalid_token"));
                } else {
                    // Always two calendars made from the account, the primary one keyed by its
                    // email; Google lists the calendars the user actually has.
                    send(ex, 200, new JSONObject().put("items", new JSONArray()
                            .put(new JSONObject().put("id", a.email).put("summary", a.name).put("primary", true))
                            .put(new JSONObject().put("id", "holidays." + a.id + "@calendar").put("summary", "Holidays"))));
                }
            } else if (path.endsWith("/search") && path.contains("graph.facebook.com")) {
                Account a = bearer(auth, q);
                JSONArray data = new JSONArray();
                for (String[] p : pages) {
                    if (a != null && contains(p[1], q.get("q"))) {
                        data.put(new JSONObject().put("id", p[0]).put("name", p[1]).put("category", p[2])
                                .put("picture", new JSONObject().put("data", new JSONObject().put("url", baseUrl() + "/graph.facebook.com/" + p[0] + "/picture"))));
                    }
                }
                // A missing or unknown token gets {"error":"OAuthException"}, a bare string, where
                // Graph sends an error object holding message, type and code.
                send(ex, a == null ? 400 : 200, a == null ? error("OAuthException") : new JSONObject().put("data", data));
            } else if (path.endsWith("/search.ashx")) {
                JSONArray result = new JSONArray();
                for (String[] c : cities) {
                    // No key parameter is required here, although the real search.ashx refuses
                    // requests without one.
                    if (contains(c[0], q.get("q"))) {
                        result.put(new JSONObject().put("areaName", values(c[0])).put("region", values(c[1])).put("country", values(c[2])));
                    }
                }
                send(ex, 200, new JSONObject().put("search_api", new JSONObject().put("result", result)));
            } else if (path.endsWith("/lookup/city")) {
                if (!apiKey.equals(ex.getRequestHeaders().getFirst("X-Api-Key"))) {
                    send(ex, 401, error("invalid api key"));
                    return;
                }
                JSONArray result = new JSONArray();
                for (int i = 0; i < cities.size(); i++) {
                    String[] c = cities.get(i);
                    if (contains(c[0], q.get("name"))) {
                        result.put(new JSONObject().put("id", i + 1).put("name", c[0]).put("country", c[2].substring(0, 2).toUpperCase(Locale.ROOT))
                                .put("country_name", c[2]).put("subdivision1", c[1]).put("subdivision2", "")
                                .put("location", new JSONObject().put("lat", Double.parseDouble(c[3])).put("lon", Double.parseDouble(c[4]))));
                    }
                }
                sendText(ex, 200, result.toString(), "application/json");
            } else if (path.endsWith("/autoc")) {
                JSONArray result = new JSONArray();
                for (String[] s : symbols) {
                    if (contains(s[0], q.get("query")) || contains(s[1], q.get("query"))) {
                        result.put(new JSONObject().put("symbol", s[0]).put("name", s[1]));
                    }
                }
                String callback = q.get("callback") != null ? q.get("callback") : "callback";
                sendText(ex, 200, callback + "(" + new JSONObject().put("ResultSet", new JSONObject().put("Result", result)) + ")", "text/javascript");
            } else {
                send(ex, 404, error("no such path: " + path));
            }
        } catch (JSONException | RuntimeException e) {
            sendText(ex, 500, String.valueOf(e), "text/plain");
        } finally {
            ex.close();
        }
    }

    /** OAuth 2 authorize: the signed-in account consents; back to redirect_uri with a code and the state. */
    private void authorize(HttpExchange ex, Map<String, String> q) throws IOException {
        String redirect = q.get("redirect_uri");
        String token = q.get("oauth_token");
        if (token != null && verifiers.containsKey(token)) {
            redirect(ex, verifiers.get(token) + (verifiers.get(token).contains("?") ? "&" : "?") + "oauth_token=" + enc(token) + "&oauth_verifier=" + enc(newVerifier(token)));
            return;
        }
        // redirect_uri is taken as sent and not matched against any address registered for the
        // client, as Google and Facebook require.
        if (redirect == null || !clients.containsKey(String.valueOf(q.get("client_id"))) || signedIn == null) {
            sendText(ex, 400, "unknown client or no redirect_uri", "text/plain");
            return;
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, q.get("client_id") + " " + signedIn.id);
        accounts.put("code:" + code, signedIn);
        // Consent is instant: a 302 goes straight back with the code, where a real provider first
        // shows its sign-in and consent page.
        redirect(ex, redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(code) + (q.get("state") != null ? "&state=" + enc(q.get("state")) : ""));
    }

    private String newVerifier(String token) {
        String verifier = UUID.randomUUID().toString().substring(0, 8);
        verifiers.put("verifier:" + token, verifier);
        return verifier;
    }

    /** OAuth 2 token: authorization_code or refresh_token; client credentials in the body or Basic. */
    private void token(HttpExchange ex, Map<String, String> q, String auth) throws IOException, JSONException {
        String clientId = q.get("client_id");
        String secret = q.get("client_secret");
        if (auth != null && auth.startsWith("Basic ")) {
            String[] pair = new String(java.util.Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).split(":", 2);
            clientId = pair[0];
            secret = pair.length > 1 ? pair[1] : "";
        }
        if (clientId == null || !clients.containsKey(clientId) || !clients.get(clientId).equals(secret)) {
            send(ex, 401, error("invalid_client"));
            return;
        }
        Account account;
        if ("refresh_token".equals(q.get("grant_type"))) {
            // Any registered client may use any refresh token, since the client stored in
            // refreshTokens is never compared; real providers accept it only from the client it
            // was issued to.
            account = accounts.get("refresh:" + q.get("refresh_token"));
        } else {
            String code = q.get("code");
            String owner = code != null ? codes.remove(code) : null;
            account = owner != null && owner.startsWith(clientId + " ") ? accounts.remove("code:" + code) : null;
        }
        if (account == null) {
            send(ex, 400, error("invalid_grant"));
            return;
        }
        String access = UUID.randomUUID().toString();
        accounts.put(access, account);
        accessTokens.put(access, clientId);
        // Nothing here ends a token after the hour it announces; only expire() or revoke takes it
        // away, where a real provider stops accepting it on time.
        JSONObject answer = new JSONObject().put("access_token", access).put("expires_in", 3600).put("token_type", "Bearer");
        if (!"refresh_token".equals(q.get("grant_type"))) {
            String refresh = UUID.randomUUID().toString();
            refreshTokens.put(refresh, clientId);
            accounts.put("refresh:" + refresh, account);
            answer.put("refresh_token", refresh);
        }
        send(ex, 200, answer);
    }

    private Account bearer(String auth, Map<String, String> q) {
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : q.get("access_token");
        return token != null && accessTokens.containsKey(token) ? accounts.get(token) : null;
    }

    /** OAuth 1.0a: every request is signed (HMAC-SHA1 or PLAINTEXT) and checked before it is answered. */
    private void oauth1(HttpExchange ex, String path, Map<String, String> q, String auth) throws IOException, JSONException {
        Map<String, String> p = new HashMap<>();
        for (String part : auth.substring(6).split(",")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2) {
                p.put(kv[0], URLDecoder.decode(kv[1].replace("\"", ""), "UTF-8"));
            }
        }
        // Protocol parameters may also come in the query or form body (twitter4j sends oauth_callback and oauth_verifier there).
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (e.getKey().startsWith("oauth_")) {
                p.putIfAbsent(e.getKey(), e.getValue());
            }
        }
        String consumerSecret = clients.get(String.valueOf(p.get("oauth_consumer_key")));
        String token = p.get("oauth_token");
        String tokenSecret = token == null || token.isEmpty() ? "" : oauth1TokenSecrets.get(token);
        // The timestamp and nonce only feed the signature; no age or reuse check is made, where
        // Twitter rejects a timestamp too far from its clock.
        if (consumerSecret == null || tokenSecret == null || !signatureMatches(ex, p, q, consumerSecret, tokenSecret)) {
            sendText(ex, 401, "invalid signature", "text/plain");
            return;
        }
        if (path.endsWith("/request_token")) {
            String temp = UUID.randomUUID().toString();
            oauth1TokenSecrets.put(temp, UUID.randomUUID().toString());
            String callback = p.get("oauth_callback") != null ? p.get("oauth_callback") : q.get("oauth_callback");
            verifiers.put(temp, callback != null ? callback : "oob");
            sendText(ex, 200, "oauth_token=" + enc(temp) + "&oauth_token_secret=" + enc(oauth1TokenSecrets.get(temp)) + "&oauth_callback_confirmed=true", "application/x-www-form-urlencoded");
        } else if (path.endsWith("/access_token")) {
            String verifier = verifiers.remove("verifier:" + token);
            if (verifier == null || !verifier.equals(p.get("oauth_verifier")) || signedIn == null) {
                sendText(ex, 401, "invalid verifier", "text/plain");
                return;
            }
            oauth1TokenSecrets.remove(token);
            String access = signedIn.id + "-" + UUID.randomUUID();
            oauth1TokenSecrets.put(access, UUID.randomUUID().toString());
            accounts.put(access, signedIn);
            sendText(ex, 200, "oauth_token=" + enc(access) + "&oauth_token_secret=" + enc(oauth1TokenSecrets.get(access)) + "&user_id=" + enc(signedIn.id) + "&screen_name=" + enc(signedIn.name), "application/x-www-form-urlencoded");
        } else if (path.endsWith("/oauth/invalidate_token")) {
            oauth1TokenSecrets.remove(token);
            send(ex, 200, new JSONObject().put("access_token", token));
        } else {
            Account a = accounts.get(String.valueOf(token));
            if (a == null) {
                send(ex, 401, new JSONObject().put("errors", new JSONArray().put(new JSONObject().put("code", 89).put("message", "Invalid or expired token."))));
            } else if (path.endsWith("/verify_credentials.json")) {
                send(ex, 200, twitterUser(a));
            } else if (path.endsWith("/users/search.json")) {
                JSONArray users = new JSONArray();
                // Only accounts that hold a code or token here can be found, each once by id;
                // Twitter searches all its users.
                for (Account other : new ArrayList<>(new LinkedHashMap<>(accountsById()).values())) {
                    if (contains(other.name, q.get("q"))) {
                        users.put(twitterUser(other));
                    }
                }
                sendText(ex, 200, users.toString(), "application/json");
            } else if (path.endsWith("/v2") || path.endsWith("/v2/")) {
                send(ex, 200, new JSONObject().put("status", 200).put("message", "OK").put("user", new JSONObject().put("id", a.id).put("name", a.name).put("email", a.email)));
            } else if (path.endsWith("/products/mine")) {
                JSONObject products = new JSONObject();
                for (String store : String.valueOf(q.get("store")).split(";")) {
                    // One invented product per semicolon-separated store, its id the hash of
                    // account id plus store modulo 100000; AppFigures returns the account's real
                    // products.
                    String id = Integer.toString(Math.abs((a.id + store).hashCode()) % 100000);
                    products.put(id, new JSONObject().put("id", Long.parseLong(id)).put("name", a.name + "'s app (" + store + ")").put("store", store).put("developer", a.name).put("vendor_identifier", store + "." + id));
                }
                send(ex, 200, products);
            } else if (path.endsWith("/data/stores")) {
                // Only two stores are listed, fewer than AppFigures serves.
                send(ex, 200, new JSONObject().put("apple", new JSONObject().put("id", 1).put("name", "apple").put("title", "App Store"))
                        .put("google_play", new JSONObject().put("id", 2).put("name", "google_play").put("title", "Google Play")));
            } else if (path.endsWith("/data/countries")) {
                JSONObject countries = new JSONObject();
                for (String[] c : cities) {
                    // The code is the first two letters of an added city's country, upper-cased,
                    // so "Germany" gives "GE" rather than the ISO code DE that AppFigures uses.
                    String iso = c[2].substring(0, 2).toUpperCase(Locale.ROOT);
                    countries.put(iso, new JSONObject().put("iso", iso).put("name", c[2]));
                }
                send(ex, 200, countries);
            } else {
                send(ex, 404, error("no such path: " + path));
            }
        }
    }

    private Map<String, Account> accountsById() {
        Map<String, Account> byId = new LinkedHashMap<>();
        for (Account a : accounts.values()) {
            byId.put(a.id, a);
        }
        return byId;
    }

    private boolean signatureMatches(HttpExchange ex, Map<String, String> p, Map<String, String> q, String consumerSecret, String tokenSecret) {
        String method = String.valueOf(p.get("oauth_signature_method"));
        // PLAINTEXT is accepted, with or without escaped secrets; Twitter accepts only HMAC-SHA1.
        if ("PLAINTEXT".equals(method)) {
            return (OAuthParameters.escape(consumerSecret) + "&" + OAuthParameters.escape(tokenSecret)).equals(p.get("oauth_signature"))
                    || (consumerSecret + "&" + tokenSecret).equals(p.get("oauth_signature"));
        }
        try {
            OAuthHmacSigner signer = new OAuthHmacSigner();
            signer.clientSharedSecret = consumerSecret;
            signer.tokenSharedSecret = tokenSecret;
            OAuthParameters expected = new OAuthParameters();
            expected.signer = signer;
            expected.consumerKey = p.get("oauth_consumer_key");
            expected.nonce = p.get("oauth_nonce");
            expected.timestamp = p.get("oauth_timestamp");
            expected.token = p.get("oauth_token") == null || p.get("oauth_token").isEmpty() ? null : p.get("oauth_token");
            expected.version = p.get("oauth_version");
            expected.callback = p.get("oauth_callback");
            expected.verifier = p.get("oauth_verifier");
            GenericUrl url = new GenericUrl("http://127.0.0.1:" + server.getAddress().getPort() + ex.getRequestURI().getRawPath());
            for (Map.Entry<String, String> e : q.entrySet()) {
                if (!e.getKey().startsWith("oauth_")) {
                    url.set(e.getKey(), e.getValue());
                }
            }
            expected.computeSignature(ex.getRequestMethod(), url);
            return expected.signature.equals(p.get("oauth_signature"));
        } catch (java.security.GeneralSecurityException e) {
            return false;
        }
    }

    private static JSONObject twitterUser(Account a) throws JSONException {
        // id is the absolute hash of the account id, so two accounts can share it, and id_str is
        // not that number as text as in Twitter's answers.
        return new JSONObject().put("id", Math.abs((long) a.id.hashCode())).put("id_str", a.id).put("name", a.name).put("screen_name", a.name.replace(" ", "")).put("email", a.email);
    }

    private static JSONArray values(String value) throws JSONException {
        return new JSONArray().put(new JSONObject().put("value", value));
    }

    private static JSONObject error(String error) throws JSONException {
        return new JSONObject().put("error", error);
    }

    private static boolean contains(String text, String query) {
        return query != null && !query.isEmpty() && text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    private static String enc(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
    }

    private static void send(HttpExchange ex, int status, JSONObject json) throws IOException {
        sendText(ex, status, json.toString(), "application/json");
    }

    private static void sendText(HttpExchange ex, int status, String text, String type) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
