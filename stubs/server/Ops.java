// Stand-in platform server: the operations a route names (see Routes for the spec words).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import server.StandInServer.Fail;
import server.StandInServer.Req;

import static server.StandInServer.str;

final class Ops {

    static JsonElement run(StandInServer s, Req req, String pattern, String op, String[] spec) {
        Map<String, String> o = new HashMap<>();
        List<String> by = new ArrayList<>(), set = new ArrayList<>();
        for (int i = 2; i < spec.length; i++) {
            int c = spec[i].indexOf(':');
            String k = c < 0 ? spec[i] : spec[i].substring(0, c), v = c < 0 ? "" : spec[i].substring(c + 1);
            if (k.equals("by")) by.add(v);
            else if (k.equals("set")) set.add(v);
            else o.put(k, v);
        }
        JsonObject p = req.params;
        // The tail of a prefix route (".../phoneCaptcha/<phone>") is the param "_tail".
        if (pattern.endsWith("*")) p.addProperty("_tail", req.path.substring(pattern.length() - 1));
        if (o.containsKey("aes")) {
            for (String f : o.get("aes").split(",")) if (str(p, f) != null) p.addProperty(f, StandInServer.decryptAes(str(p, f)));
        }
        if (o.containsKey("code")) {
            String[] ck = o.get("code").split("@");
            s.checkCode(str(p, ck[1]), str(p, ck[0]));
            p.remove(ck[0]);
        }
        if (o.containsKey("map")) {
            for (String m : o.get("map").split(",")) {
                String[] ab = m.split(">");
                if (p.has(ab[0])) p.add(ab[1], p.remove(ab[0]));
            }
        }
        String uid = req.user == null ? null : str(req.user, "uuid");
        List<JsonObject> coll = spec.length > 1 && !spec[1].equals("-") ? s.coll(spec[1]) : null;
        switch (op) {
            case "ok":
                return null;
            case "list":
            case "page":
            case "count":
            case "one": {
                if (o.containsKey("where")) {
                    // where:f=v,... fixed filters, whatever the request says.
                    for (String w : o.get("where").split(",")) {
                        p.addProperty("_" + w.substring(0, w.indexOf('=')), w.substring(w.indexOf('=') + 1));
                        by.add("_" + w.substring(0, w.indexOf('=')) + "=" + w.substring(0, w.indexOf('=')));
                    }
                }
                List<JsonObject> seen = new ArrayList<>();
                for (JsonObject r : coll) seen.add(view(r, o, uid));
                List<JsonObject> rows = filter(seen, p, by, o.get("mine"), uid);
                if (o.containsKey("each")) rows = each(s, rows, p, by, o.get("each"));
                // today:f keeps the records whose date-time f falls on today.
                if (o.containsKey("today")) rows.removeIf(r -> !String.valueOf(str(r, o.get("today"))).startsWith(StandInServer.now().substring(0, 10)));
                if (op.equals("count")) return new JsonPrimitive(rows.size());
                rows.replaceAll(r -> derive(s, r, o, uid));
                if (op.equals("one")) return rows.isEmpty() ? roster(s, p, by, o.get("roster")) : rows.get(0);
                int size = StandInServer.intParam(p, StandInServer.SIZE_KEYS);
                int page = Math.max(1, StandInServer.intParam(p, StandInServer.PAGE_KEYS));
                int total = rows.size();
                List<JsonObject> part = size <= 0 ? rows
                        : rows.subList(Math.min(total, (page - 1) * size), Math.min(total, page * size));
                JsonArray arr = new JsonArray();
                for (JsonObject r : part) arr.add(r);
                if (op.equals("list")) return arr;
                JsonObject pg = new JsonObject();
                pg.add(o.getOrDefault("wrap", "list"), arr);
                pg.addProperty("total", total);
                pg.addProperty("pages", size <= 0 ? (total > 0 ? 1 : 0) : (total + size - 1) / size);
                pg.addProperty("pageNum", page);
                pg.addProperty("pageSize", size);
                pg.addProperty("size", part.size());
                return pg;
            }
            case "get":
            case "del": {
                List<JsonObject> rows = lookup(coll, p, o.get("key"));
                if (rows.isEmpty()) throw new Fail(500, "not found");
                if (op.equals("del")) {
                    coll.removeAll(rows);
                    return new JsonPrimitive(rows.size());
                }
                for (JsonObject r : rows) apply(r, set, o, uid);
                return ret(derive(s, view(rows.get(0), o, uid), o, uid), o);
            }
            case "set":
            case "add": {
                // One record from the params, or each of a JSON array body. A new record's id and
                // mine field are the server's, whatever the request says.
                JsonObject last = null;
                for (JsonElement e : items(p, o)) {
                    JsonObject item = e.getAsJsonObject();
                    if (item.keySet().stream().allMatch(k -> k.startsWith("_"))) continue;
                    List<JsonObject> rows = op.equals("set") ? lookup(coll, item, o.get("key")) : new ArrayList<>();
                    if (rows.isEmpty() && op.equals("set") && !o.containsKey("upsert")) throw new Fail(500, "not found");
                    JsonObject made = null;
                    if (rows.isEmpty()) {
                        JsonObject r = new JsonObject();
                        if (o.containsKey("ref")) copyRef(s, r, item, o.get("ref"));
                        for (String k : o.getOrDefault("key", "").split("\\+")) {
                            JsonElement v = k.isEmpty() ? null : item.get(k.split("=")[0]);
                            // A key sent as a one-value list (classIds: ["c-2"]) is kept as that value.
                            if (v != null && v.isJsonArray() && v.getAsJsonArray().size() == 1) v = v.getAsJsonArray().get(0);
                            if (v != null) r.add(k.contains("=") ? k.split("=")[1] : k, v);
                        }
                        coll.add(r);
                        rows.add(r);
                        made = r;
                    }
                    for (JsonObject r : rows) {
                        merge(r, item, o);
                        apply(r, set, o, uid);
                        last = r;
                    }
                    if (made != null) {
                        made.addProperty(o.getOrDefault("id", "id"), s.newId());
                        if (o.containsKey("mine")) made.addProperty(o.get("mine"), uid);
                        if (o.containsKey("leave")) leave(s, made, req.user);
                    }
                    if (o.containsKey("files")) for (JsonObject r : rows) files(s, r, o.get("files"));
                }
                return ret(view(last, o, uid), o);
            }
            case "push": {
                // One record per pushed item (of:param=coll.field): its fields (pick:a>b,c), the pusher
                // (who:param>uidField,nameField: the user whose uuid the param holds, or the caller
                // without a param), how many it reached (count:param>field) and the time (now:, secs:).
                String[] of = o.get("of").split("="), from = of[1].split("\\."), who = o.get("who").split(">"), count = o.get("count").split(">");
                JsonObject pusher = who[0].isEmpty() ? req.user : StandInServer.first(s.coll("users"), "uuid", str(p, who[0]));
                for (JsonObject item : lookup(s.coll(from[0]), p, of[0] + "=" + from[1])) {
                    JsonObject r = new JsonObject();
                    for (String ab : o.get("pick").split(",")) r.add(ab.substring(ab.indexOf('>') + 1), item.get(ab.split(">")[0]));
                    r.addProperty(who[1].split(",")[0], str(pusher, "uuid"));
                    r.addProperty(who[1].split(",")[1], str(pusher, "name"));
                    r.addProperty(count[1], values(p.get(count[0])).size());
                    apply(r, set, o, uid);
                    coll.add(r);
                }
                return null;
            }
            case "me": {
                JsonObject u = req.user.deepCopy();
                u.remove("password");
                return o.containsKey("field") ? u.get(o.get("field")) : u;
            }
            case "meset":
                merge(req.user, p, o);
                apply(req.user, set, o, null);
                return null;
            case "pwcheck":
                checkPassword(req.user, str(p, "password"));
                return null;
            case "pwset":
                checkPassword(req.user, str(p, "oldPassword"));
                req.user.addProperty("password", str(p, "newPassword"));
                return null;
            case "sms":
                s.sendCode(str(p, o.get("key")));
                return null;
            case "login":
                return login(s, p);
            case "register": {
                String phone = str(p, "phoneNumber");
                s.checkCode(phone, str(p, "captcha"));
                if (StandInServer.first(s.coll("users"), "username", phone) != null) throw new Fail(500, "user exists");
                JsonObject u = new JsonObject();
                u.addProperty("uuid", UUID.randomUUID().toString().replace("-", ""));
                u.add("userId", u.get("uuid"));
                u.addProperty("username", phone);
                u.addProperty("mobile", phone);
                u.addProperty("password", str(p, "password"));
                u.addProperty("name", phone);
                u.addProperty("roleLevel", "3");
                u.addProperty("isAdmin", "0");
                apply(u, set, o, null);
                s.coll("users").add(u);
                return null;
            }
            case "forgot": {
                // Checks the code for the user name; with a password, also sets it.
                JsonObject u = StandInServer.first(s.coll("users"), "username", str(p, "username"));
                if (u == null) throw new Fail(500, "no such user");
                s.checkCode(str(p, "username"), str(p, "code"));
                if (str(p, "password") != null) {
                    u.addProperty("password", str(p, "password"));
                    s.codes.remove(str(p, "username"));
                }
                return null;
            }
            case "logoff":
                s.coll("users").remove(req.user);
                s.tokens.values().removeIf(str(req.user, "uuid")::equals);
                return null;
            case "upload":
                return upload(s, p, o.getOrDefault("wrap", "arr"));
            case "update": {
                // The newest app record for this appid, as {has_update, update_info}.
                JsonObject app = null;
                for (JsonObject r : filter(coll, p, by, null, uid)) {
                    if (app == null || r.get("app_version_code").getAsInt() > app.get("app_version_code").getAsInt()) app = r;
                }
                JsonObject d = new JsonObject();
                d.addProperty("has_update", app != null);
                d.add("update_info", app);
                return d;
            }
            default:
                throw new Fail(500, "bad route op " + op);
        }
    }

