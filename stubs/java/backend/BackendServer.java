// Stand-in for the app's backend: a small HTTP server (JDK HttpServer + Gson) that answers every path of
// request/RequestApi plus the image upload, from the in-memory Store seeded by backend/seed.json. Log-in takes
// a code it "sends" as a log line (lastCode reads it back); USER-TOKEN names the user; errors are {"message"}.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static backend.Store.a;
import static backend.Store.b;
import static backend.Store.d;
import static backend.Store.has;
import static backend.Store.l;
import static backend.Store.num;
import static backend.Store.obj;
import static backend.Store.objs;
import static backend.Store.s;
import static backend.Store.set;
import static backend.Store.sortDesc;

public class BackendServer {

    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replace("{}", "([^/]+)"));
            this.handler = handler;
        }
    }

    /** One request: path groups, query + form + JSON-body fields, the JSON body, the raw body, the user. */
    static class Req {
        String[] p;
        final Map<String, String> q = new HashMap<>();
        JsonObject json;
        byte[] body;
        String contentType;
        JsonObject viewer;

        String q(String k) {
            String v = q.get(k);
            return v == null || v.trim().isEmpty() || "null".equals(v) ? null : v.trim();
        }

        String need(String k, String message) {
            String v = q(k);
            if (v == null) throw new Fail(400, message);
            return v;
        }

        int qi(String k, int def) {
            try {
                return Integer.parseInt(q(k));
            } catch (Exception e) {
                return def;
            }
        }

        boolean qb(String k) {
            return "true".equals(q(k));
        }

        JsonObject user() {
            if (viewer == null) throw new Fail(401, "请先登录");
            return viewer;
        }

        <T> List<T> page(List<T> list) {
            int size = Math.max(1, qi("pageSize", 10)), from = (Math.max(1, qi("pageNo", 1)) - 1) * size;
            return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Route> routes = new java.util.concurrent.CopyOnWriteArrayList<>();
    private volatile Store store;
    private final String host;
    private final Random random = new Random();
    private final Map<String, byte[]> drawn = new HashMap<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        store = new Store(host);
        routes();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Puts the store back to its seed, for a fresh start; a request that comes meanwhile finds the old routes. */
    public synchronized void reset() {
        store = new Store(host);
        List<Route> old = new ArrayList<>(routes);
        routes();
        routes.removeAll(old);
    }

    /** The last SMS code issued to phone, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on " + s.host);
    }

    // ---- HTTP plumbing ----

    private void route(String method, String path, Handler h) {
        routes.add(new Route(method, "/api/v1" + path, h));
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        Object result;
        try {
            Req r = new Req();
            String path = ex.getRequestURI().getPath().trim();
            parse(r.q, ex.getRequestURI().getRawQuery());
            r.body = readAll(ex.getRequestBody());
            r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(r.body, StandardCharsets.UTF_8).trim();
            if (r.contentType.contains("x-www-form-urlencoded")) {
                parse(r.q, text);
            } else if (text.startsWith("{")) {
                r.json = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : r.json.entrySet())
                    if (e.getValue().isJsonPrimitive()) r.q.put(e.getKey(), e.getValue().getAsString());
            }
            Route found = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!route.method.equals(ex.getRequestMethod())) continue;
                found = route;
                r.p = new String[m.groupCount() + 1];
                for (int i = 1; i <= m.groupCount(); i++) r.p[i] = m.group(i);
                break;
            }
            if (found == null) throw new Fail(pathKnown ? 405 : 404, pathKnown ? "请求方式错误" : "接口不存在");
            synchronized (store) {
                String token = ex.getRequestHeaders().getFirst("USER-TOKEN");
                r.viewer = token == null ? null : store.find("users", store.tokens.get(token));
                result = found.handler.handle(r);
            }
        } catch (Fail f) {
            status = f.status;
            result = obj("message", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = obj("message", "服务器异常，请重新再试");
        }
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (result instanceof byte[]) {
            out = (byte[]) result;
            type = "image/png";
        } else if (result instanceof String) {
            out = ((String) result).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            out = Store.GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static void parse(Map<String, String> into, String query) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The content of the multipart part named `name`, or null. */
    private static byte[] part(Req r, String name) {
        int bi = r.contentType.indexOf("boundary=");
        if (bi < 0) return null;
        byte[] delim = ("--" + r.contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        String d = new String(delim, StandardCharsets.ISO_8859_1);
        for (String chunk : body.split(Pattern.quote(d))) {
            int end = chunk.indexOf("\r\n\r\n");
            if (end < 0 || !chunk.substring(0, end).contains("name=\"" + name + "\"")) continue;
            String content = chunk.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** A small one-colour PNG (colour taken from the key), for the seeded image keys. */
    private byte[] draw(String key) throws IOException {
        byte[] png = drawn.get(key);
        if (png != null) return png;
        int size = 24, rgb = 0x808080 | (key.hashCode() & 0x7f7f7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) raw.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb}, 0, 3);
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        drawn.put(key, png = out.toByteArray());
        return png;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.ISO_8859_1));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static boolean owned(JsonObject o, JsonObject user) {
        return s(user, "id").equals(s(o, "userId"));
    }

    private JsonObject ownOrder(Req r) {
        JsonObject order = store.need("orders", r.p[1]);
        if (!owned(order, r.user())) throw new Fail(403, "无权操作该订单");
        return order;
    }

    private static int compareVersions(String x, String y) {
        String[] p = x.split("\\."), q = y.split("\\.");
        for (int i = 0; i < Math.max(p.length, q.length); i++) {
            int a = i < p.length ? Integer.parseInt(p[i].replaceAll("\\D", "0")) : 0;
            int b = i < q.length ? Integer.parseInt(q[i].replaceAll("\\D", "0")) : 0;
            if (a != b) return Integer.compare(a, b);
        }
        return 0;
    }

    private static boolean in(String v, String... options) {
        return java.util.Arrays.asList(options).contains(v);
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }

    // ---- routes ----

    private void routes() {
        Store st = store;

        // index
        route("GET", "/index/config", r -> {
            JsonObject config = st.root.getAsJsonObject("config").deepCopy();
            config.addProperty("qiniu_baseUrl", host + "/images/");
            return config;
        });
        route("GET", "/index/allCity", r -> st.root.get("provinces"));
        route("GET", "/index/latestVersion", r -> {
            JsonObject v = st.root.getAsJsonObject("version");
            String current = r.q("currentVersion") == null ? "0" : r.q("currentVersion");
            return obj("needUpdate", compareVersions(s(v, "version"), current) > 0,
                    "forceUpdate", compareVersions(current, s(v, "forceBelow")) < 0,
                    "url", s(v, "url"), "remark", s(v, "remark"));
        });
        route("GET", "/index/search", r -> {
            String key = r.q("keyword") == null ? "" : r.q("keyword");
            List<JsonObject> items = new ArrayList<>(), books = new ArrayList<>();
            if (!"false".equals(r.q("searchItem")))
                for (JsonObject i : st.all("items"))
                    if (contains(s(i, "title"), key) || contains(s(i, "tags"), key) || contains(s(i, "category"), key))
                        items.add(st.item(i));
            if (!"false".equals(r.q("searchDiary")))
                for (JsonObject book : st.all("diarybooks")) {
                    JsonObject view = st.book(book, r.viewer);
                    if (contains(s(view, "name"), key) || contains(s(view, "tags"), key) || contains(s(view, "description"), key))
                        books.add(view);
                }
            return obj("itemList", r.page(items), "diarybookList", r.page(books));
        });
        route("POST", "/index/uploadImg", r -> {
            byte[] file = part(r, "file");
            if (file == null || file.length == 0) throw new Fail(400, "请选择要上传的图片");
            String key = "u" + System.currentTimeMillis() + Integer.toHexString(random.nextInt(0x10000));
            st.images.put(key, file);
            return obj("key", key);
        });
        routes.add(new Route("GET", "/images/{}", r -> {
            byte[] img = st.images.get(r.p[1]);
            if (img != null) return img;
            if (r.p[1].startsWith("s_")) return draw(r.p[1]);
            throw new Fail(404, "图片不存在");
        }));
        routes.add(new Route("GET", "/h5/{}", r -> {
            JsonElement page = st.root.getAsJsonObject("pages").get(r.p[1]);
            if (page == null) throw new Fail(404, "页面不存在");
            JsonArray p = page.getAsJsonArray();
            return "<html><head><meta charset=\"utf-8\"><title>" + p.get(0).getAsString() + "</title></head><body><h3>"
                    + p.get(0).getAsString() + "</h3><p>" + p.get(1).getAsString() + "</p></body></html>";
        }));

        // SMS code and log-in
        route("GET", "/sms/sendValidateCode", r -> {
            String phone = r.q("phoneNo");
            if (!isPhone(phone)) throw new Fail(400, "手机号输入有误，请重新输入");
            if (r.qb("isCheck") && st.userByPhone(phone) == null) throw new Fail(400, "该手机号尚未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            st.codes.put(phone, code);
            System.out.println("[SMS] to " + phone + ": 您的验证码是" + code);
            return obj("message", "验证码已发送");
        });
        route("POST", "/login/phone", r -> {
            String phone = r.need("phoneNo", "请输入手机号");
            if (!isPhone(phone)) throw new Fail(400, "手机号输入有误，请重新输入");
            checkCode(phone, r.need("validateCode", "请输入短信验证码"));
            JsonObject user = st.userByPhone(phone);
            if (user == null) {
                List<JsonObject> users = st.all("users");
                String id = Store.nextId(users);
                user = obj("id", id, "phoneNo", phone, "userName", "用户" + phone.substring(7), "sex", "0",
                        "personalRemark", "", "imageURL", "", "invitationCode", "MEI" + (100000 + Long.parseLong(id) * 7919 % 900000),
                        "diamondMember", false, "diamondMemberStatus", "0");
                a(st.root, "users").add(user);
            }
            return obj("token", login(user));
        });
        route("POST", "/login/password", r -> {
            JsonObject user = st.userByPhone(r.need("phoneNo", "请输入手机号"));
            if (user == null) throw new Fail(400, "该手机号尚未注册");
            String password = r.need("password", "请输入密码");
            if (!password.equals(s(user, "password"))) throw new Fail(400, s(user, "password") == null ? "尚未设置密码，请用验证码登录" : "密码错误");
            return obj("token", login(user));
        });
        route("POST", "/login/resetPassword", r -> {
            String phone = r.need("phoneNo", "请输入手机号");
            JsonObject user = st.userByPhone(phone);
            if (user == null) throw new Fail(400, "该手机号尚未注册");
            String password = r.need("newPassword", "请输入密码");
            checkCode(phone, r.need("validateCode", "请输入短信验证码"));
            user.addProperty("password", password);
            return obj("message", "密码已修改");
        });

        // private customisation
        route("GET", "/customized/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.all("customized"))
                out.add(obj("id", s(c, "id"), "title", s(c, "title"), "imageURL", s(c, "imgUrl"), "description", s(c, "remark")));
            return out;
        });
        route("GET", "/customized/{}", r -> {
            JsonObject c = st.need("customized", r.p[1]);
            return obj("id", s(c, "id"), "title", s(c, "title"), "description", s(c, "description"), "bannerURLs", c.get("bannerURLs"),
                    "doctorImageURLs", c.get("doctorImageURLs"), "detailImageURLs", c.get("detailImageURLs"));
        });
        route("POST", "/customized/{}/appoint", r -> {
            JsonObject user = r.user(), c = st.need("customized", r.p[1]);
            String phone = r.need("phoneNo", "请输入联系电话");
            if (!isPhone(phone)) throw new Fail(400, "请输入正确的手机号");
            JsonArray list = a(c, "appointments");
            String id = String.valueOf(list.size() + 1);
            list.add(obj("id", id, "userId", s(user, "id"), "firstName", r.need("firstName", "请输入您的姓"),
                    "sex", r.q("sex"), "phoneNo", phone, "appointedDate", r.need("appointedDate", "请选择意向时间"),
                    "remark", r.q("remark"), "createTime", System.currentTimeMillis()));
            return obj("id", id);
        });

        // diary books and diaries
        route("GET", "/diarybook/all", r -> {
            String uid = s(r.user(), "id");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject book : st.all("diarybooks")) if (uid.equals(s(book, "userId"))) mine.add(book);
            sortDesc(mine, "lastEditDate");
            return st.books(mine, r.viewer);
        });
        route("GET", "/diarybook/search", r -> {
            String category = r.q.get("categoryName"); // taken as given: "null" is a name too
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject book : st.all("diarybooks")) {
                if (r.qb("essense") && !b(book, "essence")) continue;
                if (category != null && !has(tagArray(s(book, "tags")), category)
                        && !category.equals(s(st.find("items", s(book, "itemId")), "category"))) continue;
                list.add(book);
            }
            sortDesc(list, "hot".equals(r.q("sort")) ? "viewCount" : "createTime");
            return obj("categorys", st.root.get("categories"), "diarybookList", st.books(r.page(list), r.viewer));
        });
        route("GET", "/diarybook/findByUserId/{}", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject book : st.all("diarybooks")) if (r.p[1].equals(s(book, "userId"))) list.add(book);
            sortDesc(list, "lastEditDate");
            return st.books(list, r.viewer);
        });
        route("GET", "/diarybook/findByItemId/{}", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject book : st.all("diarybooks")) if (r.p[1].equals(s(book, "itemId"))) list.add(book);
            sortDesc(list, "lastEditDate");
            return st.books(r.page(list), r.viewer);
        });
        route("GET", "/diarybook/{}", r -> {
            JsonObject book = st.need("diarybooks", r.p[1]);
            book.addProperty("viewCount", l(book, "viewCount") + 1);
            JsonObject view = st.book(book, r.viewer), item = st.find("items", s(book, "itemId"));
            JsonObject hospital = st.hospitalOf(item), doctor = st.doctorOf(item);
            view.add("hospital", obj("name", s(hospital, "name")));
            view.add("doctor", obj("name", s(doctor, "name"), "tags", s(doctor, "tags")));
            view.addProperty("itemName", s(item, "title"));
            if (item != null) view.addProperty("itemShowImageURL", Store.itemImage(item));
            view.addProperty("userFocus", Store.mine(r.viewer, "focus", s(book, "userId")));
            JsonArray diaries = new JsonArray();
            for (JsonObject e : objs(a(book, "diaryList")))
                diaries.add(obj("id", s(e, "id"), "afterDay", l(e, "afterDay"), "content", s(e, "content"),
                        "postOperationImg", s(e, "postOperationImg"), "praised", Store.mine(r.viewer, "praised", s(e, "id")),
                        "praiseCount", String.valueOf(st.countUsers("praised", s(e, "id")))));
            view.add("diaryList", diaries);
            return view;
        });
        route("DELETE", "/diarybook/{}", r -> {
            JsonObject book = st.need("diarybooks", r.p[1]);
            if (!owned(book, r.user())) throw new Fail(403, "只能删除自己的日记本");
            a(st.root, "diarybooks").remove(book);
            return obj("message", "已删除");
        });
        route("POST", "/diarybook", r -> {
            JsonObject user = r.user();
            String name = r.need("name", "请输入日记本名称");
            JsonObject order = st.find("orders", r.need("orderId", "请选择项目"));
            if (order == null || !owned(order, user)) throw new Fail(400, "请选择自己的订单项目");
            long date;
            try {
                date = Long.parseLong(r.need("operationDate", "请选择手术时间"));
            } catch (NumberFormatException e) {
                throw new Fail(400, "手术时间有误");
            }
            JsonArray pics = r.json == null ? null : r.json.getAsJsonArray("picList");
            if (pics == null || pics.size() < 3) throw new Fail(400, "至少上传3张术前照片");
            List<JsonObject> list = st.all("diarybooks");
            String id = Store.nextId(list);
            long now = System.currentTimeMillis();
            a(st.root, "diarybooks").add(obj("id", id, "userId", s(user, "id"), "itemId", s(order, "itemId"),
                    "orderId", s(order, "id"), "name", name, "tags", r.q("tags"), "operationDate", date, "picList", pics,
                    "createTime", now, "lastEditDate", now, "viewCount", 0, "essence", false, "diaryList", new JsonArray()));
            return obj("id", id);
        });
        route("POST", "/diary", r -> {
            JsonObject book = st.need("diarybooks", r.need("diarybookId", "请选择日记本"));
            if (!owned(book, r.user())) throw new Fail(403, "只能在自己的日记本里写日记");
            String content = r.need("content", "请输入日记内容");
            long day;
            try {
                day = Long.parseLong(r.need("afterDay", "请输入术后天数"));
            } catch (NumberFormatException e) {
                throw new Fail(400, "术后天数有误");
            }
            String id = Store.nextId(st.entries());
            long now = System.currentTimeMillis();
            a(book, "diaryList").add(obj("id", id, "afterDay", day, "content", content,
                    "postOperationImg", r.need("postOperationImg", "请添加一张图片"), "createTime", now));
            book.addProperty("lastEditDate", now);
            return obj("id", id);
        });
        route("GET", "/diary/praise/{}", r -> praise(r, true));
        route("GET", "/diary/cancelPraise/{}", r -> praise(r, false));
        route("POST", "/diarybookCollect/{}/collect", r -> toggle(r, "diarybooks", "collectDiaries", true));
        route("POST", "/diarybookCollect/{}/cancelCollect", r -> toggle(r, "diarybooks", "collectDiaries", false));
        route("GET", "/diarybookCollect/list", r -> st.books(r.page(collected(r.user(), "diarybooks", "collectDiaries")), r.viewer));

        // items
        route("GET", "/item/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject i : st.all("items")) {
                if (r.q("province") != null && !r.q("province").equals(s(i, "province"))) continue;
                if (r.q("city") != null && !r.q("city").equals(s(i, "city"))) continue;
                if (r.q("category") != null && !r.q("category").equals(s(i, "category")) && !has(tagArray(s(i, "tags")), r.q("category"))) continue;
                if (r.q("priceLow") != null && d(i, "price") < Double.parseDouble(r.q("priceLow"))) continue;
                if (r.q("priceHigh") != null && d(i, "price") > Double.parseDouble(r.q("priceHigh"))) continue;
                if (r.qb("free") && !b(i, "free")) continue;
                if (r.qb("recommended") && !b(i, "recommended")) continue;
                list.add(i);
            }
            if ("saled".equals(r.q("sort")) || "createTime".equals(r.q("sort"))) sortDesc(list, r.q("sort"));
            return obj("resultList", items(r.page(list)));
        });
        route("GET", "/item/star", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject i : st.all("items")) if (b(i, "star")) list.add(i);
            return obj("resultList", items(r.page(list)));
        });
        route("GET", "/item/region", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : objs(st.root.getAsJsonArray("provinces"))) {
                JsonArray cities = new JsonArray();
                for (JsonElement c : p.getAsJsonArray("cityList"))
                    for (JsonObject i : st.all("items"))
                        if (c.getAsString().equals(s(i, "city")) && !has(cities, c.getAsString())) cities.add(c);
                if (cities.size() > 0) out.add(obj("province", s(p, "province"), "cityList", cities));
            }
            return out;
        });
        route("GET", "/item/category", r -> st.root.get("categories"));
        route("GET", "/item/listForDiaryBook", r -> {
            JsonObject user = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : st.all("orders")) {
                if (!owned(o, user) || !in(s(o, "status"), "3", "31", "4")) continue;
                boolean used = false;
                for (JsonObject book : st.all("diarybooks")) used |= s(o, "id").equals(s(book, "orderId"));
                if (used) continue;
                JsonObject item = st.need("items", s(o, "itemId"));
                out.add(obj("orderId", s(o, "id"), "itemTitle", s(item, "title"), "itemImageURL", Store.itemImage(item),
                        "hospitalName", s(st.hospitalOf(item), "name"), "tags", tagArray(s(item, "tags"))));
            }
            return out;
        });
        route("GET", "/item/{}", r -> {
            JsonObject i = st.need("items", r.p[1]), view = st.item(i);
            String img = Store.itemImage(i);
            view.addProperty("description", s(i, "description"));
            view.addProperty("detailImageURL", img + "_d");
            view.add("bannerURLs", Store.GSON.toJsonTree(new String[]{img, img + "_2"}));
            view.addProperty("appointed", l(i, "appointed"));
            view.addProperty("appointPrice", num(d(i, "appointPrice")));
            view.addProperty("collected", Store.mine(r.viewer, "collectItems", s(i, "id")));
            view.addProperty("tags", s(i, "tags"));
            view.addProperty("hospitalName", s(st.hospitalOf(i), "name"));
            view.addProperty("doctorName", s(st.doctorOf(i), "name"));
            return view;
        });
        route("GET", "/item/{}/collect", r -> toggle(r, "items", "collectItems", true));
        route("GET", "/item/{}/cancleCollect", r -> toggle(r, "items", "collectItems", false));
        route("GET", "/item/{}/faq", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : objs(a(st.need("items", r.p[1]), "faqs")))
                out.add(obj("id", s(f, "id"), "title", s(f, "title"), "content", s(f, "content"),
                        "useful", l(f, "useful") + st.countUsers("useful", s(f, "id")),
                        "marked", Store.mine(r.viewer, "useful", s(f, "id"))));
            return out;
        });
        route("GET", "/item/{}/faq/{}/useful", r -> {
            JsonObject user = r.user();
            boolean found = false;
            for (JsonObject f : objs(a(st.need("items", r.p[1]), "faqs"))) found |= r.p[2].equals(s(f, "id"));
            if (!found) throw new Fail(404, "内容不存在");
            if (has(a(user, "useful"), r.p[2])) throw new Fail(400, "您已标记过");
            set(a(user, "useful"), r.p[2], true);
            return obj("message", "已标记");
        });

        // circles and topics
        route("GET", "/circle/circleListAndTopicList", r -> {
            List<JsonObject> circles = new ArrayList<>(), list = st.all("topics");
            for (JsonObject c : st.all("circles")) circles.add(st.circle(c, r.viewer));
            sortDesc(list, "createDate");
            return obj("circleList", circles, "topicList", st.topics(r.page(list), r.viewer));
        });
        route("GET", "/circle/all", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.all("circles")) out.add(st.circle(c, r.viewer));
            return out;
        });
        route("GET", "/circle/topic/findByUserId/{}", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : st.all("topics")) if (r.p[1].equals(s(t, "userId"))) list.add(t);
            sortDesc(list, "createDate");
            return st.topics(r.page(list), r.viewer);
        });
        route("POST", "/circle/topic", r -> {
            r.user();
            JsonObject circle = st.need("circles", r.need("circleId", "请选择圈子"));
            String content = r.need("content", "请输入帖子内容");
            List<JsonObject> list = st.all("topics");
            String id = Store.nextId(list);
            // The author is the userId the client sends with the post.
            a(st.root, "topics").add(obj("id", id, "circleId", s(circle, "id"), "userId", r.q("userId"),
                    "imgUrl", r.q("imgUrl"), "content", content, "tags", r.q("tags"),
                    "createDate", System.currentTimeMillis(), "viewCount", 0));
            return obj("id", id);
        });
        route("GET", "/circle/{}", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : st.all("topics")) if (r.p[1].equals(s(t, "circleId"))) list.add(t);
            sortDesc(list, "createDate");
            return obj("circleDetail", st.circle(st.need("circles", r.p[1]), r.viewer), "topicList", st.topics(r.page(list), r.viewer));
        });
        route("GET", "/circleAttention/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : collected(r.user(), "circles", "circles")) out.add(st.circle(c, r.viewer));
            return out;
        });
        route("POST", "/circleAttention/{}/attention", r -> toggle(r, "circles", "circles", true));
        route("POST", "/circleAttention/{}/cancelAttention", r -> toggle(r, "circles", "circles", false));
        route("POST", "/topicCollect/{}/collect", r -> toggle(r, "topics", "collectTopics", true));
        route("POST", "/topicCollect/{}/cancelCollect", r -> toggle(r, "topics", "collectTopics", false));
        route("GET", "/topicCollect/list", r -> st.topics(r.page(collected(r.user(), "topics", "collectTopics")), r.viewer));

        // user
        route("GET", "/user/info", r -> st.userInfo(r.user()));
        route("GET", "/user/focus", r -> focus(r, true));
        route("GET", "/user/cancleFocus", r -> focus(r, false));
        route("GET", "/user/focusList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : collected(st.need("users", r.need("userId", "缺少用户")), "users", "focus")) out.add(st.fan(u));
            return obj("resultList", r.page(out));
        });
        route("GET", "/user/followList", r -> {
            String uid = r.need("userId", "缺少用户");
            st.need("users", uid);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : st.all("users")) if (has(a(u, "focus"), uid)) out.add(st.fan(u));
            return obj("resultList", r.page(out));
        });
        route("POST", "/user/updateImageUrl", r -> update(r, "imageURL", r.need("imgUrl", "请上传头像")));
        route("POST", "/user/updateUserName", r -> update(r, "userName", r.need("userName", "请输入昵称")));
        route("POST", "/user/updateRemark", r -> update(r, "personalRemark", r.q("remark") == null ? "" : r.q("remark")));
        route("POST", "/user/updateSex", r -> {
            String sex = r.need("sex", "请选择性别");
            if (!sex.equals("male") && !sex.equals("female")) throw new Fail(400, "性别有误");
            return update(r, "sex", sex.equals("male") ? "1" : "0");
        });
        route("GET", "/user/itemCollectList", r -> obj("resultList", items(r.page(collected(r.user(), "items", "collectItems")))));
        route("GET", "/user/orderList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : userRows(r.user(), "orders", "createTime")) out.add(st.order(o));
            return obj("resultList", r.page(out));
        });
        route("GET", "/user/orderAppointList", r -> {
            String want = "2".equals(r.q("status")) ? "31" : "3";
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : userRows(r.user(), "orders", "createTime")) if (want.equals(s(o, "status"))) out.add(st.order(o));
            return obj("resultList", r.page(out));
        });
        route("GET", "/user/meibiAccount", r -> obj("resultList", r.page(bills(r.user(), "meibi"))));
        route("GET", "/user/meizuanAccount", r -> obj("resultList", r.page(bills(r.user(), "meizuan"))));
        route("GET", "/user/diamondMemberApply", r -> {
            JsonObject info = r.user().getAsJsonObject("memberInfo");
            if (info == null) throw new Fail(404, "尚未申请钻石会员");
            return info;
        });
        route("POST", "/user/diamondMemberApply", r -> {
            JsonObject user = r.user();
            if (b(user, "diamondMember")) throw new Fail(400, "您已是钻石会员");
            String phone = r.need("phoneNo", "请输入手机号");
            if (!isPhone(phone)) throw new Fail(400, "手机号输入有误，请重新输入");
            user.add("memberInfo", obj("name", r.need("name", "请输入姓名"), "sex", "male".equals(r.q("sex")) ? "1" : "0",
                    "idNumber", r.need("idNumber", "请输入身份证号"), "phoneNo", phone, "alipay", r.need("alipay", "请输入支付宝账号"),
                    "province", r.q("province"), "city", r.q("city"), "address", r.need("address", "请输入通讯地址"),
                    "organization", r.q("organization")));
            user.addProperty("diamondMemberStatus", "1");
            return obj("message", "已申请，请等待审核");
        });
        route("GET", "/user/inviteAward", r -> {
            JsonObject user = r.user();
            String uid = s(user, "id");
            int direct = 0, indirect = 0;
            for (JsonObject u : st.all("users")) {
                if (uid.equals(s(u, "inviterId"))) direct++;
                else if (s(u, "inviterId") != null && uid.equals(s(st.find("users", s(u, "inviterId")), "inviterId"))) indirect++;
            }
            double meibi = 0, meizuan = 0;
            List<JsonObject> awards = userRows(user, "awards", "createTime");
            for (JsonObject w : awards) {
                if ("美币".equals(s(w, "awardType"))) meibi += d(w, "awardCount");
                else meizuan += d(w, "awardCount");
            }
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject w : r.page(awards))
                page.add(obj("remark", s(w, "remark"), "awardType", s(w, "awardType"), "awardCount", d(w, "awardCount"), "createTime", l(w, "createTime")));
            return obj("filledInviter", s(user, "inviterId") != null, "invitationCode", s(user, "invitationCode"),
                    "inviteCount", direct, "indirectInviteCount", indirect, "awardMeibi", meibi, "awardMeizuan", meizuan,
                    "inviteAwardList", page);
        });
        route("POST", "/user/updateInviter", r -> {
            JsonObject user = r.user();
            String code = r.need("invitationCode", "请输入邀请码");
            if (s(user, "inviterId") != null) throw new Fail(400, "您已填写过邀请码");
            if (code.equalsIgnoreCase(s(user, "invitationCode"))) throw new Fail(400, "不能填写自己的邀请码");
            JsonObject inviter = null;
            for (JsonObject u : st.all("users")) if (code.equalsIgnoreCase(s(u, "invitationCode"))) inviter = u;
            if (inviter == null) throw new Fail(400, "邀请码不存在");
            user.addProperty("inviterId", s(inviter, "id"));
            long now = System.currentTimeMillis();
            String remark = "邀请好友 " + s(user, "userName");
            a(st.root, "awards").add(obj("id", Store.nextId(st.all("awards")), "userId", s(inviter, "id"), "remark", remark,
                    "awardType", "美币", "awardCount", 100, "createTime", now));
            a(st.root, "bills").add(obj("id", Store.nextId(st.all("bills")), "userId", s(inviter, "id"), "type", "meibi",
                    "remark", remark, "income", 100, "createTime", now));
            return obj("message", "填写成功");
        });
        route("GET", "/user/{}/baseInfo", r -> {
            JsonObject u = st.need("users", r.p[1]);
            return obj("id", s(u, "id"), "userName", s(u, "userName"), "sex", s(u, "sex"), "personalRemark", s(u, "personalRemark"),
                    "imageURL", s(u, "imageURL"), "diamondMember", b(u, "diamondMember"));
        });

        // orders
        route("GET", "/order/orderInfo", r -> {
            JsonObject user = r.user(), item = st.need("items", r.need("itemId", "缺少项目"));
            return obj("itemId", s(item, "id"), "itemTitle", s(item, "title"), "itemImageURL", Store.itemImage(item),
                    "unitAppointPrice", d(item, "appointPrice"), "unitRetainage", d(item, "price") - d(item, "appointPrice"),
                    "meibiCount", num(st.balance(s(user, "id"), "meibi")), "phoneNo", s(user, "phoneNo"));
        });
        route("POST", "/order/create", r -> {
            JsonObject user = r.user(), item = st.need("items", r.need("itemId", "缺少项目"));
            int count = r.qi("count", 0);
            if (count < 1) throw new Fail(400, "购买数量有误");
            String phone = r.need("phoneNo", "请输入手机号");
            if (!isPhone(phone)) throw new Fail(400, "手机号输入有误，请重新输入");
            double appoint = d(item, "appointPrice") * count, deduction = 0;
            if (r.qb("useMeibi") && appoint > 0)
                deduction = Math.max(0, Math.min(st.balance(s(user, "id"), "meibi") / 100, appoint - 0.01));
            String id = Store.nextId(st.all("orders"));
            a(st.root, "orders").add(obj("id", id, "userId", s(user, "id"), "itemId", s(item, "id"), "count", count,
                    "phoneNo", phone, "status", "2", "meibiDeduction", num(Math.floor(deduction * 100) / 100),
                    "createTime", System.currentTimeMillis()));
            return obj("orderId", id);
        });
        route("GET", "/order/{}/payInfo", r -> {
            JsonObject order = ownOrder(r);
            if (!"2".equals(s(order, "status"))) throw new Fail(400, "该订单无需支付");
            return st.order(order);
        });
        route("GET", "/order/{}/detail", r -> st.order(ownOrder(r)));
        route("GET", "/order/{}/delete", r -> {
            JsonObject order = ownOrder(r);
            if (in(s(order, "status"), "3", "31", "61")) throw new Fail(400, "该订单不能删除");
            a(st.root, "orders").remove(order);
            return obj("message", "已删除");
        });
        // push messages
        route("GET", "/getuiMsg", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : r.page(userRows(r.user(), "messages", "createDate"))) {
                m.addProperty("read", true);
                out.add(obj("id", s(m, "id"), "imgUrl", s(m, "imgUrl"), "title", s(m, "title"), "content", s(m, "content"),
                        "createDate", l(m, "createDate")));
            }
            return out;
        });
        route("GET", "/getuiMsg/unreadMsgCount", r -> {
            int n = 0;
            for (JsonObject m : userRows(r.user(), "messages", "createDate")) if (!b(m, "read")) n++;
            return obj("count", n);
        });
    }

    // ---- shared route bodies ----

    private void checkCode(String phone, String code) {
        if (!code.equals(store.codes.get(phone))) throw new Fail(400, "验证码错误");
        store.codes.remove(phone);
    }

    private String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, s(user, "id"));
        return token;
    }

    /** Collect / attention on or off: the id must exist in table; the state lives in the user's id set. */
    private Object toggle(Req r, String table, String userSet, boolean on) {
        JsonObject user = r.user();
        store.need(table, r.p[1]);
        set(a(user, userSet), r.p[1], on);
        return obj("message", on ? "已收藏" : "已取消");
    }

    private Object praise(Req r, boolean on) {
        JsonObject user = r.user();
        boolean found = false;
        for (JsonObject e : store.entries()) found |= r.p[1].equals(s(e, "id"));
        if (!found) throw new Fail(404, "内容不存在");
        set(a(user, "praised"), r.p[1], on);
        return obj("message", on ? "已点赞" : "已取消");
    }

    private Object focus(Req r, boolean on) {
        JsonObject user = r.user();
        String target = r.need("userId", "缺少用户");
        store.need("users", target);
        if (target.equals(s(user, "id"))) throw new Fail(400, "不能关注自己");
        set(a(user, "focus"), target, on);
        return obj("message", on ? "已关注" : "已取消关注");
    }

    private Object update(Req r, String field, String value) {
        r.user().addProperty(field, value);
        return obj("message", "修改成功");
    }

    /** The rows of table whose ids are in the user's set, latest added first. */
    private List<JsonObject> collected(JsonObject user, String table, String userSet) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray ids = a(user, userSet);
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject o = store.find(table, ids.get(i).getAsString());
            if (o != null) out.add(o);
        }
        return out;
    }

    private List<JsonObject> userRows(JsonObject user, String table, String timeKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.all(table)) if (owned(o, user)) out.add(o);
        sortDesc(out, timeKey);
        return out;
    }

    private List<JsonObject> bills(JsonObject user, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject bill : userRows(user, "bills", "createTime"))
            if (type.equals(s(bill, "type")))
                out.add(obj("remark", s(bill, "remark"), "income", d(bill, "income"), "createTime", l(bill, "createTime")));
        return out;
    }

    private List<JsonObject> items(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : list) out.add(store.item(i));
        return out;
    }

    private static JsonArray tagArray(String tags) {
        JsonArray out = new JsonArray();
        if (tags != null) for (String t : tags.split(",")) if (!t.trim().isEmpty()) out.add(t.trim());
        return out;
    }
}
