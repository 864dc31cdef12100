// Stand-in for the shop's REST server (ApiUrls.backupBaseUrl, "/2.4/..."): a JDK HttpServer on
// 127.0.0.1, data in memory, written from the app's calls (spec: gaps/shop-api.md). Every answer is
// HTTP 200 with the outcome in "code"; users/{uid}/... and pay/... need a non-empty User-Token, and
// a token once used by one user is refused for another.
//
// Seed file (JSON object; every key optional; records are the JSON the app reads back):
//   "products":   [ServerData record + "stock": {"<size name>": <count>}]
//   "sources":    [{"code":"KR","country","name","tariff","desc_freight","cny_free_shipping","cny_freight","has_tariff"}]
//   "brands":     [{"name","logo","cover_image","introduction","stock_in_china":bool}]
//   "scenes", "categories": [{"name","logo","level","has_child","parent_name"}]
//   "banners":    [{"id","cover_image"}]
//   "activities": [{"id","title","description","cover_image","product_ids":["p1"]}]
//   "addressees", "carts" ({"cart_id","product_id","size","quantity"}), "orders" (order record of
//     shop-api.md §3.6; an unpaid one may give "rest_seconds"), "messages" ({"alert","created_at",
//     "goto":{"type","status"}}): each with "user": "<LeanCloud user objectId>"
//   "tracking":   [{"post_code","company_name","is_custom","message","data":[{"context","ftime","timed"}]}]
//   "version":    {"version","url","enforce_update","remark"}
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static shopserver.ShopJson.*;

public class ShopServer {
    private static final int PAGE = 20;
    private static final long PAY_MILLIS = 30 * 60 * 1000L;

    private static HttpServer server;
    private static String baseUrl;

    private JsonObject seed = new JsonObject();
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final List<JsonObject> addressees = new ArrayList<>();
    private final List<JsonObject> carts = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final Map<String, String> tokenUser = new HashMap<>();
    private final Map<String, Search> searches = new HashMap<>();
    private int counter;

    private static class Search {
        final List<JsonObject> hits = new ArrayList<>();
        int cursor;
    }

