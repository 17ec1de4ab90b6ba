/*
 * Stand-in for the fund server (which can't be had), part of FundServer: the private-fund (PE) order calls
 * of IAPI.kt. An appointment (requestPeFundBuy) makes an order in Account.orders; the order then goes
 * through its steps: double recording (slState), e-signing of the contract (contractState), payment proof
 * (depositState), the cooling-off questionnaire (coolingState, opened 24 hours after the payment proof), a
 * supplementary agreement where the product has one (additionalContractState), then it waits for the shares
 * to be confirmed. Its status is worked out from those states (settle). The recording calls send a recording
 * for review (slState 1); the stand-in's review passes it a minute later. The e-signing service tells the
 * server what was signed through the signing stand-in's shared state (com.mitator.signstandardsdk.SignService),
 * as the real service calls the fund server.
 *
 * An order is kept flat, with the fields that the app's Record bean reads (lists, the home to-do banner) and
 * those of its OrderDetail bean's material; the OrderDetail reply nests them. Signing ids: ttdOrderNo is
 * "TTD-<kind>-<orderNo>" (kind CONTRACT, ADD, CUSTOM), a single file's id "<kind>-<orderNo>" (COOL, ADDQ);
 * the signer's userNo is "U" + the user's userId.
 */
package com.jalrara.easyfund.stub.server;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.mitator.signstandardsdk.SignService;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OrderCalls {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** How long the wait before the cooling-off questionnaire lasts, from the payment proof. */
    private static final Duration COOLING = Duration.ofHours(24);
    /** How long the review of a recording takes. */
    private static final Duration REVIEW = Duration.ofMinutes(1);
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    private OrderCalls() {
    }

    static void register(FundServer server) {
        SignService.register((ttdOrderNo, userNo, fileIds) -> signed(server, ttdOrderNo, userNo, fileIds));
        // requestPeProductDetail{fundCode} → AppointmentBuyInfo: the product's appointment terms
        server.onUser("POST", "api/trd/trade/product/pe/buy/info", (call, account) -> buyInfo(server, call.param("fundCode")));
        // requestRaiseAccount{fundCode} → RaiseAccount: the product's collection account
        server.onUser("POST", "api/trd/fundinfo/pe/getCollectionBankAccountDTOV2", (call, account) ->
                sale(server, call.param("fundCode")).getJSONObject("raiseAccount"));
        // requestPeFundBuy{amount, dealpwd, fundCode, moneyAccount} → BuyResult: a new order in its first state
        server.onUser("POST", "api/trd/trade/channel/pe/buy", (call, account) -> appoint(server, call, account));
        // requestSaleAccountRead{orderNo} → String: the collection-account notice of the order is read
        server.onUser("POST", "api/trd/trade/channel/pe/record/saleaccount/read", (call, account) -> {
            order(account, call.param("orderNo")).put("accountSaleReadFlag", 1);
            return null;
        });
        // requestOrderDetail{orderNo} → OrderDetail: a PE order's, or else (forced redemptions, dividends) a trade record's
        server.onUser("POST", "api/trd/trade/channel/pe/record/detail", (call, account) -> {
            for (JSONObject record : account.records) {
                if (call.param("orderNo").equals(record.getString("orderNo")) && account.orders.stream()
                        .noneMatch(order -> order.getString("orderNo").equals(record.getString("orderNo")))) {
                    return record;
                }
            }
            return detail(server, account, call.param("orderNo"));
        });
        // requestCancelOrder{orderNo} → String: the order is withdrawn, when it still may be; a message
        server.onUser("POST", "api/trd/trade/channel/pe/record/repeal", (call, account) -> {
            JSONObject order = order(account, call.param("orderNo"));
            if (!"1".equals(order.getString("repealStatus"))) {
                throw new FundServer.Failure(FundServer.REFUSED, "该订单不可撤销");
            }
            order.put("cancelled", true);
            order.put("operTime", LocalDateTime.now().format(TIME));
            settle(order);
            return "撤销成功";
        });
        // requestTTDSignInfo{orderNo, fundCode} → TtdSignParams: the contract's files to sign, once recorded
        server.onUser("POST", "api/trd/trade/channel/pe/ttd/contract/build", (call, account) -> {
            JSONObject order = order(account, call.param("orderNo"));
            if (!"B5".equals(order.getString("status"))) {
                throw new FundServer.Failure(FundServer.REFUSED, "当前订单状态不可签署合同");
            }
            return signParams(account, order, "CONTRACT", "-C1", "-C2");
        });
        // requestTTDCoolInfo{orderNo, fundCode} → CoolInfo: the cooling-off questionnaire (D1), or the
        // supplementary questionnaire (D3), to confirm
        server.onUser("POST", "api/trd/trade/channel/pe/ttd/cooling/build", (call, account) -> {
            JSONObject order = order(account, call.param("orderNo"));
            String kind;
            if ("D1".equals(order.getString("status")) && "3".equals(order.getString("coolingState"))) {
                kind = "COOL";
            } else if ("D3".equals(order.getString("status"))) {
                kind = "ADDQ";
            } else {
                throw new FundServer.Failure(FundServer.REFUSED, "冷静期未结束，请稍后再确认");
            }
            JSONObject info = new JSONObject();
            info.put("appId", "ttd-stand-in");
            info.put("fileId", kind + "-" + order.getString("orderNo"));
            info.put("signType", "1");
            info.put("ttdUserNo", userNo(account));
            return info;
        });
        // requestStartSupplementProtocol{fundCode, orderNo} → TtdSignParams: the supplementary agreement to sign
        server.onUser("POST", "api/trd/trade/channel/pe/ttd/contract/additional/build", (call, account) -> {
            JSONObject order = order(account, call.param("orderNo"));
            int state = order.getIntValue("additionalContractState");
            if (state != 0 && state != 4) {
                throw new FundServer.Failure(FundServer.REFUSED, "补充协议无需签署");
            }
            return signParams(account, order, "ADD", "-A1");
        });
        // requestOtherProtocol{fundCode, orderNo} → TtdSignParams: the custom contract to sign
        server.onUser("POST", "api/trd//trade/channel/pe/ttd/contract/customize/build", (call, account) -> {
            JSONObject order = order(account, call.param("orderNo"));
            int state = order.getIntValue("customizeContractState");
            if (state != 0 && state != 4) {
                throw new FundServer.Failure(FundServer.REFUSED, "定制合同无需签署");
            }
            return signParams(account, order, "CUSTOM", "-X1");
        });
        // requestRecordResultInfo{fundCode} → RecordResultInfo: the signed contract of the user's latest order of the fund
        server.onUser("POST", "api/trd/trade/material/channel/contract/detail", (call, account) -> {
            JSONObject order = latest(account, call.param("fundCode"), "contractState", "2");
            return contracts(server, order, order == null ? List.of() : List.of(new String[]{"基金合同", "-C1"}, new String[]{"风险揭示书", "-C2"}));
        });
        // requestOtherProtocolInfo{fundCode} → RecordResultInfo: the signed custom contract
        server.onUser("POST", "api/trd/trade/material/channel/contract/customize/detail", (call, account) -> {
            JSONObject order = latest(account, call.param("fundCode"), "customizeContractState", "2");
            return contracts(server, order, order == null ? List.of() : List.<String[]>of(new String[]{"定制合同", "-X1"}));
        });
        // requestSupplementProtocolInfo{fundCode} → List<IDUploadResult>: the signed supplementary agreement's files
        server.onUser("POST", "api/trd/trade/channel/pe/material/contract/additional/detail", (call, account) -> {
            JSONObject order = latest(account, call.param("fundCode"), "additionalContractState", "2");
            List<JSONObject> files = new ArrayList<>();
            if (order != null) {
                files.add(JSONObject.of("fileName", "补充协议", "fileUrl", fileUrl(server, order, "-A1")));
            }
            return files;
        });
        // requestSendContractEmail{emailAddress, fundCode, fundName, url} → String: the request is kept
        server.onUser("POST", "api/trd/account3rd/myappUrlContract/email/send", (call, account) -> {
            JSONObject body = call.body();
            if (!EMAIL.matcher(body.getString("emailAddress") == null ? "" : body.getString("emailAddress")).matches()) {
                throw new FundServer.Failure(FundServer.REFUSED, "邮箱地址不正确");
            }
            if (body.getString("url") == null || body.getString("url").isEmpty()) {
                throw new FundServer.Failure(FundServer.REFUSED, "合同地址为空");
            }
            body.put("time", LocalDateTime.now().format(TIME));
            account.contractEmails.add(body);
            return null;
        });
        // requestMaterialInfo{orderNo} → MaterialResult: the payment proof uploaded so far
        server.onUser("POST", "api/trd/trade/order/material/deposit/info", (call, account) -> {
            JSONObject order = order(account, call.param("orderNo"));
            JSONObject result = new JSONObject();
            result.put("applyAmount", order.getString("applyAmount"));
            result.put("fundName", order.getString("fundName"));
            result.put("materialUrlList", order.getJSONArray("materialUrlList") == null ? new JSONArray() : order.getJSONArray("materialUrlList"));
            return result;
        });
        // requestUploadMaterialFile(files; orderNo) → List<String>: the images kept, each at its address
        server.onUser("POST", "api/trd/trade/material/upload", (call, account) -> {
            String orderNo = "";
            Map<String, byte[]> images = new LinkedHashMap<>();
            // The multipart body, one character a byte: parts between boundary lines, headers, a blank line, the content.
            String raw = new String(call.bodyBytes, StandardCharsets.ISO_8859_1);
            String boundary = raw.isEmpty() ? "\r\n" : raw.substring(0, Math.max(raw.indexOf("\r\n"), 1));
            for (String part : raw.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) {
                    continue;
                }
                String headers = part.substring(0, head);
                String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (file.find()) {
                    images.put(new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                            content.getBytes(StandardCharsets.ISO_8859_1));
                } else if (headers.contains("name=\"orderNo\"")) {
                    orderNo = content.trim();
                }
            }
            JSONObject order = order(account, orderNo);
            if (images.isEmpty()) {
                throw new FundServer.Failure(FundServer.REFUSED, "请选择打款凭证图片");
            }
            List<String> urls = new ArrayList<>();
            for (Map.Entry<String, byte[]> image : images.entrySet()) {
                String path = "img/material/" + order.getString("orderNo") + "/" + server.randomHex(4) + "-" + image.getKey();
                server.files.put(path, image.getValue());
                urls.add(server.baseUrl + path);
            }
            return urls;
        });
        // requestUploadMaterial{orderNo, materialUrlList, applyAmount} → String: the payment proof kept; the visit type
        server.onUser("POST", "api/trd/trade/order/material/deposit/upload", (call, account) -> {
            JSONObject body = call.body();
            JSONObject order = order(account, body.getString("orderNo"));
            JSONArray urls = body.getJSONArray("materialUrlList");
            if (!"C0".equals(order.getString("status"))) {
                throw new FundServer.Failure(FundServer.REFUSED, "当前订单状态不可上传打款凭证");
            }
            if (urls == null || urls.isEmpty()) {
                throw new FundServer.Failure(FundServer.REFUSED, "请上传打款凭证");
            }
            order.put("materialUrlList", urls);
            order.put("paidAmount", body.getString("applyAmount"));
            order.put("depositState", "1");
            order.put("coolingState", "1");
            order.put("coolingStartTime", LocalDateTime.now().format(TIME));
            order.put("operTime", order.getString("coolingStartTime"));
            settle(order);
            // The success page's hint: 1 for a cooling-off questionnaire, else a suitability one.
            return String.valueOf(order.getIntValue("visitType"));
        });
        // requestFlowProgress(orderNo) → List<FlowProgress>: the order's steps, done (2), current (1) or to come (0)
        server.onUser("GET", "api/trd/trade/order/flow", (call, account) -> flow(order(account, call.param("orderNo"))));
    }

    /** The account's order of the number; an order it doesn't have fails with the server's message. */
    static JSONObject order(FundServer.Account account, String orderNo) {
        for (JSONObject order : account.orders) {
            if (order.getString("orderNo").equals(orderNo)) {
                settle(order);
                return order;
            }
        }
        throw new FundServer.Failure(FundServer.REFUSED, "订单不存在");
    }

    /** Works the order's status out from its steps' states; the cooling-off questionnaire opens 24 hours after the payment proof. */
    static void settle(JSONObject order) {
        String coolingStart = order.getString("coolingStartTime");
        if ("1".equals(order.getString("coolingState")) && coolingStart != null && !coolingStart.isEmpty()) {
            long left = Duration.between(LocalDateTime.now(), LocalDateTime.parse(coolingStart, TIME).plus(COOLING)).getSeconds();
            order.put("coolingLeftTime", (int) Math.max(left, 0));
            if (left <= 0) {
                order.put("coolingState", "3");
            }
        }
        // A recording sent for review (slState 1) passes the stand-in's review a minute after the server first sees it.
        if ("1".equals(order.getString("slState"))) {
            String sent = order.getString("recordedAt");
            if (sent == null) {
                order.put("recordedAt", LocalDateTime.now().format(TIME));
            } else if (!LocalDateTime.now().isBefore(LocalDateTime.parse(sent, TIME).plus(REVIEW))) {
                order.put("slState", "2");
                order.put("operTime", LocalDateTime.now().format(TIME));
            }
        }
        String status;
        String sl = order.getString("slState");
        int additional = order.getIntValue("additionalContractState");
        if (order.getBooleanValue("cancelled")) {
            status = "05";
        } else if ("0".equals(sl)) {
            status = "B0";
        } else if ("1".equals(sl)) {
            status = "B1";
        } else if ("4".equals(sl)) {
            status = "B4";
        } else if (!"2".equals(order.getString("contractState"))) {
            status = "B5";
        } else if ("0".equals(order.getString("depositState"))) {
            status = "C0";
        } else if (!"2".equals(order.getString("coolingState"))) {
            status = "D1";
        } else if (additional == 0 || additional == 4) {
            status = "D3";
        } else {
            status = "06";
        }
        order.put("status", status);
        order.put("statusName", statusName(status));
        // An order may be withdrawn until all its steps are done.
        order.put("repealStatus", "05".equals(status) || "06".equals(status) ? "0" : "1");
    }

    /** The names of the statuses that settle gives. */
    private static String statusName(String status) {
        return switch (status) {
            case "B0" -> "待双录";
            case "B1" -> "双录审核中";
            case "B4" -> "双录待重做";
            case "B5" -> "待签署合同";
            case "C0" -> "待上传打款凭证";
            case "D1" -> "冷静期回访";
            case "D3" -> "待签补充协议";
            case "06" -> "待份额确认";
            default -> "已撤销";
        };
    }

    /** The signing service's notice: the files of the ttdOrderNo (or the one file) are signed by userNo. */
    private static void signed(FundServer server, String ttdOrderNo, String userNo, List<String> fileIds) {
        String[] id = (ttdOrderNo != null ? ttdOrderNo.substring(4) : fileIds.get(0)).split("-", 2);
        for (FundServer.Account account : server.accounts.values()) {
            for (JSONObject order : account.orders) {
                if (!order.getString("orderNo").equals(id[1]) || !userNo(account).equals(userNo)) {
                    continue;
                }
                switch (id[0]) {
                    case "CONTRACT" -> order.put("contractState", "2");
                    case "COOL" -> order.put("coolingState", "2");
                    case "ADD", "ADDQ" -> order.put("additionalContractState", 2);
                    case "CUSTOM" -> order.put("customizeContractState", 2);
                    default -> {
                        return;
                    }
                }
                order.put("operTime", LocalDateTime.now().format(TIME));
                settle(order);
            }
        }
    }

    private static String userNo(FundServer.Account account) {
        return "U" + account.user.getString("userId");
    }

    private static JSONObject signParams(FundServer.Account account, JSONObject order, String kind, String... files) {
        JSONObject params = new JSONObject();
        params.put("appId", "ttd-stand-in");
        params.put("backUrl", "");
        params.put("ttdOrderNo", "TTD-" + kind + "-" + order.getString("orderNo"));
        params.put("userNo", userNo(account));
        List<String> fileIds = new ArrayList<>();
        for (String file : files) {
            fileIds.add(order.getString("orderNo") + file);
        }
        params.put("fileIds", fileIds);
        return params;
    }

    /** The seed's sale terms of the private product (peSales), with its open dates worked out from today. */
    private static JSONObject sale(FundServer server, String fundCode) {
        for (JSONObject sale : server.list("peSales")) {
            if (sale.getString("fundCode").equals(fundCode)) {
                return sale;
            }
        }
        throw new FundServer.Failure(FundServer.REFUSED, "产品暂不支持预约");
    }

    private static JSONObject product(FundServer server, String fundCode) {
        for (JSONObject product : server.list("privateProducts")) {
            if (product.getString("peProductCode").equals(fundCode)) {
                return product;
            }
        }
        throw new FundServer.Failure(FundServer.REFUSED, "产品不存在");
    }

    /** The next open day (the sale's openDay of a month, from tomorrow on). */
    private static LocalDate openDate(JSONObject sale) {
        LocalDate date = LocalDate.now().plusDays(1);
        while (date.getDayOfMonth() != sale.getIntValue("openDay")) {
            date = date.plusDays(1);
        }
        return date;
    }

    private static JSONObject buyInfo(FundServer server, String fundCode) {
        JSONObject sale = sale(server, fundCode);
        JSONObject product = product(server, fundCode);
        LocalDate open = openDate(sale);
        JSONObject info = new JSONObject();
        info.put("fundCode", fundCode);
        info.put("fundName", product.getString("peProductName"));
        info.put("minApplyMoney", sale.getIntValue("minApplyMoney"));
        info.put("secondBuyLimit", sale.getIntValue("secondBuyLimit"));
        info.put("stepUnit", sale.getIntValue("stepUnit"));
        info.put("buyRate", sale.getFloatValue("buyRate"));
        info.put("yield", product.getString("yield"));
        info.put("yieldName", product.getString("yieldTag"));
        info.put("transactionDate", open.toString());
        info.put("closeDepositTime", open.minusDays(2).toString());
        info.put("confirmDate", open.plusDays(3).toString());
        info.put("confirmDateDesc", open.plusDays(3).toString());
        return info;
    }

    private static JSONObject appoint(FundServer server, FundServer.Call call, FundServer.Account account) {
        JSONObject body = call.body();
        String fundCode = body.getString("fundCode");
        JSONObject sale = sale(server, fundCode);
        JSONObject product = product(server, fundCode);
        FundServer.checkTradePassword(call, account, body.getString("dealpwd"));
        JSONObject card = CardCalls.card(account, body.getString("moneyAccount"));
        if (account.user.getIntValue("riskLevelCode") < product.getIntValue("riskLevelCode")) {
            throw new FundServer.Failure(FundServer.REFUSED, "您的风险承受能力与产品风险等级不匹配");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(body.getString("amount"));
        } catch (RuntimeException e) {
            throw new FundServer.Failure(FundServer.REFUSED, "购买金额不正确");
        }
        // An add-on buys more of a fund the user holds.
        boolean added = false;
        for (JSONObject holding : account.holdings) {
            added |= fundCode.equals(holding.getString("fundCode"));
        }
        int minimum = sale.getIntValue(added ? "secondBuyLimit" : "minApplyMoney");
        if (amount.compareTo(BigDecimal.valueOf(minimum)) < 0) {
            throw new FundServer.Failure(FundServer.REFUSED, "最小购买金额为" + minimum + "元");
        }
        int step = sale.getIntValue("stepUnit");
        if (step > 0 && amount.remainder(BigDecimal.valueOf(step)).signum() != 0) {
            throw new FundServer.Failure(FundServer.REFUSED, "购买金额需要为" + step + "的整数倍");
        }
        LocalDateTime now = LocalDateTime.now();
        DayOfWeek day = now.getDayOfWeek();
        JSONObject raise = sale.getJSONObject("raiseAccount");
        JSONObject order = new JSONObject();
        order.put("orderNo", "PE" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + server.randomHex(2));
        order.put("fundCode", fundCode);
        order.put("fundName", product.getString("peProductName"));
        order.put("productTypeName", sale.getString("productTypeName"));
        order.put("businessCode", "22");
        order.put("businessName", "申购");
        order.put("applyAmount", amount.toPlainString());
        order.put("amount", amount.toPlainString());
        order.put("orderTime", now.format(TIME));
        order.put("operTime", now.format(TIME));
        order.put("signChannel", 2);
        order.put("channelProductType", product.getString("channelProductType"));
        order.put("visitType", 1);
        order.put("customerType", "1");
        order.put("acceptMethod", "2");
        order.put("addBuyFlag", added ? 1 : 0);
        order.put("moneyAccount", card.getString("moneyAccount"));
        order.put("bankName", card.getString("bankName"));
        order.put("bankCardSuffix", card.getString("bankCardSuffix"));
        order.put("accountSaleReadFlag", 0);
        // The notice of the collection account: on a day with no trading, payment is checked on the next trade day.
        boolean tradeDay = day != DayOfWeek.SATURDAY && day != DayOfWeek.SUNDAY;
        order.put("accountSale", JSONObject.of("bankCardNo", raise.getString("bankAccountNo"), "companyName", raise.getString("bankAccountName"),
                "exchangeName", raise.getString("bankBranch"), "exchangeNo", raise.getString("interBankCode"), "tradeDateFlag", tradeDay ? "1" : "0",
                "curDate", now.toLocalDate().toString(), "nextTradeDate", nextTradeDay(now.toLocalDate()).toString()));
        order.put("slState", "0");
        order.put("contractState", "0");
        order.put("coolingState", "0");
        order.put("depositState", "0");
        order.put("additionalContractState", sale.getIntValue("additionalContractState"));
        order.put("customizeContractState", sale.getIntValue("customizeContractState"));
        settle(order);
        account.orders.add(0, order);
        JSONObject result = new JSONObject();
        result.put("orderNo", order.getString("orderNo"));
        result.put("fundCode", fundCode);
        result.put("fundName", order.getString("fundName"));
        result.put("applyAmount", order.getString("applyAmount"));
        result.put("bankCardSuffix", card.getString("bankCardSuffix"));
        result.put("channelId", card.getString("channelId"));
        result.put("transactionTime", System.currentTimeMillis());
        return result;
    }

    private static LocalDate nextTradeDay(LocalDate date) {
        LocalDate next = date.plusDays(1);
        while (next.getDayOfWeek() == DayOfWeek.SATURDAY || next.getDayOfWeek() == DayOfWeek.SUNDAY) {
            next = next.plusDays(1);
        }
        return next;
    }

    private static JSONObject detail(FundServer server, FundServer.Account account, String orderNo) {
        JSONObject order = order(account, orderNo);
        JSONObject product = product(server, order.getString("fundCode"));
        JSONObject detail = FundServer.without(order, "slState", "contractState", "coolingState", "coolingStartTime", "coolingLeftTime",
                "depositState", "additionalContractState", "customizeContractState", "customerType", "contractCheckMsg", "materialUrlList",
                "cancelled", "operTime", "recordedAt", "moneyAccount", "bankName", "bankCardSuffix", "paidAmount");
        // The app's bean takes every field: those of a purchase not yet confirmed.
        detail.put("applyShare", "");
        detail.put("dividendType", "0");
        detail.put("charge", "");
        detail.put("confirmShare", "0");
        detail.put("confirmAmount", "0");
        JSONObject material = new JSONObject();
        for (String key : new String[]{"slState", "contractState", "coolingState", "coolingStartTime", "coolingLeftTime", "depositState",
                "additionalContractState", "customizeContractState", "customerType", "contractCheckMsg"}) {
            if (order.containsKey(key)) {
                material.put(key, order.get(key));
            }
        }
        detail.put("material", material);
        detail.put("productInfo", JSONObject.of("yield", product.getString("yield"), "yieldName", product.getString("yieldTag"),
                "manager", List.of(JSONObject.of("managerName", product.getString("managerName")))));
        LocalDate open = openDate(sale(server, order.getString("fundCode")));
        detail.put("stateInfo", JSONObject.of("status", order.getString("status"), "statusName", order.getString("statusName"),
                "operTime", order.getString("operTime"), "transactionDate", open.toString(), "transactionState", "2"));
        JSONObject card;
        try {
            card = FundServer.without(CardCalls.card(account, order.getString("moneyAccount")), CardCalls.SERVER_KEYS);
        } catch (FundServer.Failure removed) {
            card = JSONObject.of("bankName", order.getString("bankName"), "bankCardSuffix", order.getString("bankCardSuffix"));
        }
        detail.put("bankCardInfo", card);
        return detail;
    }

    /** The account's latest order of the fund whose state key has the value, or null. */
    private static JSONObject latest(FundServer.Account account, String fundCode, String key, String value) {
        for (JSONObject order : account.orders) {
            if (order.getString("fundCode").equals(fundCode) && value.equals(order.getString(key))) {
                return order;
            }
        }
        return null;
    }

    private static String fileUrl(FundServer server, JSONObject order, String file) {
        return server.baseUrl + "contract/" + order.getString("orderNo") + file + ".pdf";
    }

    /** RecordResultInfo: the review state and the signed files (name, suffix of the file id) of the order. */
    private static JSONObject contracts(FundServer server, JSONObject order, List<String[]> files) {
        JSONObject info = new JSONObject();
        info.put("signChannel", "2");
        info.put("checkMsg", "");
        info.put("state", order == null ? "0" : "2");
        List<JSONObject> urls = new ArrayList<>();
        for (String[] file : files) {
            urls.add(JSONObject.of("fileName", file[0], "filePath", fileUrl(server, order, file[1])));
        }
        info.put("contractUrl", urls);
        if (!urls.isEmpty()) {
            info.put("contractName", urls.get(0).getString("fileName"));
            info.put("contractPath", urls.get(0).getString("filePath"));
        }
        return info;
    }

    private static List<JSONObject> flow(JSONObject order) {
        String[][] steps = {{"预约下单", "-"}, {"双录", "B0B1B4"}, {"签署合同", "B5"}, {"上传打款凭证", "C0"}, {"冷静期回访", "D1"},
                {"签署补充协议", "D3"}, {"份额确认", "06"}};
        String status = order.getString("status");
        List<JSONObject> flow = new ArrayList<>();
        boolean reached = false;
        for (int i = 0; i < steps.length; i++) {
            String[] step = steps[i];
            boolean current = i > 0 && step[1].contains(status);
            if (step[0].equals("签署补充协议") && order.getIntValue("additionalContractState") == 9) {
                continue;
            }
            int flag = "05".equals(status) ? (i == 0 ? 2 : 0) : current ? 1 : reached ? 0 : 2;
            reached |= current;
            JSONObject progress = new JSONObject();
            progress.put("stepFlag", flag);
            progress.put("stepName", step[0]);
            progress.put("stepStatus", String.valueOf(flag));
            progress.put("stepStatusName", flag == 2 ? "已完成" : flag == 1 ? "进行中" : "未开始");
            progress.put("stepMsg", i == 0 ? "订单号 " + order.getString("orderNo") : current ? order.getString("statusName") : "");
            progress.put("stepMsgHighFlag", current ? "1" : "0");
            progress.put("stepTime", i == 0 ? order.getString("orderTime") : current ? order.getString("operTime") : "");
            flow.add(progress);
        }
        if ("05".equals(status)) {
            flow.add(JSONObject.of("stepFlag", 1, "stepName", "已撤销", "stepStatus", "1", "stepStatusName", "已撤销", "stepMsg", "",
                    "stepMsgHighFlag", "0", "stepTime", order.getString("operTime")));
        }
        return flow;
    }
}
