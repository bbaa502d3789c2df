/*
 * Stand-in for the app's own backend (which can't be had): a small in-memory HTTP server on this
 * machine. It answers every call of http.ApiService at POST /<method name> with {code, message, data},
 * doing the work from the requests; backend-seed.json holds what only an operator or a customer
 * would create. Verification codes are printed on its console in place of an SMS.
 * Run alone: java -cp target/classes backend.Backend [port]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

@SuppressWarnings("unchecked")
public class Backend {

    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final Map<String, Object> seed;
    private final List<Map<String, Object>> users;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();

    /** One request: its form fields and its uploaded files (field name to stored URL). */
    private static class Request {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, String> files = new LinkedHashMap<>();

        String get(String key) {
            return fields.get(key);
        }

        int getInt(String key, int def) {
            String value = fields.get(key);
            return value == null || value.isEmpty() ? def : (int) Double.parseDouble(value);
        }
    }

    /** A refused call: its code and message. */
    private static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public Backend(int port) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend-seed.json")) {
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() {
            }.getType());
        }
        users = (List<Map<String, Object>>) seed.get("users");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code made for a mobile and channel, as the SMS would carry it. */
    public synchronized String codeFor(String mobile, int channel) {
        return codes.get(mobile + ":" + channel);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on " + backend.getUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (method.startsWith("files/")) {
            body = files.get(method.substring(6));
            type = "image/jpeg";
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } else {
            Map<String, Object> answer = new LinkedHashMap<>();
            try {
                Request request = parse(exchange);
                Object data;
                synchronized (this) {
                    data = call(method, request);
                }
                answer.put("code", 200);
                answer.put("message", "success");
                answer.put("data", data);
            } catch (Refused refused) {
                answer.put("code", refused.code);
                answer.put("message", refused.getMessage());
            }
            body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        byte[] body = buffer.toByteArray();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/")) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String headers = part.substring(0, split);
                String content = part.substring(split + 4, part.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) continue;
                if (headers.contains("filename=")) {
                    String stored = UUID.randomUUID() + ".jpg";
                    files.put(stored, content.getBytes(StandardCharsets.ISO_8859_1));
                    request.files.put(name.group(1), "http://127.0.0.1:" + getPort() + "/files/" + stored);
                } else {
                    request.fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return request;
    }

    private static int intOf(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    private Map<String, Object> userByMobile(String mobile) {
        for (Map<String, Object> user : users) {
            if (mobile != null && mobile.equals(user.get("mobile"))) return user;
        }
        return null;
    }

    private Map<String, Object> userById(int id) {
        for (Map<String, Object> user : users) {
            if (intOf(user.get("id")) == id) return user;
        }
        return null;
    }

    /** The signed-in user: the token must be a live session of the uid sent. */
    private Map<String, Object> auth(Request request) {
        Integer uid = sessions.get(request.get("loginToken"));
        if (uid == null || (request.get("uid") != null && uid != request.getInt("uid", -1))) {
            throw new Refused(2011, "登录已失效，请重新登录");
        }
        return userById(uid);
    }

    private Map<String, Object> login(Map<String, Object> user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, intOf(user.get("id")));
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("loginToken", token);
        auth.put("userInfo", profile(user));
        return auth;
    }

    private void useCode(String mobile, int channel, String code) {
        String key = mobile + ":" + channel;
        if (code == null || !code.equals(codes.get(key))) throw new Refused(2005, "验证码错误");
        codes.remove(key);
    }

    private Object call(String method, Request r) {
        switch (method) {
            case "login": {
                Map<String, Object> user = userByMobile(r.get("mobile"));
                if (user == null) throw new Refused(2003, "该手机号未注册");
                if (!String.valueOf(user.get("pwd")).equalsIgnoreCase(r.get("pwd"))) throw new Refused(2002, "密码错误");
                return login(user);
            }
            case "requestVerifyCode":
                if (userByMobile(r.get("mobile")) != null) throw new Refused(2004, "该手机号已注册");
                return null;
            case "requestVerifyCodeByChannel": {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(r.get("mobile") + ":" + r.getInt("channle", 0), code);
                System.out.println("[backend] verify code for " + r.get("mobile") + " (channel " + r.getInt("channle", 0) + "): " + code);
                return "sent";
            }
            case "checkVerifyCode":
                if (r.get("verifyCode") == null || !r.get("verifyCode").equals(codes.get(r.get("mobile") + ":" + r.getInt("channle", 0)))) {
                    throw new Refused(2005, "验证码错误");
                }
                return "ok";
            case "register": {
                if (userByMobile(r.get("mobile")) != null) throw new Refused(2004, "该手机号已注册");
                useCode(r.get("mobile"), 1, r.get("verifyCode"));
                Map<String, Object> user = new LinkedHashMap<>();
                int id = 1;
                for (Map<String, Object> u : users) id = Math.max(id, intOf(u.get("id")) + 1);
                user.put("id", id);
                user.put("mobile", r.get("mobile"));
                user.put("pwd", r.get("pwd"));
                user.put("nickName", r.get("nickName"));
                user.put("gender", r.getInt("gender", 0));
                user.put("cityCode", r.get("cityCode"));
                user.put("cityName", cityName(r.get("cityCode")));
                long birth = Long.parseLong(r.get("birthTime"));
                user.put("birthday", birth);
                user.put("age", (int) ((System.currentTimeMillis() - birth) / (365.25 * 24 * 3600 * 1000L)));
                String avatar = r.files.get("photo");
                user.put("avatar", avatar != null ? avatar : "");
                user.put("savatar", avatar != null ? avatar : "");
                user.put("ryToken", "ry-" + id);
                user.put("inviteCode", "INV" + id);
                users.add(user);
                return login(user);
            }
            case "resetPassword": {
                Map<String, Object> user = userByMobile(r.get("mobile"));
                if (user == null) throw new Refused(2003, "该手机号未注册");
                if (r.get("newPwd") == null || !r.get("newPwd").equals(r.get("newPwdRept"))) throw new Refused(2006, "两次输入的密码不一致");
                useCode(r.get("mobile"), 2, r.get("verifyCode"));
                user.put("pwd", r.get("newPwd"));
                return null;
            }
            case "getCities": {
                Map<String, Object> cities = (Map<String, Object>) seed.get("cities");
                Object list = cities.get(String.valueOf(r.getInt("pCode", 86)));
                return list != null ? list : new ArrayList<>();
            }
            case "getUserProfile": {
                auth(r);
                Map<String, Object> user = userById(r.getInt("profileUid", -1));
                if (user == null) throw new Refused(2003, "用户不存在");
                return profile(user);
            }
            case "getOrderList": {
                int uid = intOf(auth(r).get("id"));
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> order : list("orders")) {
                    if (intOf(order.get("serviceUid")) == uid && (r.get("status") == null || intOf(order.get("status")) == r.getInt("status", 0))) {
                        mine.add(order);
                    }
                }
                mine.sort((a, b) -> intOf(b.get("id")) - intOf(a.get("id")));
                return page(mine, r);
            }
            case "getServiceList": {
                Map<String, Object> user = auth(r);
                int status = r.getInt("updownStatus", 0);
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> service : list("services")) {
                    if (intOf(service.get("uid")) == intOf(user.get("id")) && (status == 0 || intOf(service.get("status")) == status)) {
                        mine.add(withProvider(service, user));
                    }
                }
                mine.sort((a, b) -> intOf(b.get("id")) - intOf(a.get("id")));
                return page(mine, r);
            }
            case "getUnreadCount": {
                Object counts = ((Map<String, Object>) seed.get("unread")).get(String.valueOf(intOf(auth(r).get("id"))));
                return counts != null ? counts : new HashMap<>();
            }
            case "getIdCard":
                return ((Map<String, Object>) seed.get("idCards")).get(String.valueOf(intOf(auth(r).get("id"))));
            case "getCertifications": {
                List<Map<String, Object>> passed = new ArrayList<>();
                for (Map<String, Object> certificate : certificates(auth(r))) {
                    if (intOf(certificate.get("status")) == 1) passed.add(certificate);
                }
                return page(passed, r);
            }
            default:
                throw new Refused(404, "unknown call " + method);
        }
    }

    private List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) seed.get(name);
    }

    /** The certificates a user submitted, each with its review status (1 passed, 2 failed, -1 under review). */
    private List<Map<String, Object>> certificates(Map<String, Object> user) {
        Map<String, Object> all = (Map<String, Object>) seed.get("certifications");
        String key = String.valueOf(intOf(user.get("id")));
        if (!all.containsKey(key)) all.put(key, new ArrayList<>());
        return (List<Map<String, Object>>) all.get(key);
    }

    /** A page of a list: limit and offset from the request, with the total and this page's count. */
    private static Map<String, Object> page(List<Map<String, Object>> all, Request r) {
        int offset = Math.min(r.getInt("offset", 0), all.size());
        int limit = r.getInt("limit", all.size());
        List<Map<String, Object>> list = new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", list);
        page.put("totalCount", all.size());
        page.put("thisCount", list.size());
        return page;
    }

    /** A service as the app shows it: with its provider's name, avatar, gender, age and city. */
    private static Map<String, Object> withProvider(Map<String, Object> service, Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(service);
        copy.put("realName", user.get("nickName"));
        copy.put("savatar", user.get("savatar"));
        copy.put("gender", user.get("gender"));
        copy.put("age", user.get("age"));
        copy.put("cityName", user.get("cityName"));
        return copy;
    }

    /** A user as others see it: without the password. */
    private static Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(user);
        copy.remove("pwd");
        return copy;
    }

    private String cityName(String code) {
        Map<String, Object> cities = (Map<String, Object>) seed.get("cities");
        for (Object list : cities.values()) {
            for (Map<String, Object> city : (List<Map<String, Object>>) list) {
                if (String.valueOf(intOf(city.get("code"))).equals(code)) return (String) city.get("name");
            }
        }
        return "";
    }
}
