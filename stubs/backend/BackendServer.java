// Stand-in for the app's backend HTTP API, which is a remote service and not served on Maven
// Central. A small working server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1 on a free
// port, serving under /api/ the paths the app's api/*Interface.kt name, from a JSON data file
// (see backend.json: "servers", "config", "version", "ads"). Views, clicks and logins are
// kept in memory for tests to read.
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendServer {
    static final DateTimeFormatter HTTP_DATE =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);

    /** One POST userlogin/new: the token from the body and the asn from the query. */
    public static final class Login {
        public final String token;
        public final String asn;

        Login(String token, String asn) {
            this.token = token;
            this.asn = asn;
        }
    }

    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<Integer, AtomicInteger> views = new ConcurrentHashMap<>();
    private final Map<Integer, AtomicInteger> clicks = new ConcurrentHashMap<>();
    private final List<Login> logins = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(JsonObject data) throws IOException {
        this.data = data;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.executor = daemonPool("backend-server");
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1 serving the given data file. */
    public static BackendServer start(File dataFile) throws IOException {
        return new BackendServer(readObject(dataFile));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int viewCount(int adId) {
        AtomicInteger count = views.get(adId);
        return count == null ? 0 : count.get();
    }

    public int clickCount(int adId) {
        AtomicInteger count = clicks.get(adId);
        return count == null ? 0 : count.get();
    }

    public List<Login> logins() {
        synchronized (logins) {
            return new ArrayList<>(logins);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith("/api/")) {
                send(exchange, 404, null);
                return;
            }
            route(exchange, exchange.getRequestMethod().toUpperCase(Locale.ROOT), path.substring("/api/".length()),
                    query(exchange.getRequestURI().getRawQuery()));
        } catch (RuntimeException e) {
            send(exchange, 500, error(String.valueOf(e.getMessage())));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String method, String path, Map<String, String> query)
            throws IOException {
        switch (method + " " + path) {
            case "GET vpn/login":
                send(exchange, 200, servers(null, null));
                return;
            case "GET vpn/v3/allfree":
                send(exchange, 200, connectModel(servers(Boolean.TRUE, null)));
                return;
            case "POST config/v3/get/new": {
                String asn = query.getOrDefault("asn", "");
                send(exchange, 200, connectModel(servers(null, asn)));
                return;
            }
            case "GET config/v2/version":
                send(exchange, 200, data.get("version"));
                return;
            case "GET ads/banner":
                send(exchange, 200, array("ads"));
                return;
            case "GET ads/view":
                countAd(exchange, query, views);
                return;
            case "GET ads/click":
                countAd(exchange, query, clicks);
                return;
            case "POST userlogin/new": {
                JsonElement body = parseOrNull(readBody(exchange));
                JsonElement token = body != null && body.isJsonObject() ? body.getAsJsonObject().get("token") : null;
                if (token == null || !token.isJsonPrimitive()) {
                    send(exchange, 400, error("body must be {\"token\": ...}"));
                    return;
                }
                String asn = query.getOrDefault("asn", "");
                logins.add(new Login(token.getAsString(), asn));
                JsonObject result = new JsonObject();
                result.addProperty("status", true);
                result.addProperty("asn", asn);
                send(exchange, 200, result);
                return;
            }
            case "POST userlogin/test": {
                JsonObject result = new JsonObject();
                result.addProperty("status", true);
                send(exchange, 200, result);
                return;
            }
            default:
                send(exchange, 404, error("not found: " + method + " " + path));
        }
    }

    /** Servers, optionally only free ones, or only those whose "asn" list is empty or holds asn. */
    private JsonArray servers(Boolean free, String asn) {
        JsonArray result = new JsonArray();
        for (JsonElement element : array("servers")) {
            JsonObject server = element.getAsJsonObject();
            if (free != null && (!server.has("free") || server.get("free").getAsBoolean() != free)) {
                continue;
            }
            if (asn != null && !asnMatches(server, asn)) {
                continue;
            }
            JsonObject copy = server.deepCopy();
            copy.remove("asn");
            result.add(copy);
        }
        return result;
    }

    private static boolean asnMatches(JsonObject server, String asn) {
        JsonElement list = server.get("asn");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return true;
        }
        for (JsonElement entry : list.getAsJsonArray()) {
            if (asn.equals(entry.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private JsonObject connectModel(JsonArray vpn) {
        JsonObject result = new JsonObject();
        result.add("vpn", vpn);
        result.add("config", data.get("config"));
        return result;
    }

    private void countAd(HttpExchange exchange, Map<String, String> query, Map<Integer, AtomicInteger> counts)
            throws IOException {
        int id;
        try {
            id = Integer.parseInt(query.getOrDefault("id", ""));
        } catch (NumberFormatException e) {
            send(exchange, 400, error("id must be a number"));
            return;
        }
        for (JsonElement ad : array("ads")) {
            if (ad.getAsJsonObject().get("id").getAsInt() == id) {
                counts.computeIfAbsent(id, key -> new AtomicInteger()).incrementAndGet();
                send(exchange, 200, ad);
                return;
            }
        }
        send(exchange, 404, error("unknown ad " + id));
    }

    private JsonArray array(String name) {
        JsonElement element = data.get(name);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    static JsonObject error(String message) {
        JsonObject result = new JsonObject();
        result.addProperty("error", message);
        return result;
    }

    static JsonObject readObject(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    static ExecutorService daemonPool(String name) {
        return Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    private static JsonElement parseOrNull(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> result = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return result;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return result;
    }

    /** Writes a JSON response (or an empty one) with a Date header of the current time. */
    static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : new GsonBuilder().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Date", HTTP_DATE.format(ZonedDateTime.now(ZoneOffset.UTC)));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
