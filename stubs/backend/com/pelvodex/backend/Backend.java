// Stand-in for the app's backend, which can't be had here: a small HTTP server with state, written
// from the app's own calls (NetWorkApi, DataRepository, the models Gson fills). Freights and
// lookups come from freights.json beside this file; accounts, codes, devices, positions and the
// freights' progress live in memory. Start it with the README's command; tests start it in the
// same JVM on a free port.
package com.pelvodex.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class Backend {
    /** The text the app's SMS reader looks for before it takes the digits of a message as the code. */
    public static final String SMS_PREFIX = "تله بار - رمز یک بار مصرف شما";
    static final String[] STATUS_TITLES = {"", "Accepted", "Going to the origin", "Loading", "On the way", "Unloading", "Delivered"};
    static final int DELIVERED = STATUS_TITLES.length - 1;

    /** One SMS the gateway sent: printed to the log, and kept here to be read back. */
    public static final class Sms {
        public final String phone, text;

        Sms(String phone, String text) {
            this.phone = phone;
            this.text = text;
        }
    }

    /** The newest app version, and the oldest one that may still run without updating. */
    public volatile String latestVersion = "1.6.0", oldestAllowed = "1.0.0";
    public final List<Sms> outbox = Collections.synchronizedList(new ArrayList<>());
    /** Each driver's latest position, by phone: {latitude, longitude}. */
    public final Map<String, double[]> positions = Collections.synchronizedMap(new HashMap<>());
    /** Push tokens the app saved, with the device fields it sent. */
    public final Map<String, Map<String, String>> devices = Collections.synchronizedMap(new LinkedHashMap<>());

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final List<JsonObject> freights = new ArrayList<>();
    private final Map<String, JsonObject> drivers = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, JsonObject> bijaks = new HashMap<>();
    private final Map<Integer, JsonArray> feedbacks = new HashMap<>();
    private HttpServer server;

    public Backend(Path dataFile) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement f : data.getAsJsonArray("freights")) freights.add(f.getAsJsonObject());
        for (JsonElement d : data.getAsJsonArray("drivers")) drivers.put(str(d.getAsJsonObject(), "phoneNumber"), d.getAsJsonObject());
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(Paths.get(args.length > 1 ? args[1] : "stubs/backend/freights.json"));
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on http://127.0.0.1:" + backend.port() + "/");
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A session for a known driver, as auth/login would give it. */
    public synchronized String tokenFor(String phone) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, phone);
        return token;
    }

    public synchronized JsonObject freight(int id) {
        for (JsonObject f : freights) if (f.get("id").getAsInt() == id) return f;
        return null;
    }

    // ---------------------------------------------------------------- requests

    static final class Request {
        String path;
        Map<String, List<String>> query = new HashMap<>(), form = new HashMap<>();
        String auth;

        String q(String k) {
            List<String> v = query.get(k);
            return v == null || v.isEmpty() || v.get(0).isEmpty() ? null : v.get(0);
        }

        String f(String k) {
            List<String> v = form.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }
    }

    static final class Reply extends RuntimeException {
        final int code;
        final JsonObject body;

        Reply(int code, JsonObject body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.path = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
        parse(ex.getRequestURI().getRawQuery(), r.query);
        try (InputStream in = ex.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), r.form);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        r.auth = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        int code = 200;
        JsonObject body;
        try {
            synchronized (this) {
                body = route(r);
            }
        } catch (Reply reply) {
            code = reply.code;
            body = reply.body;
        } catch (RuntimeException e) {
            code = 400;
            body = result(false, "bad request: " + e);
        }
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String s, Map<String, List<String>> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private JsonObject route(Request r) {
        String p = r.path;
        String[] seg = p.split("/");
        if (p.equals("auth/user/gettoken")) return getToken(r);
        if (p.equals("auth/login")) return login(r);
        if (p.equals("auth/user/registerdriver")) return register(r);
        if (p.equals("admin/softwareversion/latestdriver")) return latestVersion(r);
        if (p.equals("client/vehicletype/lookup")) return list(data.getAsJsonArray("vehicleTypes"));
        if (p.startsWith("client/loadingtype/lookup/")) return list(lookup("loadingTypes", seg[3]));
        if (p.equals("client/product/lookup")) return list(data.getAsJsonArray("products"));
        if (p.equals("client/packing/lookup")) return list(data.getAsJsonArray("packings"));
        if (p.startsWith("client/province/lookup")) return list(data.getAsJsonArray("provinces"));
        if (p.equals("client/city/lookup")) return list(lookup("cities", r.q("ProvinceId")));

        // The app saves its push token at every start, signed in or not; isLogin tells which.
        if (p.equals("auth/device/save")) {
            String phone = r.auth == null ? null : sessions.get(r.auth);
            Map<String, String> fields = new LinkedHashMap<>();
            for (String k : new String[]{"device", "OS", "OSVersion", "identity", "tokenType", "androidId"}) fields.put(k, r.f(k));
            fields.put("phone", phone);
            // A device that went on without a push token has nothing to keep.
            if (r.f("token") != null && !r.f("token").isEmpty()) devices.put(r.f("token"), fields);
            JsonObject o = result(true, null);
            o.addProperty("isLogin", phone != null);
            return o;
        }

        JsonObject me = driver(r);
        String phone = str(me, "phoneNumber");
        if (seg.length == 3 && seg[0].equals("auth") && seg[1].equals("device")) {
            Map<String, String> device = devices.get(seg[2]);
            if (device == null || !phone.equals(device.get("phone"))) throw new Reply(404, result(false, "This device is not registered"));
            devices.remove(seg[2]);
            return result(true, "Signed out");
        }
        if (p.equals("driver/location/save")) {
            double[] at = {Double.parseDouble(r.f("Latitude")), Double.parseDouble(r.f("Longitude"))};
            positions.put(phone, at);
            JsonObject o = result(true, null);
            JsonObject d = new JsonObject();
            d.addProperty("latitude", at[0]);
            d.addProperty("longitude", at[1]);
            o.add("data", d);
            return o;
        }
        if (p.equals("admin/credit/usercredit")) return with(result(true, null), me.get("credit"));
        if (p.equals("driver/profile/getprofile")) return profile(me);
        if (p.equals("driver/load/salon")) return salon(r, me);
        if (p.equals("driver/load/SalonForMe"))
            return page(filter(f -> open(f, phone) && same(f, "vehicleTypeId", me)), null, null);
        if (p.equals("driver/load/Later")) return page(filter(f -> mine(f, phone) && status(f) == 1), null, null);
        if (p.equals("driver/load/history"))
            return page(filter(f -> mine(f, phone) && status(f) == DELIVERED), r.q("Size"), r.q("Page"));
        if (p.equals("driver/load/rejected"))
            return page(filter(f -> f.has("rejectedBy") && f.getAsJsonObject("rejectedBy").has(phone)), r.q("Size"), r.q("Page"));
        if (p.equals("driver/load/map")) return map(r, phone);
        if (p.equals("driver/load/current")) return current(phone);
        if (p.startsWith("driver/load/accept/")) return accept(Integer.parseInt(seg[3]), phone);
        if (p.equals("driver/load/reject/")) return reject(r, phone);
        if (p.startsWith("driver/load/changestatus/")) return changeStatus(Integer.parseInt(seg[3]), phone);
        if (p.equals("Client/Bijak/GetLoadInfoByLoadId")) return bijak(Integer.parseInt(r.q("LoadId")), phone);
        if (p.equals("Client/Bijak/Save")) return saveBijak(r, phone);
        if (p.equals("client/feedback/lookup")) return list(data.getAsJsonArray("feedbacks"));
        if (p.equals("enduser/load/savefeedback")) return saveFeedback(r, phone);
        throw new Reply(404, result(false, "No such endpoint: " + p));
    }

    // ---------------------------------------------------------------- accounts

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("09\\d{9}");
    }

    private JsonObject getToken(Request r) {
        String phone = r.f("phone");
        if (!validPhone(phone)) throw new Reply(400, result(false, "Enter a valid mobile number"));
        JsonObject o;
        if (!drivers.containsKey(phone)) {
            o = result(false, "This number is not registered: sign up first");
            o.addProperty("showRegister", true);
            o.addProperty("smsSent", false);
            return o;
        }
        String code = String.format("%05d", random.nextInt(100000));
        codes.put(phone, code);
        send(phone, SMS_PREFIX + ": " + code);
        o = result(true, "The code was sent to " + phone);
        o.addProperty("smsSent", true);
        o.addProperty("showRegister", false);
        return o;
    }

    private void send(String phone, String text) {
        outbox.add(new Sms(phone, text));
        System.out.println("SMS to " + phone + ": " + text);
    }

    private JsonObject login(Request r) {
        String phone = r.f("phone"), code = r.f("token");
        if (code == null || !code.equals(codes.get(phone))) throw new Reply(400, result(false, "The code is wrong or has expired"));
        codes.remove(phone);
        JsonObject d = drivers.get(phone);
        String token = tokenFor(phone);
        JsonObject o = result(true, null);
        o.addProperty("access_token", token);
        JsonObject user = new JsonObject();
        for (String k : new String[]{"id", "firstName", "lastName", "phoneNumber", "credit", "avatar"}) user.add(k, d.get(k));
        user.addProperty("userName", phone);
        user.addProperty("isDriver", true);
        o.add("user", user);
        return o;
    }

    private JsonObject register(Request r) {
        String phone = r.f("PhoneNumber");
        if (!validPhone(phone)) throw new Reply(400, result(false, "Enter a valid mobile number"));
        if (drivers.containsKey(phone)) throw new Reply(400, result(false, "A driver with this number is already registered"));
        for (String k : new String[]{"FirstName", "LastName", "NationalCode", "VehicleTypeId", "LoadingTypeId", "Plaque", "PlaqueSerial"})
            if (r.f(k) == null || r.f(k).isEmpty()) throw new Reply(400, result(false, k + " is missing"));
        JsonObject d = new JsonObject();
        d.addProperty("id", 1000 + drivers.size());
        d.addProperty("firstName", r.f("FirstName"));
        d.addProperty("lastName", r.f("LastName"));
        d.addProperty("nationalCode", r.f("NationalCode"));
        d.addProperty("phoneNumber", phone);
        d.addProperty("vehicleTypeId", Integer.parseInt(r.f("VehicleTypeId")));
        d.addProperty("loadingTypeId", Integer.parseInt(r.f("LoadingTypeId")));
        d.addProperty("plaque", r.f("Plaque") + "-" + r.f("PlaqueSerial"));
        d.addProperty("credit", 0);
        drivers.put(phone, d);
        return result(true, "Your account was made: log in with your number");
    }

    private JsonObject driver(Request r) {
        String phone = r.auth == null ? null : sessions.get(r.auth);
        if (phone == null) throw new Reply(401, result(false, "Log in again"));
        return drivers.get(phone);
    }

    private JsonObject profile(JsonObject d) {
        JsonObject p = new JsonObject();
        p.add("avatar", d.get("avatar"));
        p.addProperty("fullName", str(d, "firstName") + " " + str(d, "lastName"));
        p.add("nationalCode", d.get("nationalCode"));
        p.addProperty("vehicleType", title("vehicleTypes", d.get("vehicleTypeId").getAsInt()));
        p.addProperty("loadingType", title("loadingTypes", d.get("loadingTypeId").getAsInt()));
        p.add("phoneNumber", d.get("phoneNumber"));
        return with(result(true, null), p);
    }

    /** Compares dotted version numbers part by part. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    private JsonObject latestVersion(Request r) {
        String version = r.q("version");
        if (version == null || !version.matches("\\d+(\\.\\d+)*")) throw new Reply(400, result(false, "Unknown version"));
        JsonObject d = new JsonObject();
        d.addProperty("isUpdate", compareVersions(version, latestVersion) >= 0);
        d.addProperty("isMandatory", compareVersions(version, oldestAllowed) < 0);
        d.addProperty("urlPelvodex", "127.0.0.1/driver-app-" + latestVersion + ".apk");
        return with(result(true, null), d);
    }

    // ---------------------------------------------------------------- freights

    private List<JsonObject> filter(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : freights) if (p.test(f)) out.add(f);
        return out;
    }

    private static int status(JsonObject f) {
        return f.has("statusId") ? f.get("statusId").getAsInt() : 0;
    }

    private static boolean mine(JsonObject f, String phone) {
        return phone.equals(str(f, "driver"));
    }

    private static boolean open(JsonObject f, String phone) {
        return !f.has("driver") && !(f.has("rejectedBy") && f.getAsJsonObject("rejectedBy").has(phone));
    }

    private static boolean same(JsonObject f, String key, JsonObject driver) {
        return f.get(key).getAsInt() == driver.get(key).getAsInt();
    }

    private JsonObject salon(Request r, JsonObject me) {
        String phone = str(me, "phoneNumber");
        String[][] ids = {{"PackingId", "packingId"}, {"ProductId", "productId"}, {"StartProvinceId", "startProvinceId"},
                {"StartCityId", "startCityId"}, {"EndProvinceId", "endProvinceId"}, {"EndCityId", "endCityId"},
                {"VehicleTypeId", "vehicleTypeId"}, {"LoadingTypeId", "loadingTypeId"}};
        String from = r.q("LoadingDateFrom"), to = r.q("LoadingDateTo"), pay = r.q("PaymentTypeId");
        List<JsonObject> found = filter(f -> {
            if (!open(f, phone)) return false;
            for (String[] id : ids) if (r.q(id[0]) != null && f.get(id[1]).getAsInt() != Integer.parseInt(r.q(id[0]))) return false;
            if (pay != null && !pay.equals("0") && f.get("paymentTypeId").getAsInt() != Integer.parseInt(pay)) return false;
            if (from != null && day(str(f, "loadingDate")).compareTo(day(from)) < 0) return false;
            return to == null || day(str(f, "loadingDate")).compareTo(day(to)) <= 0;
        });
        return page(found, r.q("Size"), r.q("Page"));
    }

    /** "2026/1/5" or "2026-01-05T08:00" as "2026-01-05", so that days compare as text. */
    static String day(String date) {
        String[] p = date.split("[T ]")[0].split("[/-]");
        return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private JsonObject map(Request r, String phone) {
        double latFrom = Double.parseDouble(r.q("StartLatFrom")), latTo = Double.parseDouble(r.q("StartLatTo"));
        double longFrom = Double.parseDouble(r.q("StartLongFrom")), longTo = Double.parseDouble(r.q("StartLongTo"));
        return page(filter(f -> open(f, phone)
                && between(f.get("startLat").getAsDouble(), latFrom, latTo)
                && between(f.get("startLong").getAsDouble(), longFrom, longTo)), null, null);
    }

    private static boolean between(double v, double a, double b) {
        return v >= Math.min(a, b) && v <= Math.max(a, b);
    }

    private JsonObject page(List<JsonObject> all, String size, String page) {
        int n = size == null ? all.size() : Integer.parseInt(size);
        int from = page == null ? 0 : (Integer.parseInt(page) - 1) * n;
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + n); i++) items.add(row(all.get(i)));
        JsonObject o = with(result(true, null), items);
        o.addProperty("total", all.size());
        return o;
    }

    /** A freight in the shape of the app's ServerFreightModel. */
    private JsonObject row(JsonObject f) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "loadingDate", "paymentTypeId", "priceForDriver", "priceForOwner", "weight", "startLat",
                "startLong", "endLat", "endLong", "startPointAddress", "endPointAddress", "pricingMethodTitle", "isPorterage"})
            o.add(k, f.get(k));
        o.add("startPointPhone", f.getAsJsonObject("owner").get("phone"));
        o.addProperty("statusId", status(f));
        o.addProperty("statusTitle", STATUS_TITLES[status(f)]);
        o.addProperty("loadingDateString", day(str(f, "loadingDate")));
        o.addProperty("fromProvince", title("provinces", f.get("startProvinceId").getAsInt()));
        o.addProperty("fromCity", title("cities", f.get("startCityId").getAsInt()));
        o.addProperty("toProvince", title("provinces", f.get("endProvinceId").getAsInt()));
        o.addProperty("toCity", title("cities", f.get("endCityId").getAsInt()));
        o.addProperty("product", title("products", f.get("productId").getAsInt()));
        o.addProperty("packing", title("packings", f.get("packingId").getAsInt()));
        o.addProperty("vehicleType", title("vehicleTypes", f.get("vehicleTypeId").getAsInt()));
        o.addProperty("loadingType", title("loadingTypes", f.get("loadingTypeId").getAsInt()));
        o.addProperty("paymentTypeString", paymentType(f));
        o.add("tags", f.get("tags"));
        if (f.has("bijakId")) o.add("bijakId", f.get("bijakId"));
        return o;
    }

    private static String paymentType(JsonObject f) {
        return f.get("paymentTypeId").getAsInt() == 2 ? "Cash" : "Online";
    }

    private JsonObject freightOr404(int id) {
        JsonObject f = freight(id);
        if (f == null) throw new Reply(404, result(false, "No such freight"));
        return f;
    }

    private JsonObject mineOr404(int id, String phone) {
        JsonObject f = freightOr404(id);
        if (!mine(f, phone)) throw new Reply(403, result(false, "This freight is not yours"));
        return f;
    }

    private JsonObject accept(int id, String phone) {
        JsonObject f = freightOr404(id);
        if (!open(f, phone)) throw new Reply(409, result(false, "This freight was taken by another driver"));
        f.addProperty("driver", phone);
        f.addProperty("statusId", 1);
        return result(true, "The freight is yours: start it from your accepted freights");
    }

    private JsonObject reject(Request r, String phone) {
        JsonObject f = freightOr404(Integer.parseInt(r.f("id")));
        if (f.has("driver") && !mine(f, phone)) throw new Reply(403, result(false, "This freight is not yours"));
        if (status(f) == DELIVERED) throw new Reply(409, result(false, "A delivered freight can't be cancelled"));
        if (!f.has("rejectedBy")) f.add("rejectedBy", new JsonObject());
        f.getAsJsonObject("rejectedBy").addProperty(phone, r.f("comment") == null ? "" : r.f("comment"));
        f.remove("driver");
        f.addProperty("statusId", 0);
        return result(true, "The freight was cancelled");
    }

    private JsonObject changeStatus(int id, String phone) {
        JsonObject f = mineOr404(id, phone);
        if (status(f) >= DELIVERED) throw new Reply(409, result(false, "This trip has ended"));
        int now = status(f) + 1;
        f.addProperty("statusId", now);
        if (now == DELIVERED) {
            JsonObject d = drivers.get(phone);
            d.addProperty("credit", d.get("credit").getAsLong() + f.get("priceForDriver").getAsLong());
        }
        JsonObject d = new JsonObject();
        d.addProperty("currentStatus", now);
        d.add("nextStatus", now < DELIVERED ? new com.google.gson.JsonPrimitive(now + 1) : JsonNull.INSTANCE);
        d.addProperty("nextStatusTitle", now < DELIVERED ? STATUS_TITLES[now + 1] : null);
        return with(result(true, "The status is now: " + STATUS_TITLES[now]), d);
    }

    private JsonObject current(String phone) {
        List<JsonObject> started = filter(f -> mine(f, phone) && status(f) > 1 && status(f) < DELIVERED);
        if (started.isEmpty()) return result(true, null);
        JsonObject f = started.get(0);
        JsonObject c = new JsonObject();
        for (String k : new String[]{"id", "weight", "paymentTypeId", "pricingMethodTitle", "description"})
            c.add(k, f.get(k));
        c.addProperty("priceFromDriver", f.get("priceForDriver").getAsLong());
        c.addProperty("priceFromUser", f.get("priceForOwner").getAsLong());
        c.addProperty("statusId", status(f));
        c.addProperty("statusTitle", STATUS_TITLES[status(f)]);
        c.addProperty("nextStatusId", status(f) + 1);
        c.addProperty("nextStatusTitle", STATUS_TITLES[status(f) + 1]);
        c.addProperty("paymentTypeTitle", paymentType(f));
        for (String end : new String[]{"start", "end"}) {
            String s = end.equals("start") ? "startPoint" : "endPoint";
            c.addProperty(s + "Title", end.equals("start") ? "Origin" : "Destination");
            c.add(s + "Latitude", f.get(end + "Lat"));
            c.add(s + "Longitude", f.get(end + "Long"));
            c.add(s + "Address", f.get(s + "Address"));
            c.add(s + "Province", element("provinces", f.get(end + "ProvinceId").getAsInt()));
            c.add(s + "City", element("cities", f.get(end + "CityId").getAsInt()));
        }
        c.add("startPointPhone", f.getAsJsonObject("owner").get("phone"));
        c.add("endPointPhone", f.get("receiverPhone"));
        c.add("product", element("products", f.get("productId").getAsInt()));
        c.add("packing", element("packings", f.get("packingId").getAsInt()));
        JsonObject lv = new JsonObject();
        lv.add("vehicleType", element("vehicleTypes", f.get("vehicleTypeId").getAsInt()));
        lv.add("loadingType", element("loadingTypes", f.get("loadingTypeId").getAsInt()));
        c.add("loadVehicleType", lv);
        JsonObject owner = f.getAsJsonObject("owner");
        JsonObject user = new JsonObject();
        user.add("firstName", owner.get("firstName"));
        user.add("lastName", owner.get("lastName"));
        user.add("phoneNumber", owner.get("phone"));
        c.add("user", user);
        return with(result(true, null), c);
    }

    private JsonObject bijak(int loadId, String phone) {
        JsonObject f = mineOr404(loadId, phone);
        JsonObject b = bijaks.get(str(f, "id"));
        if (b != null) return b;
        b = new JsonObject();
        b.addProperty("id", 0);
        b.add("travelId", f.get("id"));
        b.add("startPointCityId", f.get("startCityId"));
        b.addProperty("startPointCityTitle", title("cities", f.get("startCityId").getAsInt()));
        b.add("endPointCityId", f.get("endCityId"));
        b.addProperty("endPointCityTitle", title("cities", f.get("endCityId").getAsInt()));
        for (String k : new String[]{"vehicleTypeId", "productId", "packingId", "loadingTypeId"}) b.add(k, f.get(k));
        b.addProperty("weight", f.get("weight").getAsInt());
        b.add("priceFromDriver", f.get("priceForDriver"));
        b.add("priceFromUser", f.get("priceForOwner"));
        b.add("priceFromSystem", f.get("priceForOwner"));
        return b;
    }

    private JsonObject saveBijak(Request r, String phone) {
        JsonObject f = mineOr404(Integer.parseInt(r.f("TravelId")), phone);
        JsonObject b = bijak(f.get("id").getAsInt(), phone).deepCopy();
        String[][] fields = {{"Weight", "weight"}, {"PriceFromDriver", "priceFromDriver"}, {"StartPointCityId", "startPointCityId"},
                {"EndPointCityId", "endPointCityId"}, {"ProductId", "productId"}, {"PackingId", "packingId"}};
        for (String[] k : fields) if (r.f(k[0]) != null) b.addProperty(k[1], Integer.parseInt(r.f(k[0])));
        if (r.f("Description") != null) b.addProperty("description", r.f("Description"));
        if (b.get("id").getAsInt() == 0) b.addProperty("id", 500 + bijaks.size() + 1);
        bijaks.put(str(f, "id"), b);
        f.add("bijakId", b.get("id"));
        return result(true, "The waybill was saved");
    }

    private JsonObject saveFeedback(Request r, String phone) {
        int load = Integer.parseInt(r.f("LoadId"));
        JsonObject f = mineOr404(load, phone);
        if (status(f) != DELIVERED) throw new Reply(409, result(false, "The trip has not ended yet"));
        int rate = Integer.parseInt(r.f("Rate"));
        if (rate < 1 || rate > 5) throw new Reply(400, result(false, "Rate the owner with 1 to 5 stars"));
        JsonObject fb = new JsonObject();
        fb.addProperty("rate", rate);
        fb.addProperty("comment", r.f("Comment"));
        JsonArray ids = new JsonArray();
        for (String id : r.form.getOrDefault("FeedbackIds", Collections.emptyList())) ids.add(Integer.parseInt(id));
        fb.add("feedbackIds", ids);
        JsonArray list = feedbacks.computeIfAbsent(load, x -> new JsonArray());
        list.add(fb);
        return result(true, "Thank you for your feedback");
    }

    /** The feedback the driver gave on a freight, newest last. */
    public synchronized JsonArray feedbackOn(int loadId) {
        return feedbacks.getOrDefault(loadId, new JsonArray());
    }

    // ---------------------------------------------------------------- lookups and replies

    private JsonArray lookup(String table, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(table))
            if (parentId != null && e.getAsJsonObject().get("parentId").getAsString().equals(parentId)) out.add(e);
        return out;
    }

    private JsonObject element(String table, int id) {
        for (JsonElement e : data.getAsJsonArray(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == id) {
                JsonObject el = new JsonObject();
                el.addProperty("id", id);
                el.add("title", o.get("title"));
                return el;
            }
        }
        throw new IllegalStateException(table + " has no id " + id);
    }

    private String title(String table, int id) {
        return element(table, id).get("title").getAsString();
    }

    private static JsonObject list(JsonArray items) {
        return with(result(true, null), items);
    }

    private static JsonObject with(JsonObject o, JsonElement data) {
        o.add("data", data);
        return o;
    }

    static JsonObject result(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        if (message != null) o.addProperty("message", message);
        return o;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }
}
