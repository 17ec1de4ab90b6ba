/*
 * Stand-in for the app's fund server (the one behind net/IAPI.kt), which can't be had: a small working
 * replacement for the start and the tests, not part of the app. An HTTP server on 127.0.0.1 with its state
 * in memory, seeded from fund-data.json beside it; each reply is computed from that state and the request,
 * in the envelope the app reads ({"code": 200 on success, "msg", "data"}). It also serves the images that
 * its data names (img/...). SMS codes are random and written to standard output.
 */
package com.jalrara.easyfund.stub.server;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The stand-in fund server: {@link #start()} gives its base URL, {@link #stop()} ends it. */
public final class FundServer {
    /** Code of a failure that the app handles as "token not valid": it logs the user out. */
    public static final int TOKEN_NOT_VALID = 4001;
    /** Code of a request the server refuses (bad input, wrong code); the app shows its msg. */
    public static final int REFUSED = 400;

    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;

    private static FundServer running;
    /** The port of the last server started: the next takes it again, so the app's client (built once) still reaches it. */
    private static int port;

    /**
     * Starts the server on a free port of 127.0.0.1 (once; a second call gives the running one; after a stop, on the
     * same port) and returns its base URL, ending in "/". The app reaches it through the system property
     * easyfund.api.baseUrl.
     */
    public static synchronized String start() {
        if (running == null) {
            running = new FundServer();
        }
        return running.baseUrl;
    }

    /** The SMS code last sent to the mobile, as its owner reads it on the phone (null when none was sent). */
    public static synchronized String lastSms(String mobile) {
        return running == null ? null : running.lastSms.get(mobile);
    }

    /** The running server, for the stand-ins of the services that report to it (null when none runs). */
    static synchronized FundServer running() {
        return running;
    }

    /** Stops the server; its state goes with it. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /**
     * A new auth code for the WeChat user, as WeChat gives one to the app after the user agrees (its
     * login, requestWechatLogin, is then answered for that WeChat user); null when no server runs.
     */
    public static synchronized String wechatAuthCode(String wechatUser) {
        if (running == null) {
            return null;
        }
        String code = running.randomHex(16);
        running.wechatCodes.put(code, wechatUser);
        return code;
    }

    private record SmsCode(String code, long sentAt) {
    }

    /** One call's answer: given the request, returns the reply's data (null for none) or throws a Failure. */
    interface Handler {
        Object handle(Call call);
    }

    /** A call that only a logged-in user may make; the account is the token's. */
    interface UserHandler {
        Object handle(Call call, Account account);
    }

    /** A reply with a failure code, e.g. 4001 or 400, and its message. */
    static final class Failure extends RuntimeException {
        final int code;
        /** The reply's data, for the failures whose data the app reads (e.g. 601's {"mobile"}); null for none. */
        final Object data;

        Failure(int code, String msg) {
            this(code, msg, null);
        }

        Failure(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** A user's account: the fields of the app's User bean, and what the user has. */
    static final class Account {
        final JSONObject user;
        final List<JSONObject> orders = new ArrayList<>();
        final List<JSONObject> orderNotices = new ArrayList<>();
        final List<JSONObject> reminders = new ArrayList<>();
        final List<JSONObject> holdings = new ArrayList<>();
        final List<JSONObject> messages = new ArrayList<>();
        final Set<Integer> postersRead = new HashSet<>();
        final Set<String> favourites = new HashSet<>();
        final List<String> searches = new ArrayList<>();
        final List<JSONObject> cards = new ArrayList<>();
        final List<JSONObject> records = new ArrayList<>();
        final List<JSONObject> contractEmails = new ArrayList<>();
        /** Names of the ID and card photos the user uploaded (requestUploadFile, uploadBankCardImg). */
        final Set<String> photos = new HashSet<>();
        /** The trade password in plain text, or null before one is set. */
        String tradePassword;
        /** The score of the last risk test and its day (yyyy-MM-dd); null before one on this server. */
        Integer riskScore;
        String riskTestedOn;
        /** The investor profile (InvestorInfo), tax residency (TaxInfo), controller and beneficiary as saved; null before. */
        JSONObject investorInfo;
        JSONObject taxInfo;
        JSONObject controller;
        JSONObject beneficiary;
        /** Certification files uploaded (Identity), and the 私募 / 资管 certifications submitted (AuthResult). */
        final List<JSONObject> certificationFiles = new ArrayList<>();
        JSONObject privateCertification;
        JSONObject assetCertification;
        /** The user's own invite code (made on first use) and the inviter's code the user bound, or null. */
        String inviteCode;
        String inviter;

        Account(JSONObject user) {
            this.user = user;
        }
    }

    /** One request: its query, body (as sent, for multipart uploads, and as text) and token. */
    final class Call {
        final Map<String, String> query;
        final byte[] bodyBytes;
        final String bodyText;
        final String token;

        Call(Map<String, String> query, byte[] bodyBytes, String token) {
            this.query = query;
            this.bodyBytes = bodyBytes;
            this.bodyText = new String(bodyBytes, StandardCharsets.UTF_8);
            this.token = token;
        }

        /** The JSON body as an object; empty when there is none. */
        JSONObject body() {
            String text = bodyText.trim();
            return text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
        }

        /** A query parameter, or else a body field, as a string ("" when absent). */
        String param(String name) {
            String value = query.get(name);
            if (value == null) {
                value = body().getString(name);
            }
            return value == null ? "" : value;
        }

        /** The account of the token sent, or null when there is no token or it is not a session. */
        Account account() {
            return token == null ? null : sessions.get(token);
        }
    }

    final String baseUrl;
    final JSONObject data;
    final SecureRandom random = new SecureRandom();
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, Account> sessions = new HashMap<>();
    /** Files the server keeps (uploads, images it makes), served under their path (img/...). */
    final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    /** WeChat auth codes given out (wechatAuthCode) and the WeChat user of each. */
    final Map<String, String> wechatCodes = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    private FundServer() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        port = http.getAddress().getPort();
        baseUrl = "http://127.0.0.1:" + port + "/";
        data = JSON.parseObject(new String(resource("fund-data.json"), StandardCharsets.UTF_8).replace("{base}", baseUrl));
        StartCalls.register(this);
        LoginCalls.register(this);
        CardCalls.register(this);
        HomeCalls.register(this);
        DetailCalls.register(this);
        RiskCalls.register(this);
        TradeCalls.register(this);
        OrderCalls.register(this);
        RecordingCalls.register(this);
        MeCalls.register(this);
        AccountCalls.register(this);
        // One dispatcher thread answers the calls one by one, so the state needs no locks.
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Answers method + path (relative, as IAPI.kt writes it) with the handler. */
    void on(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** As {@link #on}, for a user's call: without a known session's token it fails with 4001. */
    void onUser(String method, String path, UserHandler handler) {
        on(method, path, call -> {
            Account account = call.account();
            if (account == null) {
                throw new Failure(TOKEN_NOT_VALID, "登录已失效，请重新登录");
            }
            return handler.handle(call, account);
        });
    }

    /** Sends a new random 6-digit code by "SMS" to the mobile for one purpose: kept, and written to standard output. */
    void sendCode(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(purpose + " " + mobile, new SmsCode(code, System.currentTimeMillis()));
        synchronized (FundServer.class) {
            lastSms.put(mobile, code);
        }
        System.out.println("[fund-server] SMS to " + mobile + " (" + purpose + "): " + code);
    }

    /** Whether the code is the last one sent to the mobile for the purpose, in the last 5 minutes; a right one is used up. */
    boolean takeCode(String purpose, String mobile, String code) {
        SmsCode sent = smsCodes.get(purpose + " " + mobile);
        if (sent == null || System.currentTimeMillis() - sent.sentAt > CODE_LIFETIME_MS || !sent.code.equals(code)) {
            return false;
        }
        smsCodes.remove(purpose + " " + mobile);
        return true;
    }

    /**
     * The trade password that the app sent, read back as CommUtils.encrypt makes it: AES/CBC with zero
     * padding, key and IV the first 16 characters of the session's token, Base64.
     */
    static String decryptPassword(Call call, String sent) {
        try {
            byte[] key = call.token.substring(0, 16).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            String plain = new String(cipher.doFinal(Base64.getDecoder().decode(sent.trim())), StandardCharsets.UTF_8);
            return plain.replace("\u0000", "");
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new Failure(REFUSED, "交易密码格式错误");
        }
    }

    /** Checks the trade password that the app sent against the account's; a wrong one fails with the server's message. */
    static void checkTradePassword(Call call, Account account, String sent) {
        if (account.tradePassword == null || !account.tradePassword.equals(decryptPassword(call, sent))) {
            throw new Failure(REFUSED, "交易密码错误");
        }
    }

    /** A random token or id: the given number of bytes as hex. */
    String randomHex(int bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            hex.append(String.format("%02x", random.nextInt(256)));
        }
        return hex.toString();
    }

    /** Copies of the objects in the seed's list under the key (none when absent). */
    List<JSONObject> list(String key) {
        List<JSONObject> copies = new ArrayList<>();
        JSONArray array = data.getJSONArray(key);
        for (int i = 0; array != null && i < array.size(); i++) {
            copies.add(new JSONObject(array.getJSONObject(i)));
        }
        return copies;
    }

    /** A copy of the object without the keys that only the server reads. */
    static JSONObject without(JSONObject object, String... keys) {
        JSONObject copy = new JSONObject(object);
        for (String key : keys) {
            copy.remove(key);
        }
        return copy;
    }

    /** Whether today lies in the object's optional from / to dates (yyyy-MM-dd, both ends counted). */
    static boolean current(JSONObject object) {
        LocalDate today = LocalDate.now();
        String from = object.getString("from");
        String to = object.getString("to");
        return (from == null || from.isEmpty() || !today.isBefore(LocalDate.parse(from)))
                && (to == null || to.isEmpty() || !today.isAfter(LocalDate.parse(to)));
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().substring(1);
            if (path.startsWith("img/")) {
                serveImage(exchange, path);
                return;
            }
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
            Call call = new Call(query, exchange.getRequestBody().readAllBytes(), exchange.getRequestHeaders().getFirst("token"));
            Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
            JSONObject reply = new JSONObject();
            int status = 200;
            if (handler == null) {
                System.out.println("[fund-server] no answer for " + exchange.getRequestMethod() + " " + path);
                status = 404;
                reply.put("code", 404);
                reply.put("msg", "接口不存在");
            } else {
                try {
                    Object result = handler.handle(call);
                    reply.put("code", 200);
                    reply.put("msg", "success");
                    reply.put("data", result);
                } catch (Failure failure) {
                    reply.put("code", failure.code);
                    reply.put("msg", failure.getMessage());
                    reply.put("data", failure.data);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    reply.put("code", 500);
                    reply.put("msg", "服务不可用");
                }
            }
            send(exchange, status, "application/json;charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveImage(HttpExchange exchange, String path) throws IOException {
        byte[] bytes = files.get(path);
        try {
            bytes = bytes != null ? bytes : resource(path);
        } catch (UncheckedIOException e) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, path.endsWith(".gif") ? "image/gif" : "image/png", bytes);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] resource(String name) {
        try (InputStream in = FundServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("no resource " + name);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