    // if:a=b,c=d picks this route only when the request has those values (several routes, one path).
    static boolean applies(String[] spec, JsonObject p) {
        for (String w : spec) {
            if (!w.startsWith("if:")) continue;
            for (String ab : w.substring(3).split(",")) {
                String[] kv = ab.split("=");
                if (!kv[1].equals(str(p, kv[0]))) return false;
            }
        }
        return true;
    }

    static void checkPassword(JsonObject user, String password) {
        if (password == null || !password.equals(str(user, "password"))) throw new Fail(500, "wrong password");
    }

    // Password sign-in, or an organisation sign-in by openId; answers {app_token, user}.
    static JsonElement login(StandInServer s, JsonObject p) {
        JsonObject u = null;
        for (JsonObject r : s.coll("users")) {
            boolean byOpenId = str(p, "openId") != null;
            if (byOpenId ? str(p, "openId").equals(str(r, "openId"))
                    : Objects.equals(str(r, "username"), str(p, "username")) && Objects.equals(str(r, "password"), str(p, "password"))) {
                u = r;
            }
        }
        if (u == null) throw new Fail(500, "wrong user name or password");
        String token = UUID.randomUUID().toString();
        s.tokens.put(token, str(u, "uuid"));
        JsonObject user = u.deepCopy();
        user.remove("password");
        JsonObject d = new JsonObject();
        d.addProperty("app_token", token);
        d.add("user", user);
        return d;
    }

