/*
 * Stand-in for the fund server (which can't be had), part of FundServer: the recording step of a PE order.
 * An order (Account.orders, kept flat as OrderCalls keeps it) is due for its recording while its slState is
 * "0" (to record) or "4" (to record again). requestInitZenmeTo opens a recording
 * session for it (serial number, TTD order number, the questions of the seed's recordQuestions); the
 * recording services' stand-ins (TTD's video service, the zenmeto service) report the finished recording
 * here, as the real ones report to the fund company, and the order's recording then awaits review
 * (slState "1").
 */
package com.jalrara.easyfund.stub.server;

import com.alibaba.fastjson2.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class RecordingCalls {
    private RecordingCalls() {
    }

    static void register(FundServer server) {
        // requestInitZenmeTo{platform, orderNo, fundCode} → TtdRecordParams{serialNo, signChannel, ttdOrderNo,
        // questions[{title, answers}]}: a new recording session of the order
        server.onUser("POST", "api/trd/trade/channel/pe/sl/init", (call, account) -> {
            JSONObject order = order(account, call.param("orderNo"));
            String slState = order.getString("slState");
            if (!"0".equals(slState) && !"4".equals(slState)) {
                throw new FundServer.Failure(FundServer.REFUSED, "该订单无需录制");
            }
            if (!call.param("fundCode").isEmpty() && !call.param("fundCode").equals(order.getString("fundCode"))) {
                throw new FundServer.Failure(FundServer.REFUSED, "产品与订单不符");
            }
            String serialNo = String.valueOf(System.currentTimeMillis()) + (100 + server.random.nextInt(900));
            order.put("recordSerialNo", serialNo);
            JSONObject params = new JSONObject();
            params.put("serialNo", serialNo);
            params.put("signChannel", String.valueOf(order.getIntValue("signChannel")));
            params.put("ttdOrderNo", ttdOrderNo(order));
            params.put("questions", questions(server, order));
            return params;
        });
    }

    /** The TTD order number of the order's recording. */
    private static String ttdOrderNo(JSONObject order) {
        return "TTD-RECORD-" + order.getString("orderNo");
    }

    /** The account's order of the number; an order it doesn't have fails with the server's message. */
    static JSONObject order(FundServer.Account account, String orderNo) {
        for (JSONObject order : account.orders) {
            if (orderNo.equals(order.getString("orderNo"))) {
                return order;
            }
        }
        throw new FundServer.Failure(FundServer.REFUSED, "订单不存在");
    }

    /** The questions the recording asks for the order: the seed's, with the order's fund name and amount. */
    static List<JSONObject> questions(FundServer server, JSONObject order) {
        List<JSONObject> questions = new ArrayList<>();
        for (JSONObject question : server.list("recordQuestions")) {
            question.put("title", question.getString("title")
                    .replace("{fundName}", order.getString("fundName"))
                    .replace("{applyAmount}", order.getString("applyAmount")));
            questions.add(question);
        }
        return questions;
    }

    /**
     * A TTD recording finished on the video service for the TTD order and serial number: the order of that
     * session has its recording, which awaits review. False when no order has that session.
     */
    public static boolean recorded(String ttdOrderNo, String serialNo) {
        FundServer server = FundServer.running();
        if (server == null) {
            return false;
        }
        synchronized (server) {
            for (FundServer.Account account : server.accounts.values()) {
                for (JSONObject order : account.orders) {
                    if (serialNo != null && serialNo.equals(order.getString("recordSerialNo"))
                            && (ttdOrderNo == null || ttdOrderNo.equals(ttdOrderNo(order)))) {
                        setRecorded(order);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The zenmeto service's view of an app session (the fund server's token that the app hands its web
     * flow): the investor (userId, userName, identityNo) and the fund name of the order due for its
     * recording on that product; null when the token is no session or no such order is due.
     */
    public static JSONObject investor(String appToken, String productCode) {
        FundServer server = FundServer.running();
        if (server == null) {
            return null;
        }
        synchronized (server) {
            FundServer.Account account = appToken == null ? null : server.sessions.get(appToken);
            JSONObject order = account == null ? null : dueOrder(account, productCode);
            if (order == null) {
                return null;
            }
            JSONObject investor = new JSONObject();
            investor.put("userId", account.user.getString("userId"));
            investor.put("userName", account.user.getString("userName"));
            investor.put("identityNo", account.user.getString("identityNo"));
            investor.put("fundName", order.getString("fundName"));
            return investor;
        }
    }

    /** The questions of the zenmeto recording of the app session's order due on the product (none without one). */
    public static List<JSONObject> zenmetoQuestions(String appToken, String productCode) {
        FundServer server = FundServer.running();
        synchronized (server) {
            FundServer.Account account = server.sessions.get(appToken);
            JSONObject order = account == null ? null : dueOrder(account, productCode);
            return order == null ? new ArrayList<>() : questions(server, order);
        }
    }

    /** The zenmeto service kept the recording of the app session's order due on the product: it awaits review. */
    public static boolean recordedByZenmeto(String appToken, String productCode) {
        FundServer server = FundServer.running();
        synchronized (server) {
            FundServer.Account account = server.sessions.get(appToken);
            JSONObject order = account == null ? null : dueOrder(account, productCode);
            if (order == null) {
                return false;
            }
            setRecorded(order);
            return true;
        }
    }

    /** The account's web-flow (signChannel 1) order on the product whose recording is due, or null. */
    private static JSONObject dueOrder(FundServer.Account account, String productCode) {
        for (JSONObject order : account.orders) {
            String slState = order.getString("slState");
            if (order.getIntValue("signChannel") == 1 && productCode != null && productCode.equals(order.getString("fundCode"))
                    && ("0".equals(slState) || "4".equals(slState))) {
                return order;
            }
        }
        return null;
    }

    private static void setRecorded(JSONObject order) {
        order.put("slState", "1");
        order.remove("recordSerialNo");
    }
}
