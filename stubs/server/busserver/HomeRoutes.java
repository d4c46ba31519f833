package busserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** The home screen's endpoints: nearby lines with stop counts, messages by type, adverts, weather. */
class HomeRoutes {

    static void register(BusServer s) {
        s.routes.put("/api/Degree/GetSchedulesByDegreeIncludDown", request -> schedules(s.data, request));
        s.routes.put("/api/Letter/LetterByMessageTypeId", request -> BusServer.ok(filter(s.data, "messages", "messageTypeId", request.param("id"))));
        s.routes.put("/api/Adverts", request -> BusServer.ok(filter(s.data, "adverts", "areaId", request.param("AreaId"))));
        s.routes.put("/api/Realtime/CityWeather", request -> {
            JsonArray found = filter(s.data, "weather", "city", request.param("city"));
            return found.size() > 0 ? BusServer.ok(found.get(0)) : BusServer.fail("01", "没有该城市的天气");
        });
    }

    static JsonArray filter(JsonObject data, String key, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(key)) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    // lower-case MD5 of today's yyyyMMdd followed by the key
    static String sign(String key) {
        try {
            byte[] text = (LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + key).getBytes(StandardCharsets.UTF_8);
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /**
     * Each line direction with a station within 1 km: its nearest station, and the stops the
     * nearest bus before that station still has to go (-1 none, 0 at the station).
     */
    static Object schedules(JsonObject data, BusServer.Request request) {
        if (!sign(data.get("signKey").getAsString()).equals(request.param("sign"))) {
            return BusServer.fail("02", "签名验证失败");
        }
        double lat = Double.parseDouble(request.param("Latitude")), lng = Double.parseDouble(request.param("Longitude"));
        JsonArray found = new JsonArray();
        for (JsonElement line : data.getAsJsonArray("lines")) {
            for (JsonElement d : line.getAsJsonObject().getAsJsonArray("directions")) {
                JsonArray stations = d.getAsJsonObject().getAsJsonArray("stations");
                int nearest = -1;
                double best = 1000;
                for (int i = 0; i < stations.size(); i++) {
                    JsonObject station = stations.get(i).getAsJsonObject();
                    double m = metres(lat, lng, station.get("latitude").getAsDouble(), station.get("longitude").getAsDouble());
                    if (m <= best) {
                        best = m;
                        nearest = i;
                    }
                }
                if (nearest < 0) {
                    continue;
                }
                int count = -1;
                for (JsonElement bus : d.getAsJsonObject().getAsJsonArray("buses")) {
                    int stops = nearest - bus.getAsInt();
                    if (stops >= 0 && (count < 0 || stops < count)) {
                        count = stops;
                    }
                }
                JsonObject item = new JsonObject();
                item.add("lineId", line.getAsJsonObject().get("lineId"));
                item.add("lineName", line.getAsJsonObject().get("lineName"));
                item.add("udType", d.getAsJsonObject().get("udType"));
                item.add("terminalStation", d.getAsJsonObject().get("terminalStation"));
                item.add("stationName", stations.get(nearest).getAsJsonObject().get("name"));
                item.addProperty("siteCount", count);
                found.add(item);
            }
        }
        return found.size() > 0 ? BusServer.ok(found) : BusServer.fail("200", "附近没有站点");
    }
}
