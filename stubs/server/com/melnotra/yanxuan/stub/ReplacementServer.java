// Stand-in for the app's backend server (which can't be had), written from the API notes (server-api.md) and the
// paths in api/Api.java. It serves every endpoint over plain HTTP on 127.0.0.1, keeps all state in
// memory, seeded once from seed.json beside this file, and computes every answer from that state and the
// request. It also serves the third-party liveness check (identity/liveness_idnumber_verification).
// Only for tests and local runs: start(), url() for BaseUrl.Url, stop(); lastCode(mobile) reads the "SMS";
// coins/setCoins, markPaid (stands in for the payment webhook), setIdentity, events(), failPath(path).
package com.melnotra.yanxuan.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every HTTP request goes through one synchronized handler. It takes the last two path segments as
 * the endpoint name and merges the form or multipart body and the query string into the
 * per-request map p. It then passes control to route, whose cases read and change the in-memory
 * users, tokens, codes, leads, recharges and payments. A case reports an error by throwing Fail,
 * which the handler turns into a JSON envelope with result_code and result_msg; an unknown
 * endpoint gets a plain 404 instead. Each user-only case finds its caller by looking up the
 * access_token parameter in tokens. A recharge starts as a pending payment from pay/pay, and only
 * markPaid adds that payment to it, crediting the coins, and any usable coupon, once the paid sum
 * reaches the total.
 */
public class ReplacementServer {
    static final String SEED = "stubs/server/com/melnotra/yanxuan/stub/seed.json";
    static final String[] RANGES = {"loan_start_money", "loan_end_money", "loan_start_month", "loan_end_month",
            "income_start_money", "income_end_money"};
    static final long CODE_TTL = 10 * 60 * 1000L;

    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    static class User {
        int id; String mobile, password = "", nickname, image = "";
        int coin, identity, waitPayId; long oldMobileOkAt;
        JsonObject push = new JsonObject(), auto = new JsonObject(), ident;
        List<JsonObject> sets = new ArrayList<>(), records = new ArrayList<>(), coupons = new ArrayList<>(),
                opinions = new ArrayList<>();
    }

    private final JsonObject seed;
    private final Random random = new Random();
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();      // token -> user id (0 = anonymous)
    private final Map<String, JsonObject> codes = new HashMap<>();    // sig -> {mobile, code, purpose, exp}
    private final Map<String, String> lastCodes = new HashMap<>();
    private final List<JsonObject> leads = new ArrayList<>();
    private final Map<Integer, JsonObject> recharges = new HashMap<>();
    private final Map<String, JsonObject> payments = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final Map<String, String> pushIds = new HashMap<>();      // device token -> push client id
    private final Set<String> failing = new HashSet<>();
    private int nextId = 5000;
    private HttpServer http;
    /** Length of generated SMS codes (seed "code_length"); tests may change it. */
    public int codeLength;

    // request being handled (the handler is synchronized)
    private Map<String, String> p;
    private String ip;