    // Keeps each uploaded file under /resDir/up/<id>/<name>; answers in the shape the caller reads.
    static JsonElement upload(StandInServer s, JsonObject p, String wrap) {
        JsonArray out = new JsonArray(), urls = new JsonArray();
        JsonArray fs = p.has("_files") ? p.getAsJsonArray("_files") : new JsonArray();
        for (JsonElement e : fs) {
            JsonObject f = e.getAsJsonObject();
            String rel = "up/" + s.newId() + "/" + str(f, "name");
            s.files.put(rel, Base64.getDecoder().decode(str(f, "bytes")));
            JsonObject r = new JsonObject();
            r.addProperty("fileName", str(f, "name"));
            r.addProperty("fileAccpath", rel);
            r.addProperty("fileAllpath", "{base}/gateway/resDir/" + rel);
            r.addProperty("accessUrl", "/resDir/" + rel);
            r.addProperty("fileType", str(p, "fileType"));
            s.coll("uploads").add(r);
            out.add(r);
            urls.add(rel);
        }
        if (wrap.equals("arr")) return out;
        if (wrap.equals("one")) return out.size() == 0 ? null : out.get(0);
        JsonObject d = new JsonObject();
        d.add(wrap, urls);
        return d;
    }

    // files:f=coll.id: the record's list f of uploaded paths (up/<id>/<name>) becomes its coll records
    // (fileName, fileAccpath and the record's id), in place of those it had.
    static void files(StandInServer s, JsonObject r, String spec) {
        String f = spec.split("=")[0], id = spec.split("\\.")[1];
        List<JsonObject> coll = s.coll(spec.split("=")[1].split("\\.")[0]);
        coll.removeIf(k -> match(k.get(id), String.valueOf(str(r, id))));
        for (String path : values(r.get(f))) {
            JsonObject k = new JsonObject();
            k.add(id, r.get(id));
            k.addProperty("fileName", path.substring(path.lastIndexOf('/') + 1));
            k.addProperty("fileAccpath", path);
            coll.add(k);
        }
    }

