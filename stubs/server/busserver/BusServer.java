/*
 * Stand-in for the bus server and the chartered-car server, which can't be had here (see README).
 * It listens on this machine and computes each answer from the data file stubs/bus-data.json,
 * replying in the JSON shapes that the app's models read. The chartered-car side (/baoche/) answers
 * only over TLS, with the self-signed certificate for 127.0.0.1 in stubs/busserver.p12.
 */
package busserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BusServer {
    private static final Gson GSON = new Gson();
    /** The server's data, read from the data file; tests may change it. */
    public final JsonObject data;
    private final HttpServer http;
    private final HttpsServer https;
    final Map<String, Route> routes = new HashMap<>();

    interface Route {
        Object answer(Request request);
    }

    /** One request: its query and form fields, its headers, and the HTTP status of the reply. */
    static class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        int status = 200;

        String param(String name) {
            return params.getOrDefault(name, "");
        }
    }

    /** The keystore (password "busserver") whose certificate clients of the TLS port trust. */
    public static final String KEYSTORE = "stubs/busserver.p12";

    public BusServer(int port, int tlsPort, String dataFile) throws IOException, GeneralSecurityException {
        try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(Paths.get(dataFile)), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, JsonObject.class);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.createContext("/baoche/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(KEYSTORE))) {
            keys.load(in, "busserver".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "busserver".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", tlsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/baoche/", this::handle);
        routes.put("/api/MobileTerminal/ShowBlackWhite", request -> ok(data.get("showBlackWhite").getAsBoolean()));
        routes.put("/api/MobileTerminal/GetMobileTerminal", this::version);
        AccountRoutes.register(this, http.createContext("/api/", this::handle));
        LineRoutes.register(this);
        HomeRoutes.register(this);
    }

    public BusServer start() {
        http.start();
        https.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    private Object version(Request request) {
        for (JsonElement version : data.getAsJsonArray("versions")) {
            if (version.getAsJsonObject().get("deviceType").getAsString().equals(request.param("deviceType"))) {
                return ok(version);
            }
        }
        return fail("01", "没有该设备的版本信息");
    }

    static JsonObject ok(Object responseData) {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", "00");
        answer.addProperty("responseMessage", "成功");
        answer.add("responseData", GSON.toJsonTree(responseData));
        return answer;
    }

    static JsonObject fail(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", code);
        answer.addProperty("responseMessage", message);
        return answer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toLowerCase(), values.get(0)));
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), request.params);
        Route route = routes.get(exchange.getRequestURI().getPath());
        Object answer = route == null ? null : route.answer(request);
        if (route == null) {
            request.status = 404;
        }
        byte[] body = (answer == null ? "" : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(request.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
