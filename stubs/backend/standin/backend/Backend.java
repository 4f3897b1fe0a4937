// Stand-in for the app's backend server (not the real one): a small in-memory replacement that
// runs in-process in the tests and the start on 127.0.0.1 and answers every UrlControl path the
// app uses in the {"ECODE":10000,"MSG":"ok","DATA":...} envelope. Data comes from seed.json.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class Backend {
    static final int OK = 10000, BAD = 10001, NOT_FOUND = 10002, NO_API = 10404, INTERNAL = 10500,
            NO_USER = 11003, BAD_PWD = 11004, PENDING = 11005, MOBILE_USED = 11006, OLD_PWD = 11007;
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter MD = DateTimeFormatter.ofPattern("MM-dd");

    /** Thrown by a handler to answer with an error envelope. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<Integer, JSONObject> depts = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    private final List<JSONObject> roles = new ArrayList<>();
    private final List<JSONObject> plans = new ArrayList<>();
    private final Map<Integer, JSONObject> jobs = new LinkedHashMap<>();
    private final Map<Integer, List<JSONObject>> pics = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Set<String> seedPics = ConcurrentHashMap.newKeySet();
    private int nextUserId = 1, nextJobId = 1, fileSeq = 0;
    /** While set, each request is dropped unanswered, as when the network is down; the data stays. */
    public volatile boolean unreachable;

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 32);
        loadSeed(); // after binding, so url() (used in picture urls) knows the port
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::exchange);
        server.start();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        if (unreachable) {
            ex.close();
            return;
        }
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                String name = path.substring(6);
                body = file(name);
                if (body == null) throw new Fail(NO_API, "文件不存在");
                type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
            } else {
                Req r = Req.read(ex);
                Object data;
                synchronized (this) {
                    data = route(path, r.p, r);
                }
                body = envelope(OK, "ok", data);
            }
        } catch (Fail f) {
            if (f.code == NO_API) status = 404;
            body = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            status = 500;
            body = envelope(INTERNAL, "服务器内部错误: " + e, null);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        JSONObject e = new JSONObject(true);
        e.put("ECODE", code);
        e.put("MSG", msg);
        e.put("DATA", data);
        return JSON.toJSONString(e, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
    }

    private Object route(String path, JSONObject p, Req r) {
        switch (path) {
            case "user/login": return login(p);
            case "user/roleList": return new ArrayList<>(roles);
            case "user/reg": return reg(p);
            case "user/updatePwd": return updatePwd(p);
            case "user/uploadEmpPic": return uploadHead(p, r);
            case "user/updateUserInfo": return updateUserInfo(p);
            case "rong/friendsTree": return friendsTree();
            case "planwork/list": return planList(p);
            case "planwork/detail": return planDetail(p);
            case "zy/zyList": return jobList(p);
            case "zy/zyInfo": return jobInfo(job(p));
            case "zy/addZy": return addJob(p);
            case "zy/startZy": return startJob(p);
            case "zy/endZy": return endJob(p);
            case "zy/uploadZyPic": return uploadJobPic(p, r);
            case "zy/zyLxStat": return typeStat(p);
            case "zy/zyQsStat": return trendStat(p);
            default: throw new Fail(NO_API, "接口不存在: " + path);
        }
    }

    // ---------------------------------------------------------------- parameter helpers

    private static int intOf(JSONObject p, String key) {
        try {
            return p.getIntValue(key);
        } catch (RuntimeException e) {
            throw new Fail(BAD, "参数错误: " + key);
        }
    }

    private static String str(JSONObject p, String key) {
        String s = p.getString(key);
        return s == null ? "" : s.trim();
    }

    private static String now() {
        return LocalDateTime.now().format(TS);
    }

    private static LocalDateTime parseTime(String s) {
        try {
            return LocalDateTime.parse(s.trim(), TS);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A required time parameter, "yyyy-MM-dd HH:mm:ss". */
    private static LocalDateTime timeParam(JSONObject p, String key) {
        String s = str(p, key);
        if (s.isEmpty()) throw new Fail(BAD, "缺少参数: " + key);
        try {
            return LocalDateTime.parse(s, TS);
        } catch (DateTimeParseException e) {
            throw new Fail(BAD, "时间格式错误: " + key);
        }
    }

    private static List<JSONObject> page(List<JSONObject> all, JSONObject p) {
        int index = Math.max(1, intOf(p, "pageIndex"));
        int size = intOf(p, "pageSize");
        if (size <= 0) size = 16;
        size = Math.min(size, 500);
        long from = (long) (index - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    /** dept_id and all its sub-departments; null (= everything) when dept_id is absent or 0. */
    private Set<Integer> deptScope(JSONObject p) {
        int id = intOf(p, "dept_id");
        if (id == 0) return null;
        if (!depts.containsKey(id)) throw new Fail(NOT_FOUND, "部门不存在");
        Set<Integer> s = new HashSet<>();
        s.add(id);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JSONObject d : depts.values())
                if (s.contains(d.getIntValue("pid")) && s.add(d.getIntValue("id"))) grew = true;
        }
        return s;
    }

    // ---------------------------------------------------------------- users and departments

    private JSONObject byMobile(String mobile) {
        for (JSONObject u : users.values()) if (mobile.equals(u.getString("mobile"))) return u;
        return null;
    }

    private JSONObject user(int id) {
        JSONObject u = users.get(id);
        if (u == null) throw new Fail(NOT_FOUND, "用户不存在");
        return u;
    }

    static String rongToken(int userId) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(("standin-im:" + userId).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(userId + ":");
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject userJson(JSONObject u, boolean withToken) {
        JSONObject d = depts.get(u.getIntValue("dept_id"));
        JSONObject j = new JSONObject(true);
        j.put("id", u.getIntValue("id"));
        j.put("dept_id", u.getIntValue("dept_id"));
        j.put("dept_name", d == null ? "" : d.getString("dept_name"));
        j.put("dept_level", d == null ? 0 : d.getIntValue("level"));
        for (String k : new String[]{"user_name", "mobile", "email", "addr", "photo_url"}) j.put(k, str(u, k));
        if (withToken) j.put("rong_token", rongToken(u.getIntValue("id")));
        return j;
    }

    private Object login(JSONObject p) {
        JSONObject u = byMobile(str(p, "mobile"));
        if (u == null) throw new Fail(NO_USER, "用户不存在");
        if (!u.getString("password").equals(p.getString("password"))) throw new Fail(BAD_PWD, "密码错误");
        if (!u.getBooleanValue("approved")) throw new Fail(PENDING, "账号正在审核中");
        return userJson(u, true);
    }

    private Object reg(JSONObject p) {
        String name = str(p, "user_name"), mobile = str(p, "mobile"), pwd = str(p, "password");
        int dept = intOf(p, "dept_id"), role = intOf(p, "role_id");
        if (name.isEmpty() || mobile.isEmpty() || pwd.isEmpty() || dept == 0 || role == 0)
            throw new Fail(BAD, "请填写完整的注册信息");
        if (!depts.containsKey(dept)) throw new Fail(NOT_FOUND, "部门不存在");
        if (roles.stream().noneMatch(x -> x.getIntValue("id") == role)) throw new Fail(NOT_FOUND, "岗位不存在");
        if (byMobile(mobile) != null) throw new Fail(MOBILE_USED, "该手机号已注册");
        JSONObject u = new JSONObject(true);
        u.put("id", nextUserId++);
        u.put("dept_id", dept);
        u.put("user_name", name);
        u.put("mobile", mobile);
        u.put("password", pwd);
        u.put("role_id", role);
        u.put("station_id", p.containsKey("station_id") ? intOf(p, "station_id") : role);
        u.put("approved", false);
        users.put(u.getIntValue("id"), u);
        return null;
    }

    private Object updatePwd(JSONObject p) {
        JSONObject u = user(intOf(p, "id"));
        if (!u.getString("password").equals(p.getString("opwd"))) throw new Fail(OLD_PWD, "原密码错误");
        if (str(p, "npwd").isEmpty()) throw new Fail(BAD, "新密码不能为空");
        u.put("password", p.getString("npwd"));
        return null;
    }

    private Object uploadHead(JSONObject p, Req r) {
        JSONObject u = user(intOf(p, "id"));
        String name = storeFile(r, "head", "head_" + u.getIntValue("id"));
        u.put("photo_url", url() + "files/" + name);
        JSONObject j = new JSONObject(true);
        j.put("photo_url", u.getString("photo_url"));
        return j;
    }

    private Object updateUserInfo(JSONObject p) {
        JSONObject u = user(intOf(p, "id"));
        int dept = intOf(p, "dept_id");
        if (dept != 0 && !depts.containsKey(dept)) throw new Fail(NOT_FOUND, "部门不存在");
        String mobile = str(p, "mobile");
        JSONObject other = mobile.isEmpty() ? null : byMobile(mobile);
        if (other != null && other != u) throw new Fail(MOBILE_USED, "该手机号已注册");
        if (dept != 0) u.put("dept_id", dept);
        if (!mobile.isEmpty()) u.put("mobile", mobile);
        if (!str(p, "user_name").isEmpty()) u.put("user_name", str(p, "user_name"));
        if (p.containsKey("email")) u.put("email", str(p, "email"));
        if (p.containsKey("addr")) u.put("addr", str(p, "addr"));
        return userJson(u, false);
    }

    private Object friendsTree() {
        List<JSONObject> roots = new ArrayList<>();
        for (JSONObject d : depts.values())
            if (!depts.containsKey(d.getIntValue("pid"))) roots.add(deptNode(d));
        return roots;
    }

    private JSONObject deptNode(JSONObject d) {
        int id = d.getIntValue("id");
        JSONObject n = new JSONObject(true);
        n.put("id", id);
        n.put("dept_name", d.getString("dept_name"));
        n.put("pid", d.getString("pid"));
        List<JSONObject> subs = new ArrayList<>();
        for (JSONObject c : depts.values()) if (c.getIntValue("pid") == id) subs.add(deptNode(c));
        n.put("subList", subs);
        n.put("emps", users.values().stream()
                .filter(u -> u.getIntValue("dept_id") == id && u.getBooleanValue("approved"))
                .map(u -> userJson(u, false)).collect(Collectors.toList()));
        return n;
    }

    // ---------------------------------------------------------------- plans

    private Object planList(JSONObject p) {
        Set<Integer> scope = deptScope(p);
        List<JSONObject> all = plans.stream()
                .filter(x -> scope == null || scope.contains(x.getIntValue("dept_id")))
                .collect(Collectors.toList());
        return page(all, p);
    }

    private Object planDetail(JSONObject p) {
        String id = str(p, "id");
        for (JSONObject x : plans) if (x.getString("id").equals(id)) return x;
        throw new Fail(NOT_FOUND, "计划不存在");
    }

    // ---------------------------------------------------------------- jobs (作业)

    /** 0 = 停电 (2,5,6), 1 = 现场 (3,7,8), 2 = 复电 (4,9,10), -1 = other. */
    private static int kind(int type) {
        if (type >= 2 && type <= 4) return type - 2;
        if (type >= 5 && type <= 10) return (type - 5) / 2;
        return -1;
    }

    private static Set<Integer> typesOf(int type) {
        if (type == 0) return null;
        if (type >= 2 && type <= 4) return Set.of(type, 2 * type + 1, 2 * type + 2);
        if (type >= 5 && type <= 10) return Set.of(type);
        return Set.of();
    }

    private JSONObject job(JSONObject p) {
        JSONObject j = jobs.get(intOf(p, "zyid"));
        if (j == null) throw new Fail(NOT_FOUND, "作业不存在");
        return j;
    }

    private static final Comparator<JSONObject> NEWEST = Comparator
            .comparing((JSONObject j) -> j.getString("create_time")).reversed()
            .thenComparing(Comparator.comparing((JSONObject j) -> j.getIntValue("id")).reversed());

    private Object jobList(JSONObject p) {
        Set<Integer> types = typesOf(intOf(p, "work_type"));
        Set<Integer> scope = deptScope(p);
        String kw = str(p, "keyword");
        List<JSONObject> all = jobs.values().stream()
                .filter(j -> types == null || types.contains(j.getIntValue("work_type")))
                .filter(j -> scope == null || scope.contains(j.getIntValue("dept_id")))
                .filter(j -> kw.isEmpty() || j.getString("name").contains(kw))
                .sorted(NEWEST).map(JSONObject::new).collect(Collectors.toList());
        return page(all, p);
    }

    private JSONObject jobInfo(JSONObject j) {
        JSONObject out = new JSONObject(true);
        out.putAll(j);
        out.put("tpList", pics.getOrDefault(j.getIntValue("id"), List.of()).stream()
                .map(JSONObject::new).collect(Collectors.toList()));
        List<JSONObject> emps = new ArrayList<>();
        for (String s : str(j, "bzry_ids").split(",")) {
            JSONObject u = s.isBlank() ? null : users.get(Integer.parseInt(s.trim()));
            if (u != null) emps.add(userJson(u, false));
        }
        out.put("empList", emps);
        return out;
    }

    /** Member ids "3,7,12" kept only for known users. */
    private String memberIds(String ids) {
        List<String> ok = new ArrayList<>();
        for (String s : ids.split(",")) {
            try {
                int id = Integer.parseInt(s.trim());
                if (users.containsKey(id) && !ok.contains("" + id)) ok.add("" + id);
            } catch (NumberFormatException ignored) {
            }
        }
        return String.join(",", ok);
    }

    private JSONObject newJob(int id, JSONObject src, String created) {
        JSONObject j = new JSONObject(true);
        j.put("id", id);
        j.put("user_id", intOf(src, "user_id"));
        j.put("dept_id", intOf(src, "dept_id"));
        j.put("work_type", intOf(src, "work_type"));
        j.put("start_time", str(src, "start_time"));
        j.put("end_time", str(src, "end_time"));
        j.put("wg_status", 0);
        j.put("work_status", 0);
        for (String k : new String[]{"latitude", "longitude", "tdsbmc", "name", "content"}) j.put(k, str(src, k));
        j.put("create_time", created);
        j.put("true_start_time", "");
        j.put("true_end_time", "");
        j.put("cameraId", str(src, "cameraId"));
        j.put("bzry_ids", memberIds(str(src, "bzry_ids")));
        jobs.put(id, j);
        nextJobId = Math.max(nextJobId, id + 1);
        return j;
    }

    private Object addJob(JSONObject p) {
        if (str(p, "name").isEmpty()) throw new Fail(BAD, "作业名称不能为空");
        int type = intOf(p, "work_type");
        if (type == 0) throw new Fail(BAD, "作业类型不能为空");
        if (kind(type) < 0) throw new Fail(BAD, "作业类型不正确");
        if (!depts.containsKey(intOf(p, "dept_id"))) throw new Fail(NOT_FOUND, "部门不存在");
        return jobInfo(newJob(nextJobId, new JSONObject(p), now()));
    }

    private Object startJob(JSONObject p) {
        JSONObject j = job(p);
        if (j.getIntValue("work_status") == 0) {
            j.put("work_status", 1);
            j.put("true_start_time", now());
        }
        return null;
    }

    private Object endJob(JSONObject p) {
        JSONObject j = job(p);
        if (j.getIntValue("work_status") != 2) {
            String now = now();
            if (str(j, "true_start_time").isEmpty()) j.put("true_start_time", now);
            j.put("work_status", 2);
            j.put("true_end_time", now);
            LocalDateTime end = parseTime(str(j, "end_time"));
            j.put("wg_status", end != null && LocalDateTime.now().isAfter(end) ? 2 : 0);
        }
        return null;
    }

    private Object uploadJobPic(JSONObject p, Req r) {
        JSONObject j = job(p);
        int xh = intOf(p, "zyxh");
        String name = storeFile(r, "pic", "zy" + j.getIntValue("id") + "_" + xh);
        return addPic(j.getIntValue("id"), xh, name);
    }

    private JSONObject addPic(int jobId, int xh, String fileName) {
        JSONObject pic = new JSONObject(true);
        pic.put("pic_xh", xh);
        pic.put("full_url", url() + "files/" + fileName);
        pics.computeIfAbsent(jobId, k -> new ArrayList<>()).add(pic);
        return new JSONObject(pic);
    }

    // ---------------------------------------------------------------- statistics

    private List<JSONObject> jobsIn(JSONObject p, LocalDateTime from, LocalDateTime to) {
        Set<Integer> scope = deptScope(p);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject j : jobs.values()) {
            LocalDateTime t = parseTime(str(j, "create_time"));
            if (t == null || t.isBefore(from) || t.isAfter(to)) continue;
            if (scope != null && !scope.contains(j.getIntValue("dept_id"))) continue;
            out.add(j);
        }
        return out;
    }

    private static final String[] KINDS = {"tdzy", "zyxc", "fdcz"};

    private Object typeStat(JSONObject p) {
        int[] c = new int[3];
        for (JSONObject j : jobsIn(p, timeParam(p, "start_time"), timeParam(p, "end_time"))) {
            int k = kind(j.getIntValue("work_type"));
            if (k >= 0) c[k]++;
        }
        JSONObject d = new JSONObject(true);
        for (int k = 0; k < 3; k++) d.put(KINDS[k], c[k]);
        return d;
    }

    private Object trendStat(JSONObject p) {
        LocalDateTime from = timeParam(p, "start_date"), to = timeParam(p, "end_date");
        LocalDate d0 = from.toLocalDate(), d1 = to.toLocalDate();
        int n = (int) Math.max(0, ChronoUnit.DAYS.between(d0, d1) + 1);
        int[][][] c = new int[3][n][3]; // kind, day, {total, pw, bd}
        for (JSONObject j : jobsIn(p, from, to)) {
            int type = j.getIntValue("work_type"), k = kind(type);
            int day = (int) ChronoUnit.DAYS.between(d0, parseTime(str(j, "create_time")).toLocalDate());
            if (k < 0 || day < 0 || day >= n) continue;
            c[k][day][0]++;
            if (type >= 5) c[k][day][type % 2 == 1 ? 1 : 2]++; // 5/7/9 配网, 6/8/10 变电
        }
        JSONObject d = new JSONObject(true);
        for (int k = 0; k < 3; k++) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < n; i++) {
                JSONObject e = new JSONObject(true);
                e.put("date", d0.plusDays(i).format(MD));
                e.put("total", c[k][i][0]);
                e.put("pw", c[k][i][1]);
                e.put("bd", c[k][i][2]);
                list.add(e);
            }
            d.put(KINDS[k], list);
        }
        return d;
    }

    // ---------------------------------------------------------------- files

    private String storeFile(Req r, String field, String prefix) {
        Req.Part part = r.files.get(field);
        if (part == null || part.data.length == 0) throw new Fail(BAD, "没有收到文件: " + field);
        String fn = part.filename.toLowerCase();
        String ext = fn.endsWith(".png") ? ".png" : fn.endsWith(".gif") ? ".gif" : ".jpg";
        String name = prefix + "_" + (++fileSeq) + ext;
        files.put(name, part.data);
        return name;
    }

    /** Stored bytes; seeded pictures are drawn on first request. */
    private byte[] file(String name) throws IOException {
        byte[] b = files.get(name);
        if (b == null && seedPics.contains(name)) {
            BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x404040 | (name.hashCode() & 0xBFBFBF)));
            g.fillRect(0, 0, 160, 120);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            b = out.toByteArray();
            files.put(name, b);
        }
        return b;
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed() throws IOException {
        JSONObject s;
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not found next to Backend.class");
            s = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (JSONObject d : s.getJSONArray("depts").toJavaList(JSONObject.class)) depts.put(d.getIntValue("id"), d);
        roles.addAll(s.getJSONArray("roles").toJavaList(JSONObject.class));
        seedPics.addAll(s.getJSONArray("pictures").toJavaList(String.class));
        for (JSONObject u : s.getJSONArray("users").toJavaList(JSONObject.class)) {
            for (String k : new String[]{"email", "addr", "photo_url"}) u.putIfAbsent(k, "");
            u.putIfAbsent("approved", true);
            users.put(u.getIntValue("id"), u);
            nextUserId = Math.max(nextUserId, u.getIntValue("id") + 1);
        }
        LocalDate today = LocalDate.now();
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (JSONObject x : s.getJSONArray("plans").toJavaList(JSONObject.class)) {
            LocalDateTime gz = today.plusDays(x.getIntValue("gz_days")).atTime(LocalTime.parse(x.getString("at")));
            JSONObject plan = new JSONObject(true);
            plan.put("id", x.getString("id"));
            plan.put("dept_id", x.getIntValue("dept_id"));
            plan.put("dept_name", depts.get(x.getIntValue("dept_id")).getString("dept_name"));
            plan.put("tdsbmc", x.getString("tdsbmc"));
            plan.put("gzrw", x.getString("gzrw"));
            plan.put("gz_date", gz.format(TS));
            plan.put("zj_date", gz.plusHours(x.getIntValue("hours")).format(TS));
            plans.add(plan);
        }
        for (JSONObject x : s.getJSONArray("jobs").toJavaList(JSONObject.class)) {
            // create_time = days_ago days before today at "at" (never later than now); start one
            // hour after creation, end "hours" later; status 1/2 fill the real start/end times.
            LocalDateTime created = today.minusDays(x.getIntValue("days_ago")).atTime(LocalTime.parse(x.getString("at")));
            if (created.isAfter(now)) created = now.minusMinutes(1);
            LocalDateTime start = created.plusHours(1), end = start.plusHours(x.getIntValue("hours"));
            x.put("start_time", start.format(TS));
            x.put("end_time", end.format(TS));
            JSONObject j = newJob(x.getIntValue("id"), x, created.format(TS));
            int status = x.getIntValue("status"), wg = x.getIntValue("wg");
            if (status >= 1) {
                LocalDateTime ts = start.plusMinutes(5);
                j.put("work_status", 1);
                j.put("true_start_time", (ts.isAfter(now) ? now : ts).format(TS));
            }
            if (status == 2) {
                j.put("work_status", 2);
                j.put("wg_status", wg);
                j.put("true_end_time", (wg == 2 ? end.plusMinutes(40) : end.minusMinutes(20)).format(TS));
            }
            for (int xh = 1; xh <= x.getIntValue("pics"); xh++) {
                String name = "seed_zy" + j.getIntValue("id") + "_" + xh + ".jpg";
                seedPics.add(name);
                addPic(j.getIntValue("id"), xh, name);
            }
        }
    }
}
