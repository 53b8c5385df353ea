/*
 * Stand-in for the integrate platform's server (logUrl in the SDK settings, under /) and the game
 * center's server (DYB_SDK_SERVER in the manifest, under /gc/), which can't be had here. It answers
 * on this machine what the SDK asks, computing each answer from the request; its pay calls are a
 * billing stand-in: an order is unpaid until a test's own call marks it paid (markPaid).
 * Tests and the example start it in-process; alone: java stubs/server/com/dorrivan/stub/StandInServer.java [port]
 */
package com.dorrivan.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    // its own settings: the SDK's keys, the game's newest version and the pay switches
    public static volatile String appKey = "key_sample";
    public static volatile String appSecret = "secret_sample";
    public static volatile String latestGameVersion = "1.0.0";
    public static volatile boolean confineChannelPay = false;
    public static volatile boolean wapPay = false;

    // what the SDK sent
    public static final List<Map<String, String>> roles = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> adFeedbacks = new CopyOnWriteArrayList<>();
    public static final Map<String, String> realNames = new ConcurrentHashMap<>();

    private static final Map<String, String> userIds = new ConcurrentHashMap<>();
    private static final Map<String, String[]> accounts = new ConcurrentHashMap<>();
    private static final Set<String> paid = ConcurrentHashMap.newKeySet();
    private static final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static int port;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stand-in server on http://127.0.0.1:" + port + "/");
    }

    /** Marks an order paid: the billing stand-in's only way to an order paid. */
    public static void markPaid(String orderId) {
        paid.add(orderId);
    }

    public static synchronized void start(int onPort) throws IOException {
        if (server != null) {
            return;
        }
        port = onPort;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StandInServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = params(ex);
        String base = "http://127.0.0.1:" + port + "/";
        int status = 200;
        String type = "application/json; charset=utf-8";
        String body;
        switch (path) {
            case "/api/versionVerify": {
                if (!signed(p, p.get("gameVersion"), p.get("advChannel"), appKey)) {
                    body = answer(403, "sign error", null);
                    break;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("needUpdate", compareVersions(p.get("gameVersion"), latestGameVersion) < 0);
                data.put("gameVersion", latestGameVersion);
                data.put("downloadUrl", base + "download/" + latestGameVersion + ".apk");
                body = answer(200, "", data);
                break;
            }
            case "/api/order": {
                if (!signed(p, p.get("userId"), p.get("productId"), p.get("channel"), p.get("gameZoneId"),
                        p.get("roleId"), p.get("gameOrderId"), appKey, appSecret)) {
                    body = answer(1001, "sign error", null);
                    break;
                }
                // a game order is taken once: asked again, the server refuses it with the order it holds
                String gameOrder = p.get("userId") + "/" + p.get("gameOrderId");
                if (orders.containsKey(gameOrder)) {
                    body = answer(409, "order exists", orders.get(gameOrder));
                    break;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("transactionId", "T" + md5(p.get("gameOrderId") + p.get("userId") + System.nanoTime()).substring(0, 16));
                data.put("oExInfo", p.get("exInfo"));
                data.put("channelProduct", p.get("channel") + "_" + p.get("productId"));
                orders.put(gameOrder, data);
                body = answer(200, "", data);
                break;
            }
            case "/api/payWays": {
                if (!signed(p, p.get("channel"), appKey)) {
                    body = answer(403, "sign error", null);
                    break;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("confineChannelPay", confineChannelPay);
                data.put("isWapPay", wapPay);
                body = answer(200, "", data);
                break;
            }
            case "/api/loginVerify": {
                Matcher uid = Pattern.compile("\"uid\":\"([^\"]+)\"").matcher(String.valueOf(p.get("token")));
                if (!signed(p, p.get("token"), p.get("channel"), appKey) || !uid.find()) {
                    body = answer(401, "invalid token", null);
                    break;
                }
                String userId = userIds.computeIfAbsent(uid.group(1), k -> String.valueOf(10001 + userIds.size()));
                body = answer(200, "", Collections.singletonMap("userId", userId));
                break;
            }
            case "/api/enterGame":
                roles.add(p);
                body = answer(200, "", null);
                break;
            case "/api/wapPay":
                if (paid.contains(p.get("orderId"))) {
                    ex.getResponseHeaders().set("Location", base + "api/wapReturn?orderId=" + p.get("orderId"));
                    status = 302;
                }
                type = "text/html; charset=utf-8";
                body = "<html><body>订单 " + p.get("orderId") + "：未支付</body></html>";
                break;
            case "/api/wapReturn":
                type = "text/html; charset=utf-8";
                body = "<html><body>订单 " + p.get("orderId") + "：已支付</body></html>";
                break;
            case "/gc/ip":
                body = gc(0, "", Collections.singletonMap("ip", ex.getRemoteAddress().getAddress().getHostAddress()));
                break;
            case "/gc/register": {
                String[] account = {String.valueOf(10001 + accounts.size()), p.get("name"), p.get("pwd")};
                if (empty(p.get("name")) || empty(p.get("pwd")) || accounts.putIfAbsent(p.get("name"), account) != null) {
                    body = gc(1, "账号已存在", null);
                    break;
                }
                body = gc(0, "注册成功", user(account));
                break;
            }
            case "/gc/login": {
                String[] account = accounts.get(String.valueOf(p.get("name")));
                if (account == null || !account[2].equals(p.get("pwd"))) {
                    body = gc(1, "账号或密码错误", null);
                    break;
                }
                body = gc(0, "登录成功", user(account));
                break;
            }
            case "/gc/auth":
                if (empty(p.get("realName")) || empty(p.get("idNumber"))) {
                    body = gc(1, "姓名和身份证号不能为空", null);
                    break;
                }
                realNames.put(p.get("idNumber"), p.get("realName"));
                body = gc(0, "实名认证成功", null);
                break;
            case "/gc/pay":
                body = paid.contains(p.get("cporderid"))
                        ? gc(0, "支付成功", Collections.singletonMap("orderId", p.get("cporderid")))
                        : gc(2, "订单未支付", null);
                break;
            case "/gc/adFeedback":
                adFeedbacks.add(p);
                body = gc(0, "", null);
                break;
            default:
                if (path.startsWith("/download/")) {
                    type = "application/vnd.android.package-archive";
                    body = "stand-in apk " + path.substring("/download/".length());
                } else {
                    status = 404;
                    body = answer(404, "no such call", null);
                }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> user(String[] account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", Integer.parseInt(account[0]));
        data.put("name", account[1]);
        data.put("tokens", md5(account[0] + account[1] + System.nanoTime()));
        return data;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** The call names this SDK's key and its sign is the MD5 of the parts, with the server's own keys. */
    private static boolean signed(Map<String, String> p, String... parts) {
        return appKey.equals(p.get("appKey")) && md5(String.join("", parts)).equals(p.get("sign"));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** The integrate server's answer: code, error_msg, data. */
    private static String answer(int code, String error, Object data) {
        return reply("error_msg", code, error, data);
    }

    /** The game center's answer: code, msg, data. */
    private static String gc(int code, String msg, Object data) {
        return reply("msg", code, msg, data);
    }

    private static String reply(String messageKey, int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put(messageKey, message);
        if (data != null) {
            m.put("data", data);
        }
        return json(m);
    }

    private static String json(Object v) {
        if (v instanceof Map) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                j.add(json(String.valueOf(e.getKey())) + ":" + json(e.getValue()));
            }
            return j.toString();
        }
        if (v instanceof Number || v instanceof Boolean) {
            return v.toString();
        }
        return v == null ? "null" : "\"" + v.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        String query = ex.getRequestURI().getRawQuery();
        String form = (query == null ? "" : query + "&") + body.toString(StandardCharsets.UTF_8);
        Map<String, String> p = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }
}
