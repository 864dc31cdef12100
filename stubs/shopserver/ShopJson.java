// Part of the shop REST server stand-in (see ShopServer): JSON and query helpers.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ShopJson {
    private ShopJson() {
    }

    static JsonObject ok(JsonElement meta) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 200);
        if (meta != null) r.add("meta", meta);
        return r;
    }

    static JsonObject error(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("error", message);
        return r;
    }

    static JsonObject withMeta(JsonObject r, JsonObject meta) {
        r.add("meta", meta);
        return r;
    }

    /** A string field; missing, JSON null and the text "null" read as "". */
    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return "";
        String s = e.getAsString();
        return s.equals("null") ? "" : s;
    }

    static int num(JsonObject o, String k) {
        try {
            return (int) Math.round(Double.parseDouble(str(o, k)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String k) {
        return str(o, k).equals("true");
    }

    static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsString());
        return out;
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) out.addProperty(k, str(from, k));
        return out;
    }

    static List<JsonObject> mine(List<JsonObject> records, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records) if (str(r, "user").equals(uid)) out.add(r);
        return out;
    }

    static void defaults(JsonObject o, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            String k = (String) pairs[i];
            if (o.has(k) && !o.get(k).isJsonNull()) continue;
            Object v = pairs[i + 1];
            if (v instanceof String) o.addProperty(k, (String) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.add(k, (JsonElement) v);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }
}