    /** Starts the server once (seed file may be null or absent) and returns its base URL. */
    public static synchronized String start(String seedPath) {
        if (server != null) return baseUrl;
        ShopServer shop = new ShopServer();
        try {
            if (seedPath != null && Files.exists(Paths.get(seedPath))) {
                try (Reader r = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
                    shop.load(JsonParser.parseReader(r).getAsJsonObject());
                }
            }
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/2.4/", shop::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/2.4/";
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        baseUrl = null;
    }

    private void load(JsonObject s) {
        seed = s;
        for (JsonObject p : list(s, "products")) products.put(str(p, "id"), p);
        addressees.addAll(list(s, "addressees"));
        carts.addAll(list(s, "carts"));
        messages.addAll(list(s, "messages"));
        long now = System.currentTimeMillis();
        for (JsonObject o : list(s, "orders")) {
            if (o.has("rest_seconds")) o.addProperty("deadline", now + o.get("rest_seconds").getAsLong() * 1000);
            orders.add(o);
        }
    }

    // ---- transport

    private void handle(HttpExchange ex) throws IOException {
        JsonObject out;
        try {
            String rest = ex.getRequestURI().getPath().substring("/2.4/".length());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject in = new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) in = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // an unreadable body counts as empty
            }
            out = route(ex.getRequestMethod(), rest.split("/"), query(ex.getRequestURI().getRawQuery()), in,
                    ex.getRequestHeaders().getFirst("User-Token"));
        } catch (RuntimeException e) {
            out = error(500, "服务器错误");
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject route(String m, String[] p, Map<String, String> q, JsonObject in, String token) {
        String path = String.join("/", p);
        boolean get = m.equals("GET"), post = m.equals("POST"), del = m.equals("DELETE");
        boolean put = m.equals("PUT") || m.equals("PATCH") || post;
        if (get && path.equals("android/version/new_check")) return version();
        if (get && path.equals("activity-positions")) return ok(seed.has("banners") ? seed.get("banners") : new JsonArray());
        if (get && p.length == 2 && p[0].equals("activity")) return activity(p[1]);
        if (get && path.equals("categories")) return categories();
        if (post && path.equals("evnodor-product/search")) return search(in);
        if (get && p.length == 4 && path.startsWith("shop-product/mobile/product/")) return product(p[3]);
        if (post && p.length == 3 && p[0].equals("shop-products")) return sync(p[1], p[2], in);
        if (post && path.equals("evnodor-products/express-delivery")) return tracking(str(in, "post_code"), str(in, "company_code"));
        if (post && p.length == 3 && p[0].equals("pay")) return pay(p[1] + "/" + p[2], in, token);
        if (p.length < 3 || !p[0].equals("users")) return error(404, "not found");
        String uid = p[1];
        if (token == null || token.isEmpty() || !uid.equals(tokenUser.getOrDefault(token, uid))) {
            return error(401, "请重新登录");
        }
        tokenUser.put(token, uid);
        String r = String.join("/", Arrays.copyOfRange(p, 2, p.length));
        if (r.equals("shopping-carts")) {
            if (get) return cartList(uid);
            if (post) return cartAdd(uid, in);
            if (del) return cartDelete(uid, in);
        }
        if (r.equals("addressees")) {
            if (get) return addressList(uid);
            if (post) return addressSave(uid, null, in);
            if (del) return addressDelete(uid, in);
        }
        if (put && p.length == 4 && p[2].equals("addressees")) return addressSave(uid, p[3], in);
        if (r.equals("orders") && post) return orderCreate(uid, in);
        if (r.equals("orders") && get) return orderList(uid, null, q);
        if (get && p.length == 4 && p[3].equals("orders") && List.of("unpaid", "paid", "processing", "finished").contains(p[2])) return orderList(uid, p[2], q);
        if (put && p.length == 5 && p[2].equals("processing") && p[3].equals("orders")) return orderReceived(uid, p[4]);
        if (del && p.length == 4 && p[2].equals("orders")) return orderDelete(uid, p[3]);
        if (get && p.length == 5 && p[2].equals("orders") && p[4].equals("express-delivery")) {
            JsonObject o = order(uid, p[3]);
            if (o == null) return error(404, "订单不存在");
            return tracking(q.containsKey("post_code") ? q.get("post_code") : str(o, "post_code"), q.get("post_company"));
        }
        if (get && r.equals("messages")) return messageList(uid);
        return error(404, "not found");
    }

    // ---- catalogue

    private JsonObject version() {
        JsonObject v = seed.has("version") ? seed.getAsJsonObject("version").deepCopy() : new JsonObject();
        defaults(v, "version", 0, "url", "", "enforce_update", false, "remark", "");
        return ok(v);
    }

    private JsonObject activity(String id) {
        for (JsonObject a : list(seed, "activities")) {
            if (!str(a, "id").equals(id)) continue;
            JsonObject act = new JsonObject();
            for (String k : new String[]{"title", "description", "cover_image"}) act.addProperty(k, str(a, k));
            JsonArray ps = new JsonArray();
            if (a.has("product_ids")) {
                for (JsonElement pid : a.getAsJsonArray("product_ids")) {
                    if (products.containsKey(pid.getAsString())) ps.add(products.get(pid.getAsString()));
                }
            }
            act.add("products", ps);
            JsonObject meta = new JsonObject();
            meta.add("activity", act);
            return ok(meta);
        }
        return error(404, "活动不存在");
    }

    private JsonObject categories() {
        JsonObject r = ok(null);
        JsonArray inChina = new JsonArray();
        for (JsonObject b : list(seed, "brands")) if (bool(b, "stock_in_china")) inChina.add(b);
        r.add("brands_stock_in_china", inChina);
        r.add("scenes", seed.has("scenes") ? seed.get("scenes") : new JsonArray());
        r.add("categories", seed.has("categories") ? seed.get("categories") : new JsonArray());
        r.add("brands", seed.has("brands") ? seed.get("brands") : new JsonArray());
        return r;
    }

    /** A new search (no or unknown sid) collects every match; each call hands out the next 20. */
    private JsonObject search(JsonObject in) {
        String sid = str(in, "sid");
        Search s = searches.get(sid);
        if (s == null) {
            sid = UUID.randomUUID().toString();
            s = new Search();
            for (JsonObject p : products.values()) if (bool(p, "enable") && matches(p, in)) s.hits.add(p);
            searches.put(sid, s);
        }
        JsonArray page = new JsonArray();
        while (s.cursor < s.hits.size() && page.size() < PAGE) page.add(s.hits.get(s.cursor++));
        JsonObject result = new JsonObject();
        result.addProperty("sid", sid);
        result.addProperty("hits", s.hits.size());
        result.add("results", page);
        JsonObject meta = new JsonObject();
        meta.add("result", result);
        JsonObject r = ok(meta);
        r.addProperty("error", "");
        return r;
    }

    private boolean matches(JsonObject p, JsonObject in) {
        for (Map.Entry<String, JsonElement> f : in.entrySet()) {
            if (!f.getValue().isJsonObject()) continue;
            JsonObject filter = f.getValue().getAsJsonObject();
            String how = str(filter, "how");
            JsonElement value = filter.get("value");
            if (value == null || value.isJsonNull()) continue;
            switch (f.getKey()) {
                case "sentence":
                    String text = value.getAsString().trim().toLowerCase();
                    String hay = (str(p, "name") + " " + str(p, "brand") + " " + str(p, "desc_product") + " "
                            + p.get("category") + " " + p.get("secne") + " " + p.get("tags")).toLowerCase();
                    if (!text.isEmpty() && !hay.contains(text)) return false;
                    break;
                case "price":
                    JsonArray range = value.getAsJsonArray();
                    int price = price(p);
                    if (range.size() == 2 && (price < range.get(0).getAsInt() || price > range.get(1).getAsInt())) return false;
                    break;
                case "brand": case "source": case "category": case "scene": case "color.name":
                    List<String> wanted = new ArrayList<>();
                    for (JsonElement v : value.getAsJsonArray()) {
                        for (String w : v.getAsString().split(",")) if (!w.trim().isEmpty()) wanted.add(w.trim());
                    }
                    List<String> have = new ArrayList<>();
                    String key = f.getKey().equals("scene") ? "secne" : f.getKey();
                    if (key.equals("color.name")) {
                        if (p.has("color") && p.get("color").isJsonObject()) have.add(str(p.getAsJsonObject("color"), "name"));
                    } else if (p.has(key) && p.get(key).isJsonArray()) {
                        for (JsonElement v : p.getAsJsonArray(key)) have.add(v.getAsString());
                    } else {
                        have.add(str(p, key));
                    }
                    if (wanted.isEmpty()) break;
                    if (how.equals("and") ? !have.containsAll(wanted) : wanted.stream().noneMatch(have::contains)) return false;
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    private JsonObject product(String id) {
        JsonObject p = products.get(id);
        if (p == null) return error(500, "商品不存在");
        JsonObject r = ok(null);
        r.add("product", p);
        JsonObject source = null;
        for (JsonObject s : list(seed, "sources")) if (str(s, "code").equals(str(p, "source"))) source = s;
        if (source == null) {
            source = new JsonObject();
            source.addProperty("name", str(p, "source"));
        }
        source = source.deepCopy();
        defaults(source, "country", "", "name", "", "tariff", "", "desc_freight", "", "cny_free_shipping", 0,
                "cny_freight", 0, "has_tariff", false);
        r.add("source", source);
        JsonObject brand = null;
        for (JsonObject b : list(seed, "brands")) if (str(b, "name").equals(str(p, "brand"))) brand = b.deepCopy();
        if (brand == null) brand = new JsonObject();
        defaults(brand, "id", "", "name", str(p, "brand"), "cover_image", "", "introduction", "");
        r.add("brand", brand);
        JsonArray same = new JsonArray(), other = new JsonArray(), brandProducts = new JsonArray();
        for (JsonObject o : products.values()) {
            if (o == p || !bool(o, "enable")) continue;
            boolean sameCategory = o.has("category") && p.has("category") && !o.get("category").toString().equals("[]")
                    && o.get("category").equals(p.get("category"));
            (sameCategory ? same : other).add(o);
            if (str(o, "brand").equals(str(p, "brand"))) brandProducts.add(o);
        }
        same.addAll(other);
        JsonArray recommend = new JsonArray();
        for (int i = 0; i < same.size() && i < 6; i++) recommend.add(same.get(i));
        r.add("recommend_products", recommend);
        r.add("brand_products", brandProducts);
        return r;
    }

    private JsonObject sync(String kind, String id, JsonObject in) {
        JsonObject p = products.get(id);
        if (p == null) return error(500, "商品不存在");
        JsonObject r = ok(null);
        r.addProperty("error", "");
        if (kind.equals("sync-price")) {
            JsonObject meta = new JsonObject();
            meta.addProperty("price", num(p, "price"));
            meta.addProperty("discount", bool(p, "is_discount") ? num(p, "discount") : -1);
            r.add("meta", meta);
        } else if (kind.equals("sync-size")) {
            JsonObject meta = new JsonObject();
            meta.add("sizes", p.has("sizes") ? p.get("sizes") : new JsonArray());
            r.add("meta", meta);
        } else if (kind.equals("sync-stock")) {
            JsonObject entry = new JsonObject();
            entry.addProperty("number", stock(p, str(in, "size")));
            entry.addProperty("desc", str(in, "size"));
            JsonArray meta = new JsonArray();
            meta.add(entry);
            r.add("meta", meta);
        } else {
            return error(404, "not found");
        }
        return r;
    }

    // ---- cart

    private JsonObject cartList(String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject c : mine(carts, uid)) {
            JsonObject p = products.get(str(c, "product_id"));
            if (p == null) continue;
            JsonObject line = new JsonObject();
            line.addProperty("cart_id", str(c, "cart_id"));
            line.addProperty("size", str(c, "size"));
            line.addProperty("quantity", num(c, "quantity"));
            line.addProperty("is_soldout", bool(p, "is_soldout") || !bool(p, "enable") || stock(p, str(c, "size")) <= 0);
            line.add("product", p);
            out.add(line);
        }
        JsonObject meta = new JsonObject();
        meta.add("carts", out);
        return ok(meta);
    }

    /** Body {"product_id" (or "id"), "size", "quantity"}; the same product and size add up. */
    private JsonObject cartAdd(String uid, JsonObject in) {
        String pid = in.has("product_id") ? str(in, "product_id") : str(in, "id");
        String size = str(in, "size");
        int quantity = in.has("quantity") ? num(in, "quantity") : 1;
        JsonObject p = products.get(pid);
        if (p == null || !bool(p, "enable")) return error(422, "商品已下架");
        boolean sized = false;
        if (p.has("sizes")) for (JsonElement s : p.getAsJsonArray("sizes")) sized |= str(s.getAsJsonObject(), "name").equals(size);
        if (!sized) return error(422, "请选择尺码");
        if (quantity < 1) return error(422, "数量错误");
        JsonObject line = null;
        for (JsonObject c : mine(carts, uid)) {
            if (str(c, "product_id").equals(pid) && str(c, "size").equals(size)) line = c;
        }
        int had = line == null ? 0 : num(line, "quantity");
        if (stock(p, size) < had + quantity) return error(422, "库存不足");
        if (line == null) {
            line = new JsonObject();
            line.addProperty("cart_id", UUID.randomUUID().toString());
            line.addProperty("user", uid);
            line.addProperty("product_id", pid);
            line.addProperty("size", size);
            carts.add(line);
        }
        line.addProperty("quantity", had + quantity);
        JsonObject meta = new JsonObject();
        meta.addProperty("cart_id", str(line, "cart_id"));
        return ok(meta);
    }

    private JsonObject cartDelete(String uid, JsonObject in) {
        List<String> ids = strings(in, "cart_ids");
        carts.removeIf(c -> str(c, "user").equals(uid) && ids.contains(str(c, "cart_id")));
        return ok(null);
    }

    // ---- addresses

    private static final String[] ADDRESS = {"id", "name", "mobile", "province", "city", "area", "detail_address",
            "zip_code", "id_card", "id_card_front_image", "id_card_back_image", "user"};

    private JsonObject addressList(String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject a : mine(addressees, uid)) {
            JsonObject item = new JsonObject();
            item.add("addressee", pick(a, ADDRESS));
            out.add(item);
        }
        return ok(out);
    }

    private JsonObject addressSave(String uid, String id, JsonObject in) {
        JsonObject a = null;
        if (id == null) {
            a = new JsonObject();
            a.addProperty("id", "ad" + (++counter) + "-" + System.currentTimeMillis());
            a.addProperty("user", uid);
            addressees.add(a);
        } else {
            for (JsonObject x : mine(addressees, uid)) if (str(x, "id").equals(id)) a = x;
            if (a == null) return error(404, "地址不存在");
        }
        for (String k : ADDRESS) if (!k.equals("id") && !k.equals("user") && in.has(k)) a.addProperty(k, str(in, k));
        JsonObject meta = new JsonObject();
        meta.addProperty("addressee_id", str(a, "id"));
        meta.addProperty("id_card_front_image", str(a, "id_card_front_image"));
        meta.addProperty("id_card_back_image", str(a, "id_card_back_image"));
        return ok(meta);
    }

    private JsonObject addressDelete(String uid, JsonObject in) {
        List<String> ids = strings(in, "addressee_ids");
        addressees.removeIf(a -> str(a, "user").equals(uid) && ids.contains(str(a, "id")));
        return ok(null);
    }

    // ---- orders

    private static final String[] ORDER_STRINGS = {"id", "out_trade_no", "status", "human_status", "subject", "detail",
            "created_at", "post_code", "post_company"};
    private static final String[] ORDER_INTS = {"rest_seconds", "total_price", "total_product_price", "cny_real_freight"};
    private static final String[] ORDER_FLAGS = {"has_tariff", "has_stock", "is_refunded_out_of_stock",
            "is_in_refund_out_of_stock", "is_custom_express_delivery"};
    private static final String[] PACKAGE_STRINGS = {"id", "cart_id", "name", "brand", "color", "size", "d_image",
            "d_source_url", "source", "country", "run_mode", "freight_source", "evnodor_sku", "supplier_id", "supplier_sku"};
    private static final String[] PACKAGE_INTS = {"price", "quantity", "total_price", "cny_freight", "cny_free_shipping"};
    private static final String[] PACKAGE_FLAGS = {"has_tariff", "is_refunded_product", "is_in_refund_product"};

    /** Body: SubmitOrderInfo. Prices come from the stored products, freight from each package. */
    private JsonObject orderCreate(String uid, JsonObject in) {
        List<JsonObject> pkgs = list(in, "packages");
        JsonObject addr = in.has("addressee") && in.get("addressee").isJsonObject() ? in.getAsJsonObject("addressee") : new JsonObject();
        if (pkgs.isEmpty()) return error(422, "没有商品");
        if (str(addr, "name").isEmpty() || str(addr, "mobile").length() != 11 || str(addr, "zip_code").length() != 6) {
            return error(422, "收货地址不完整");
        }
        boolean overseas = pkgs.stream().anyMatch(k -> !str(k, "freight_source").equals("domestic"));
        if (overseas && str(addr, "id_card").isEmpty()) return error(422, "海外商品需要身份证号");
        Map<String, Integer> need = new HashMap<>();
        for (JsonObject k : pkgs) {
            JsonObject p = products.get(str(k, "id"));
            if (p == null || !bool(p, "enable")) return error(422, "商品已下架: " + str(k, "name"));
            need.merge(str(k, "id") + "\n" + str(k, "size"), Math.max(1, num(k, "quantity")), Integer::sum);
        }
        for (Map.Entry<String, Integer> e : need.entrySet()) {
            String[] key = e.getKey().split("\n", 2);
            if (stock(products.get(key[0]), key[1]) < e.getValue()) return error(422, "库存不足");
        }
        JsonArray packages = new JsonArray();
        int productTotal = 0, freightTotal = 0;
        boolean tariff = false;
        List<String> cartIds = new ArrayList<>();
        for (JsonObject k : pkgs) {
            JsonObject pkg = pick(k, PACKAGE_STRINGS);
            int quantity = Math.max(1, num(k, "quantity"));
            int price = price(products.get(str(k, "id")));
            int free = num(k, "cny_free_shipping");
            int freight = free == -1 || price < free ? num(k, "cny_freight") : 0;
            pkg.addProperty("price", price);
            pkg.addProperty("quantity", quantity);
            pkg.addProperty("cny_freight", num(k, "cny_freight"));
            pkg.addProperty("cny_free_shipping", free);
            pkg.addProperty("total_price", (price + freight) * quantity);
            pkg.addProperty("has_tariff", bool(k, "has_tariff"));
            pkg.addProperty("is_refunded_product", false);
            pkg.addProperty("is_in_refund_product", false);
            packages.add(pkg);
            productTotal += price * quantity;
            freightTotal += freight * quantity;
            tariff |= bool(k, "has_tariff");
            if (!str(k, "cart_id").isEmpty()) cartIds.add(str(k, "cart_id"));
        }
        for (Map.Entry<String, Integer> e : need.entrySet()) {
            String[] key = e.getKey().split("\n", 2);
            addStock(products.get(key[0]), key[1], -e.getValue());
        }
        carts.removeIf(c -> str(c, "user").equals(uid) && cartIds.contains(str(c, "cart_id")));
        JsonObject first = packages.get(0).getAsJsonObject();
        String subject = (str(first, "brand") + " " + str(first, "name")).trim()
                + (packages.size() > 1 ? " 等" + packages.size() + "件" : "");
        StringBuilder detail = new StringBuilder();
        for (JsonElement e : packages) {
            JsonObject k = e.getAsJsonObject();
            detail.append(detail.length() > 0 ? "; " : "").append(str(k, "brand")).append(' ').append(str(k, "name"))
                    .append(' ').append(str(k, "size")).append(" ×").append(num(k, "quantity"));
        }
        Date now = new Date();
        String tradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%03d", ++counter % 1000);
        JsonObject o = new JsonObject();
        o.addProperty("id", "o" + tradeNo);
        o.addProperty("out_trade_no", tradeNo);
        o.addProperty("user", uid);
        o.addProperty("status", "unpaid");
        o.addProperty("subject", subject.replace("\"", ""));
        o.addProperty("detail", detail.toString().replace("\"", ""));
        o.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        o.addProperty("deadline", now.getTime() + PAY_MILLIS);
        o.addProperty("total_price", productTotal + freightTotal);
        o.addProperty("total_product_price", productTotal);
        o.addProperty("cny_real_freight", freightTotal);
        o.addProperty("has_tariff", tariff);
        o.add("addressee", pick(addr, "id", "name", "mobile", "id_card", "province", "city", "area",
                "detail_address", "zip_code", "id_card_front_image", "id_card_back_image"));
        o.add("packages", packages);
        orders.add(o);
        message(uid, "您的订单已提交，请在30分钟内付款", "unpaid");
        JsonObject meta = new JsonObject();
        for (String k : new String[]{"id", "out_trade_no", "subject", "detail"}) meta.addProperty(k, str(o, k));
        return ok(meta);
    }

    private JsonObject orderList(String uid, String bucket, Map<String, String> q) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : mine(orders, uid)) {
            refresh(o);
            if (!bool(o, "deleted") && (bucket == null || str(o, "status").equals(bucket))) hits.add(o);
        }
        hits.sort((a, b) -> str(b, "created_at").compareTo(str(a, "created_at")));
        int page = Math.max(1, parse(q.get("page"), 1)), limit = Math.max(1, parse(q.get("limit"), PAGE));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < hits.size() && i < page * limit; i++) out.add(view(hits.get(i)));
        JsonObject meta = new JsonObject();
        meta.add("orders", out);
        meta.addProperty("total", hits.size());
        return ok(meta);
    }

    private JsonObject orderReceived(String uid, String id) {
        JsonObject o = order(uid, id);
        if (o == null || !str(o, "status").equals("processing")) return error(400, "订单不能确认收货");
        o.addProperty("status", "finished");
        message(uid, "您的订单已确认收货", "finish");
        return ok(null);
    }

    private JsonObject orderDelete(String uid, String id) {
        JsonObject o = order(uid, id);
        if (o == null) return error(400, "订单不存在");
        String status = str(o, "status");
        if (!status.equals("unpaid") && !status.equals("timeout") && !status.equals("finished")) {
            return error(400, "订单不能删除");
        }
        if (status.equals("unpaid")) releaseStock(o);
        o.addProperty("deleted", true);
        return ok(null);
    }

    private JsonObject order(String uid, String id) {
        for (JsonObject o : mine(orders, uid)) {
            refresh(o);
            if (str(o, "id").equals(id) && !bool(o, "deleted")) return o;
        }
        return null;
    }

    /** An unpaid order past its deadline times out and gives its stock back. */
    private void refresh(JsonObject o) {
        if (str(o, "status").equals("unpaid") && o.has("deadline") && o.get("deadline").getAsLong() <= System.currentTimeMillis()) {
            o.addProperty("status", "timeout");
            releaseStock(o);
        }
    }

    private void releaseStock(JsonObject o) {
        for (JsonObject k : list(o, "packages")) {
            JsonObject p = products.get(str(k, "id"));
            if (p != null) addStock(p, str(k, "size"), Math.max(1, num(k, "quantity")));
        }
    }

    private JsonObject view(JsonObject o) {
        JsonObject v = pick(o, ORDER_STRINGS);
        for (String k : ORDER_INTS) v.addProperty(k, num(o, k));
        for (String k : ORDER_FLAGS) v.addProperty(k, bool(o, k));
        v.addProperty("human_status", human(str(o, "status")));
        long rest = str(o, "status").equals("unpaid") && o.has("deadline")
                ? Math.max(0, (o.get("deadline").getAsLong() - System.currentTimeMillis()) / 1000) : 0;
        v.addProperty("rest_seconds", rest);
        JsonObject addr = o.has("addressee") && o.get("addressee").isJsonObject() ? o.getAsJsonObject("addressee") : new JsonObject();
        v.add("addressee", pick(addr, "id", "name", "mobile", "id_card", "province", "city", "area",
                "detail_address", "zip_code", "id_card_front_image", "id_card_back_image"));
        JsonArray packages = new JsonArray();
        for (JsonObject k : list(o, "packages")) {
            JsonObject pkg = pick(k, PACKAGE_STRINGS);
            for (String key : PACKAGE_INTS) pkg.addProperty(key, num(k, key));
            for (String key : PACKAGE_FLAGS) pkg.addProperty(key, bool(k, key));
            packages.add(pkg);
        }
        v.add("packages", packages);
        return v;
    }

    private static String human(String status) {
        switch (status) {
            case "unpaid": return "待付款";
            case "paid": return "已付款";
            case "processing": return "处理中";
            case "finished": return "已完成";
            case "timeout": return "已超时";
            default: return null;
        }
    }

    // ---- payments: an order turns paid only when the payment result says it succeeded

    private JsonObject pay(String kind, JsonObject in, String token) {
        String uid = token == null ? null : tokenUser.get(token);
        JsonObject o = null;
        if (uid != null) {
            for (JsonObject x : mine(orders, uid)) {
                refresh(x);
                if (!bool(x, "deleted") && str(x, "out_trade_no").equals(str(in, "out_trade_no"))) o = x;
            }
        }
        JsonObject meta = new JsonObject();
        switch (kind) {
            case "webchat/unifiedorder": {
                boolean payable = o != null && str(o, "status").equals("unpaid");
                JsonObject data = new JsonObject();
                data.addProperty("appid", "");
                data.addProperty("partnerid", "");
                data.addProperty("prepayid", payable ? "prepay" + str(o, "out_trade_no") : "");
                data.addProperty("noncestr", payable ? UUID.randomUUID().toString().replace("-", "") : "");
                data.addProperty("timestamp", payable ? String.valueOf(System.currentTimeMillis() / 1000) : "");
                data.addProperty("package", payable ? "Sign=WXPay" : "");
                data.addProperty("sign", "");
                meta.add("pay_data", data);
                return payable ? ok(meta) : withMeta(uid == null ? error(401, "请重新登录") : error(400, "订单不能支付"), meta);
            }
            case "ali/sign": {
                boolean payable = o != null && str(o, "status").equals("unpaid");
                meta.addProperty("pay_data", !payable ? "" : "out_trade_no=\"" + str(o, "out_trade_no") + "\"&subject=\""
                        + str(o, "subject") + "\"&body=\"" + str(o, "detail") + "\"&total_fee=\"" + num(o, "total_price") + "\"");
                return payable ? ok(meta) : withMeta(uid == null ? error(401, "请重新登录") : error(400, "订单不能支付"), meta);
            }
            case "webchat/orderquery": {
                if (uid == null) return error(401, "请重新登录");
                boolean paid = o != null && !str(o, "status").equals("unpaid") && !str(o, "status").equals("timeout");
                meta.addProperty("return_code", paid ? "SUCCESS" : "FAIL");
                return ok(meta);
            }
            case "ali/sync-notify": {
                if (uid == null) return error(401, "请重新登录");
                String result = str(in, "result");
                Matcher m = Pattern.compile("out_trade_no=\\\\?\"([^\"\\\\]*)").matcher(result);
                boolean success = false;
                if ((result.contains("resultStatus={9000}") || result.contains("success=\"true\"")) && m.find()) {
                    for (JsonObject x : mine(orders, uid)) {
                        refresh(x);
                        if (str(x, "out_trade_no").equals(m.group(1)) && str(x, "status").equals("unpaid") && !bool(x, "deleted")) {
                            x.addProperty("status", "paid");
                            message(uid, "您的订单已付款，我们会尽快为您处理", "paid");
                            success = true;
                        }
                    }
                }
                meta.addProperty("return_code", success ? "SUCCESS" : "FAIL");
                return ok(meta);
            }
            default:
                return error(404, "not found");
        }
    }

    // ---- tracking, messages

    private JsonObject tracking(String postCode, String company) {
        JsonObject meta = null;
        for (JsonObject t : list(seed, "tracking")) if (!postCode.isEmpty() && str(t, "post_code").equals(postCode)) meta = t.deepCopy();
        if (meta == null) meta = new JsonObject();
        meta.remove("post_code");
        defaults(meta, "message", "", "is_custom", false, "company_name", company == null ? "" : company, "data", new JsonArray());
        return ok(meta);
    }

    private void message(String uid, String alert, String status) {
        JsonObject m = new JsonObject();
        m.addProperty("user", uid);
        m.addProperty("alert", alert);
        m.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        JsonObject target = new JsonObject();
        target.addProperty("type", "order");
        target.addProperty("status", status);
        m.add("goto", target);
        messages.add(m);
    }

    private JsonObject messageList(String uid) {
        JsonArray out = new JsonArray();
        List<JsonObject> mine = mine(messages, uid);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject m = mine.get(i).deepCopy();
            m.remove("user");
            out.add(m);
        }
        JsonObject meta = new JsonObject();
        meta.add("messages", out);
        return ok(meta);
    }

    // ---- stock

    /** What the buyer pays for one unit: the discount price when discounted. */
    private static int price(JsonObject p) {
        return bool(p, "is_discount") ? num(p, "discount") : num(p, "price");
    }

    private static int stock(JsonObject p, String size) {
        return p.has("stock") && p.get("stock").isJsonObject() ? num(p.getAsJsonObject("stock"), size) : 0;
    }

    private static void addStock(JsonObject p, String size, int delta) {
        if (!p.has("stock") || !p.get("stock").isJsonObject()) p.add("stock", new JsonObject());
        p.getAsJsonObject("stock").addProperty(size, stock(p, size) + delta);
    }
}
