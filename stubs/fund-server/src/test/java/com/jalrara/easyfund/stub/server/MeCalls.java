/*
 * Stand-in for the fund server (which can't be had), part of FundServer: the calls of IAPI.kt behind the
 * Me tab and its pages: messages read, inviting (each account's invite code, its inviter, and the images
 * the server makes for them), WeChat login and binding a mobile to a WeChat user, changing the mobile,
 * changing and resetting the trade password, logout's push-device call, and the pages' uploads (the
 * server keeps each file and serves it back).
 */
package com.jalrara.easyfund.stub.server;

import com.alibaba.fastjson2.JSONObject;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class MeCalls {
    /** openNo of a WeChat login. */
    static final String WECHAT_LOGIN = "10104";
    /** Code of a WeChat login whose WeChat user has no mobile bound yet: the app opens the binding screen. */
    static final int WECHAT_NOT_BOUND = 9991;
    private static final String UPLOAD = "api/trd/account3rd/userInfo/common/file/upload";

    private MeCalls() {
    }

    static void register(FundServer server) {
        // Accounts whose old mobile was checked by SMS (the first step of a mobile change).
        Set<FundServer.Account> oldMobileChecked = new HashSet<>();

        // requestMarkRead() → String: all the user's messages read (requestMessageCount then counts none)
        server.onUser("POST", "api/trd/message/trd/message/readAll", (call, account) -> {
            account.messages.forEach(message -> message.put("read", true));
            return null;
        });
        // requestRemovePushId{token} → String: the device's push binding goes; the app binds none here
        // (App.requestBindCid is empty), so there is none to drop
        server.on("POST", "api/trd/message/trd/message/push/device/delete", call -> null);

        // requestShareInfo{} → ShareInfo: the user's invite code and its image, as a data URI
        server.onUser("POST", "api/trd/account3rd/share/info", (call, account) -> {
            String code = inviteCode(server, account);
            JSONObject info = new JSONObject();
            info.put("inviteCode", code);
            info.put("inviteImage", "data:image/png;base64," + Base64.getEncoder().encodeToString(codeImage(code)));
            return info;
        });
        // requestShareImage{} → ShareImage: the URL of the user's invite poster, served by this server
        server.onUser("POST", "api/trd/account3rd/share/imageUrl", (call, account) ->
                JSONObject.of("imageUrl", poster(server, inviteCode(server, account))));
        // requestInviteInfo{} → InvitedShareInfo: the user's inviter; an empty inviteCode while there is none
        server.onUser("POST", "api/trd/account3rd/share/inviter/info", (call, account) -> {
            JSONObject info = new JSONObject();
            if (account.inviter == null) {
                info.put("inviteCode", "");
                info.put("hasInviter", false);
                return info;
            }
            JSONObject inviter = inviterUser(server, account.inviter);
            info.put("inviteCode", account.inviter);
            info.put("inviteImage", "data:image/png;base64," + Base64.getEncoder().encodeToString(codeImage(account.inviter)));
            info.put("hasInviter", true);
            info.put("headImageUrl", inviter.getString("headImageUrl") == null ? "" : inviter.getString("headImageUrl"));
            info.put("name", inviter.getString("userName"));
            info.put("alreadyVerifyIdentity", inviter.getIntValue("dealPasswordStatus", 2) == 0);
            return info;
        });
        // requestBindInviteCode{inviteCode} → String: the user's inviter set, once, to a code the server knows
        server.onUser("POST", "api/trd/account3rd/share/inviter/update", (call, account) -> {
            String code = call.param("inviteCode").trim();
            if (code.isEmpty()) {
                throw new FundServer.Failure(FundServer.REFUSED, "请输入邀请码");
            }
            if (code.equalsIgnoreCase(inviteCode(server, account))) {
                throw new FundServer.Failure(FundServer.REFUSED, "不能填写自己的邀请码");
            }
            if (account.inviter != null) {
                throw new FundServer.Failure(FundServer.REFUSED, "您已绑定邀请人");
            }
            if (inviterUser(server, code) == null) {
                throw new FundServer.Failure(FundServer.REFUSED, "邀请码不存在");
            }
            account.inviter = code.toUpperCase();
            return null;
        });
        // requestInviteShareImage{} → ShareImage: the URL of the inviter's poster, to pass the inviter on
        server.onUser("POST", "api/trd/account3rd/share/inviter/imageUrl", (call, account) -> {
            if (account.inviter == null) {
                throw new FundServer.Failure(FundServer.REFUSED, "您还没有邀请人");
            }
            return JSONObject.of("imageUrl", poster(server, account.inviter));
        });

        // requestUpdateMobileCode(pastMobile, newMobile, openNo, type) → Launcher (none): an SMS code to the
        // account's mobile (type 0), to its new mobile (type 1), or to the mobile a WeChat user binds (type 3)
        server.on("GET", "api/trd/account3rd/change/Mobile/verifyCode", call -> {
            String type = call.param("type");
            if ("3".equals(type)) {
                server.sendCode("wechat-bind", LoginCalls.mobile(call.param("pastMobile")));
                return null;
            }
            FundServer.Account account = user(call);
            if ("0".equals(type)) {
                if (!call.param("pastMobile").equals(account.user.getString("mobileNo"))) {
                    throw new FundServer.Failure(FundServer.REFUSED, "请输入当前绑定的手机号");
                }
                server.sendCode("change-old", call.param("pastMobile"));
                return null;
            }
            String mobile = newMobile(server, account, call.param("newMobile"));
            server.sendCode("change-new", mobile);
            return null;
        });
        // requestUpdateMobile(pastMobile, newMobile, openNo, type, verifyCode) → Launcher (none): type 0 checks
        // the old mobile's code; type 1 checks the new one's and moves the account, with its invite code, to the
        // new mobile (its sessions end: the app logs out and in again); the old mobile then logs in as a new user
        server.on("GET", "api/trd/account3rd/checkMobileVerifyCode", call -> {
            FundServer.Account account = user(call);
            String oldMobile = account.user.getString("mobileNo");
            if ("0".equals(call.param("type"))) {
                if (!server.takeCode("change-old", call.param("pastMobile"), call.param("verifyCode"))) {
                    throw new FundServer.Failure(FundServer.REFUSED, "验证码错误或已失效");
                }
                oldMobileChecked.add(account);
                return null;
            }
            if (!oldMobileChecked.contains(account) || !oldMobile.equals(call.param("pastMobile"))) {
                throw new FundServer.Failure(FundServer.REFUSED, "请先验证原手机号");
            }
            String mobile = newMobile(server, account, call.param("newMobile"));
            if (!server.takeCode("change-new", mobile, call.param("verifyCode"))) {
                throw new FundServer.Failure(FundServer.REFUSED, "验证码错误或已失效");
            }
            oldMobileChecked.remove(account);
            inviteCode(server, account);
            server.accounts.remove(oldMobile);
            server.accounts.put(mobile, account);
            account.user.put("mobileNo", mobile);
            account.user.put("desensitizationMobileNo", mobile.substring(0, 3) + "****" + mobile.substring(7));
            server.sessions.values().removeIf(session -> session == account);
            return null;
        });

        // requestUpdatePwd{oldPassword, newPassword} → String: the trade password changed when the old one is right
        server.onUser("POST", "api/trd/account3rd/userInfo/dealPassword/update", (call, account) -> {
            FundServer.checkTradePassword(call, account, call.param("oldPassword"));
            account.tradePassword = newPassword(call);
            return null;
        });
        // requestForgetPwdCode{mobileNo, flag} → String: an SMS code to the account's mobile
        server.onUser("POST", "api/trd/account3rd/userInfo/dealPassword/reset/verifyCode", (call, account) -> {
            server.sendCode("reset-password", account.user.getString("mobileNo"));
            return null;
        });
        // requestResetPwd{newPassword, verifyCode, flag} → String: the trade password set anew with the SMS code
        server.onUser("POST", "api/trd/account3rd/userInfo/dealPassword/reset", (call, account) -> {
            if (!server.takeCode("reset-password", account.user.getString("mobileNo"), call.param("verifyCode"))) {
                throw new FundServer.Failure(FundServer.REFUSED, "验证码错误或已失效");
            }
            account.tradePassword = newPassword(call);
            return null;
        });

        // requestCommonUploadFile(file; the page's fields) → String: the kept file's URL;
        // uploadSingleFile(file; fileType, token, type "common") → CommonUploadResp{fileName, filePath}
        server.onUser("POST", UPLOAD, (call, account) -> {
            Map<String, byte[]> parts = multipart(call);
            String name = keep(server, parts);
            String url = server.baseUrl + name;
            if ("common".equals(text(parts, "type"))) {
                return JSONObject.of("fileName", name.substring(name.lastIndexOf('/') + 1), "filePath", url);
            }
            return url;
        });
        // requestTrustUploadFile(file; orderNo; header token) → String: the kept file's id, for the order
        server.onUser("POST", "api/v2/trade/material/deposit/upload/trust/result", (call, account) -> {
            Map<String, byte[]> parts = multipart(call);
            if (text(parts, "orderNo").isEmpty()) {
                throw new FundServer.Failure(FundServer.REFUSED, "订单号不能为空");
            }
            String name = keep(server, parts);
            return name.substring(name.lastIndexOf('/') + 1);
        });
    }

    /**
     * requestWechatLogin(openId = WeChat auth code) → LoginResult for a WeChat user bound to a mobile, else
     * code 9991; requestLogin(wxMobile, openId = auth code, openNo, verifyCode, inviteCode) binds the auth
     * code's WeChat user to the mobile, checked by SMS (kept beside the seed's, under wechatUsers), and logs
     * it in.
     */
    static Object wechatLogin(FundServer server, FundServer.Call call) {
        String wechatUser = server.wechatCodes.get(call.param("openId"));
        if (wechatUser == null) {
            throw new FundServer.Failure(FundServer.REFUSED, "微信授权已失效，请重新授权");
        }
        JSONObject bound = server.data.getJSONObject("wechatUsers");
        String mobile = call.param("wxMobile");
        if (mobile.isEmpty()) {
            mobile = bound == null ? null : bound.getString(wechatUser);
            if (mobile == null) {
                throw new FundServer.Failure(WECHAT_NOT_BOUND, "请绑定手机号");
            }
        } else {
            if (!server.takeCode("wechat-bind", LoginCalls.mobile(mobile), call.param("verifyCode"))) {
                throw new FundServer.Failure(FundServer.REFUSED, "验证码错误或已失效");
            }
            server.data.put("wechatUsers", bound = bound == null ? new JSONObject() : bound);
            bound.put(wechatUser, mobile);
        }
        return LoginCalls.login(server, mobile, call.param("inviteCode"));
    }

    /** The account of the call's session; without one it fails with 4001. */
    private static FundServer.Account user(FundServer.Call call) {
        FundServer.Account account = call.account();
        if (account == null) {
            throw new FundServer.Failure(FundServer.TOKEN_NOT_VALID, "登录已失效，请重新登录");
        }
        return account;
    }

    /** The mobile the account moves to: a mobile, not its own, and not another user's. */
    private static String newMobile(FundServer server, FundServer.Account account, String mobile) {
        LoginCalls.mobile(mobile);
        if (mobile.equals(account.user.getString("mobileNo"))) {
            throw new FundServer.Failure(FundServer.REFUSED, "新手机号不能与原手机号相同");
        }
        if (server.accounts.containsKey(mobile)) {
            throw new FundServer.Failure(FundServer.REFUSED, "该手机号已注册");
        }
        return mobile;
    }

    /** The new trade password sent: six digits. */
    private static String newPassword(FundServer.Call call) {
        String password = FundServer.decryptPassword(call, call.param("newPassword"));
        if (!password.matches("\\d{6}")) {
            throw new FundServer.Failure(FundServer.REFUSED, "交易密码须为6位数字");
        }
        return password;
    }

    /**
     * The account's own invite code, kept from its first use: the seed's for its mobile (inviteCodes) while no
     * other account holds it, else one made from its user id.
     */
    private static String inviteCode(FundServer server, FundServer.Account account) {
        if (account.inviteCode == null) {
            account.inviteCode = "EF" + account.user.getString("userId");
            for (JSONObject seeded : server.list("inviteCodes")) {
                if (seeded.getString("mobileNo").equals(account.user.getString("mobileNo"))
                        && server.accounts.values().stream().noneMatch(other -> seeded.getString("inviteCode").equals(other.inviteCode))) {
                    account.inviteCode = seeded.getString("inviteCode");
                }
            }
        }
        return account.inviteCode;
    }

    /**
     * The user whose invite code it is, or null: a logged-in account's, else the seeded opened user of the
     * code's mobile (inviteCodes), else the seed's entry itself (a user who hasn't logged in here).
     */
    static JSONObject inviterUser(FundServer server, String code) {
        for (FundServer.Account other : server.accounts.values()) {
            if (code.equalsIgnoreCase(inviteCode(server, other))) {
                return other.user;
            }
        }
        for (JSONObject seeded : server.list("inviteCodes")) {
            if (code.equalsIgnoreCase(seeded.getString("inviteCode"))) {
                for (JSONObject opened : server.list("openedUsers")) {
                    if (seeded.getString("mobileNo").equals(opened.getJSONObject("user").getString("mobileNo"))) {
                        return opened.getJSONObject("user");
                    }
                }
                return seeded;
            }
        }
        return null;
    }

    /** The URL of the invite poster of the code, which the server makes once and keeps. */
    private static String poster(FundServer server, String code) {
        String path = "img/share/" + code + ".png";
        server.files.computeIfAbsent(path, p -> codeImage(code));
        return server.baseUrl + path;
    }

    /**
     * A PNG that stands for the invite link of the code: 21 × 21 squares drawn from the link's SHA-256
     * (no QR encoder is at hand here, so it is not a scannable QR code), eight pixels each, on white.
     */
    private static byte[] codeImage(String code) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(("invite:" + code).getBytes(StandardCharsets.UTF_8));
            int modules = 21;
            int scale = 8;
            BufferedImage image = new BufferedImage(modules * scale, modules * scale, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < modules; y++) {
                for (int x = 0; x < modules; x++) {
                    int bit = y * modules + x;
                    boolean dark = (hash[(bit / 8) % hash.length] >> (bit % 8) & 1) == 1;
                    for (int dy = 0; dy < scale; dy++) {
                        for (int dx = 0; dx < scale; dx++) {
                            image.setRGB(x * scale + dx, y * scale + dy, dark ? 0x000000 : 0xFFFFFF);
                        }
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Keeps the upload's file part ("file") under img/upload/ and gives its path; without a file it fails. */
    static String keep(FundServer server, Map<String, byte[]> parts) {
        byte[] file = parts.get("file");
        if (file == null || file.length == 0) {
            throw new FundServer.Failure(FundServer.REFUSED, "请选择文件");
        }
        String sent = text(parts, "file.name");
        String extension = sent.contains(".") ? sent.substring(sent.lastIndexOf('.')) : ".png";
        String path = "img/upload/" + server.randomHex(8) + extension;
        server.files.put(path, file);
        return path;
    }

    /** A text part of the upload ("" when absent). */
    static String text(Map<String, byte[]> parts, String name) {
        byte[] value = parts.get(name);
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }

    /**
     * The parts of a multipart/form-data body by name, each as its bytes; a file part's file name under
     * "name.name".
     */
    static Map<String, byte[]> multipart(FundServer.Call call) {
        byte[] body = call.bodyBytes;
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int lineEnd = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (lineEnd <= 0) {
            return parts;
        }
        byte[] boundary = ("\r\n" + new String(body, 0, lineEnd, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
        int start = lineEnd + 2;
        while (start < body.length) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = indexOf(body, boundary, start);
            if (headersEnd < 0 || end < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            if (name != null) {
                parts.put(name, Arrays.copyOfRange(body, headersEnd + 4, end));
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    parts.put(name + ".name", fileName.getBytes(StandardCharsets.UTF_8));
                }
            }
            start = end + boundary.length + 2;
        }
        return parts;
    }

    /** The value of the attribute (name="...") in a part's Content-Disposition, or null. */
    private static String attribute(String headers, String attribute) {
        Map<String, String> values = new HashMap<>();
        String disposition = "";
        for (String line : headers.split("\r\n")) {
            disposition = line.toLowerCase().startsWith("content-disposition:") ? line : disposition;
        }
        for (String piece : disposition.split(";")) {
            String[] pair = piece.trim().split("=", 2);
            if (pair.length == 2) {
                values.putIfAbsent(pair[0].trim(), pair[1].trim().replace("\"", ""));
            }
        }
        return values.get(attribute);
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = from; i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
