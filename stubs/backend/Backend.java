/*
 * Stand-in for the app's own backend (which can't be had): a small in-memory HTTP server on this
 * machine. It answers every call of http.ApiService at POST /<method name> with {code, message, data},
 * doing the work from the requests; backend-seed.json holds what only an operator or a customer
 * would create. Verification codes are printed on its console in place of an SMS.
 * main() runs it alone (class path: target/classes and gson) on the port given, 8080 by default.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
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
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();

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
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        try (InputStream in = Backend.class.getResourceAsStream("/backend-seed.json")) {
            // "{base}" in the seed stands for this server's address (the seed's pictures).
            seed = GSON.fromJson(new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", getUrl()), new TypeToken<Map<String, Object>>() {
            }.getType());
        }
        users = (List<Map<String, Object>>) seed.get("users");
        for (Map<String, Object> user : users) {
            if (user.get("birthday") != null) user.put("age", yearsSince(((Number) user.get("birthday")).longValue()));
        }
        for (String name : new String[]{"users", "services", "records"}) {
            int highest = 0;
            for (Map<String, Object> item : list(name)) highest = Math.max(highest, intOf(item.get("id")));
            highestIds.put(list(name), highest);
        }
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
            if (body == null && method.startsWith("files/seed-")) {
                body = seedPicture();
            }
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

    /** A plain grey picture for the seed's pictures. */
    private static byte[] seedPicture() throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new java.awt.Color(0x90, 0xA4, 0xAE));
        graphics.fillRect(0, 0, 64, 48);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    private Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        byte[] body = readAll(exchange.getRequestBody());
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
                    request.files.put(name.group(1), getUrl() + "files/" + stored);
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

    /** Refuses a code other than the last one made for the mobile and channel. */
    private void checkCode(String mobile, int channel, String code) {
        if (code == null || !code.equals(codes.get(mobile + ":" + channel))) throw new Refused(2005, "验证码错误");
    }

    /** Checks the code, which then can't be used again. */
    private void useCode(String mobile, int channel, String code) {
        checkCode(mobile, channel, code);
        codes.remove(mobile + ":" + channel);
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
                checkCode(r.get("mobile"), r.getInt("channle", 0), r.get("verifyCode"));
                return "ok";
            case "register": {
                if (userByMobile(r.get("mobile")) != null) throw new Refused(2004, "该手机号已注册");
                useCode(r.get("mobile"), 1, r.get("verifyCode"));
                Map<String, Object> user = new LinkedHashMap<>();
                int id = nextId(users);
                user.put("id", id);
                user.put("mobile", r.get("mobile"));
                user.put("pwd", r.get("pwd"));
                user.put("nickName", r.get("nickName"));
                user.put("gender", r.getInt("gender", 0));
                user.put("cityCode", r.get("cityCode"));
                user.put("cityName", cityName(r.get("cityCode")));
                long birth = Long.parseLong(r.get("birthTime"));
                user.put("birthday", birth);
                user.put("age", yearsSince(birth));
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
            case "getCertificationList": {
                List<Map<String, Object>> mine = certificates(auth(r));
                List<Map<String, Object>> kinds = new ArrayList<>();
                for (Map<String, Object> kind : list("certificationKinds")) {
                    Map<String, Object> row = new LinkedHashMap<>(kind);
                    int status = 0;
                    for (Map<String, Object> certificate : mine) {
                        if (intOf(certificate.get("certificateType")) == intOf(kind.get("certificateType"))) status = intOf(certificate.get("status"));
                    }
                    row.put("status", status);
                    row.put("statusName", status == 1 ? "已认证" : status == 2 ? "未通过" : status < 0 ? "审核中" : "未认证");
                    kinds.add(row);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("service", kinds);
                return data;
            }
            case "submitCertification": {
                Map<String, Object> user = auth(r);
                int type = r.getInt("certificateType", 0);
                String levels = type == 1 ? "refereeLevels" : "coachLevels";
                String levelName = (String) ((Map<String, Object>) catalogue().get(levels)).get(String.valueOf(r.getInt("certificateLevel", 0)));
                if (levelName == null || r.get("cityCode") == null || r.files.isEmpty()) throw new Refused(3001, "认证资料不完整");
                long begin = Long.parseLong(r.get("certificateTime"));
                Map<String, Object> certificate = new LinkedHashMap<>();
                certificate.put("certificateType", type);
                certificate.put("certificateLevel", r.getInt("certificateLevel", 0));
                certificate.put("certificateLevelName", levelName);
                certificate.put("cityCode", r.get("cityCode"));
                certificate.put("cityName", cityName(r.get("cityCode")));
                certificate.put("certificateBeginTime", begin);
                certificate.put("certificateYear", Math.max(1, yearsSince(begin)));
                certificate.put("remarks", r.get("remarks") != null ? r.get("remarks") : "");
                certificate.put("picUrl", new ArrayList<>(r.files.values()));
                certificate.put("status", -1);
                List<Map<String, Object>> mine = certificates(user);
                mine.removeIf(c -> intOf(c.get("certificateType")) == type);
                mine.add(certificate);
                return null;
            }
            case "uploadIdCard": {
                Map<String, Object> user = auth(r);
                if (r.get("name") == null || r.get("idNo") == null || r.files.get("photo") == null) throw new Refused(3002, "实名资料不完整");
                Map<String, Object> card = new LinkedHashMap<>();
                List<String> pictures = new ArrayList<>();
                pictures.add(r.files.get("photo"));
                card.put("picUrls", pictures);
                card.put("realName", r.get("name"));
                card.put("thirdId", r.get("idNo"));
                ((Map<String, Object>) seed.get("idCardsUnderReview")).put(String.valueOf(intOf(user.get("id"))), card);
                return null;
            }
            case "uploadPhoto":
            case "uploadPhotoByUid":
                auth(r);
                return r.files.get("photo");
            case "getSportServiceInfo": {
                Map<String, Object> c = catalogue();
                String type = String.valueOf(r.getInt("certifiType", 0));
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("refereeLevels", c.get("refereeLevels"));
                info.put("coachLevels", c.get("coachLevels"));
                info.put("sportsType", c.get("sportsType"));
                info.put("certificateType", c.get("certificateType"));
                Map<String, Object> services = new LinkedHashMap<>();
                for (Map.Entry<String, Object> entry : ((Map<String, Object>) c.get("services")).entrySet()) {
                    if ("0".equals(type) || entry.getKey().equals(type)) services.putAll((Map<String, Object>) entry.getValue());
                }
                info.put("certifiServices", services);
                info.put("servicesSubType", c.get("servicesSubType"));
                return info;
            }
            case "getFieldEnumInfo": {
                Map<String, Object> c = catalogue();
                Map<String, Object> enums = new LinkedHashMap<>();
                for (String key : new String[]{"fieldPlayers", "gymTypes", "fieldGrass", "gymRelations"}) enums.put(key, c.get(key));
                return enums;
            }
            case "getPlayerTypes":
                return catalogue().get("presetPrices");
            case "getPriceMaxMin":
                return catalogue().get("priceRange");
            case "addService": {
                Map<String, Object> user = auth(r);
                Map<String, Object> service = new LinkedHashMap<>();
                service.put("id", nextId(list("services")));
                service.put("uid", intOf(user.get("id")));
                service.put("status", r.getInt("status", 2));
                service.put("reviewFlag", -1);
                service.put("reviewFlagStr", "审核中");
                service.put("certificateType", r.getInt("certificateType", 0));
                service.put("certificateLevel", passedLevel(user, r.getInt("certificateType", 0)));
                service.put("serviceType", r.getInt("serviceType", 0));
                service.put("playerType", r.getInt("playerType", 0));
                service.put("servicePrice", Double.parseDouble(r.get("servicePrice")));
                service.put("serviceDesc", r.get("serviceDesc") != null ? r.get("serviceDesc") : "");
                service.put("serviceSubType", r.get("serviceSubType") != null ? r.get("serviceSubType") : "");
                service.put("remarks", "");
                list("services").add(service);
                return null;
            }
            case "getServiceDetail": {
                Map<String, Object> user = auth(r);
                return withProvider(ownService(user, r), user);
            }
            case "updateServiceStatus": {
                Map<String, Object> service = ownService(auth(r), r);
                if (intOf(service.get("reviewFlag")) != 1) throw new Refused(7032, "服务未通过审核，不能上下架");
                service.put("status", r.getInt("status", 0));
                return null;
            }
            case "deleteService": {
                Map<String, Object> service = ownService(auth(r), r);
                if (intOf(service.get("status")) != 2 && intOf(service.get("reviewFlag")) != 2) throw new Refused(7033, "请先下架服务");
                list("services").remove(service);
                return null;
            }
            case "getOrderDetail": {
                Map<String, Object> order = new LinkedHashMap<>(ownOrder(auth(r), r));
                if (r.get("lat") != null && r.get("lng") != null) {
                    double meters = distance(Double.parseDouble(r.get("lat")), Double.parseDouble(r.get("lng")), (Double) order.get("lat"), (Double) order.get("lng"));
                    order.put("distMeter", (int) Math.round(meters));
                    order.put("distKm", Math.round(meters / 100) / 10.0);
                }
                return order;
            }
            case "confirmReceipt":
                return changeOrder(r, 90, 99);
            case "cancelOrder":
                return changeOrder(r, 90, -2);
            case "deleteOrder":
                return changeOrder(r, 99, -3);
            case "getWalletDetail":
                return wallet(auth(r));
            case "getRecords": {
                int uid = intOf(auth(r).get("id"));
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> record : list("records")) {
                    if (intOf(record.get("uid")) == uid) mine.add(record);
                }
                mine.sort((a, b) -> Double.compare(((Number) b.get("updateTime")).doubleValue(), ((Number) a.get("updateTime")).doubleValue()));
                return page(mine, r);
            }
            case "getWithdrawTips":
                return list("withdrawTips");
            case "withdraw": {
                Map<String, Object> user = auth(r);
                Map<String, Object> wallet = wallet(user);
                double amount = Double.parseDouble(r.get("amount"));
                double balance = ((Number) wallet.get("totalBalance")).doubleValue();
                Map<String, Object> tip = list("withdrawTips").get(0);
                if (r.get("account") == null || r.get("account").isEmpty() || r.get("realName") == null || r.get("realName").isEmpty()) throw new Refused(6001, "请填写提现账号和姓名");
                if (amount > balance) throw new Refused(6002, "余额不足");
                if (amount < ((Number) tip.get("minWithdraw")).doubleValue()) throw new Refused(6003, "提现金额不能低于" + intOf(tip.get("minWithdraw")) + "元");
                if (amount > ((Number) tip.get("maxWithdraw")).doubleValue()) throw new Refused(6004, "提现金额不能高于" + intOf(tip.get("maxWithdraw")) + "元");
                wallet.put("totalBalance", Math.round((balance - amount) * 100) / 100.0);
                wallet.put("updateTime", System.currentTimeMillis());
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("id", nextId(list("records")));
                record.put("uid", intOf(user.get("id")));
                record.put("tradeAmount", amount);
                record.put("tradeType", 2);
                record.put("tradeTypeStr", "提现");
                record.put("tradeChannel", r.getInt("thirdPayChannel", 3));
                record.put("tradeChannelStr", "支付宝");
                record.put("tradeStatus", 0);
                record.put("tradeStatusStr", "处理中");
                record.put("incomeFlag", 2);
                record.put("rewardFlag", r.getInt("isReward", 0));
                record.put("updateTime", System.currentTimeMillis());
                list("records").add(record);
                return true;
            }
            case "getFriendList": {
                Map<String, Object> user = auth(r);
                List<Map<String, Object>> friends = new ArrayList<>();
                for (Object id : friendIds(intOf(user.get("id")))) friends.add(imUser(userById(intOf(id))));
                return page(friends, r);
            }
            case "deleteFriend": {
                int uid = intOf(auth(r).get("id"));
                int friend = r.getInt("friendUid", -1);
                friendIds(uid).removeIf(id -> intOf(id) == friend);
                friendIds(friend).removeIf(id -> intOf(id) == uid);
                return null;
            }
            case "getGroupMembers": {
                auth(r);
                List<Map<String, Object>> members = new ArrayList<>();
                for (Object id : (List<Object>) group(r.getInt("groupId", -1)).get("members")) members.add(imUser(userById(intOf(id))));
                return page(members, r);
            }
            case "getGroupInfo": {
                auth(r);
                Map<String, Object> group = new LinkedHashMap<>(group(r.getInt("id", -1)));
                group.remove("members");
                List<Map<String, Object>> groups = new ArrayList<>();
                groups.add(group);
                return page(groups, r);
            }
            case "changePassword": {
                Map<String, Object> user = auth(r);
                if (!String.valueOf(user.get("pwd")).equalsIgnoreCase(r.get("pwd"))) throw new Refused(2002, "原密码错误");
                user.put("pwd", r.get("newPwd"));
                sessions.values().removeIf(id -> id == intOf(user.get("id")));
                return "ok";
            }
            case "fetchAccountInfo": {
                int uid = r.getInt("uid", -1);
                sessions.values().removeIf(id -> id == uid);
                return "ok";
            }
            case "submitFeedback": {
                Map<String, Object> user = auth(r);
                if (r.get("content") == null || r.get("content").trim().isEmpty()) throw new Refused(5001, "反馈内容不能为空");
                Map<String, Object> feedback = new LinkedHashMap<>();
                feedback.put("uid", intOf(user.get("id")));
                feedback.put("reason", r.getInt("reason", 0));
                feedback.put("content", r.get("content"));
                feedbacks.add(feedback);
                return null;
            }
            case "updateProfile": {
                Map<String, Object> user = auth(r);
                if (r.get("nickName") != null) user.put("nickName", r.get("nickName"));
                if (r.get("gender") != null) user.put("gender", r.getInt("gender", 0));
                if (r.get("height") != null) user.put("height", r.getInt("height", 0));
                if (r.get("weight") != null) user.put("weight", Double.parseDouble(r.get("weight")));
                if (r.get("remarks") != null) user.put("remarks", r.get("remarks"));
                if (r.get("cityCode") != null) {
                    user.put("cityCode", r.get("cityCode"));
                    user.put("cityName", cityName(r.get("cityCode")));
                }
                if (r.get("birthTime") != null) {
                    long birth = Long.parseLong(r.get("birthTime"));
                    user.put("birthday", birth);
                    user.put("age", yearsSince(birth));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                if (r.files.get("photo") != null) {
                    user.put("avatar", r.files.get("photo"));
                    user.put("savatar", r.files.get("photo"));
                    data.put("userNewAvatar", r.files.get("photo"));
                }
                return data;
            }
            case "requestShare": {
                Map<String, Object> user = auth(r);
                Map<String, Object> share = new LinkedHashMap<>((Map<String, Object>) seed.get("share"));
                share.put("inviteCode", user.get("inviteCode"));
                share.put("channel", String.valueOf(r.getInt("type", 0)));
                return share;
            }
            default:
                throw new Refused(404, "unknown call " + method);
        }
    }

    /** The highest id each list has held, from the seed on: a deleted record's id is not handed out again. */
    private final Map<List<Map<String, Object>>, Integer> highestIds = new IdentityHashMap<>();

    private int nextId(List<Map<String, Object>> items) {
        return highestIds.merge(items, 1, Integer::sum);
    }

    /** Whole years from a time in milliseconds to now. */
    private static int yearsSince(long millis) {
        return (int) ((System.currentTimeMillis() - millis) / (365.25 * 24 * 3600 * 1000L));
    }

    private List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) seed.get(name);
    }

    /** The certificates a user submitted, each with its review status (1 passed, 2 failed, -1 under review). */
    private List<Map<String, Object>> certificates(Map<String, Object> user) {
        Map<String, Object> all = (Map<String, Object>) seed.get("certifications");
        return (List<Map<String, Object>>) all.computeIfAbsent(String.valueOf(intOf(user.get("id"))), key -> new ArrayList<>());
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

    /**
     * A service as the app shows it: with its names from the catalogue, its provider's name, avatar,
     * gender, age and city, and the start, working years and remarks of the provider's certificate
     * of the service's type.
     */
    private Map<String, Object> withProvider(Map<String, Object> service, Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(service);
        Map<String, Object> c = catalogue();
        String serviceType = String.valueOf(intOf(service.get("serviceType")));
        for (Object names : ((Map<String, Object>) c.get("services")).values()) {
            if (((Map<String, Object>) names).containsKey(serviceType)) copy.put("serviceTypeStr", ((Map<String, Object>) names).get(serviceType));
        }
        copy.put("playerTypeStr", ((Map<String, Object>) c.get("fieldPlayers")).get(String.valueOf(intOf(service.get("playerType")))));
        Map<String, Object> subNames = (Map<String, Object>) ((Map<String, Object>) c.get("servicesSubType")).get(serviceType);
        Map<String, Object> subTypes = new LinkedHashMap<>();
        for (String key : String.valueOf(service.get("serviceSubType")).split(",")) {
            if (subNames != null && subNames.containsKey(key)) subTypes.put(key, subNames.get(key));
        }
        copy.put("serviceSubTypeMap", subTypes);
        copy.put("serviceSubTypeStr", new ArrayList<>(subTypes.values()));
        copy.put("realName", user.get("nickName"));
        copy.put("savatar", user.get("savatar"));
        copy.put("gender", user.get("gender"));
        copy.put("age", user.get("age"));
        copy.put("cityName", user.get("cityName"));
        for (Map<String, Object> certificate : certificates(user)) {
            if (intOf(certificate.get("certificateType")) != intOf(service.get("certificateType")) || certificate.get("certificateBeginTime") == null) continue;
            copy.put("certificateBeginTime", certificate.get("certificateBeginTime"));
            copy.put("certificateYear", certificate.get("certificateYear"));
            copy.put("remarks", certificate.get("remarks"));
        }
        return copy;
    }

    private Map<String, Object> catalogue() {
        return (Map<String, Object>) seed.get("catalogue");
    }

    /** The level of the user's passed certificate of that type, 0 with none. */
    private int passedLevel(Map<String, Object> user, int type) {
        for (Map<String, Object> certificate : certificates(user)) {
            if (intOf(certificate.get("certificateType")) == type && intOf(certificate.get("status")) == 1) return intOf(certificate.get("certificateLevel"));
        }
        return 0;
    }

    private Map<String, Object> ownService(Map<String, Object> user, Request r) {
        for (Map<String, Object> service : list("services")) {
            if (intOf(service.get("id")) == r.getInt("id", -1) && intOf(service.get("uid")) == intOf(user.get("id"))) return service;
        }
        throw new Refused(7031, "该服务不存在或已删除");
    }

    private Map<String, Object> ownOrder(Map<String, Object> user, Request r) {
        for (Map<String, Object> order : list("orders")) {
            if (intOf(order.get("id")) == r.getInt("id", -1) && intOf(order.get("serviceUid")) == intOf(user.get("id"))) return order;
        }
        throw new Refused(7021, "该订单不存在");
    }

    /** Moves an order from one status to the next, refusing any other change. */
    private Object changeOrder(Request r, int from, int to) {
        Map<String, Object> order = ownOrder(auth(r), r);
        if (intOf(order.get("status")) != from) throw new Refused(7022, "订单状态已变化，不能执行此操作");
        order.put("status", to);
        return null;
    }

    /** Great-circle distance in meters. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Map<String, Object> wallet(Map<String, Object> user) {
        Map<String, Object> wallets = (Map<String, Object>) seed.get("wallets");
        return (Map<String, Object>) wallets.computeIfAbsent(String.valueOf(intOf(user.get("id"))), key -> {
            Map<String, Object> wallet = new LinkedHashMap<>();
            wallet.put("totalBalance", 0.0);
            wallet.put("updateTime", System.currentTimeMillis());
            wallet.put("status", 1);
            wallet.put("statusStr", "正常");
            return wallet;
        });
    }

    private List<Object> friendIds(int uid) {
        Map<String, Object> friends = (Map<String, Object>) seed.get("friends");
        return (List<Object>) friends.computeIfAbsent(String.valueOf(uid), key -> new ArrayList<>());
    }

    private Map<String, Object> group(int id) {
        for (Map<String, Object> group : list("groups")) {
            if (intOf(group.get("id")) == id) return group;
        }
        throw new Refused(8001, "群组不存在");
    }

    private static Map<String, Object> imUser(Map<String, Object> user) {
        Map<String, Object> im = new LinkedHashMap<>();
        im.put("id", user.get("id"));
        im.put("uid", user.get("id"));
        im.put("nickName", user.get("nickName"));
        im.put("avatar", user.get("avatar"));
        im.put("gender", user.get("gender"));
        return im;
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
