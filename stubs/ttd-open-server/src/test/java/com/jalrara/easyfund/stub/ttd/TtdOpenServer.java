/*
 * Stand-in for the TTD open platform and its video service (reached by the SDK code in
 * com.mitator.frame4open and com.mitator.qarecordlib), which can't be had: a small working replacement
 * for the start and the tests, not part of the app. An HTTP server on 127.0.0.1, state in memory.
 *
 * The platform (its base URL is the system property ttd.open.url) speaks the SDK clients' protocol:
 * getToken carries the header appid = AES(app id) under the settings ttd.open.key / ttd.open.iv and its
 * reply is encrypted the same way; every other platform call carries the headers accesstoken, appid =
 * AES(app id) keyed by the access token, serialnumber and cm = MD5 of the request's JSON, and one form
 * field body = AES(that JSON) keyed by the access token with the app id as IV; its reply is encrypted
 * likewise (AES/CBC/PKCS5, key the MD5 of its text, IV the first 16 UTF-8 bytes of its text, Base64).
 * The video service (the config's videoservice, base URL + "video/") takes plain JSON: startRecord and
 * stopRecord of a channel's cloud recording; a completed recording is reported to the fund server
 * (RecordingCalls.recorded), as the real service reports to the fund company's.
 */
package com.jalrara.easyfund.stub.ttd;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.jalrara.easyfund.stub.server.RecordingCalls;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The stand-in TTD open platform and video service: {@link #start()} gives the platform's base URL. */
public final class TtdOpenServer {
    private static TtdOpenServer running;

    /** Failure codes: a call the platform refuses, and a request it can't read. */
    private static final int REFUSED = 400;
    private static final int BAD_SIGN = 401;

    /** A reply with a failure code and its message. */
    private static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One recording on the video service: the channel's, from startRecord to stopRecord. */
    private record Recording(String channelId, String managerUid, String serialNo, String ttdOrderNo) {
    }

    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final String baseUrl;
    /** The access tokens given, each with its app id. */
    private final Map<String, String> tokens = new HashMap<>();
    /** The video config of the platform's app: the same for every app id here. */
    private final Map<String, String> config = new HashMap<>();
    /** The recordings running, by channel. */
    private final Map<String, Recording> recordings = new HashMap<>();
    /** The channels that RTC tokens were given for. */
    private final Set<String> channels = new HashSet<>();

    /**
     * Starts the server on a free port of 127.0.0.1 (once; a second call gives the running one) and returns
     * the platform's base URL, ending in "/". The app reaches it through the system property ttd.open.url.
     */
    public static synchronized String start() {
        if (running == null) {
            running = new TtdOpenServer();
        }
        return running.baseUrl;
    }

    private TtdOpenServer() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        config.put("iflyAppId", randomHex(4));
        config.put("agora_appid", randomHex(16));
        config.put("agora_certificate", randomHex(16));
        config.put("syscode", "TTD");
        config.put("videoservice", baseUrl + "video/");
        http.createContext("/", this::exchange);
        http.start();
    }

    private String randomHex(int bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            hex.append(String.format("%02x", random.nextInt(256)));
        }
        return hex.toString();
    }

    private synchronized void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().substring(1);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("video/")) {
                send(exchange, video(path.substring("video/".length()), body).toJSONString());
            } else if (path.equals("getToken")) {
                send(exchange, getToken(exchange));
            } else {
                send(exchange, platform(exchange, path, body));
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The platform's envelope {code, msg, data: {bean}}: code 200 with the bean, or the failure. */
    private static JSONObject reply(Object bean, Failure failure) {
        JSONObject reply = new JSONObject();
        if (failure == null) {
            reply.put("code", 200);
            reply.put("msg", "success");
            JSONObject data = new JSONObject();
            data.put("bean", bean);
            reply.put("data", data);
        } else {
            reply.put("code", failure.code);
            reply.put("msg", failure.getMessage());
        }
        return reply;
    }

    // TokenMethod.getToken (TokenApi.getToken): the access token for the app id in the header appid,
    // encrypted under the settings ttd.open.key / ttd.open.iv; the reply encrypted the same way.
    private String getToken(HttpExchange exchange) {
        byte[] key = md5(System.getProperty("ttd.open.key", ""));
        byte[] iv = iv(System.getProperty("ttd.open.iv", ""));
        Object bean = null;
        Failure failure = null;
        try {
            String appId = decrypt(key, iv, header(exchange, "appid"));
            if (appId.isEmpty()) {
                throw new Failure(REFUSED, "未正确配置示例云Appid");
            }
            String token = randomHex(16);
            tokens.put(token, appId);
            JSONObject tokenBean = new JSONObject();
            tokenBean.put("access_token", token);
            bean = tokenBean;
        } catch (Failure f) {
            failure = f;
        }
        return encrypt(key, iv, reply(bean, failure).toJSONString());
    }

    /**
     * A platform call (PlatformApi): checks the access token, the encrypted app id and the request's
     * digest, reads the encrypted JSON, and answers it encrypted under the token and the app id.
     */
    private String platform(HttpExchange exchange, String path, String body) {
        String token = header(exchange, "accesstoken");
        String appId = tokens.get(token);
        if (appId == null) {
            System.out.println("[ttd-open] unknown access token for " + path);
            return JSON.toJSONString(reply(null, new Failure(BAD_SIGN, "accesstoken无效")));
        }
        Object bean = null;
        Failure failure = null;
        try {
            if (!appId.equals(decrypt(md5(token), iv(token), header(exchange, "appid")))) {
                throw new Failure(BAD_SIGN, "appid不符");
            }
            String sent = form(body).get("body");
            if (sent == null) {
                throw new Failure(BAD_SIGN, "请求体为空");
            }
            String plain = decrypt(md5(token), iv(appId), sent);
            if (!hex(md5(plain)).equals(header(exchange, "cm"))) {
                throw new Failure(BAD_SIGN, "签名校验失败");
            }
            bean = call(path, JSON.parseObject(plain));
        } catch (Failure f) {
            failure = f;
        }
        return encrypt(md5(token), iv(appId), reply(bean, failure).toJSONString());
    }

    private Object call(String path, JSONObject request) {
        switch (path) {
            // PlatformApi.getConfig: the video config that initSDK checks (iflyAppId, agora_appid,
            // agora_certificate, videoservice) and the channels' prefix syscode.
            case "getConfig":
                return new HashMap<>(config);
            // PlatformApi.getRtcToken: a token to join the channel with.
            case "getRtcToken":
            // PlatformApi.getRtmToken: a token for the channel's messages.
            case "getRtmToken": {
                String channel = request.getString("channelId");
                if (channel == null || channel.isEmpty()) {
                    throw new Failure(REFUSED, "channelId不能为空");
                }
                channels.add(channel);
                JSONObject rtcToken = new JSONObject();
                rtcToken.put("token", randomHex(24));
                return rtcToken;
            }
            // PlatformApi.queryUsers: who is in the channel. Mode 1 (broadcasters): while the video
            // service records it, the user it records and the recorder; else nobody.
            case "queryUsers": {
                JSONObject users = new JSONObject();
                users.put("mode", 1);
                users.put("total", recordings.containsKey(request.getString("channelName")) ? 2 : 0);
                JSONObject result = new JSONObject();
                result.put("success", true);
                result.put("data", users);
                return result;
            }
            default:
                System.out.println("[ttd-open] no answer for POST " + path);
                throw new Failure(404, "接口不存在");
        }
    }

    /** The video service's calls (RemoteVideoMethod): plain JSON in, {code, msg} out. */
    private JSONObject video(String path, String body) {
        JSONObject request = JSON.parseObject(body);
        JSONObject serial = JSON.parseObject(request.getString("ttdSerialJson"));
        String channel = request.getString("channelId");
        JSONObject reply = new JSONObject();
        reply.put("code", 200);
        reply.put("msg", "success");
        switch (path) {
            // RemoteVideoMethod.startRecord: starts recording the channel of the app's config, for the
            // serial number and the TTD order.
            case "startRecord":
                if (!config.get("agora_appid").equals(request.getString("appId")) || serial == null
                        || channel == null || !channel.equals(config.get("syscode") + serial.getString("serialNo"))) {
                    reply.put("code", REFUSED);
                    reply.put("msg", "录制参数错误");
                } else if (recordings.containsKey(channel)) {
                    reply.put("code", REFUSED);
                    reply.put("msg", "该频道正在录制");
                } else {
                    recordings.put(channel, new Recording(channel, request.getString("managerUId"),
                            serial.getString("serialNo"), serial.getString("ttdOrderNo")));
                    System.out.println("[ttd-open] recording " + channel);
                }
                return reply;
            // RemoteVideoMethod.stopRecord: stops the channel's recording; a complete one is reported
            // to the fund server with its TTD order and serial number.
            case "stopRecord": {
                Recording recording = recordings.remove(channel);
                if (recording == null) {
                    reply.put("code", 505);
                    reply.put("msg", "该频道未在录制");
                } else if (serial != null && serial.getIntValue("isComplete") == 1) {
                    System.out.println("[ttd-open] recorded " + channel);
                    RecordingCalls.recorded(recording.ttdOrderNo(), recording.serialNo());
                }
                return reply;
            }
            default:
                System.out.println("[ttd-open] no answer for POST video/" + path);
                reply.put("code", 404);
                reply.put("msg", "接口不存在");
                return reply;
        }
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    private static byte[] iv(String text) {
        return Arrays.copyOf(text.getBytes(StandardCharsets.UTF_8), 16);
    }

    private static String encrypt(byte[] key, byte[] iv, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(byte[] key, byte[] iv, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new Failure(BAD_SIGN, "解密失败");
        }
    }
}
