/*
 * Stand-in server endpoints for the calendar face of the app (com.frame.abs store pages): "history today" for a date
 * and the city of the requesting device.
 */
package server;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class StoreEndpoints {
    /** Events the server knows, by month and day (MMdd), each by its year. */
    static final Map<String, TreeMap<Integer, String>> EVENTS = new ConcurrentHashMap<>();
    /** Each server's device locations: oaid → city. */
    static final Map<StubServer, Map<String, String>> CITIES = Collections.synchronizedMap(new WeakHashMap<>());

    static {
        putEvent("0101", 1801, "意大利天文学家皮亚齐发现谷神星");
        putEvent("0412", 1961, "加加林乘东方1号飞船完成人类首次载人航天飞行");
        putEvent("0424", 1970, "中国第一颗人造地球卫星东方红一号发射成功");
        putEvent("0720", 1969, "阿波罗11号登月舱降落在月球表面");
        putEvent("1004", 1957, "第一颗人造地球卫星斯普特尼克1号发射");
        putEvent("1015", 2003, "神舟五号飞船发射，杨利伟成为中国首位进入太空的航天员");
    }

    static void putEvent(String monthDay, int year, String text) {
        EVENTS.computeIfAbsent(monthDay, k -> new TreeMap<>()).put(year, text);
    }

    /** Where the device with this oaid is now, as the server will report it. */
    public static void putCity(StubServer server, String oaid, String city) {
        CITIES.computeIfAbsent(server, k -> new ConcurrentHashMap<>()).put(oaid, city);
    }

    static void register(StubServer server) {
        // date yyyyMMdd: the events of that month and day up to its year, oldest first, one a line ("" when none).
        server.register("CalendarToolManage", "gainHistoryToday", r -> {
            String date = r.get("date");
            if (!date.matches("\\d{8}")) {
                throw new StubServer.Refused("10001", "date invalid");
            }
            TreeMap<Integer, String> events = EVENTS.getOrDefault(date.substring(4), new TreeMap<>());
            StringBuilder text = new StringBuilder();
            for (Map.Entry<Integer, String> e : events.headMap(Integer.parseInt(date.substring(0, 4)), true).entrySet()) {
                text.append(text.length() == 0 ? "" : "\n").append(e.getKey()).append("年 ").append(e.getValue());
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("eventDes", text.toString());
            return reply.toString();
        });
        // The city of the requesting device (its oaid); refused when the server does not know where it is.
        server.register("CalendarToolManage", "gainLocation", r -> {
            Map<String, String> cities = CITIES.get(server);
            String city = cities == null ? null : cities.get(r.get("oaid"));
            if (city == null) {
                throw new StubServer.Refused("10001", "location unknown");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("cityName", city);
            return reply.toString();
        });
    }
}
