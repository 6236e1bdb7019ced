// Stand-in for the app's backend: the in-memory store, seeded from backend/seed.json, plus the JSON helpers
// and the views (diary book, item, topic, circle, order, user) that several routes share.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final JsonObject root;
    final Map<String, String> tokens = new HashMap<>();   // token -> user id
    final Map<String, String> codes = new HashMap<>();    // phone -> last SMS code issued
    final Map<String, byte[]> images = new HashMap<>();   // uploaded image key -> bytes

    Store(String host) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            root = JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8).replace("{host}", host))
                    .getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read backend/seed.json", e);
        }
    }

    // ---- plain JSON helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static long l(JsonObject o, String k) {
        return (long) d(o, k);
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonArray a(JsonObject o, String k) {
        if (!(o.get(k) instanceof JsonArray)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsJsonObject());
        return list;
    }

    static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    /** Adds or removes v in the id set a. */
    static void set(JsonArray a, String v, boolean on) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsString().equals(v)) a.remove(i);
        if (on) a.add(v);
    }

    /** A whole number stays a long, so Gson writes 1200 and not 1200.0. */
    static Number num(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == Math.rint(r) ? (Number) (long) r : (Number) r;
    }

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) continue;
            if (v instanceof Double) v = num((Double) v);
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static void sortDesc(List<JsonObject> list, String key) {
        Collections.sort(list, Comparator.comparingDouble((JsonObject o) -> d(o, key)).reversed());
    }

    // ---- tables ----

    List<JsonObject> all(String table) {
        return objs(a(root, table));
    }

    JsonObject find(String table, String id) {
        for (JsonObject o : all(table)) if (o.get("id").getAsString().equals(id)) return o;
        return null;
    }

    JsonObject need(String table, String id) {
        JsonObject o = find(table, id);
        if (o == null) throw new BackendServer.Fail(404, "内容不存在");
        return o;
    }

    static String nextId(List<JsonObject> list) {
        long max = 0;
        for (JsonObject o : list) max = Math.max(max, Long.parseLong(s(o, "id")));
        return String.valueOf(max + 1);
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : all("users")) if (u.get("phoneNo").getAsString().equals(phone)) return u;
        return null;
    }

    /** Number of users whose id set `set` holds id. */
    int countUsers(String set, String id) {
        int n = 0;
        for (JsonObject u : all("users")) if (has(a(u, set), id)) n++;
        return n;
    }

    static boolean mine(JsonObject viewer, String set, String id) {
        return viewer != null && has(a(viewer, set), id);
    }

    List<JsonObject> entries() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject book : all("diarybooks")) list.addAll(objs(a(book, "diaryList")));
        return list;
    }

    double balance(String userId, String type) {
        double sum = 0;
        for (JsonObject bill : all("bills"))
            if (userId.equals(s(bill, "userId")) && type.equals(s(bill, "type"))) sum += d(bill, "income");
        return sum;
    }

    // ---- views ----

    static String itemImage(JsonObject item) {
        return "s_item" + s(item, "id");
    }

    JsonObject item(JsonObject item) {
        return obj("id", s(item, "id"), "title", s(item, "title"), "imageURL", itemImage(item),
                "freeExperience", b(item, "free"), "price", d(item, "price"), "marketPrice", d(item, "marketPrice"),
                "province", s(item, "province"), "city", s(item, "city"), "saled", l(item, "saled"));
    }

    JsonObject hospitalOf(JsonObject item) {
        return item == null ? null : find("hospitals", s(item, "hospitalId"));
    }

    JsonObject doctorOf(JsonObject item) {
        return item == null ? null : find("doctors", s(item, "doctorId"));
    }

    JsonObject book(JsonObject book, JsonObject viewer) {
        String id = s(book, "id");
        JsonObject owner = find("users", s(book, "userId"));
        JsonObject item = find("items", s(book, "itemId"));
        List<JsonObject> diaries = objs(a(book, "diaryList"));
        List<String> pics = new ArrayList<>();
        for (JsonElement e : a(book, "picList")) pics.add(e.getAsString());
        if (pics.isEmpty()) for (int i = 1; i <= 3; i++) pics.add("s_db" + id + "_" + i);
        JsonObject last = diaries.isEmpty() ? null : diaries.get(diaries.size() - 1);
        return obj("id", id, "userId", s(book, "userId"), "userName", s(owner, "userName"),
                "userImgUrl", s(owner, "imageURL"), "name", s(book, "name"), "tags", s(book, "tags"),
                "description", last == null ? s(book, "name") : s(last, "content"),
                "beforeOprationImg", pics.get(0),
                "postOperationImg", last == null ? pics.get(pics.size() - 1) : s(last, "postOperationImg"),
                "hospitalName", s(hospitalOf(item), "name"), "doctorName", s(doctorOf(item), "name"),
                "viewCount", l(book, "viewCount"), "collectCount", countUsers("collectDiaries", id),
                "collect", mine(viewer, "collectDiaries", id), "diaryCount", diaries.size(),
                "operationDate", l(book, "operationDate"), "lastEditDate", l(book, "lastEditDate"),
                "picList", pics, "itemId", s(book, "itemId"));
    }

    List<JsonObject> books(List<JsonObject> list, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(book(o, viewer));
        return out;
    }

    JsonObject topic(JsonObject t, JsonObject viewer) {
        String id = s(t, "id");
        JsonObject owner = find("users", s(t, "userId"));
        return obj("id", id, "circleId", s(t, "circleId"), "userId", s(t, "userId"),
                "userName", s(owner, "userName"), "userImgUrl", s(owner, "imageURL"), "imgUrl", s(t, "imgUrl"),
                "content", s(t, "content"), "tags", s(t, "tags"), "createDate", l(t, "createDate"),
                "viewCount", l(t, "viewCount"), "collectCount", countUsers("collectTopics", id),
                "collect", mine(viewer, "collectTopics", id));
    }

    List<JsonObject> topics(List<JsonObject> list, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(topic(o, viewer));
        return out;
    }

    JsonObject circle(JsonObject c, JsonObject viewer) {
        String id = s(c, "id");
        int topicCount = 0;
        for (JsonObject t : all("topics")) if (id.equals(s(t, "circleId"))) topicCount++;
        return obj("id", id, "name", s(c, "name"), "imgUrl", s(c, "imgUrl"), "introduce", s(c, "introduce"),
                "tags", s(c, "tags"), "topicCount", topicCount, "fansCount", countUsers("circles", id),
                "attention", mine(viewer, "circles", id));
    }

    JsonObject fan(JsonObject u) {
        return obj("id", s(u, "id"), "imageURL", s(u, "imageURL"), "userName", s(u, "userName"),
                "personalRemark", s(u, "personalRemark"), "diamondMember", b(u, "diamondMember"));
    }

    JsonObject userInfo(JsonObject u) {
        String id = s(u, "id");
        int books = 0;
        for (JsonObject book : all("diarybooks")) if (id.equals(s(book, "userId"))) books++;
        return obj("id", id, "phoneNo", s(u, "phoneNo"), "userName", s(u, "userName"), "sex", s(u, "sex"),
                "personalRemark", s(u, "personalRemark"), "imageURL", s(u, "imageURL"),
                "diamondMember", b(u, "diamondMember"), "diamondMemberStatus", s(u, "diamondMemberStatus"),
                "invitationCode", s(u, "invitationCode"), "meibiCount", num(balance(id, "meibi")),
                "meizuanCount", num(balance(id, "meizuan")), "collectItemCount", a(u, "collectItems").size(),
                "myDiaryBookCount", books, "attentionCircleCount", a(u, "circles").size());
    }

    /** Order detail, pay info and pay detail share this one object; amounts are derived from the item. */
    JsonObject order(JsonObject o) {
        JsonObject item = need("items", s(o, "itemId"));
        long count = l(o, "count");
        double total = d(item, "price") * count, appoint = d(item, "appointPrice") * count;
        double deduction = d(o, "meibiDeduction");
        double pay = total == 0 ? 0 : Math.max(appoint - deduction, 0.01);
        String orderNo = "BO" + l(o, "createTime") + s(o, "id");
        return obj("orderId", s(o, "id"), "orderNo", orderNo, "orderStatus", s(o, "status"),
                "orderAppointStatus", o.has("appointDate") ? "2" : "1", "itemId", s(item, "id"),
                "itemImgUrl", itemImage(item), "itemImageURL", itemImage(item), "itemTitle", s(item, "title"),
                "itemPrice", d(item, "price"), "itemCity", s(item, "city"), "city", s(item, "city"),
                "hospitalName", s(hospitalOf(item), "name"), "doctorName", s(doctorOf(item), "name"),
                "appointDate", o.has("appointDate") ? l(o, "appointDate") : null,
                "appointTime", o.has("appointDate") ? l(o, "appointDate") : null,
                "orderPhoneNo", s(o, "phoneNo"), "orderPayType", s(o, "payType"), "orderItemCount", count,
                "itemCount", count, "orderTotalPrice", total, "orderTotalAppointPrice", appoint,
                "appointPrice", appoint, "orderMeibiDeduction", deduction, "orderCreateTime", l(o, "createTime"),
                "orderTime", l(o, "createTime"), "orderPayPrice", pay, "orderTotalRetainage", total - appoint,
                // PayInfo reads these as numeric text
                "totalPrice", String.valueOf(num(total)), "totalAppointPrice", String.valueOf(num(appoint)),
                "meibiDeduction", String.valueOf(num(deduction)), "payPrice", String.valueOf(num(pay)),
                "createTime", String.valueOf(l(o, "createTime")),
                "alipayOrderInfo", "out_trade_no=" + orderNo + "&subject=" + s(item, "title") + "&total_amount=" + num(pay));
    }
}