    public ReplacementServer(JsonObject seed) {
        this.seed = seed;
        codeLength = seed.get("code_length").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("orders")) leads.add(e.getAsJsonObject().deepCopy());
    }

    // ---------------------------------------------------------------- start / stop / test access

    /** Starts on 127.0.0.1 on a free port with the seed file. */
    public static ReplacementServer start() throws Exception { return start(0); }

    public static ReplacementServer start(int port) throws Exception {
        ReplacementServer s = new ReplacementServer(new JsonParser().parse(readSeed()).getAsJsonObject());
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    static String readSeed() throws Exception {
        String path = System.getProperty("stub.seed", SEED);
        if (new File(path).exists()) return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        try (InputStream in = ReplacementServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not found: run from the project folder or set -Dstub.seed");
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    public static void main(String[] args) throws Exception {
        ReplacementServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Replacement server running at " + s.url() + "  (SMS codes are printed here)");
    }

    /** Base URL ending in "/", for BaseUrl.Url. */
    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /** The last code "sent by SMS" to this mobile, or null. */
    public synchronized String lastCode(String mobile) { return lastCodes.get(mobile); }

    /** Coin balance of the user with this mobile (-1 if none). */
    public synchronized int coins(String mobile) { User u = byMobile(mobile); return u == null ? -1 : u.coin; }

    /** Sets the coin balance of the user with this mobile. */
    public synchronized void setCoins(String mobile, int coins) { byMobile(mobile).coin = coins; }

    /** The payment service's notice that payment order_num was paid (the app's SDK stand-in never pays). */
    public synchronized void markPaid(String orderNum) { settle(payments.get(orderNum)); }

    /** Review outcome of the user's identity record: 2 passed, 3 rejected. */
    public synchronized void setIdentity(String mobile, int status) {
        User u = byMobile(mobile);
        u.identity = status;
        if (u.ident != null) u.ident.addProperty("status", status);
    }

    /** Events stored by event/add: {user_id, access_token, event} each. */
    public synchronized List<JsonObject> events() { return new ArrayList<>(events); }

    /** The push client id auth/register last sent with this device token, or null. */
    public synchronized String pushId(String token) { return pushIds.get(token); }

    /** Makes this path (e.g. "common/get_city_by_ip") answer an error until clearFails(). */
    public synchronized void failPath(String path) { failing.add(path); }

    public synchronized void clearFails() { failing.clear(); }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/img/")) {
                byte[] img = images.get(path.substring(5));
                send(ex, img == null ? 404 : 200, "image/jpeg", img == null ? new byte[0] : img);
                return;
            }
            String[] seg = path.split("/");
            String ep = seg.length >= 2 ? seg[seg.length - 2] + "/" + seg[seg.length - 1] : path;
            ip = ex.getRemoteAddress().getAddress().getHostAddress();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            p = ct.startsWith("multipart/") ? multipart(body, ct) : form(new String(body, StandardCharsets.UTF_8));
            if (ex.getRequestURI().getRawQuery() != null) p.putAll(form(ex.getRequestURI().getRawQuery()));
            JsonObject out;
            if (ep.equals("identity/liveness_idnumber_verification")) {
                if (failing.contains(ep)) { send(ex, 502, "text/html", "<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8)); return; } // a gateway's error page
                out = liveness();
            } else {
                try {
                    if (failing.contains(ep)) throw new Fail("500", "服务暂时不可用，请稍后重试");
                    out = route(ep);
                } catch (Fail f) {
                    out = new JsonObject();
                    out.addProperty("result_code", f.code);
                    out.addProperty("result_msg", f.getMessage());
                    out.add("data", new JsonObject());
                }
            }
            if (out == null) { send(ex, 404, "text/plain", ("no such endpoint: " + ep).getBytes(StandardCharsets.UTF_8)); return; }
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)); } catch (Exception ignored) { }
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    static Map<String, String> form(String s) throws Exception {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    /** Text parts as values; a file part's value is "file:<size>". */
    static Map<String, String> multipart(byte[] body, String ct) {
        Map<String, String> m = new LinkedHashMap<>();
        String boundary = ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int i = part.indexOf("\r\n\r\n");
            if (i < 0) continue;
            String head = part.substring(0, i), val = part.substring(i + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            Matcher mm = name.matcher(head);
            if (!mm.find()) continue;
            m.put(mm.group(1), head.contains("filename=") ? "file:" + val.length()
                    : new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---------------------------------------------------------------- envelopes and helpers

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result_code", "0");
        o.addProperty("result_msg", msg);
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    static JsonObject info(JsonElement x) { JsonObject d = new JsonObject(); d.add("info", x); return ok("获取成功", d); }

    static JsonObject list(List<JsonObject> xs) {
        JsonArray a = new JsonArray();
        xs.forEach(a::add);
        JsonObject d = new JsonObject();
        d.add("list", a);
        return ok("获取成功", d);
    }

    private String f(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

    static int num(String s) { try { return (int) Double.parseDouble(s.trim()); } catch (Exception e) { return 0; } }

    static String s(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }

    static int n(JsonObject o, String k) { return num(s(o, k)); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        Gson g = new Gson();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : g.toJsonTree(kv[i + 1]));
        return o;
    }

    static String fmt(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t)); }

    static String ago(long t) {
        long m = Math.max(1, (System.currentTimeMillis() - t) / 60000);
        return m < 60 ? m + "分钟前" : m < 1440 ? m / 60 + "小时前" : m / 1440 + "天前";
    }

    static List<String> split(String s) {
        List<String> l = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    static boolean validMobile(String m) { return m.matches("1\\d{10}"); }

    private List<JsonObject> page(List<JsonObject> l) {
        int size = num(f("page_size")), pg = Math.max(1, num(f("page")));
        if (size <= 0) return l;
        return l.subList(Math.min(l.size(), (pg - 1) * size), Math.min(l.size(), pg * size));
    }

    private User byMobile(String m) {
        for (User u : users.values()) if (u.mobile.equals(m)) return u;
        return null;
    }

    /** User of the request's access_token, or null when anonymous / unknown. */
    private User current() { Integer id = tokens.get(f("access_token")); return id == null ? null : users.get(id); }

    private User user() {
        User u = current();
        if (u == null) throw new Fail("401", "登录已失效，请重新登录");
        return u;
    }

    private String newToken(int userId) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(t, userId);
        return t;
    }

    private String cityName(String id) {
        for (JsonElement e : seed.getAsJsonArray("cities")) if (s(e.getAsJsonObject(), "id").equals(id)) return s(e.getAsJsonObject(), "name");
        return "";
    }

    private JsonArray cfg(String k) { return seed.getAsJsonObject("set_config").getAsJsonArray(k); }

    private JsonObject lead(String id) {
        for (JsonObject l : leads) if (s(l, "id").equals(id)) return l;
        return null;
    }

    private JsonObject userJson(User u) {
        int usable = 0;
        for (JsonObject c : u.coupons) if (couponStatus(c) == 1) usable++;
        int bought = 0;
        for (JsonObject l : leads) if (n(l, "buyer") == u.id) bought++;
        return obj("user_id", String.valueOf(u.id), "mobile", u.mobile.substring(0, 3) + "****" + u.mobile.substring(7),
                "real_mobile", u.mobile, "nickname", u.nickname, "image", u.image, "coin", u.coin,
                "wait_pay_id", u.waitPayId, "custom_count", bought, "coupon_count", usable, "identity", u.identity);
    }

    /** Binds the user to the request's device token (a new token when that one is unknown). */
    private JsonObject login(User u, String msg) {
        String t = f("access_token");
        if (tokens.containsKey(t)) tokens.put(t, u.id); else t = newToken(u.id);
        return ok(msg, obj("access_token", t, "user_info", userJson(u)));
    }

    private User newUser(String mobile) {
        User u = new User();
        u.id = nextId++;
        u.mobile = mobile;
        u.nickname = "严选用户" + mobile.substring(7);
        u.coin = seed.get("new_user_coins").getAsInt();
        addRecord(u, "新用户注册赠送", 3, u.coin);
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("new_user_coupons")) {
            JsonObject t = e.getAsJsonObject();
            u.coupons.add(obj("id", nextId++, "title", s(t, "title"), "coin", n(t, "coin"), "money", n(t, "money"),
                    "exp", now + n(t, "days") * 86400000L, "used", 0L));
        }
        for (String k : new String[]{"push", "auto"}) {
            JsonObject set = k.equals("push") ? u.push : u.auto;
            set.addProperty(k.equals("push") ? "is_push" : "is_buy", "2");
            set.addProperty("days", "1,2,3,4,5");
            set.addProperty("start", "09:00:00");
            set.addProperty("end", "21:00:00");
            set.addProperty("buy_number", "1");
            set.addProperty("city", "");
            set.addProperty("work", "");
            for (String r : RANGES) set.addProperty(r, "0");
            set.add("attrs", new JsonObject());
        }
        users.put(u.id, u);
        return u;
    }

    private void addRecord(User u, String title, int type, int coin) {
        u.records.add(0, obj("title", title, "time", fmt(System.currentTimeMillis()), "type", type, "coin", coin,
                "unpay_id", 0, "unpay_money", 0));
    }

    // ---------------------------------------------------------------- verification codes

    private JsonObject sendCode(String mobile, String purpose) {
        if (!validMobile(mobile)) throw new Fail("1", "请输入正确的手机号");
        StringBuilder c = new StringBuilder();
        for (int i = 0; i < codeLength; i++) c.append(random.nextInt(10));
        String sig = Long.toHexString(random.nextLong());
        codes.put(sig, obj("mobile", mobile, "code", c.toString(), "purpose", purpose, "exp", System.currentTimeMillis() + CODE_TTL));
        lastCodes.put(mobile, c.toString());
        System.out.println("[ReplacementServer] SMS to " + mobile + ": " + c);
        return ok("验证码已发送，请注意查收", obj("sig", sig));
    }

    /** Checks (and uses up) the code sent to mobile for this purpose. */
    private boolean codeOk(String mobile, String purpose) {
        JsonObject c = codes.get(f("sig"));
        if (c == null || !s(c, "mobile").equals(mobile) || !s(c, "purpose").equals(purpose) || !s(c, "code").equals(f("code"))
                || c.get("exp").getAsLong() < System.currentTimeMillis()) return false;
        codes.remove(f("sig"));
        return true;
    }

    private void needCode(String mobile, String purpose) {
        if (!codeOk(mobile, purpose)) throw new Fail("1", "验证码错误或已失效");
    }

    private String password() {
        String pw = f("password");
        if (!pw.matches("[A-Za-z0-9]{6,20}")) throw new Fail("1", "密码为6-20位字母或数字");
        return pw;
    }

    // ---------------------------------------------------------------- filter sets

    private void readCrit(JsonObject set) {
        set.addProperty("city", f("customer_city"));
        for (String r : RANGES) set.addProperty(r, String.valueOf(num(f(r))));
        for (int i = 0; i < RANGES.length; i += 2)
            if (n(set, RANGES[i + 1]) > 0 && n(set, RANGES[i]) > n(set, RANGES[i + 1])) throw new Fail("1", "范围设置有误");
        set.addProperty("work", f("customer_work"));
        JsonObject a = new JsonObject();
        for (JsonElement e : cfg("customer_attribute")) {
            String t = s(e.getAsJsonObject(), "title");
            a.addProperty(t, "1".equals(f(t)) ? "1" : "2");
        }
        set.add("attrs", a);
    }

    private JsonObject critOut(JsonObject set, JsonObject o) {
        o.add("customer_city", obj("id", s(set, "city"), "val", cityName(s(set, "city"))));
        for (String r : RANGES) o.addProperty(r, s(set, r));
        List<String> sel = split(s(set, "work"));
        JsonArray w = new JsonArray();
        JsonArray works = cfg("customer_work");
        for (int i = 0; i < works.size(); i++)
            w.add(obj("val", s(works.get(i).getAsJsonObject(), "val"), "check", (sel.isEmpty() ? i == 0 : sel.contains("" + i)) ? "1" : "0"));
        o.add("customer_work_array", w);
        JsonArray at = new JsonArray();
        for (JsonElement e : cfg("customer_attribute")) {
            String t = s(e.getAsJsonObject(), "title");
            String c = s(set.getAsJsonObject("attrs"), t);
            at.add(obj("title", t, "val", s(e.getAsJsonObject(), "val"), "check", c.isEmpty() ? "2" : c));
        }
        o.add("customer_attribute", at);
        return o;
    }

    private JsonArray days(JsonObject set) {
        List<String> sel = split(s(set, "days"));
        JsonArray a = new JsonArray();
        JsonArray names = seed.getAsJsonArray("week_days");
        for (int i = 0; i < names.size(); i++) a.add(obj("val", names.get(i).getAsString(), "check", sel.contains("" + (i + 1)) ? "1" : "0"));
        return a;
    }

    private JsonObject pushOut(User u) {
        return critOut(u.push, obj("is_push", s(u.push, "is_push"), "push_day", days(u.push),
                "push_start_time", s(u.push, "start"), "push_end_time", s(u.push, "end")));
    }

    private JsonObject autoOut(User u) {
        return critOut(u.auto, obj("is_buy", s(u.auto, "is_buy"), "buy_day", days(u.auto), "buy_start_time", s(u.auto, "start"),
                "buy_end_time", s(u.auto, "end"), "buy_number", s(u.auto, "buy_number")));
    }

    private void readTimes(JsonObject set, String flag, String prefix) {
        if (!f(flag).equals("1") && !f(flag).equals("2")) throw new Fail("1", "参数错误");
        set.addProperty(flag, f(flag));
        String st = f(prefix + "_start_time"), en = f(prefix + "_end_time");
        if (!st.matches("\\d{2}:\\d{2}(:\\d{2})?") || !en.matches("\\d{2}:\\d{2}(:\\d{2})?")) throw new Fail("1", "请设置时间段");
        set.addProperty("start", st.length() == 5 ? st + ":00" : st);
        set.addProperty("end", en.length() == 5 ? en + ":00" : en);
        set.addProperty("days", f(prefix + "_day"));
    }

    private void sortSets(User u) {
        u.sets.sort((a, b) -> n(a, "order") - n(b, "order"));
        for (int i = 0; i < u.sets.size(); i++) u.sets.get(i).addProperty("order", i + 1);
    }

    private JsonObject newSet(User u, String title) {
        JsonObject set = obj("id", nextId++, "title", title, "order", u.sets.size() + 1, "city", "", "work", "", "attrs", new JsonObject());
        for (String r : RANGES) set.addProperty(r, "0");
        u.sets.add(set);
        return set;
    }

    static boolean inRange(JsonObject set, String lo, String hi, int x) {
        int a = n(set, lo), b = n(set, hi);
        return (a == 0 && b == 0) || (x >= a && (b == 0 || x <= b));
    }

    static boolean matches(JsonObject set, JsonObject lead) {
        if (!s(set, "city").isEmpty() && !s(set, "city").equals(s(lead, "zone_id"))) return false;
        if (!inRange(set, RANGES[0], RANGES[1], n(lead, "money")) || !inRange(set, RANGES[2], RANGES[3], n(lead, "month"))
                || !inRange(set, RANGES[4], RANGES[5], n(lead, "income"))) return false;
        List<String> w = split(s(set, "work"));
        if (!w.isEmpty() && !w.contains("0") && !w.contains(s(lead, "work"))) return false;
        for (Map.Entry<String, JsonElement> e : set.getAsJsonObject("attrs").entrySet())
            if (e.getValue().getAsString().equals("1") && !lead.getAsJsonArray("attrs").contains(new com.google.gson.JsonPrimitive(e.getKey())))
                return false;
        return true;
    }

    // ---------------------------------------------------------------- leads and customers

    private String workName(JsonObject l) {
        JsonArray w = cfg("customer_work");
        int i = n(l, "work");
        return i > 0 && i < w.size() ? s(w.get(i).getAsJsonObject(), "val") : "";
    }

    private JsonObject leadItem(JsonObject l) {
        return obj("id", n(l, "id"), "username", s(l, "username"), "message_1", "贷款" + s(l, "money") + "万",
                "message_2", workName(l), "message_3", "期限" + s(l, "month") + "个月", "message_4", "月收入" + s(l, "income") + "元",
                "price", n(l, "price"), "time", s(l, "time"), "tags", l.get("tags"));
    }

    private JsonObject detail(JsonObject l, boolean contact) {
        JsonObject o = leadItem(l);
        JsonArray at = l.getAsJsonArray("attrs");
        java.util.function.Function<String, Boolean> has = k -> at.contains(new com.google.gson.JsonPrimitive(k));
        o.addProperty("money", s(l, "money") + "万");
        o.addProperty("month", s(l, "month") + "个月");
        o.addProperty("price", s(l, "price"));
        for (String k : new String[]{"use_company", "age", "salary_bank_public", "alipay_loan_amount", "weixin_loan_amount"}) o.addProperty(k, s(l, k));
        o.addProperty("city", cityName(s(l, "zone_id")));
        o.addProperty("mobile_area", cityName(s(l, "zone_id")));
        o.addProperty("type", workName(l)); // the detail screen shows type under 职业
        o.addProperty("income", s(l, "income") + "元/月");
        o.addProperty("is_security", has.apply("is_security") ? "有" : "无");
        o.addProperty("is_fund", has.apply("is_fund") ? "有" : "无");
        o.addProperty("credit_card", has.apply("is_credit_card") ? "有" : "无");
        o.addProperty("house_type", has.apply("is_house") ? "有房产" : "无房产");
        o.addProperty("car_type", has.apply("is_car") ? "有车产" : "无车产");
        o.addProperty("mobile", contact ? s(l, "mobile") : s(l, "mobile").substring(0, 3) + "********");
        o.addProperty("is_buy", l.has("buyer") ? "1" : "0");
        JsonArray rs = new JsonArray();
        if (l.has("remarks")) for (JsonElement r : l.getAsJsonArray("remarks"))
            rs.add(obj("content", s(r.getAsJsonObject(), "content"), "time", ago(r.getAsJsonObject().get("at").getAsLong())));
        o.add("content", rs);
        return o;
    }

    private JsonObject leadList(java.util.function.Predicate<JsonObject> keep, boolean withSets) {
        List<JsonObject> l = new ArrayList<>();
        String zone = f("zone_id");
        for (JsonObject x : leads) if (!x.has("buyer") && (zone.isEmpty() || zone.equals(s(x, "zone_id"))) && keep.test(x)) l.add(x);
        l.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
        JsonArray items = new JsonArray();
        for (JsonObject x : page(l)) items.add(leadItem(x));
        JsonObject d = obj("customer", items);
        User u = current();
        if (withSets && u != null) {
            JsonArray fl = new JsonArray();
            for (JsonObject set : u.sets) fl.add(obj("id", n(set, "id"), "title", s(set, "title")));
            d.add("filter_list", fl);
        }
        return ok("获取成功", d);
    }

    private JsonObject customerItem(JsonObject l) {
        JsonObject o = leadItem(l);
        o.remove("tags");
        o.addProperty("id", s(l, "id"));
        o.addProperty("time", fmt(l.get("bought_at").getAsLong()));
        o.addProperty("mobile", s(l, "mobile"));
        JsonArray rs = l.getAsJsonArray("remarks");
        JsonObject last = rs.size() == 0 ? obj("content", "", "time", "") : rs.get(0).getAsJsonObject();
        o.add("content", obj("content", s(last, "content"), "time", last.has("at") ? ago(last.get("at").getAsLong()) : ""));
        StringBuilder all = new StringBuilder();
        for (JsonElement r : rs) all.append(s(r.getAsJsonObject(), "content")).append(' ');
        o.addProperty("contents", all.toString().trim());
        return o;
    }

    private JsonObject bought(User u, String id) {
        JsonObject l = lead(id);
        if (l == null || n(l, "buyer") != u.id) throw new Fail("1", "客户不存在");
        return l;
    }

    // ---------------------------------------------------------------- payment

    private JsonArray prices() { return seed.getAsJsonArray("price_list"); }

    private int coinsFor(int money) {
        for (JsonElement e : prices()) if (n(e.getAsJsonObject(), "money") == money) return n(e.getAsJsonObject(), "coin");
        return money * seed.get("coins_per_yuan").getAsInt();
    }

    static int couponStatus(JsonObject c) {
        return c.get("used").getAsLong() > 0 ? 2 : c.get("exp").getAsLong() < System.currentTimeMillis() ? 3 : 1;
    }

    static JsonObject couponOut(JsonObject c) {
        if (c == null) return obj("id", 0, "coin", 0, "money", 0, "title", "", "time", "", "status", 0, "status_text", "");
        int st = couponStatus(c);
        return obj("id", n(c, "id"), "coin", n(c, "coin"), "money", n(c, "money"), "title", s(c, "title"),
                "time", fmt(c.get(st == 2 ? "used" : "exp").getAsLong()),
                "status", st, "status_text", new String[]{"", "立即使用", "已使用", "已过期"}[st]);
    }

    private JsonObject coupon(User u, String id) {
        for (JsonObject c : u.coupons) if (s(c, "id").equals(id)) return c;
        return null;
    }

    private JsonObject recharge(User u, String id) {
        JsonObject r = recharges.get(num(id));
        if (r == null || n(r, "user") != u.id || r.get("done").getAsBoolean()) throw new Fail("1", "充值订单不存在或已完成");
        return r;
    }

    private void settle(JsonObject pay) {
        if (pay == null || !s(pay, "state").equals("pending")) return;
        pay.addProperty("state", "paid");
        JsonObject r = recharges.get(n(pay, "rid"));
        User u = users.get(n(r, "user"));
        r.addProperty("already", n(r, "already") + n(pay, "amount"));
        if (n(r, "already") < n(r, "total")) return;
        r.addProperty("done", true);
        u.coin += n(r, "coin");
        addRecord(u, "充值" + n(r, "total") + "元", 1, n(r, "coin"));
        JsonObject c = coupon(u, s(r, "coupon_id"));
        if (c != null && couponStatus(c) == 1) {
            c.addProperty("used", System.currentTimeMillis());
            u.coin += n(c, "coin");
            addRecord(u, "优惠券赠送：" + s(c, "title"), 3, n(c, "coin"));
        }
        if (u.waitPayId == n(r, "id")) u.waitPayId = 0;
    }

    private JsonObject payStatus() {
        User u = user();
        JsonObject pay = payments.get(f("order_num"));
        if (pay == null || n(recharges.get(n(pay, "rid")), "user") != u.id) throw new Fail("1", "支付订单不存在");
        // The app's SDK outcome (status) is not trusted: only the payment service (markPaid) settles a payment.
        JsonObject r = recharges.get(n(pay, "rid"));
        boolean paid = s(pay, "state").equals("paid"), done = r.get("done").getAsBoolean();
        int unpaid = n(r, "total") - n(r, "already");
        return info(obj("status", paid ? "1" : "2", "status_text", paid ? "支付成功" : "支付未完成",
                "wait_pay_status", done ? "1" : "2", "wait_pay_status_text", done ? "订单已完成" : "还需支付" + unpaid + "元",
                "title", !paid ? "支付失败" : done ? "充值成功" : "部分支付成功", "wait_pay_id", done ? "0" : s(r, "id"),
                "total_money", n(r, "total"), "unpay_money", String.valueOf(unpaid), "total_money_coin", "当前余额：" + u.coin + "严选币",
                "now_pay_money", paid ? s(pay, "amount") : "0"));
    }

    // ---------------------------------------------------------------- liveness (third-party stand-in)

    static boolean validIdNumber(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private JsonObject liveness() {
        String name = f("name"), id = f("id_number");
        boolean valid = !name.isEmpty() && validIdNumber(id);
        String status = !validIdNumber(id) ? "INVALID_ARGUMENT" : name.isEmpty() ? "INVALID_ARGUMENT"
                : !f("liveness_data_file").startsWith("file:") ? "WRONG_LIVENESS_DATA" : "OK";
        String reason = !validIdNumber(id) ? "Invalid idcard number" : name.isEmpty() ? "Name and idcard number doesn’t match" : "";
        return obj("status", status, "reason", reason, "image", "", "identity", obj("validity", valid));
    }

    private String storeImage(String base64, String name) {
        if (base64.isEmpty()) return null;
        try {
            String b = base64.contains(",") && base64.startsWith("data:") ? base64.substring(base64.indexOf(',') + 1) : base64;
            images.put(name, Base64.getMimeDecoder().decode(b));
        } catch (IllegalArgumentException e) {
            throw new Fail("1", "图片格式错误");
        }
        return url() + "img/" + name;
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject route(String ep) {
        User u;
        switch (ep) {
            // ---- device, login state, events
            case "auth/register": {
                Integer id = tokens.get(f("access_token"));
                String t = id == null ? newToken(0) : f("access_token");
                pushIds.put(t, f("push_id"));
                return ok("注册设备成功", obj("login", id != null && id != 0 ? "yes" : "no", "access_token", t));
            }
            case "event/add": {
                JsonElement a;
                try { a = new JsonParser().parse(f("data")); } catch (Exception e) { a = null; }
                if (a == null || !a.isJsonArray()) throw new Fail("1", "data必须是JSON数组");
                User cu = current();
                for (JsonElement e : a.getAsJsonArray())
                    events.add(obj("user_id", cu == null ? "" : String.valueOf(cu.id), "access_token", f("access_token"), "event", e));
                return ok("上报成功", null);
            }
            case "auth/logout":
                user();
                tokens.remove(f("access_token"));
                return ok("退出成功", obj("access_token", newToken(0)));
            case "me/info":
                return info(userJson(user()));
            // ---- codes, login, account
            case "auth/send_verify_message": {
                if (f("type").equals("register") && byMobile(f("mobile")) != null) throw new Fail("1", "该手机号已注册，请直接登录");
                return sendCode(f("mobile"), f("type").equals("register") ? "register" : "general");
            }
            case "auth/code_login": {
                needCode(f("mobile"), "general");
                u = byMobile(f("mobile"));
                return login(u == null ? newUser(f("mobile")) : u, "登录成功");
            }
            case "auth/register_user": {
                if (byMobile(f("mobile")) != null) throw new Fail("1", "该手机号已注册，请直接登录");
                needCode(f("mobile"), "register");
                return login(newUser(f("mobile")), "注册成功");
            }
            case "auth/register_user_pwd":
                u = user();
                u.password = password();
                return login(u, "密码设置成功");
            case "auth/pwd_login":
                u = byMobile(f("mobile"));
                if (u == null || u.password.isEmpty() || !u.password.equals(f("password"))) throw new Fail("1", "手机号或密码错误");
                return login(u, "登录成功");
            case "auth/forget_pwd": {
                u = byMobile(f("mobile"));
                if (u == null) throw new Fail("1", "该手机号未注册");
                String pw = password();
                needCode(f("mobile"), "general");
                u.password = pw;
                return ok("重置密码成功", null);
            }
            case "auth/edit_pwd": {
                u = user();
                if (!u.mobile.equals(f("mobile"))) throw new Fail("1", "手机号与当前账号不符");
                String pw = password();
                needCode(u.mobile, "general");
                u.password = pw;
                return login(u, "密码修改成功");
            }
            case "auth/check_old_mobile_code": {
                u = user();
                if (!u.mobile.equals(f("mobile"))) throw new Fail("1", "手机号与当前账号不符");
                boolean good = codeOk(u.mobile, "general");
                if (good) u.oldMobileOkAt = System.currentTimeMillis();
                return ok(good ? "验证成功" : "验证码错误", obj("check", good ? "yes" : "no"));
            }
            case "auth/send_new_mobile_code": {
                u = user();
                if (System.currentTimeMillis() - u.oldMobileOkAt > CODE_TTL) throw new Fail("1", "请先验证原手机号");
                User other = byMobile(f("new_mobile"));
                if (other != null) throw new Fail("1", other == u ? "新手机号不能与原手机号相同" : "该手机号已被其他账号使用");
                return sendCode(f("new_mobile"), "new_mobile");
            }
            case "auth/edit_mobile": {
                u = user();
                if (System.currentTimeMillis() - u.oldMobileOkAt > CODE_TTL) throw new Fail("1", "请先验证原手机号");
                if (byMobile(f("mobile")) != null) throw new Fail("1", "该手机号已被其他账号使用");
                needCode(f("mobile"), "new_mobile");
                u.mobile = f("mobile");
                u.oldMobileOkAt = 0;
                return login(u, "手机号修改成功");
            }
            case "auth/edit_info": {
                u = user();
                if (!f("nickname").isEmpty()) u.nickname = f("nickname");
                String img = storeImage(f("image"), "avatar" + u.id + "_" + nextId++ + ".jpg");
                if (img != null) u.image = img;
                return login(u, "保存成功");
            }
            case "auth/wx_login":
            case "auth/wx_binding_phone":
                throw new Fail("1", "暂不支持微信登录");
            // ---- identity
            case "auth/identity": {
                u = user();
                if (f("name").isEmpty() || !validIdNumber(f("idcard"))) throw new Fail("1", "请填写正确的姓名和身份证号");
                if (cityName(f("city")).isEmpty() || f("company_name").isEmpty() || !f("company_mobile").matches("\\d+-\\d+"))
                    throw new Fail("1", "请完整填写城市、公司名称和公司电话");
                JsonObject r = u.ident != null ? u.ident : obj("id", nextId++, "work_img", "", "logo_img", "");
                for (String k : new String[]{"name", "idcard", "company_name", "company_mobile", "linkface_status"}) r.addProperty(k, f(k));
                r.addProperty("city_id", f("city"));
                r.addProperty("city", cityName(f("city")));
                for (String k : new String[]{"work_img", "logo_img"}) {
                    String img = storeImage(f(k), k + u.id + "_" + nextId++ + ".jpg");
                    if (img != null) r.addProperty(k, img);
                }
                r.addProperty("status", 1);
                u.ident = r;
                u.identity = 1;
                return ok("提交成功，请等待审核", null);
            }
            case "auth/identity_info":
                u = user();
                if (u.ident == null) throw new Fail("1", "暂无认证信息");
                return info(u.ident);
            // ---- location and configuration
            case "common/get_city_by_ip": {
                String id = seed.get("default_city").getAsString();
                for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("ip_city").entrySet())
                    if (ip.startsWith(e.getKey())) id = e.getValue().getAsString();
                return info(obj("id", id, "name", cityName(id)));
            }
            case "config/get_order_search_config":
                return ok("获取成功", seed.get("search_config"));
            case "config/get_set_config":
                return ok("获取成功", seed.get("set_config"));
            // ---- leads
            case "index/order_list_by_all":
                return leadList(l -> true, true);
            case "index/order_list_by_push": {
                User cu = current();
                return leadList(l -> cu != null && matches(cu.push, l), false);
            }
            case "index/order_list_by_filter": {
                User cu = current();
                String id = !f("set_id").isEmpty() ? f("set_id") : !f("filter_id").isEmpty() ? f("filter_id") : f("id");
                if (cu == null) return leadList(l -> s(l, "loan_type").equals(id), false); // anonymous tabs are loan types
                JsonObject set = null;
                for (JsonObject x : cu.sets) if (s(x, "id").equals(id)) set = x;
                if (set == null) throw new Fail("1", "筛选条件不存在");
                JsonObject fs = set;
                return leadList(l -> matches(fs, l), false);
            }
            case "index/order_info": {
                JsonObject l = lead(!f("order_id").isEmpty() ? f("order_id") : f("id"));
                User cu = current();
                boolean mine = l != null && cu != null && n(l, "buyer") == cu.id;
                if (l == null || (l.has("buyer") && !mine)) throw new Fail("1", "订单不存在或已被抢购");
                return info(detail(l, mine));
            }
            case "index/buy_order": {
                u = user();
                JsonObject l = lead(!f("order_id").isEmpty() ? f("order_id") : f("id"));
                if (l == null || l.has("buyer")) throw new Fail("1", "手慢了，该订单已被抢购");
                if (u.coin < n(l, "price")) throw new Fail("1", "严选币余额不足，请先充值");
                u.coin -= n(l, "price");
                l.addProperty("buyer", u.id);
                l.addProperty("bought_at", System.currentTimeMillis());
                l.add("remarks", new JsonArray());
                addRecord(u, "抢单：" + s(l, "username"), 2, n(l, "price"));
                return ok("抢单成功", obj("id", n(l, "id"), "coin", u.coin));
            }
            // ---- customers
            case "order/list": {
                u = user();
                JsonObject money = null, attr = null;
                for (JsonElement e : seed.getAsJsonObject("search_config").getAsJsonArray("money"))
                    if (n(e.getAsJsonObject(), "id") == num(f("money")) && num(f("money")) != 0) money = e.getAsJsonObject();
                for (JsonElement e : seed.getAsJsonObject("search_config").getAsJsonArray("attribute"))
                    if (n(e.getAsJsonObject(), "id") == num(f("attribute")) && num(f("attribute")) != 0) attr = e.getAsJsonObject();
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : leads) {
                    if (n(x, "buyer") != u.id) continue;
                    if (money != null && (n(x, "money") < n(money, "min") || n(x, "money") >= n(money, "max"))) continue;
                    if (attr != null && !x.getAsJsonArray("attrs").contains(attr.get("attr"))) continue;
                    l.add(x);
                }
                int dir = num(f("sort")) == 1 ? 1 : -1;
                l.sort((a, b) -> dir * Long.compare(a.get("bought_at").getAsLong(), b.get("bought_at").getAsLong()));
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject x : l) out.add(customerItem(x));
                return list(out);
            }
            case "order/info":
            {
                JsonObject d = detail(bought(user(), f("id")), true);
                d.addProperty("time", fmt(lead(f("id")).get("bought_at").getAsLong()));
                return info(d);
            }
            case "order/content": {
                JsonObject l = bought(user(), f("order_id"));
                if (f("content").isEmpty()) throw new Fail("1", "请输入备注内容");
                JsonArray rs = new JsonArray();                    // newest first
                rs.add(obj("content", f("content"), "at", System.currentTimeMillis()));
                rs.addAll(l.getAsJsonArray("remarks"));
                l.add("remarks", rs);
                return ok("备注成功", null);
            }
            // ---- filter sets
            case "filter/set_list": {
                u = user();
                JsonArray ord = new JsonArray();
                for (JsonObject set : u.sets) ord.add(critOut(set, obj("id", n(set, "id"), "title", s(set, "title"), "order", n(set, "order"))));
                return ok("获取成功", obj("auto_set", autoOut(u), "push_set", pushOut(u), "ordinary_set", ord));
            }
            case "filter/auto_set":
                return info(autoOut(user()));
            case "filter/edit_auto_buy": {
                u = user();
                JsonObject set = u.auto.deepCopy();
                readTimes(set, "is_buy", "buy");
                int num = f("buy_number").isEmpty() ? 1 : num(f("buy_number"));
                if (num < 1 || num > 10) throw new Fail("1", "每日购买数量为1-10单");
                set.addProperty("buy_number", String.valueOf(num));
                readCrit(set);
                u.auto = set;
                return ok("保存成功", null);
            }
            case "filter/edit_push": {
                u = user();
                JsonObject set = u.push.deepCopy();
                readTimes(set, "is_push", "push");
                readCrit(set);
                u.push = set;
                return ok("保存成功", null);
            }
            case "filter/edit_set": {
                u = user();
                if (f("title").isEmpty()) throw new Fail("1", "请输入筛选名称");
                JsonObject set = null;
                if (!f("id").isEmpty() && num(f("id")) != 0) {
                    for (JsonObject x : u.sets) if (s(x, "id").equals(f("id"))) set = x;
                    if (set == null) throw new Fail("1", "筛选条件不存在");
                } else if (u.sets.size() >= 6) throw new Fail("1", "最多只能添加6个筛选条件");
                JsonObject copy = set == null ? new JsonObject() : set.deepCopy();
                readCrit(copy);
                if (set == null) set = newSet(u, f("title"));
                for (Map.Entry<String, JsonElement> e : copy.entrySet()) set.add(e.getKey(), e.getValue());
                set.addProperty("title", f("title"));
                return ok("保存成功", null);
            }
            case "filter/set_detail_order": {
                u = user();
                JsonArray a;
                try { a = new JsonParser().parse(f("set_orders")).getAsJsonArray(); } catch (Exception e) { throw new Fail("1", "排序参数错误"); }
                for (JsonElement e : a) {
                    JsonObject o = e.getAsJsonObject();
                    String id = o.has("id") ? s(o, "id") : o.has("setId") ? s(o, "setId") : s(o, "set_id");
                    int order = o.has("order") ? n(o, "order") : n(o, "sort");
                    for (JsonObject x : u.sets) if (s(x, "id").equals(id)) x.addProperty("order", order);
                }
                sortSets(u);
                return ok("排序成功", null);
            }
            case "filter/delete_set": {
                u = user();
                if (!u.sets.removeIf(x -> s(x, "id").equals(f("set_id")))) throw new Fail("1", "筛选条件不存在");
                sortSets(u);
                return ok("删除成功", null);
            }
            case "filter/guide": {
                u = user();
                if (u.sets.isEmpty()) {
                    for (String t : split(f("type_id"))) {
                        for (JsonElement e : seed.getAsJsonArray("loan_types")) {
                            JsonObject lt = e.getAsJsonObject();
                            if (!s(lt, "id").equals(t) || u.sets.size() >= 6) continue;
                            JsonObject set = newSet(u, s(lt, "title"));
                            set.addProperty("city", f("zone_id"));
                            set.addProperty("work", f("customer_work"));
                            if (!s(lt, "attr").isEmpty()) set.getAsJsonObject("attrs").addProperty(s(lt, "attr"), "1");
                        }
                    }
                    u.push.addProperty("city", f("zone_id"));
                    u.push.addProperty("work", f("customer_work"));
                }
                return ok("设置成功", obj("set_count", u.sets.size()));
            }
            // ---- coins, coupons, payment
            case "pay/price":
                user();
                List<JsonObject> pl = new ArrayList<>();
                for (JsonElement e : prices()) pl.add(e.getAsJsonObject());
                return list(pl);
            case "coupon/list": {
                u = user();
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : u.coupons) if (num(f("money")) == 0 || couponStatus(c) == 1) l.add(couponOut(c));
                return list(l);
            }
            case "coupon/can_use_coupon": {
                u = user();
                int total, already = 0, coin;
                if (!f("id").isEmpty() && num(f("id")) != 0) {
                    JsonObject r = recharge(u, f("id"));
                    total = n(r, "total"); already = n(r, "already"); coin = n(r, "coin");
                } else {
                    total = num(f("money")); coin = coinsFor(total);
                }
                JsonObject c = null;
                if (!f("coupon_id").isEmpty() && num(f("coupon_id")) != 0) {
                    c = coupon(u, f("coupon_id"));
                    if (c == null || couponStatus(c) != 1) throw new Fail("1", "优惠券不可用");
                } else {
                    for (JsonObject x : u.coupons)
                        if (couponStatus(x) == 1 && n(x, "money") <= total && (c == null || n(x, "coin") > n(c, "coin"))) c = x;
                }
                JsonObject d = obj("coupon", couponOut(c), "money", obj("total_money", total, "already_money", already, "coin", coin));
                d.add("list", new JsonArray());
                for (JsonObject x : u.coupons) if (couponStatus(x) == 1 && n(x, "money") <= total) d.getAsJsonArray("list").add(couponOut(x));
                return ok("获取成功", d);
            }
            case "coupon/new_user_coupon": {
                user();
                int sum = 0;
                Map<String, JsonObject> g = new LinkedHashMap<>();
                for (JsonElement e : seed.getAsJsonArray("new_user_coupons")) {
                    JsonObject t = e.getAsJsonObject();
                    sum += n(t, "coin");
                    JsonObject x = g.computeIfAbsent(n(t, "coin") + "/" + n(t, "money"), k -> obj("coin", n(t, "coin"), "full_money", n(t, "money"), "count", 0));
                    x.addProperty("count", n(x, "count") + 1);
                }
                JsonArray a = new JsonArray();
                g.values().forEach(a::add);
                return ok("获取成功", obj("total_coin", sum, "list", a));
            }
            case "pay/pay": {
                u = user();
                int type = num(f("pay_type")), real = num(f("real_money"));
                if (type < 1 || type > 4) throw new Fail("1", "请选择支付方式");
                JsonObject r;
                if (!f("id").isEmpty() && num(f("id")) != 0) {
                    r = recharge(u, f("id"));
                } else {
                    JsonObject old = recharges.get(u.waitPayId);
                    if (old != null && n(old, "already") > 0) throw new Fail("1", "您有未完成的充值订单，请先完成支付");
                    if (old != null) recharges.remove(u.waitPayId);
                    int total = num(f("total_money"));
                    if (total <= 0) throw new Fail("1", "充值金额有误");
                    String cid = "";
                    if (!f("coupon_id").isEmpty() && num(f("coupon_id")) != 0) {
                        JsonObject c = coupon(u, f("coupon_id"));
                        if (c == null || couponStatus(c) != 1 || n(c, "money") > total) throw new Fail("1", "优惠券不可用");
                        cid = s(c, "id");
                    }
                    r = obj("id", nextId++, "user", u.id, "total", total, "already", 0, "coin", coinsFor(total), "coupon_id", cid,
                            "done", false, "created", fmt(System.currentTimeMillis()));
                    recharges.put(n(r, "id"), r);
                }
                if (real < 1 || real > n(r, "total") - n(r, "already")) throw new Fail("1", "支付金额有误");
                u.waitPayId = n(r, "id");
                String orderNum = "YX" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextId++;
                payments.put(orderNum, obj("order_num", orderNum, "rid", n(r, "id"), "amount", real, "state", "pending"));
                JsonObject charge = obj("id", "ch_" + Long.toHexString(random.nextLong()), "object", "charge", "created",
                        System.currentTimeMillis() / 1000, "livemode", false, "paid", false, "app", "app_stub",
                        "channel", new String[]{"wx", "jdpay_wap", "upacp", "alipay"}[type - 1], "order_no", orderNum,
                        "amount", real * 100, "currency", "cny", "subject", "严选币充值", "body", "充值" + n(r, "coin") + "严选币",
                        "credential", new JsonObject());
                return ok("下单成功", obj("pingpp", charge, "order_num", orderNum));
            }
            case "pay/pay_status":
            case "pay/pay_status_test":
                return payStatus();
            case "pay/coin_list": {
                u = user();
                List<JsonObject> l = new ArrayList<>();
                if (f("type").equals("1")) {
                    for (JsonObject r : recharges.values())
                        if (n(r, "user") == u.id && !r.get("done").getAsBoolean() && n(r, "already") > 0)
                            l.add(obj("title", "充值" + n(r, "total") + "元（未完成）", "time", s(r, "created"), "type", 1, "coin", n(r, "coin"),
                                    "unpay_id", n(r, "id"), "unpay_money", n(r, "total") - n(r, "already")));
                    for (JsonObject x : u.records) if (n(x, "type") != 2) l.add(x);
                } else {
                    for (JsonObject x : u.records) if (n(x, "type") == 2) l.add(x);
                }
                return list(l);
            }
            // ---- messages and feedback
            case "message/system":
            case "message/activity": {
                user();
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray(ep.equals("message/system") ? "system_messages" : "activity_messages")) l.add(e.getAsJsonObject());
                return list(page(l));
            }
            case "opinions/add":
                u = user();
                if (f("content").isEmpty()) throw new Fail("1", "请输入反馈内容");
                u.opinions.add(0, obj("create_time", fmt(System.currentTimeMillis()), "content", f("content"),
                        "display_reply_name", "", "service_content", "", "service_time", ""));
                return ok("感谢您的反馈", null);
            case "opinions/list":
                return list(user().opinions);
            default:
                return null;
        }
    }
}
