// Stand-in for the lab portal backend the app talks to (AppConstants.URL_DOMAIN + "api/singulab/<endpoint>")
// and for the Google Directions / Geocoding web APIs it calls. Plain JDK HttpServer on 127.0.0.1, data in
// memory loaded from stubs/backend/data.json; every reply is computed from that data and from earlier posts.
package labportal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    interface Handler { JsonObject handle(Req r); }

    /** One uploaded file part of a multipart post. */
    static final class Part {
        String name, filename, contentType;
        byte[] body;
    }

    /** A parsed request: form fields (text parts of multipart too) and uploaded files. */
    final class Req {
        final String endpoint;
        final Map<String, String> f = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();

        Req(String endpoint) { this.endpoint = endpoint; }

        String get(String k) { String v = f.get(k); return v == null ? "" : v.trim(); }

        int num(String k) { return toInt(get(k)); }

        JsonObject tech() { return find("technicians", "id", get("tech_id")); }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

    final JsonObject data;
    final long startMillis = System.currentTimeMillis();
    final Map<String, Handler> api = new HashMap<>();
    final Map<String, Map<String, String>> lastPosts = new HashMap<>();
    final Map<Integer, byte[]> fileBytes = new HashMap<>();
    private final HttpServer server;

    private final Path dataFile;

    private Backend(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        new Api(this).register(api);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts on the given port (0 = a free one) with stubs/backend/data.json (or -Dlabportal.data). */
    public static Backend start(int port) throws IOException {
        String p = System.getProperty("labportal.data");
        Path file = p != null ? Paths.get(p) : Paths.get("stubs/backend/data.json");
        if (!Files.exists(file)) file = Paths.get("data.json");
        return start(port, file);
    }

    public static Backend start(int port, Path dataFile) throws IOException {
        return new Backend(port, dataFile);
    }

    /** The value URL_DOMAIN takes: "http://127.0.0.1:PORT/". */
    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); }

    /** Form fields (and uploaded file names by part name) of the last request to an endpoint, or null. */
    public synchronized Map<String, String> lastPost(String endpoint) {
        Map<String, String> m = lastPosts.get(endpoint.trim().toLowerCase(Locale.ROOT));
        return m == null ? null : new LinkedHashMap<>(m);
    }

    /** Loads the data file again, dropping what was posted since (tests start from it). */
    public synchronized void reset() throws IOException {
        JsonObject fresh = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String k : new ArrayList<>(data.keySet())) data.remove(k);
        for (Map.Entry<String, JsonElement> e : fresh.entrySet()) data.add(e.getKey(), e.getValue());
        lastPosts.clear();
        fileBytes.clear();
    }

    /** The live data object (technicians, visits, orders, messages, ...). */
    public JsonObject data() { return data; }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend b = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Lab portal stand-in at " + b.url());
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String rel = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> q = new LinkedHashMap<>();
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), q);
            byte[] body = readAll(ex);
            synchronized (this) {
                if (rel.startsWith("api/singulab/")) {
                    String name = rel.substring("api/singulab/".length()).trim();
                    if (name.toLowerCase(Locale.ROOT).startsWith("exportpdf")) {
                        send(ex, 200, "application/pdf", Docs.requisitionPdf(this, ids(name)));
                        return;
                    }
                    Req r = new Req(name);
                    r.f.putAll(q);
                    parseBody(ex.getRequestHeaders().getFirst("Content-Type"), body, r);
                    record(name, r);
                    Handler h = api.get(name.toLowerCase(Locale.ROOT));
                    if (h == null) sendJson(ex, 404, fail("Unknown endpoint " + name));
                    else sendJson(ex, 200, h.handle(r));
                } else if (rel.equals("maps/api/directions/json")) {
                    recordQuery("directions", q);
                    sendJson(ex, 200, Google.directions(this, q));
                } else if (rel.equals("maps/api/geocode/json")) {
                    recordQuery("geocode", q);
                    sendJson(ex, 200, Google.geocode(this, q));
                } else if (rel.startsWith("labels/")) {
                    String zpl = Docs.labels(this, rel.substring(7));
                    if (zpl == null) sendJson(ex, 404, fail("No such label file"));
                    else send(ex, 200, "application/octet-stream", zpl.getBytes(StandardCharsets.UTF_8));
                } else if (rel.startsWith("files/")) {
                    String[] p = rel.split("/");
                    byte[] bytes = p.length > 1 ? fileBytes.get(toInt(p[1])) : null;
                    JsonObject meta = p.length > 1 ? find("files", "file_id", p[1]) : null;
                    if (bytes == null || meta == null) sendJson(ex, 404, fail("No such file"));
                    else send(ex, 200, s(meta, "content_type").isEmpty() ? "application/octet-stream" : s(meta, "content_type"), bytes);
                } else if (rel.matches("images/tech-\\d+\\.png")) {
                    send(ex, 200, "image/png", avatar(toInt(rel.replaceAll("\\D", ""))));
                } else if (rel.equals("password/reset") || rel.isEmpty()) {
                    send(ex, 200, "text/html; charset=utf-8", Docs.page(this, rel, q).getBytes(StandardCharsets.UTF_8));
                } else {
                    sendJson(ex, 404, fail("Not found: " + rel));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, obj("status", "ERROR", "message", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = ex.getRequestBody().read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void sendJson(HttpExchange ex, int code, JsonObject o) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private void record(String name, Req r) {
        Map<String, String> m = new LinkedHashMap<>(r.f);
        for (Part p : r.files) m.merge(p.name, p.filename, (a, c) -> a + "," + c);
        lastPosts.put(name.toLowerCase(Locale.ROOT), m);
    }

    private void recordQuery(String name, Map<String, String> q) { lastPosts.put(name, new LinkedHashMap<>(q)); }

    // ---------------------------------------------------------------- form parsing

    static void parseUrlEncoded(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static void parseBody(String contentType, byte[] body, Req r) {
        if (contentType == null || body.length == 0) return;
        String ct = contentType.toLowerCase(Locale.ROOT);
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.f);
        } else if (ct.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (m.find()) parseMultipart(body, m.group(1), r);
        }
    }

    /** multipart/form-data as OkHttp's MultipartBody writes it: text parts become fields, parts with a filename files. */
    static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            pos += delim.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') break;
            int hdrStart = pos + 2;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), hdrStart);
            if (hdrEnd < 0) break;
            int end = indexOf(body, next, hdrEnd + 4);
            if (end < 0) break;
            String headers = new String(body, hdrStart, hdrEnd - hdrStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, hdrEnd + 4, end);
            String name = headerParam(headers, "name"), filename = headerParam(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    Part p = new Part();
                    p.name = name;
                    p.filename = filename;
                    Matcher t = Pattern.compile("(?im)^content-type:\\s*(.+)$").matcher(headers);
                    p.contentType = t.find() ? t.group(1).trim() : "application/octet-stream";
                    p.body = content;
                    r.files.add(p);
                } else {
                    r.f.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = end + 2;
        }
    }

    private static String headerParam(String headers, String param) {
        Matcher m = Pattern.compile("(?i)[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? URLDecoder.decode(m.group(1).replace("+", "%2B"), StandardCharsets.UTF_8) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- data helpers

    List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        JsonArray a = data.getAsJsonArray(name);
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    JsonObject find(String list, String key, Object value) {
        String v = String.valueOf(value).trim();
        for (JsonObject o : list(list)) if (s(o, key).equals(v)) return o;
        return null;
    }

    void add(String list, JsonObject o) {
        if (!data.has(list)) data.add(list, new JsonArray());
        data.getAsJsonArray(list).add(o);
    }

    void remove(String list, JsonObject o) { data.getAsJsonArray(list).remove(o); }

    int nextId(String list, String key, int first) {
        int max = first - 1;
        for (JsonObject o : list(list)) max = Math.max(max, n(o, key));
        return max + 1;
    }

    JsonObject settings() { return data.getAsJsonObject("settings"); }

    /** Keeps an uploaded part in memory and returns its file record (file_id, filename, link). */
    JsonObject storeFile(Part p) {
        int id = nextId("files", "file_id", 1);
        String name = p.filename == null || p.filename.isEmpty() ? "file" + id : p.filename.replaceAll("[/\\\\]", "_");
        JsonObject meta = obj("file_id", id, "filename", name, "content_type", p.contentType, "size", p.body.length,
                "link", "files/" + id + "/" + name.replace(" ", "_"));
        add("files", meta);
        fileBytes.put(id, p.body);
        return meta;
    }

    String link(String rel) { return rel == null || rel.isEmpty() ? "" : rel.startsWith("http") ? rel : url() + rel; }

    static String s(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k) { return toInt(s(o, k)); }

    static double d(JsonObject o, String k) { return toDouble(s(o, k)); }

    static int toInt(String v) {
        try { return (int) Double.parseDouble(v.trim()); } catch (Exception e) { return 0; }
    }

    static double toDouble(String v) {
        try { return Double.parseDouble(v.trim()); } catch (Exception e) { return Double.NaN; }
    }

    /** All numbers in a text, e.g. "[12, 15]", ",7,9" or "12,15" → [12, 15]. */
    static List<Integer> ids(String text) {
        List<Integer> l = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(text == null ? "" : text);
        while (m.find()) l.add(Integer.parseInt(m.group()));
        return l;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = obj("status", "OK");
        JsonObject rest = obj(kv);
        for (Map.Entry<String, JsonElement> e : rest.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    static JsonObject fail(String message) { return obj("status", "NOT_OK", "message", message); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()); }

    static String today() { return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()); }

    /** Great-circle distance in meters. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** A small solid square PNG in a colour picked from the technician id (tech_image). */
    private static byte[] avatar(int id) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((id * 0.37f) % 1f, 0.45f, 0.85f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
