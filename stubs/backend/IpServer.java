// Stand-in for the IP-info web service the app asks for its address, country and AS (a remote
// service, not served on Maven Central). A small working server on the JDK's com.sun.net.httpserver,
// bound to 127.0.0.1 on a free port: GET json/ answers for the caller's own address, looked up in a
// JSON data file mapping address -> {"country": .., "as": ..} (see ip.json).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;

public final class IpServer {
    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService executor;

    private IpServer(JsonObject data) throws IOException {
        this.data = data;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.executor = BackendServer.daemonPool("ip-server");
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1 answering from the given data file. */
    public static IpServer start(File dataFile) throws IOException {
        return new IpServer(BackendServer.readObject(dataFile));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!"GET".equalsIgnoreCase(exchange.getRequestMethod())
                    || !("/json/".equals(path) || "/json".equals(path))) {
                BackendServer.send(exchange, 404, BackendServer.error("not found"));
                return;
            }
            String address = exchange.getRemoteAddress().getAddress().getHostAddress();
            JsonElement entry = data.get(address);
            JsonObject result = new JsonObject();
            if (entry != null && entry.isJsonObject()) {
                JsonObject info = entry.getAsJsonObject();
                result.addProperty("status", "success");
                result.add("country", info.get("country"));
                result.add("as", info.get("as"));
            } else {
                result.addProperty("status", "fail");
                result.addProperty("message", "unknown address");
            }
            result.addProperty("query", address);
            BackendServer.send(exchange, 200, result);
        } finally {
            exchange.close();
        }
    }
}
