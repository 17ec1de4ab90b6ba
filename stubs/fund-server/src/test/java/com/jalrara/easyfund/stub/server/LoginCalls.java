/*
 * Stand-in for the fund server (which can't be had), part of FundServer: the login calls of IAPI.kt.
 * A mobile gets a random SMS code (written to standard output); mobile + code give a new random token,
 * kept as a session of the mobile's account (made on its first login: the seed's opened user of that mobile,
 * else a new user not yet account-opened, with the inviter of the invite code given).
 */
package com.jalrara.easyfund.stub.server;

import com.alibaba.fastjson2.JSONObject;

final class LoginCalls {
    /** openNo of a login by mobile and SMS code. */
    private static final String MOBILE_LOGIN = "10102";

    private LoginCalls() {
    }

    static void register(FundServer server) {
        // requestLoginCode(openId = mobile, openNo)
        server.on("GET", "api/trd/account3rd/login/mobile/verifyCode", call -> {
            server.sendCode("login", mobile(call.param("openId")));
            return null;
        });
        // requestLogin(openId = mobile, openNo, verifyCode, inviteCode) → LoginResult
        server.on("GET", "api/trd/account3rd/open/login", call -> {
            if (MeCalls.WECHAT_LOGIN.equals(call.param("openNo"))) {
                return MeCalls.wechatLogin(server, call);
            }
            if (!MOBILE_LOGIN.equals(call.param("openNo"))) {
                throw new FundServer.Failure(FundServer.REFUSED, "不支持的登录方式");
            }
            String mobile = mobile(call.param("openId"));
            if (!server.takeCode("login", mobile, call.param("verifyCode"))) {
                throw new FundServer.Failure(FundServer.REFUSED, "验证码错误或已失效");
            }
            return login(server, mobile, call.param("inviteCode"));
        });
        // requestInviteCode{mobile} → the invite code of the user who invited that mobile, or none
        server.on("POST", "api/trd/account3rd/userInfo/beInvitedCode/mobile", call -> {
            JSONObject invited = server.data.getJSONObject("invitedMobiles");
            return invited == null ? null : invited.getString(mobile(call.param("mobile")));
        });
        // requestUserInfo() → User
        server.onUser("POST", "api/trd/account3rd/userInfo/open/userInfo", (call, account) -> account.user);
    }

    /** The mobile number, when it is one (11 digits starting with 1). */
    static String mobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new FundServer.Failure(FundServer.REFUSED, "请输入正确的手机号");
        }
        return mobile;
    }

    /**
     * Logs the mobile in with a new token (the session of its account); its first login makes the account,
     * and binds the invite code given with it, when one the server knows, as requestBindInviteCode does.
     */
    static JSONObject login(FundServer server, String mobile, String inviteCode) {
        FundServer.Account account = server.accounts.get(mobile);
        if (account == null) {
            account = firstLogin(server, mobile);
            server.accounts.put(mobile, account);
            String code = inviteCode.trim();
            if (!code.isEmpty() && MeCalls.inviterUser(server, code) != null) {
                account.inviter = code.toUpperCase();
            }
        }
        String token = server.randomHex(16);
        server.sessions.put(token, account);
        return JSONObject.of("token", token);
    }

    /**
     * The account of a mobile's first login: the seed's opened user of that mobile (account opened, with its
     * trade password, cards, holdings, orders and records) if there is one and it has not moved to another
     * mobile, else a new user.
     */
    static FundServer.Account firstLogin(FundServer server, String mobile) {
        for (JSONObject opened : server.list("openedUsers")) {
            String userId = opened.getJSONObject("user").getString("userId");
            if (mobile.equals(opened.getJSONObject("user").getString("mobileNo"))
                    && server.accounts.values().stream().noneMatch(other -> userId.equals(other.user.getString("userId")))) {
                FundServer.Account account = new FundServer.Account(new JSONObject(opened.getJSONObject("user")));
                account.tradePassword = opened.getString("tradePassword");
                account.cards.addAll(opened.getList("cards", JSONObject.class));
                account.holdings.addAll(opened.getList("holdings", JSONObject.class));
                account.orders.addAll(opened.getList("orders", JSONObject.class));
                account.records.addAll(opened.getList("records", JSONObject.class));
                if (opened.containsKey("orderNotices")) {
                    account.orderNotices.addAll(opened.getList("orderNotices", JSONObject.class));
                }
                if (opened.containsKey("messages")) {
                    account.messages.addAll(opened.getList("messages", JSONObject.class));
                }
                return account;
            }
        }
        return newAccount(server, mobile);
    }

    /** A new user: the seed's newUser (no real name, card, trade password or risk test yet) with its own ids. */
    private static FundServer.Account newAccount(FundServer server, String mobile) {
        JSONObject user = new JSONObject(server.data.getJSONObject("newUser"));
        user.put("userId", String.valueOf(100001 + server.accounts.size()));
        user.put("traceId", server.randomHex(8));
        user.put("mobileNo", mobile);
        user.put("desensitizationMobileNo", mobile.substring(0, 3) + "****" + mobile.substring(7));
        FundServer.Account account = new FundServer.Account(user);
        for (JSONObject message : server.list("welcomeMessages")) {
            message.put("read", false);
            account.messages.add(message);
        }
        return account;
    }
}
