// Stand-in for the app's backend server: a small local HTTP server with the
// login, update, search and logout routes, keeping devices, their video-chat
// ids and the waiting set in memory and pairing two waiting devices.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class BackendServer {

    private static class Device {
        int userId;
        String name;
        String option;
        String videoChatId;
    }

    private final HttpServer server;
    private final Map<String, Device> devices = new HashMap<>();
    private final Set<String> waiting = new LinkedHashSet<>();
    private int nextUserId = 1;

    private BackendServer(HttpServer server) {
        this.server = server;
    }

    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer backend = new BackendServer(http);
        http.createContext("/", backend::handle);
        http.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String videoChatIdOf(String androidId) {
        Device device = devices.get(androidId);
        return device == null ? null : device.videoChatId;
    }

    public synchronized boolean isWaiting(String androidId) {
        return waiting.contains(androidId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            boolean known = path.equals("/login") || path.equals("/update")
                    || path.equals("/search") || path.equals("/logout");
            if (!known) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            if (!exchange.getRequestMethod().equalsIgnoreCase("POST")) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = parseForm(body);
            JsonObject answer;
            synchronized (this) {
                switch (path) {
                    case "/login":
                        answer = login(form);
                        break;
                    case "/update":
                        answer = update(form);
                        break;
                    case "/search":
                        answer = search(form);
                        break;
                    default:
                        answer = logout(form);
                        break;
                }
            }
            byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject login(Map<String, String> form) {
        String androidId = form.get("android_id");
        if (androidId == null || androidId.isEmpty()) {
            return failure();
        }
        Device device = devices.get(androidId);
        if (device == null) {
            device = new Device();
            device.userId = nextUserId++;
            devices.put(androidId, device);
        }
        device.name = form.get("name");
        device.option = form.get("option");
        return success(device.userId, device.videoChatId);
    }

    private JsonObject update(Map<String, String> form) {
        Device device = devices.get(form.get("android_id"));
        if (device == null) {
            return failure();
        }
        device.videoChatId = form.get("user_quick_block_id");
        device.name = form.get("name");
        return success(device.userId, device.videoChatId);
    }

    private JsonObject search(Map<String, String> form) {
        String androidId = form.get("android_id");
        if (devices.get(androidId) == null) {
            return failure();
        }
        waiting.add(androidId);
        for (String otherId : waiting) {
            Device other = devices.get(otherId);
            if (!otherId.equals(androidId) && other.videoChatId != null) {
                waiting.remove(otherId);
                waiting.remove(androidId);
                return success(other.userId, other.videoChatId);
            }
        }
        return failure();
    }

    private JsonObject logout(Map<String, String> form) {
        String androidId = form.get("android_id");
        Device device = devices.get(androidId);
        if (device == null) {
            return failure();
        }
        waiting.remove(androidId);
        return success(device.userId, device.videoChatId);
    }

    private static JsonObject success(int userId, String videoChatId) {
        JsonObject output = new JsonObject();
        output.addProperty("user_id", userId);
        output.addProperty("user_quick_block_id", videoChatId);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.add("output", output);
        return answer;
    }

    private static JsonObject failure() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        return answer;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
