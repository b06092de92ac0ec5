// Stand-in for the app's backend (no real server can be reached here): a small HTTP server on
// 127.0.0.1. The login answers with the config stored for the app id in a JSON file (by default
// stubs/backend/config.json), or refuses a missing device id or an unknown app; stat and install
// reports are kept and printed.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {
    public final HttpServer server;
    public final File configFile;
    public final List<String> reports = Collections.synchronizedList(new ArrayList<>());

    public BackendServer(File configFile) throws IOException {
        this.configFile = configFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/d_api", this::login);
        server.createContext("/v1/ptk", this::report);
        server.start();
    }

    public String getApiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/d_api";
    }

    public String getPtkUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/ptk";
    }

    public void stop() {
        server.stop(0);
    }

    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body(exchange).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
            }
        }
        JsonObject answer = new JsonObject();
        JsonElement config = null;
        if (form.getOrDefault("device_id", "").isEmpty()) {
            answer.addProperty("code", 1001);
            answer.addProperty("msg", "缺少设备ID");
        } else {
            try (Reader reader = Files.newBufferedReader(configFile.toPath(), StandardCharsets.UTF_8)) {
                config = new Gson().fromJson(reader, JsonObject.class).get(form.get("app_id"));
            }
            answer.addProperty("code", config == null ? 1002 : 0);
            answer.addProperty("msg", config == null ? "未知应用: " + form.get("app_id") : "ok");
        }
        answer.add("data", config);
        System.out.println("backend: login " + form + " -> " + answer.get("code"));
        send(exchange, answer.toString());
    }

    private void report(HttpExchange exchange) throws IOException {
        String report = body(exchange);
        reports.add(report);
        System.out.println("backend: report " + report);
        send(exchange, "{\"code\":0}");
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
