package busserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Accounts: login, a user's letters and unread counts, code 300 for an AccessToken it did not issue
 * (on every api/ request), and the chartered-car side's bearer token (401 without one it issued).
 */
final class AccountRoutes {

    static void register(BusServer s, HttpContext api) {
        JsonObject d = s.data;
        api.getFilters().add(new Filter() {
            @Override
            public void doFilter(HttpExchange ex, Chain chain) throws IOException {
                String token = ex.getRequestHeaders().getFirst("AccessToken");
                if (token == null || user(d, token) != null) {
                    chain.doFilter(ex);
                    return;
                }
                ex.getRequestBody().readAllBytes();
                byte[] body = BusServer.fail("300", "登录已过期").toString().getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }

            @Override
            public String description() {
                return "AccessToken check";
            }
        });
        s.routes.put("/api/Login", r -> login(d, r));
        s.routes.put("/api/Letter/UnreadCount", r -> unread(d, user(d, r.param("UserKey"))));
        s.routes.put("/api/Letter", r -> letters(d, r));
        s.routes.put("/baoche/token", r -> carToken(d.getAsJsonObject("baoche"), r));
        s.routes.put("/baoche/BaseData/GetVehicleTypeAlias", r -> {
            JsonObject answer = new JsonObject();
            answer.add("data", d.get("vehicleTypes"));
            return carAuthorized(d.getAsJsonObject("baoche"), r) ? answer : null;
        });
    }

    static JsonObject user(JsonObject d, String token) {
        for (JsonElement e : d.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("token") && u.get("token").getAsString().equals(token)) {
                return u;
            }
        }
        return null;
    }

    private static Object login(JsonObject d, BusServer.Request r) {
        for (JsonElement e : d.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("phone").getAsString().equals(r.param("Phone"))) {
                if (!u.get("password").getAsString().equals(r.param("Password"))) {
                    return BusServer.fail("01", "密码错误");
                }
                u.addProperty("token", UUID.randomUUID().toString());
                JsonObject info = new JsonObject();
                info.add("token", u.get("token"));
                info.add("phone", u.get("phone"));
                return BusServer.ok(info);
            }
        }
        return BusServer.fail("01", "该手机号未注册");
    }

    private static boolean mine(JsonObject letter, JsonObject u, int type) {
        return letter.get("phone").equals(u.get("phone")) && letter.get("type").getAsInt() == type;
    }

    private static Object unread(JsonObject d, JsonObject u) {
        if (u == null) {
            return BusServer.fail("300", "登录已过期");
        }
        int notice = 0;
        int interact = 0;
        for (JsonElement e : d.getAsJsonArray("letters")) {
            JsonObject l = e.getAsJsonObject();
            if (!l.get("isRead").getAsBoolean()) {
                notice += mine(l, u, 1) ? 1 : 0;
                interact += mine(l, u, 2) ? 1 : 0;
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("count", notice + interact);
        counts.addProperty("noticeCount", notice);
        counts.addProperty("interactCount", interact);
        return BusServer.ok(counts);
    }

    //the user's letters of a type, one page; reading them marks them read
    private static Object letters(JsonObject d, BusServer.Request r) {
        JsonObject u = user(d, r.headers.get("accesstoken"));
        if (u == null) {
            return BusServer.fail("01", "请先登录");
        }
        int type = Integer.parseInt(r.param("Type"));
        int size = Integer.parseInt(r.param("PageSize"));
        int skip = (Integer.parseInt(r.param("PageIndex")) - 1) * size;
        JsonArray page = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("letters")) {
            if (mine(e.getAsJsonObject(), u, type) && skip-- <= 0 && page.size() < size) {
                e.getAsJsonObject().addProperty("isRead", true);
                page.add(e);
            }
        }
        return BusServer.ok(page);
    }

    private static Object carToken(JsonObject car, BusServer.Request r) {
        JsonObject answer = new JsonObject();
        if (!"password".equals(r.param("grant_type")) || !car.get("username").getAsString().equals(r.param("username"))
                || !car.get("password").getAsString().equals(r.param("password"))) {
            r.status = 400;
            answer.addProperty("error", "invalid_grant");
            return answer;
        }
        String token = UUID.randomUUID().toString();
        car.getAsJsonArray("tokens").add(token);
        answer.addProperty("access_token", token);
        answer.addProperty("token_type", "bearer");
        return answer;
    }

    private static boolean carAuthorized(JsonObject car, BusServer.Request r) {
        String auth = r.headers.getOrDefault("authorization", "");
        if (auth.toLowerCase().startsWith("bearer ") && car.getAsJsonArray("tokens").contains(new JsonPrimitive(auth.substring(7)))) {
            return true;
        }
        r.status = 401;
        return false;
    }
}
