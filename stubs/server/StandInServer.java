// Stand-in for the platform API server the app talks to (HttpApi.baseUrl: /gateway/... and /classroom/...),
// on the JDK's com.sun.net.httpserver, listening on 127.0.0.1. State lives in memory, started from seed.json;
// every answer is computed from that state and the request through the route table in Routes.
// /sso-oauth/client/* stands in for the SSO passport (a sign-in service) with a plain ticket store.
package server;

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

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String[] PAGE_KEYS = {"pageNum", "page", "current"};
    static final String[] SIZE_KEYS = {"pageSize", "pagesize", "size", "limit"};

    /** Collections by name, each a list of JSON records (seed.json, then what requests change). */
    public final Map<String, List<JsonObject>> data = new HashMap<>();
    /** Signed-in tokens → user uuid. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Captchas sent by SMS / mail: phone, user name or address → code. */
    public final Map<String, String> codes = new HashMap<>();
    /** Uploaded files by path below /resDir/. */
    public final Map<String, byte[]> files = new HashMap<>();

    HttpServer http;
    ServerSocket raw;
    int seq = 1000;

    public StandInServer() {
        JsonObject seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().startsWith("_")) continue; // "_about": what the file is
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) list.add(r.getAsJsonObject());
            data.put(e.getKey(), list);
        }
    }

    // stubs/server/seed.json, from the project folder.
    static String readSeed() {
        try {
            return new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    public StandInServer start(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        serveFiles();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        try {
            raw.close();
        } catch (Exception ignored) {
        }
    }

    public List<JsonObject> coll(String name) {
        return data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    // ===== HTTP =====

    void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/gateway")) path = path.substring(8);
            byte[] out;
            String type = "application/json; charset=utf-8";
            int status = 200;
            synchronized (this) {
                if (path.startsWith("/resDir/")) {
                    out = file(path.substring(8));
                    type = "application/octet-stream";
                    if (out == null) {
                        status = 404;
                        out = new byte[0];
                    }
                } else if (path.startsWith("/sso-oauth/client/")) {
                    Req req = new Req();
                    readParams(ex, req.params);
                    out = GSON.toJson(passport(path.substring(18), req.params)).getBytes(StandardCharsets.UTF_8);
                } else {
                    Req req = new Req();
                    req.path = path;
                    req.token = ex.getRequestHeaders().getFirst("access_token");
                    readParams(ex, req.params);
                    // "{base}" in stored text stands for this server's own address.
                    String base = "http://" + ex.getRequestHeaders().getFirst("Host");
                    out = GSON.toJson(answer(req)).replace("{base}", base)
                            .replace("{files}", "http://127.0.0.1:" + raw.getLocalPort()).getBytes(StandardCharsets.UTF_8);
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    // "{files}" in stored text: /resDir files from a plain socket that spells the length header "Content-Length"
    // (the JDK server sends "Content-length", which Aria's header map lookup misses on the host JDK).
    // A "Range: bytes=a-[b]" request gets 206 with that part, as a file server answers it.
    void serveFiles() throws Exception {
        raw = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            while (!raw.isClosed()) {
                try (Socket s = raw.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                    String path = new URI(in.readLine().split(" ")[1]).getPath();
                    String range = null;
                    for (String h; !(h = in.readLine()).isEmpty(); ) {
                        if (h.toLowerCase().startsWith("range: bytes=")) range = h.substring(13).trim();
                    }
                    byte[] out;
                    synchronized (this) {
                        out = file(path.substring(path.indexOf("/resDir/") + 8));
                    }
                    String head = out == null ? "404 Not Found\r\nContent-Length: 0"
                            : "200 OK\r\nContent-Type: application/octet-stream\r\nAccept-Ranges: bytes\r\nContent-Length: " + out.length;
                    if (out != null && range != null && range.matches("\\d+-\\d*")) {
                        int from = Integer.parseInt(range.substring(0, range.indexOf('-')));
                        String to = range.substring(range.indexOf('-') + 1);
                        int end = to.isEmpty() ? out.length - 1 : Math.min(Integer.parseInt(to), out.length - 1);
                        if (from >= out.length) {
                            head = "416 Range Not Satisfiable\r\nContent-Range: bytes */" + out.length + "\r\nContent-Length: 0";
                            out = null;
                        } else {
                            head = "206 Partial Content\r\nContent-Type: application/octet-stream\r\nAccept-Ranges: bytes\r\nContent-Range: bytes "
                                    + from + "-" + end + "/" + out.length + "\r\nContent-Length: " + (end - from + 1);
                            out = java.util.Arrays.copyOfRange(out, from, end + 1);
                        }
                    }
                    OutputStream os = s.getOutputStream();
                    os.write(("HTTP/1.1 " + head + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    if (out != null) os.write(out);
                } catch (Exception e) {
                    if (!raw.isClosed()) e.printStackTrace();
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    byte[] file(String p) {
        if (files.containsKey(p)) return files.get(p);
        for (JsonObject f : coll("files")) {
            if (p.equals(str(f, "path")) && f.has("bytes")) return Base64.getDecoder().decode(str(f, "bytes"));
            if (p.equals(str(f, "path"))) return str(f, "text").getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    // Query, then a JSON object / array (as "_list"), form or multipart body, all into one object.
    void readParams(HttpExchange ex, JsonObject params) throws Exception {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) {
            multipart(body, ct.substring(ct.indexOf("boundary=") + 9), params);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
                params.add(e.getKey(), e.getValue());
        } else if (text.startsWith("[")) {
            params.add("_list", JsonParser.parseString(text));
        } else if (!text.isEmpty()) {
            form(text, params);
        }
    }

    static void form(String q, JsonObject params) throws Exception {
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
            put(params, k, new JsonPrimitive(v));
        }
    }

    // A repeated key becomes an array.
    static void put(JsonObject params, String k, JsonElement v) {
        JsonElement old = params.get(k);
        if (old == null) {
            params.add(k, v);
        } else {
            JsonArray arr = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
            if (!old.isJsonArray()) arr.add(old);
            arr.add(v);
            params.add(k, arr);
        }
    }

    // Text parts become params; file parts go to "_files" as {name, bytes (Base64)}.
    static void multipart(byte[] body, String boundary, JsonObject params) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        JsonArray fs = new JsonArray();
        for (String part : s.split("--" + boundary)) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String value = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = between(head, "name=\"");
            String fileName = between(head, "filename=\"");
            if (fileName == null) {
                put(params, name, new JsonPrimitive(new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)));
            } else {
                JsonObject f = new JsonObject();
                f.addProperty("name", new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                f.addProperty("bytes", Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.ISO_8859_1)));
                fs.add(f);
            }
        }
        params.add("_files", fs);
    }

    static String between(String s, String start) {
        int i = s.indexOf(start);
        return i < 0 ? null : s.substring(i + start.length(), s.indexOf('"', i + start.length()));
    }

    // ===== Answers =====

    static class Req {
        String path, token;
        JsonObject params = new JsonObject();
        JsonObject user;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    JsonObject answer(Req req) {
        String[] route = null, spec = null;
        for (String[] r : Routes.find(req.path)) {
            if (Ops.applies(r[1].split(" "), req.params)) {
                route = r;
                spec = r[1].split(" ");
                break;
            }
        }
        if (route == null) return envelope(404, "no such path: " + req.path, null);
        boolean open = spec[0].startsWith("!");
        String op = open ? spec[0].substring(1) : spec[0];
        if (req.token != null) req.user = userOf(req.token);
        if (!open && req.user == null) return envelope(403, "token invalid", null);
        try {
            return envelope(200, "success", Ops.run(this, req, route[0], op, spec));
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null);
        }
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (code != 200) o.addProperty("errorMsg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** The SSO passport (a sign-in service, plain stand-in): tickets (TGT) → user uuid. */
    public final Map<String, String> tgts = new HashMap<>();

    // login (the login page's form) gives a ticket; refreshTgt / validateTgt (→ the user's openId) / logout
    // take one. Success is code 1.
    JsonObject passport(String op, JsonObject p) {
        JsonObject o = new JsonObject(), u;
        String tgt = str(p, "tgt");
        if (op.equals("login")) {
            u = first(coll("users"), "username", str(p, "username"));
            if (u != null && u.get("password").getAsString().equals(str(p, "password"))) {
                tgt = "TGT-" + newId();
                tgts.put(tgt, str(u, "uuid"));
                JsonObject d = new JsonObject();
                d.addProperty("userno", str(u, "username"));
                d.addProperty("tgt", tgt);
                o.add("data", d);
            }
        } else if (op.equals("logout")) {
            tgts.remove(tgt);
            o.addProperty("code", 1);
            return o;
        }
        u = first(coll("users"), "uuid", tgts.get(tgt));
        o.addProperty("code", u == null ? 0 : 1);
        o.addProperty("message", u == null ? "invalid user or ticket" : "success");
        if (op.equals("validateTgt") && u != null) o.addProperty("data", str(u, "openId"));
        return o;
    }

    JsonObject userOf(String token) {
        String id = tokens.get(token);
        return id == null ? null : first(coll("users"), "uuid", id);
    }

    // ===== Helpers used by Ops =====

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject first(List<JsonObject> list, String field, String value) {
        for (JsonObject r : list) if (value != null && value.equals(str(r, field))) return r;
        return null;
    }

    static int intParam(JsonObject p, String[] keys) {
        for (String k : keys) {
            String v = str(p, k);
            if (v != null && !v.isEmpty()) return (int) Double.parseDouble(v);
        }
        return 0;
    }

    String newId() {
        return String.valueOf(++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // A six-digit code for the key (phone, user name or address), kept for the check.
    String sendCode(String key) {
        if (key == null || key.isEmpty()) throw new Fail(500, "missing receiver");
        String code = String.format("%06d", new Random().nextInt(1000000));
        codes.put(key, code);
        return code;
    }

    void checkCode(String key, String code) {
        if (code == null || !code.equals(codes.get(key))) throw new Fail(500, "wrong captcha");
    }

    // The key of app.utils.AppUtils.AES_KEY (copied: the server compiles with the JDK and Gson only).
    static final String AES_KEY = "WxTeacherPad2024";

    // Reverse of app.utils.AppUtils.encryptAes (AES/ECB/PKCS5Padding, Base64).
    static String decryptAes(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes("UTF-8"), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail(500, "bad encrypted field");
        }
    }
}
