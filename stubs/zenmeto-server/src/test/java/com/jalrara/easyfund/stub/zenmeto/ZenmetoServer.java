/*
 * Stand-in for the zenmeto double-recording service (reached by com.zenmeto's HttpClient at Url.BASE_URL),
 * which can't be had: a small working replacement for the start and the tests, not part of the app. An HTTP
 * server on 127.0.0.1 (its base URL is the system property zenmeto.url), state in memory, replies in the
 * envelope HttpClient reads ({"code": 200, "msg", "data"}).
 *
 * A session starts from the client_id that the app hands the web flow (Base64 of {productCode, token,
 * routePage}): the app's token is its fund-server session, whose investor and order the recording is for.
 * Its page (indexUrl) is not rebuilt; its spoken audio (intro, questions, retry) is a silent WAV as long as
 * the text takes to read, since no speech synthesis exists here. Face and speech recognition can't run here: in place of the camera
 * and the microphone, the tester shows the investor's face ({@link #showFace()}) and says the answers
 * ({@link #say(String)}); with nothing given, no face is found and no answer recognised. A saved video is
 * reported to the fund server (RecordingCalls.recordedByZenmeto), as the real service reports to the fund
 * company's.
 */
package com.jalrara.easyfund.stub.zenmeto;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.jalrara.easyfund.stub.server.RecordingCalls;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The stand-in zenmeto service: {@link #start()} gives its base URL. */
public final class ZenmetoServer {
    private static ZenmetoServer running;

    /** The verdicts on an answer: wrong, right, not recognised. */
    private static final int WRONG = 0;
    private static final int RIGHT = 1;
    private static final int NOT_RECOGNISED = 2;

    private static final class Failure extends RuntimeException {
        Failure(String msg) {
            super(msg);
        }
    }

    /** A service session: the app's token, the investor and the product it records for. */
    private record Session(String appToken, JSONObject investor, String productCode, String flowId, String unionCode) {
    }

    /** One part of a multipart request. */
    private record Part(String name, String fileName, byte[] bytes) {
    }

    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final String baseUrl;
    private final Map<String, Session> sessions = new HashMap<>();
    /** Stored files (uploads and joined parts), by their address. */
    private final Map<String, Integer> files = new HashMap<>();
    /** Parts of uploads in progress, by uploadId. */
    private final Map<String, Integer> partsReceived = new HashMap<>();
    private final List<String> logs = new ArrayList<>();
    /** The spoken audio the service serves (audio/...), with its length in ms. */
    private final Map<String, Integer> audio = new HashMap<>();
    /** What the tester shows and says, in place of the camera and the microphone. */
    private final ArrayDeque<String> said = new ArrayDeque<>();
    private boolean faceShown;

    /**
     * Starts the server on a free port of 127.0.0.1 (once; a second call gives the running one) and returns
     * its base URL, ending in "/". The app reaches it through the system property zenmeto.url.
     */
    public static synchronized String start() {
        if (running == null) {
            running = new ZenmetoServer();
        }
        return running.baseUrl;
    }

    /** The tester says the words in place of the microphone: the next answer checked is heard as them. */
    public static void say(String words) {
        synchronized (running) {
            running.said.add(words);
        }
    }

    /** The tester shows the investor's face in place of the camera: face checks from now on find it. */
    public static void showFace() {
        synchronized (running) {
            running.faceShown = true;
        }
    }

    private ZenmetoServer() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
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

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().substring(1);
            if (path.startsWith("audio/")) {
                Integer millis;
                synchronized (this) {
                    millis = audio.get(path);
                }
                byte[] wav = millis == null ? new byte[0] : silentWav(millis);
                exchange.getResponseHeaders().set("Content-Type", "audio/wav");
                exchange.sendResponseHeaders(millis == null ? 404 : 200, wav.length == 0 ? -1 : wav.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(wav);
                }
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            JSONObject reply = new JSONObject();
            try {
                Object data;
                synchronized (this) {
                    data = call(exchange, path, body);
                }
                reply.put("code", 200);
                reply.put("msg", "success");
                reply.put("data", data);
            } catch (Failure failure) {
                reply.put("code", 400);
                reply.put("msg", failure.getMessage());
            }
            byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private Object call(HttpExchange exchange, String path, byte[] body) {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean multipart = contentType != null && contentType.startsWith("multipart/");
        List<Part> parts = multipart ? parts(contentType, body) : List.of();
        JSONObject request = multipart ? fields(parts) : JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        if (request == null) {
            request = new JSONObject();
        }
        switch (path) {
            // ApiService.getWebUrl{client_id} → {indexUrl, token}: a session for the app's user and product
            case "app/webUrl": {
                JSONObject client;
                try {
                    client = JSON.parseObject(new String(Base64.getDecoder().decode(request.getString("client_id")), StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    throw new Failure("client_id无效");
                }
                String productCode = client.getString("productCode");
                JSONObject investor = RecordingCalls.investor(client.getString("token"), productCode);
                if (investor == null) {
                    throw new Failure("登录已失效，请重新进入");
                }
                String token = randomHex(16);
                sessions.put(token, new Session(client.getString("token"), investor, productCode, randomHex(8), randomHex(8)));
                JSONObject info = new JSONObject();
                info.put("token", token);
                info.put("indexUrl", baseUrl + "ysm3/index.html#/record?routePage=" + client.getString("routePage")
                        + "&productCode=" + productCode);
                return info;
            }
            // ApiService.logout{} → ends the Cookie's session
            case "app/logout":
                sessions.remove(cookieToken(exchange));
                return null;
            // ApiService.sendErrorLog{content} → kept
            case "app/errorLog":
                logs.add(request.getString("content"));
                return null;
            default:
                break;
        }
        Session session = sessions.get(cookieToken(exchange));
        if (session == null) {
            throw new Failure("会话已失效，请重新进入");
        }
        switch (path) {
            // ApiService.getUserInfo{customerId, productId} → UserInfoEntity: the session's investor
            case "app/userInfo": {
                JSONObject user = new JSONObject();
                user.put("unioncode", session.unionCode());
                user.put("userCode", session.investor().getString("userId"));
                user.put("operatorName", session.investor().getString("userName"));
                user.put("operatorIdCardType", "0");
                user.put("operatorIdCard", session.investor().getString("identityNo"));
                user.put("productName", session.investor().getString("fundName"));
                // the minutes it should take: one for the intro and one for each two questions
                user.put("recordTime", String.valueOf(1 + (RecordingCalls.zenmetoQuestions(session.appToken(), session.productCode()).size() + 1) / 2));
                return user;
            }
            // ApiService.querySettingInfo{} → QuerySettingInfo: face checks on, spoken answers checked, one upload
            case "app/setting": {
                JSONObject setting = new JSONObject();
                setting.put("id", 1);
                setting.put("isCheckFace", 1);
                setting.put("faceWrongLimitNum", 3);
                setting.put("answerWrongLimitNum", 3);
                setting.put("answerY", "是");
                setting.put("answerN", "否");
                setting.put("isCheckVoice", 1);
                setting.put("uploadType", 1);
                setting.put("limitWrongContent", "回答错误次数过多，请重新双录");
                setting.put("faceWrongContent", "未检测到本人人脸，请正对屏幕");
                setting.put("answerWrongContent", "回答有误，请重新回答");
                String intro = "您好，即将开始双录，请保持正脸在框内，听完问题后回答是或否。";
                setting.put("defaultText", intro);
                setting.put("defaultUrl", speech("intro", intro));
                setting.put("defaultDuration", 3);
                String retry = "没有听清，请再回答一次。";
                setting.put("retryText", retry);
                setting.put("retryUrl", speech("retry", retry));
                setting.put("retryDuration", 2);
                return setting;
            }
            // ApiService.getQuestions{unioncode, productId, customerId} → [QuestionEntity], in the order asked
            case "app/questions": {
                JSONArray questions = new JSONArray();
                List<JSONObject> list = RecordingCalls.zenmetoQuestions(session.appToken(), session.productCode());
                for (int i = 0; i < list.size(); i++) {
                    JSONObject question = new JSONObject();
                    question.put("questionId", session.unionCode() + "-" + (i + 1));
                    question.put("questionContent", list.get(i).getString("title"));
                    question.put("fileUrl", speech(question.getString("questionId"), list.get(i).getString("title")));
                    questions.add(question);
                }
                return questions;
            }
            // ApiService.detectLiveFace{unioncode, name, idCard} and detectLiveFaceByByte(images) →
            // FaceRecognitionEntity: 1 when the investor's face is shown (with images, when some were sent)
            case "app/face/check":
            case "app/face/checkByByte": {
                boolean images = path.endsWith("Byte") ? parts.stream().anyMatch(p -> "images".equals(p.name()) && p.bytes().length > 0) : true;
                JSONObject face = new JSONObject();
                face.put("result", faceShown && images && session.investor().getString("identityNo").equals(request.getString("idCard")) ? 1 : 0);
                face.put("pic_full_url", "");
                return face;
            }
            // ApiService.checkAnswer / checkAnswerByByte{unioncode, questionId, answerSeq, ...} → 1 right,
            // 0 wrong, 2 not recognised: the words the tester said, against the setting's 是
            case "app/answer/check":
            case "app/answer/checkByByte": {
                String words = said.poll();
                return words == null ? NOT_RECOGNISED : words.startsWith("是") || words.equals("确认") ? RIGHT : WRONG;
            }
            // ApiService.defaultCheckAnswer{flowId, unioncode, questionId}: not recognised too often → wrong
            case "app/answer/default":
                return WRONG;
            // ApiService.saveVideo{productId, customerId, flowId, unioncode, investorEntryTime, videoUrl} → kept;
            // the fund server learns of the recording
            case "app/video/save": {
                if (!files.containsKey(request.getString("videoUrl"))) {
                    throw new Failure("视频不存在，请重新上传");
                }
                RecordingCalls.recordedByZenmeto(session.appToken(), session.productCode());
                sessions.remove(cookieToken(exchange));
                return null;
            }
            // ApiService.sendRecordLog(RecordLogInfo) → kept
            case "app/recordLog":
                logs.add(request.toJSONString());
                return null;
            // SingleUpload (app/upload, app/upload/log: part "file") → the stored file's address
            case "app/upload":
            case "app/upload/log": {
                Part file = parts.stream().filter(p -> "file".equals(p.name())).findFirst().orElseThrow(() -> new Failure("文件为空"));
                return store(file.bytes().length);
            }
            // UpLoadManager (app/upload/part: uploadId, index, total, fileName, part "file") → the last
            // part's reply has the joined file's address
            case "app/upload/part": {
                Part file = parts.stream().filter(p -> "file".equals(p.name())).findFirst().orElseThrow(() -> new Failure("文件为空"));
                String uploadId = request.getString("uploadId");
                int size = partsReceived.getOrDefault(uploadId, 0) + file.bytes().length;
                if (request.getIntValue("index") + 1 < request.getIntValue("total")) {
                    partsReceived.put(uploadId, size);
                    return null;
                }
                partsReceived.remove(uploadId);
                return store(size);
            }
            default:
                System.out.println("[zenmeto] no answer for POST " + path);
                throw new Failure("接口不存在");
        }
    }

    /**
     * The address of the service's spoken audio of the text. No speech synthesis exists here: it is a silent
     * WAV as long as the text takes to read (about four characters a second).
     */
    private String speech(String name, String text) {
        String path = "audio/" + name + ".wav";
        audio.put(path, Math.max(1000, text.length() * 250));
        return baseUrl + path;
    }

    /** A silent 16 kHz 16-bit mono WAV of the length. */
    private static byte[] silentWav(int millis) {
        int data = 16000 * 2 * millis / 1000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000)
                .putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data);
        return wav.array();
    }

    private String store(int size) {
        String url = baseUrl + "files/" + randomHex(8) + ".mp4";
        files.put(url, size);
        return url;
    }

    private static String cookieToken(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String pair : cookie.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("token")) {
                    return kv[1];
                }
            }
        }
        return "";
    }

    private static JSONObject fields(List<Part> parts) {
        JSONObject fields = new JSONObject();
        for (Part part : parts) {
            if (part.fileName() == null) {
                fields.put(part.name(), new String(part.bytes(), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** The parts of a multipart/form-data body. */
    private static List<Part> parts(String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        byte[] delimiter = boundary.getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            parts.add(new Part(attribute(headers, "name"), attribute(headers, "filename"), content));
            at = next;
        }
        return parts;
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