    static JsonArray items(JsonObject p, Map<String, String> o) {
        JsonArray many = p.has("_list") ? p.getAsJsonArray("_list") : null;
        if (many == null) {
            many = new JsonArray();
            many.add(p);
        }
        return many;
    }

    // What a record's answer carries that follows other collections (the stored record stays as it is):
    // collected:f (or list.f, for each entry of the array field list) gives collectId (the caller's collects
    // record whose collectId is the value of f, "" if none) and collect (1 / 0); graded:list gives each
    // entry of that array field workStatus 1 once its answers record (by workId + stuId) has a workScore
    // or workLevel (correctWork's fields), with that record's grade fields, else 0.
    static JsonObject derive(StandInServer s, JsonObject r, Map<String, String> o, String uid) {
        if (r == null || !o.containsKey("collected") && !o.containsKey("graded")) return r;
        r = r.deepCopy();
        if (o.containsKey("collected")) {
            String f = o.get("collected");
            int dot = f.indexOf('.');
            for (JsonObject e : entries(r, dot < 0 ? null : f.substring(0, dot))) {
                JsonObject c = null;
                for (JsonObject k : s.coll("collects")) {
                    if (match(k.get("userId"), String.valueOf(uid)) && match(k.get("collectId"), String.valueOf(str(e, f.substring(dot + 1))))) c = k;
                }
                e.addProperty("collectId", c == null ? "" : str(c, "id"));
                e.addProperty("collect", c == null ? 0 : 1);
            }
        }
        if (o.containsKey("graded")) {
            for (JsonObject e : entries(r, o.get("graded"))) {
                JsonObject a = null;
                for (JsonObject k : s.coll("answers")) {
                    if (match(k.get("workId"), String.valueOf(str(e, "workId"))) && match(k.get("stuId"), String.valueOf(str(e, "stuId")))) a = k;
                }
                boolean graded = a != null && (a.has("workScore") || a.has("workLevel"));
                e.addProperty("workStatus", graded ? 1 : 0);
                if (graded) {
                    for (String g : new String[]{"workScore", "workLevel", "workRemark", "correctUrl"}) if (a.has(g)) e.add(g, a.get(g).deepCopy());
                }
            }
        }
        return r;
    }

