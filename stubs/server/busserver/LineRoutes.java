/* Stand-in server: line search and a line's real-time info, computed from the "lines" data. */
package busserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LineRoutes {

    static void register(BusServer s) {
        s.routes.put("/api/Realtime/list", request -> {
            JsonArray found = new JsonArray();
            String keyword = request.param("Keyword");
            for (JsonElement l : s.data.getAsJsonArray("lines")) {
                JsonObject line = l.getAsJsonObject();
                if (!line.get("lineName").getAsString().contains(keyword)) {
                    continue;
                }
                for (JsonElement d : line.getAsJsonArray("directions")) {
                    JsonObject dir = d.getAsJsonObject(), row = new JsonObject();
                    row.add("lineId", line.get("lineId"));
                    row.add("lineName", line.get("lineName"));
                    row.add("udType", dir.get("udType"));
                    row.add("startStation", dir.getAsJsonArray("stations").get(0).getAsJsonObject().get("name"));
                    row.add("terminalStation", dir.get("terminalStation"));
                    found.add(row);
                }
            }
            return BusServer.ok(found);
        });
        s.routes.put("/api/Realtime/info", request -> {
            for (JsonElement l : s.data.getAsJsonArray("lines")) {
                JsonObject line = l.getAsJsonObject();
                if (!line.get("lineId").getAsString().equals(request.param("LineId"))) {
                    continue;
                }
                for (JsonElement d : line.getAsJsonArray("directions")) {
                    JsonObject dir = d.getAsJsonObject();
                    if (!dir.get("udType").getAsString().equals(request.param("UdType"))) {
                        continue;
                    }
                    JsonArray stations = new JsonArray();
                    for (JsonElement st : dir.getAsJsonArray("stations")) {
                        JsonObject station = new JsonObject();
                        station.add("stationName", st.getAsJsonObject().get("name"));
                        int count = 0;
                        for (JsonElement bus : dir.getAsJsonArray("buses")) {
                            count += bus.getAsInt() == stations.size() ? 1 : 0;
                        }
                        station.addProperty("busCount", count);
                        stations.add(station);
                    }
                    JsonObject info = new JsonObject();
                    info.add("lineName", line.get("lineName"));
                    info.add("terminalStation", dir.get("terminalStation"));
                    info.add("stations", stations);
                    return BusServer.ok(info);
                }
            }
            return BusServer.fail("01", "没有该线路信息");
        });
    }
}