    // The record as the caller sees it: the fields kept for the caller (byUser.<uid>) over the shared ones;
    // host:f gives f 1 when the caller is the record's creator.
    static JsonObject view(JsonObject r, Map<String, String> o, String uid) {
        if (r == null || !r.has("byUser") && !o.containsKey("host")) return r;
        r = r.deepCopy();
        JsonElement mine = r.has("byUser") ? r.remove("byUser").getAsJsonObject().get(String.valueOf(uid)) : null;
        if (mine != null) for (Map.Entry<String, JsonElement> e : mine.getAsJsonObject().entrySet()) r.add(e.getKey(), e.getValue());
        if (o.containsKey("host") && match(r.get("creator"), String.valueOf(uid))) r.addProperty(o.get("host"), 1);
        return r;
    }

    // roster:list answers a class that has no finish record yet: the by params, the class, and its
    // students (classes.studentList) in list, none finished.
    static JsonObject roster(StandInServer s, JsonObject p, List<String> by, String list) {
        JsonObject c = StandInServer.first(s.coll("classes"), "classId", str(p, "classId"));
        if (list == null || c == null) return null;
        JsonObject r = new JsonObject();
        JsonArray no = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("studentList")) {
            JsonObject st = new JsonObject();
            for (String b : by) st.add(b, p.get(b));
            st.add("stuId", e.getAsJsonObject().get("userId"));
            st.add("stuName", e.getAsJsonObject().get("name"));
            st.addProperty("finishStatus", 0);
            no.add(st);
        }
        for (String b : by) r.add(b, p.get(b));
        r.add("className", c.get("className"));
        r.addProperty("classSize", no.size());
        r.addProperty("finishSize", 0);
        r.addProperty("finishSizeNo", no.size());
        r.add(list, no);
        return r;
    }

    // leave: a new leave gets what the leave list reads: the applicant (the caller), the chosen type's
    // name (its option in leaveForms) and the start and end from the submitted form; each approver its
    // approval process names gets an audits record (processExecutor) with the applicant's deptName, each
    // copy recipient the applicant added a leaveCopies record (userId), unread.
    static void leave(StandInServer s, JsonObject r, JsonObject user) {
        r.add("creatorName", user.get("name"));
        r.add("sex", user.get("sex"));
        r.add("headPath", user.get("headPath"));
        for (JsonElement e : r.getAsJsonArray("eduCloudSchoolOaControlDesignList")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("eduCloudSchoolOaChoose") && c.get("eduCloudSchoolOaChoose").isJsonObject()) {
                JsonArray chosen = c.getAsJsonObject("eduCloudSchoolOaChoose").getAsJsonArray("eduCloudSchoolOaChooseValueList");
                for (JsonObject f : s.coll("leaveForms")) {
                    JsonObject option = chosen == null || chosen.size() == 0 ? null : find(f, "id", str(chosen.get(0).getAsJsonObject(), "optionId"));
                    if (option != null) r.add("leaveTypeName", option.get("optionName"));
                }
            }
            if (c.has("eduCloudSchoolOaTime")) {
                JsonObject t = c.getAsJsonObject("eduCloudSchoolOaTime").getAsJsonObject("eduCloudSchoolOaTimeValue");
                r.add("startTime", t.get("startTime"));
                r.add("endTime", t.get("endTime"));
            }
        }
        String title = str(user, "name") + "'s leave";
        for (JsonObject p : all(r, "eduCloudSchoolOaApprovePeopleList")) {
            JsonObject a = new JsonObject();
            for (String f : "leaveId,creator,creatorName,sex,headPath,leaveTypeName,startTime,endTime,createTime,status".split(",")) a.add(f, r.get(f));
            a.addProperty("title", title);
            a.addProperty("isApp", 0);
            a.add("deptName", user.get("deptName"));
            a.add("processExecutor", p.get("userId"));
            a.add("processExecutorName", p.get("userName"));
            s.coll("audits").add(a);
        }
        for (JsonObject p : all(r, "eduCloudSchoolOaLeaveCopyUserList")) {
            JsonObject c = new JsonObject();
            c.addProperty("id", s.newId());
            c.add("userId", p.get("userId"));
            for (String f : "leaveId,sex,headPath,createTime".split(",")) c.add(f, r.get(f));
            c.add("leaveCreatorName", r.get("creatorName"));
            c.addProperty("title", title);
            c.add("leaveStatus", r.get("status"));
            c.add("leaveStartTime", r.get("startTime"));
            c.addProperty("isRead", 0);
            s.coll("leaveCopies").add(c);
        }
    }

    // The object entries of every array field named list at or below e.
    static List<JsonObject> all(JsonElement e, String list) {
        List<JsonObject> out = new ArrayList<>();
        if (e.isJsonObject()) out.addAll(entries(e.getAsJsonObject(), list));
        Iterable<JsonElement> kids = e.isJsonArray() ? e.getAsJsonArray() : e.isJsonObject() ? e.getAsJsonObject().asMap().values() : new ArrayList<>();
        for (JsonElement k : kids) out.addAll(all(k, list));
        return out;
    }

    // The first object at or below e whose field f is v.
    static JsonObject find(JsonElement e, String f, String v) {
        if (e.isJsonObject() && v != null && v.equals(str(e.getAsJsonObject(), f))) return e.getAsJsonObject();
        Iterable<JsonElement> kids = e.isJsonArray() ? e.getAsJsonArray() : e.isJsonObject() ? e.getAsJsonObject().asMap().values() : new ArrayList<>();
        for (JsonElement k : kids) {
            JsonObject hit = find(k, f, v);
            if (hit != null) return hit;
        }
        return null;
    }

    // The record itself (list null), or the object entries of its array field list.
    static List<JsonObject> entries(JsonObject r, String list) {
        List<JsonObject> out = new ArrayList<>();
        if (list == null) out.add(r);
        else if (r.has(list) && r.get(list).isJsonArray()) {
            for (JsonElement e : r.getAsJsonArray(list)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    // each:coll.f answers one row per record of coll, in its order: the row with the same f, else a copy of
    // that record with the by: params (e.g. a class's week: its stored days, the rest as the seed's closed days).
    static List<JsonObject> each(StandInServer s, List<JsonObject> rows, JsonObject p, List<String> by, String each) {
        String[] cf = each.split("\\.");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : s.coll(cf[0])) {
            JsonObject r = StandInServer.first(rows, cf[1], str(d, cf[1]));
            if (r == null) {
                r = d.deepCopy();
                for (String b : by) if (str(p, b.split("=")[0]) != null) r.add(b.contains("=") ? b.split("=")[1] : b, p.get(b.split("=")[0]));
            }
            out.add(r);
        }
        return out;
    }

    // ret:f answers only that field of the record.
    static JsonElement ret(JsonObject r, Map<String, String> o) {
        return r != null && o.containsKey("ret") ? r.get(o.get("ret")) : r;
    }

    // ref:param=coll.field,coll2.field2 copies the fields of the record the param points at.
    static void copyRef(StandInServer s, JsonObject r, JsonObject p, String ref) {
        String v = str(p, ref.substring(0, ref.indexOf('=')));
        for (String cf : ref.substring(ref.indexOf('=') + 1).split(",")) {
            String[] c = cf.split("\\.");
            JsonObject target = StandInServer.first(s.coll(c[0]), c[1], v);
            if (target != null) {
                for (Map.Entry<String, JsonElement> e : target.entrySet()) r.add(e.getKey(), e.getValue().deepCopy());
                return;
            }
        }
    }

    static boolean match(JsonElement field, String value) {
        if (field == null || field.isJsonNull()) return false;
        if (field.isJsonArray()) {
            for (JsonElement e : field.getAsJsonArray()) if (match(e, value)) return true;
            return false;
        }
        return value.equals(field.isJsonPrimitive() ? field.getAsString() : field.toString());
    }

    // by: "param", "param=field", with "~v" a value that means "all" (e.g. proceedStatus~0).
    // keyName (when given) must appear in some text field.
    static List<JsonObject> filter(List<JsonObject> coll, JsonObject p, List<String> by, String mine, String uid) {
        List<JsonObject> rows = new ArrayList<>();
        String keyName = str(p, "keyName");
        next:
        for (JsonObject r : coll) {
            if (mine != null && !match(r.get(mine), String.valueOf(uid))) continue;
            for (String b : by) {
                String all = b.contains("~") ? b.substring(b.indexOf('~') + 1) : null;
                if (all != null) b = b.substring(0, b.indexOf('~'));
                String param = b.contains("=") ? b.substring(0, b.indexOf('=')) : b;
                String field = b.contains("=") ? b.substring(b.indexOf('=') + 1) : b;
                String v = str(p, param);
                if (v == null || v.isEmpty() || v.equals(all)) continue;
                if (!match(r.get(field), v)) continue next;
            }
            if (keyName != null && !keyName.isEmpty() && !r.toString().contains(keyName)) continue;
            rows.add(r);
        }
        return rows;
    }

    // key: "param" or "param=field"; the param may be an array (or "a,b" text) of several keys.
    // "k1+k2": a record must match both.
    static List<JsonObject> lookup(List<JsonObject> coll, JsonObject p, String key) {
        if (key.contains("+")) {
            List<JsonObject> rows = new ArrayList<>(coll);
            for (String k : key.split("\\+")) rows.retainAll(lookup(coll, p, k));
            return rows;
        }
        String param = key.contains("=") ? key.substring(0, key.indexOf('=')) : key;
        String field = key.contains("=") ? key.substring(key.indexOf('=') + 1) : key;
        List<String> wanted = values(p.get(param));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : coll) {
            for (String w : wanted) if (match(r.get(field), w.trim())) {
                rows.add(r);
                break;
            }
        }
        return rows;
    }

    // The values of a param: an array, or "a,b" / "[a, b]" / '["a","b"]' text.
    static List<String> values(JsonElement v) {
        List<String> wanted = new ArrayList<>();
        if (v != null && v.isJsonArray()) {
            for (JsonElement e : v.getAsJsonArray()) wanted.add(e.getAsString());
        } else if (v != null && !v.isJsonNull()) {
            wanted.addAll(Arrays.asList(v.getAsString().replaceAll("[\\[\\]\"]", "").split(",")));
        }
        return wanted;
    }

    // Copies the request params onto a record, except internal ("_"), paging and dropped ones.
    static void merge(JsonObject r, JsonObject p, Map<String, String> o) {
        List<String> drop = new ArrayList<>(Arrays.asList(o.getOrDefault("drop", "").split(",")));
        for (String k : o.getOrDefault("key", "").split("\\+")) drop.add(k.contains("=") ? k.substring(0, k.indexOf('=')) : k);
        drop.addAll(Arrays.asList(StandInServer.PAGE_KEYS));
        drop.addAll(Arrays.asList(StandInServer.SIZE_KEYS));
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (!e.getKey().startsWith("_") && !drop.contains(e.getKey())) r.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    // set:f=v (literal), inc:f (add 1), now:f (current time), secs:f (current time in seconds),
    // copy:a>b (field a into b). per:f,g: set: keeps those fields for the caller (byUser.<uid>).
    static void apply(JsonObject r, List<String> set, Map<String, String> o, String uid) {
        List<String> per = Arrays.asList(o.getOrDefault("per", "").split(","));
        for (String sv : set) {
            String f = sv.substring(0, sv.indexOf('='));
            JsonObject to = r;
            if (per.contains(f)) {
                if (!r.has("byUser")) r.add("byUser", new JsonObject());
                if (!r.getAsJsonObject("byUser").has(uid)) r.getAsJsonObject("byUser").add(uid, new JsonObject());
                to = r.getAsJsonObject("byUser").getAsJsonObject(uid);
            }
            to.addProperty(f, sv.substring(sv.indexOf('=') + 1));
        }
        if (o.containsKey("inc")) {
            String f = o.get("inc");
            r.addProperty(f, (r.has(f) ? r.get(f).getAsLong() : 0) + 1);
        }
        if (o.containsKey("now")) r.addProperty(o.get("now"), StandInServer.now());
        if (o.containsKey("secs")) r.addProperty(o.get("secs"), System.currentTimeMillis() / 1000);
        if (o.containsKey("copy")) {
            String[] ab = o.get("copy").split(">");
            r.add(ab[1], r.get(ab[0]));
        }
    }
}
