/*
 * Stand-in for the fund server (which can't be had), part of FundServer: the trade calls of IAPI.kt (buying a
 * public fund, holdings and their figures, income, redeeming, dividend methods, trade records, confirmation
 * letters).
 *
 * A holding (Account.holdings) is a PeHolder with the server's own keys: kind ("public" / "private"), share,
 * cost (what the shares held cost), realized (income already taken by redeeming), since (yyyy-MM-dd),
 * dividendNotified and marketValue (share times the latest net value, kept for the home tab's total); its figures (totalAssets, incomes, nav) are computed from its share and the fund's net
 * values (the seed's "navs", per fund code, oldest first).
 * A trade record (Account.records) is a Record with the server's keys kind, share (the shares it added or
 * took) and cost (the cost it added or took), which let a cancel undo it. Status: "02" confirming (repealStatus
 * "1": it may be cancelled), "08" done, "05" cancelled. The 私募 tab also lists the PE orders of Account.orders.
 */
package com.jalrara.easyfund.stub.server;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TradeCalls {
    /** Keys of a holding or record that only the server reads. */
    static final String[] SERVER_KEYS = {"kind", "share", "cost", "realized", "since", "dividendNotified", "marketValue"};
    /** The least amount (yuan) of a public buy. */
    static final int MIN_BUY = 10;
    /** Amounts from this up go the offline way (requestPublicFundOfflineBuy). */
    static final int OFFLINE_FROM = 30000;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter NAV_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private TradeCalls() {
    }

    static void register(FundServer server) {
        // requestPublicMinTradeMoney{fundCode} → the least amount of a buy, in yuan
        server.onUser("POST", "api/trd/trade/fund/limit/buy", (call, account) -> {
            publicProduct(server, call.param("fundCode"));
            return MIN_BUY;
        });
        // requestPublicRateInfo(fundCode) → RateInfo: the buy rate and its discount, by the fund's type
        server.on("GET", "api/trd/fundinfo/fund/chargerate/buy", call -> {
            int type = publicProduct(server, call.param("fundCode")).getIntValue("fundTypeCode");
            JSONObject rate = new JSONObject();
            rate.put("rate", type == 5 ? "0.00" : type == 2 ? "0.80" : "1.50");
            rate.put("discountRate", type == 5 ? "0.00" : type == 2 ? "0.08" : "0.15");
            return rate;
        });
        // requestPublicFundInfo{fundCode} → PublicProduct
        server.on("POST", "api/trd/fundinfo/market/netValue/recently", call ->
                FundServer.without(publicProduct(server, call.param("fundCode")), "recommend"));
        // requestPublicTradeConfirmDate() → TradeConfirmDate: the next two working days, in seconds
        server.on("GET", "api/trd/fundinfo/market/tradedate", call -> {
            JSONObject dates = new JSONObject();
            dates.put("t1date", seconds(workingDay(1)));
            dates.put("t2date", seconds(workingDay(2)));
            return dates;
        });
        // requestProtocols{fundCode} → [ItemProtocol]: the fund's contract and prospectus
        server.on("POST", "api/trd/fundinfo/regulation/announcement/fund", call -> {
            JSONObject fund = publicProduct(server, call.param("fundCode"));
            List<JSONObject> protocols = new ArrayList<>();
            for (String title : new String[]{"基金合同", "招募说明书"}) {
                JSONObject protocol = new JSONObject();
                protocol.put("title", fund.getString("fundName") + title);
                protocol.put("pdfFileUrl", server.baseUrl + "files/" + fund.getString("fundCode") + "-" + protocols.size() + ".pdf");
                protocol.put("fileId", fund.getString("fundCode") + "-" + protocols.size());
                protocols.add(protocol);
            }
            return protocols;
        });
        // requestPublicFundBuy{applyAmount,dealpwd,fundCode,moneyAccount,riskConfirmFlag} → BuyResult (under 30000)
        server.onUser("POST", "api/trd/trade/public/buy", (call, account) -> buy(server, call, account, false));
        // requestPublicFundOfflineBuy{same} → BuyResult with its pay code (30000 and up)
        server.onUser("POST", "api/trd/trade/public/buy/offline", (call, account) -> buy(server, call, account, true));
        // requestReceiveBankInfo() → ReceiveBank: the account an offline buy is paid into
        server.onUser("GET", "api/trd/trade/fundtrade/sale", (call, account) -> server.data.getJSONObject("receiveBank"));

        // requestMeTotalAsset() → TotalAsset: the Me tab's asset card and holding cards
        server.onUser("POST", "api/trd/trade/my/assets/total/plus", (call, account) -> totalAsset(server, account));
        // requestPublicHold{} → HoldAsset of the public holdings
        server.onUser("POST", "api/trd/trade/public/assets", (call, account) -> holdAsset(server, account, "public"));
        // requestPrivateHold{} → HoldAsset of the private holdings
        server.onUser("POST", "api/trd/trade/channel/pe/assets", (call, account) -> holdAsset(server, account, "private"));
        // requestTradeDate() → TradeDate: the day of the latest income
        server.on("GET", "api/trd/trade/income/info", call -> {
            JSONObject date = new JSONObject();
            date.put("incomeDate", DAY.format(latestWorkingDay()));
            return date;
        });
        // requestPosDetail{fundCode,tradeAcco,platform} → PeHolder of a private holding, with its nav rows
        server.onUser("POST", "api/trd/trade/channel/pe/assets/detail", (call, account) -> {
            JSONObject holding = holding(account, call.param("fundCode"), call.param("tradeAcco"));
            JSONObject reply = figures(server, holding);
            JSONArray navList = new JSONArray();
            JSONArray assetsList = new JSONArray();
            for (JSONObject nav : navs(server, holding.getString("fundCode"))) {
                JSONObject row = new JSONObject();
                row.put("navDate", nav.getString("navDate"));
                row.put("nav", nav.getString("nav"));
                row.put("holdShare", money(share(holding)));
                row.put("mktValue", money(share(holding).multiply(nav.getBigDecimal("nav"))));
                navList.add(row);
                assetsList.add(0, row);
            }
            reply.put("navList", navList);
            reply.put("assetsList", assetsList);
            return reply;
        });
        // requestBooking{fundCode,tradeAcco,platform} → Booking: the share that may be redeemed, the next open day and the redeems waiting
        server.onUser("POST", "api/trd/trade/channel/pe/assets/detail/booking", (call, account) -> {
            JSONObject holding = holding(account, call.param("fundCode"), call.param("tradeAcco"));
            JSONObject booking = new JSONObject();
            booking.put("availShare", money(share(holding)));
            booking.put("transactionDate", DAY.format(workingDay(1)));
            int waiting = 0;
            for (JSONObject record : account.records) {
                if (record.getString("fundCode").equals(holding.getString("fundCode")) && "24".equals(record.getString("businessCode"))
                        && "02".equals(record.getString("status"))) {
                    waiting++;
                    booking.put("orderNo", record.getString("orderNo"));
                }
            }
            booking.put("orderNum", waiting);
            return booking;
        });
        // requestPeProductInfo{fundCode,tradeAcco,platform} → ProductSimpleInfo: risk level and kind of a private or public fund
        server.on("POST", "api/trd/trade/product/getRiskLevelByFundCode", call -> {
            String code = call.param("fundCode");
            JSONObject info = new JSONObject();
            info.put("fundcode", code);
            info.put("nearestOpenDate", DAY.format(workingDay(1)));
            for (JSONObject product : server.list("privateProducts")) {
                if (code.equals(product.getString("peProductCode"))) {
                    info.put("riskLevelCode", product.getString("riskLevelCode"));
                    info.put("signableFlag", product.getString("signableFlag"));
                    info.put("fundType", product.getIntValue("productType"));
                    info.put("channelProductType", product.getString("channelProductType"));
                    return info;
                }
            }
            JSONObject fund = publicProduct(server, code);
            info.put("riskLevelCode", fund.getString("fundRiskLevel"));
            info.put("fundType", fund.getIntValue("fundTypeCode"));
            return info;
        });
        // requestPublicPositionDetail{fundCode,tradeAcco,platform} → HoldAsset of one public holding
        server.onUser("POST", "api/trd/trade/public/assets/detail", (call, account) -> {
            JSONObject holding = holding(account, call.param("fundCode"), call.param("tradeAcco"));
            JSONObject reply = figures(server, holding);
            reply.put("netValue", reply.getString("nav"));
            reply.put("redeemCount", count(account, holding.getString("fundCode"), "24"));
            reply.put("confirmingCount", count(account, holding.getString("fundCode"), null));
            return reply;
        });
        // requestPublicNavTrend{fundCode,tradeAcco,platform} → [NavTrend]: each day's income of the holding and their sum
        server.onUser("POST", "api/trd/trade/fundtrade/incomes/trend", (call, account) ->
                incomes(server, holding(account, call.param("fundCode"), call.param("tradeAcco"))));
        // requestIncomeHold{fundCode,tradeAcco} → [NavTrend]: as the trend, for the income page
        server.onUser("POST", "api/trd/trade/fundtrade/incomes/holding", (call, account) -> {
            String fundCode = call.param("fundCode");
            if (fundCode.isEmpty()) {
                return new ArrayList<>();
            }
            return incomes(server, holding(account, fundCode, call.param("tradeAcco")));
        });
        // requestIncomeDetail{} → [IncomeDetail]: each public holding's income so far
        server.onUser("POST", "api/trd/trade/fundtrade/incomes/accumulate", (call, account) -> incomeDetails(server, account, "public"));
        // requestPeIncomeDetail{} → [IncomeDetail]: each private holding's income so far
        server.onUser("POST", "api/trd/trade/channel/pe/incomes/accumulate", (call, account) -> incomeDetails(server, account, "private"));

        // requestModifyStatus(fundCode, tradeAcco, dividendType) → "0" while the holder has not yet been shown the holding's dividend method, else "1"
        server.onUser("GET", "api/trd/trade/dividend/modify/status", (call, account) -> {
            JSONObject holding = holding(account, call.param("fundCode"), call.param("tradeAcco"));
            return holding.getBooleanValue("dividendNotified") ? "1" : "0";
        });
        // updateModifyStatus{fundCode,tradeAcco,dividendType} → the holder has now been shown it
        server.onUser("POST", "api/trd/trade/dividend/modify/record", (call, account) -> {
            holding(account, call.param("fundCode"), call.param("tradeAcco")).put("dividendNotified", true);
            return "1";
        });
        // requestUpdateDividend{dividendType,fundCode,tradeAcco} → the holding's method changes ("1" cash, "0" reinvest), marked in change
        server.onUser("POST", "api/trd/trade/dividend/modify", (call, account) -> {
            JSONObject holding = holding(account, call.param("fundCode"), call.param("tradeAcco"));
            String type = call.param("dividendType");
            if (!type.equals("0") && !type.equals("1")) {
                throw new FundServer.Failure(FundServer.REFUSED, "分红方式不正确");
            }
            if ("1".equals(holding.getString("dividendModifyStatus"))) {
                throw new FundServer.Failure(FundServer.REFUSED, "分红方式修改中，请勿重复提交");
            }
            holding.put("dividendType", type);
            holding.put("dividendModifyStatus", "1");
            return "1";
        });

        // requestRedeemInfo{fundCode,tradeAcco} → RedeemInfo of a public holding: least share, the card's available share, dates
        server.onUser("POST", "api/trd/trade/public/redeem/info", (call, account) ->
                redeemInfo(server, account, holding(account, call.param("fundCode"), call.param("tradeAcco"))));
        // requestPeRedeemInfo{fundCode,tradeAcco} → RedeemInfo of a private holding
        server.onUser("POST", "api/trd/trade/channel/pe/redeem/info", (call, account) ->
                redeemInfo(server, account, holding(account, call.param("fundCode"), call.param("tradeAcco"))));
        // requestPublicRedeem{applyShare,dealpwd,fundCode,tradeAcco} → RedeemInfo; the share falls and a record appears
        server.onUser("POST", "api/trd/trade/public/redeem", (call, account) -> {
            JSONObject holding = holding(account, call.param("fundCode"), call.param("tradeAcco"));
            JSONObject record = redeem(server, call, account, holding, call.param("applyShare"));
            JSONObject info = redeemInfo(server, account, holding);
            info.put("orderNo", record.getString("orderNo"));
            return info;
        });
        // requestPeRedeem{amount,dealpwd,fundCode,tradeAcco} → RedeemResult (dates yyyyMMdd); the share falls and a record appears
        server.onUser("POST", "api/trd/trade/channel/pe/redeem", (call, account) -> {
            JSONObject holding = holding(account, call.param("fundCode"), call.param("tradeAcco"));
            JSONObject record = redeem(server, call, account, holding, call.param("amount"));
            JSONObject result = new JSONObject();
            result.put("orderNo", record.getString("orderNo"));
            result.put("applyShare", record.getString("applyShare"));
            result.put("applyDate", NAV_DAY.format(LocalDate.now()));
            result.put("confirmDate", NAV_DAY.format(workingDay(1)));
            result.put("accountDate", NAV_DAY.format(workingDay(3)));
            result.put("productCode", holding.getString("fundCode"));
            result.put("productName", holding.getString("fundName"));
            return result;
        });

        // requestPublicTradeRecord{pageNum,pageSize,businessCode?,status?,fundCode?} → [TradeRecord] by month
        server.onUser("POST", "api/trd/trade/records", (call, account) -> records(call, account, "public"));
        // requestPrivateTradeRecord{same} → [TradeRecord] by month: private records and the PE orders
        server.onUser("POST", "api/trd/trade/channel/pe/records", (call, account) -> records(call, account, "private"));
        // requestRecordDetailPublic{fundCode,orderNo} → Record
        server.onUser("POST", "api/trd/trade/public/record/detail", (call, account) ->
                FundServer.without(record(account, call.param("orderNo")), SERVER_KEYS));
        // requestCancelPublicOrder{orderNo} → the record is cancelled and what it did to the holding undone
        server.onUser("POST", "api/trd/trade/public/record/repeal", (call, account) -> {
            JSONObject record = record(account, call.param("orderNo"));
            if (!"1".equals(record.getString("repealStatus"))) {
                throw new FundServer.Failure(FundServer.REFUSED, "该订单不可撤单");
            }
            JSONObject holding = find(account, record.getString("fundCode"));
            boolean buy = !"24".equals(record.getString("businessCode"));
            if (holding != null) {
                int sign = buy ? -1 : 1;
                holding.put("share", money(share(holding).add(record.getBigDecimal("share").multiply(BigDecimal.valueOf(sign)))));
                holding.put("cost", money(holding.getBigDecimal("cost").add(record.getBigDecimal("cost").multiply(BigDecimal.valueOf(sign)))));
                reprice(server, holding);
                if (buy && share(holding).signum() <= 0) {
                    account.holdings.remove(holding);
                }
            }
            record.put("status", "05");
            record.put("statusName", "已撤单");
            record.put("repealStatus", "0");
            record.remove("expectDate");
            return "撤单成功";
        });
        // requestRedeemConfirmFiles{fileType} → [RedeemConfirmFile]: the letters of the done private buys (1) or redeems (2)
        server.onUser("POST", "api/trd/trade/channel/pe/material/tradeconfirmfile/list", (call, account) -> {
            boolean redeems = "2".equals(call.param("fileType"));
            List<JSONObject> files = new ArrayList<>();
            for (JSONObject record : confirmed(account)) {
                if (redeems == "24".equals(record.getString("businessCode"))) {
                    JSONObject file = new JSONObject();
                    file.put("fileName", record.getString("fundName") + (redeems ? "赎回" : "认申购") + "确认函(" + record.getString("orderTime").substring(0, 10) + ")");
                    file.put("fileUrl", server.baseUrl + "files/confirm-" + record.getString("orderNo") + ".pdf");
                    files.add(file);
                }
            }
            return files;
        });
    }

    // ---- buying ----

    private static Object buy(FundServer server, FundServer.Call call, FundServer.Account account, boolean offline) {
        JSONObject fund = publicProduct(server, call.param("fundCode"));
        BigDecimal amount = number(call.param("applyAmount"), "请输入购买金额");
        if (amount.compareTo(BigDecimal.valueOf(MIN_BUY)) < 0) {
            throw new FundServer.Failure(FundServer.REFUSED, "最小购买金额为" + MIN_BUY + "元");
        }
        if (offline != amount.compareTo(BigDecimal.valueOf(OFFLINE_FROM)) >= 0) {
            throw new FundServer.Failure(FundServer.REFUSED, offline ? "线下大额申购需大于30000元" : "在线支付单笔需小于30000元");
        }
        JSONObject card = CardCalls.card(account, call.param("moneyAccount"));
        FundServer.checkTradePassword(call, account, call.param("dealpwd"));
        if ("1".equals(card.getString("resignFlag"))) {
            throw new FundServer.Failure(707, "银行卡协议已失效，请重新绑定银行卡");
        }
        JSONObject holding = find(account, fund.getString("fundCode"));
        if (holding == null) {
            holding = new JSONObject();
            holding.put("kind", "public");
            holding.put("fundCode", fund.getString("fundCode"));
            holding.put("fundName", fund.getString("fundName"));
            holding.put("tradeAcco", "TA" + account.user.getString("userId"));
            holding.put("share", "0");
            holding.put("cost", "0");
            holding.put("realized", "0");
            holding.put("since", DAY.format(LocalDate.now()));
            holding.put("dividendType", "1");
            holding.put("dividendModifyStatus", "0");
            holding.put("dividendNotified", true);
            holding.put("redeemStatus", "1");
            holding.put("buyStatus", "1");
            account.holdings.add(holding);
        }
        BigDecimal nav = latestNav(server, fund.getString("fundCode"));
        BigDecimal share = amount.divide(nav, 2, RoundingMode.DOWN);
        holding.put("share", money(share(holding).add(share)));
        holding.put("cost", money(holding.getBigDecimal("cost").add(amount)));
        reprice(server, holding);

        JSONObject record = newRecord(server, "public", holding, "22", "申购");
        record.put("applyAmount", money(amount));
        record.put("amount", money(amount));
        record.put("share", money(share));
        record.put("cost", money(amount));
        record.put("moneyAccount", card.getString("moneyAccount"));
        record.put("bankName", card.getString("bankName"));
        record.put("bankCardSuffix", card.getString("bankCardSuffix"));
        record.put("acceptMethod", offline ? "2" : "1");
        if (offline) {
            record.put("payCode", String.format("%06d", server.random.nextInt(1_000_000)));
        }
        account.records.add(record);

        JSONObject result = new JSONObject();
        result.put("orderNo", record.getString("orderNo"));
        result.put("applyAmount", record.getString("applyAmount"));
        result.put("fundCode", fund.getString("fundCode"));
        result.put("fundName", fund.getString("fundName"));
        result.put("bankCardSuffix", card.getString("bankCardSuffix"));
        result.put("channelId", card.getString("channelId"));
        result.put("payCode", record.getString("payCode"));
        // An offline buy is to be paid within a day: transactionTime is that deadline (ms), leftTime the seconds left.
        result.put("leftTime", offline ? 24 * 3600 : 0);
        result.put("transactionTime", System.currentTimeMillis() + (offline ? 24 * 3600 * 1000L : 0));
        result.put("expectDate", record.get("expectDate"));
        if (offline) {
            JSONObject receive = server.data.getJSONObject("receiveBank");
            JSONObject pay = new JSONObject();
            pay.put("bankCardName", receive.getString("companyName"));
            pay.put("bankCardNo", receive.getString("bankCardNo"));
            pay.put("bankBranchName", receive.getString("exchangeName"));
            pay.put("interBankCode", receive.getString("exchangeNo"));
            result.put("accountSale", pay);
            result.put("accountPay", FundServer.without(card, CardCalls.SERVER_KEYS));
        }
        return result;
    }

    // ---- redeeming ----

    private static JSONObject redeem(FundServer server, FundServer.Call call, FundServer.Account account, JSONObject holding, String sent) {
        BigDecimal share = number(sent, "请输入赎回份额");
        if (share.signum() <= 0) {
            throw new FundServer.Failure(FundServer.REFUSED, "请输入赎回份额");
        }
        if (share.compareTo(share(holding)) > 0) {
            throw new FundServer.Failure(FundServer.REFUSED, "最多赎回份额不超过" + money(share(holding)) + "份");
        }
        FundServer.checkTradePassword(call, account, call.param("dealpwd"));
        BigDecimal held = share(holding);
        BigDecimal cost = holding.getBigDecimal("cost").multiply(share).divide(held, 2, RoundingMode.HALF_UP);
        holding.put("share", money(held.subtract(share)));
        holding.put("cost", money(holding.getBigDecimal("cost").subtract(cost)));
        reprice(server, holding);
        JSONObject card = account.cards.isEmpty() ? new JSONObject() : account.cards.get(0);
        JSONObject record = newRecord(server, holding.getString("kind"), holding, "24", "赎回");
        record.put("applyShare", money(share));
        record.put("amount", money(share.multiply(latestNav(server, holding.getString("fundCode")))));
        record.put("share", money(share));
        record.put("cost", money(cost));
        record.put("moneyAccount", card.getString("moneyAccount"));
        record.put("bankName", card.getString("bankName"));
        record.put("bankCardSuffix", card.getString("bankCardSuffix"));
        account.records.add(record);
        return record;
    }

    private static JSONObject redeemInfo(FundServer server, FundServer.Account account, JSONObject holding) {
        JSONObject card = account.cards.isEmpty() ? new JSONObject() : account.cards.get(0);
        JSONObject bank = new JSONObject();
        bank.put("availShare", share(holding));
        bank.put("bankCardSuffix", card.getString("bankCardSuffix"));
        bank.put("bankCode", card.getString("bankCode"));
        bank.put("bankName", card.getString("bankName"));
        bank.put("channelId", card.getString("channelId"));
        bank.put("tradeAcco", holding.getString("tradeAcco"));
        bank.put("bankLogo", card.getString("bankLogo"));
        bank.put("logoUrl", card.getString("logoUrl"));
        JSONObject info = new JSONObject();
        info.put("fundCode", holding.getString("fundCode"));
        info.put("fundName", holding.getString("fundName"));
        info.put("minRedeemShare", BigDecimal.ONE);
        LocalDate transaction = workingDay(0);
        LocalDate delivery = workingDay(3);
        info.put("transactionDate", DAY.format(transaction));
        info.put("transactionWeekDay", WEEK_DAYS[transaction.getDayOfWeek().ordinal()]);
        info.put("deliveryDate", DAY.format(delivery));
        info.put("deliveryWeekDay", WEEK_DAYS[delivery.getDayOfWeek().ordinal()]);
        info.put("shareList", List.of(bank));
        info.put("useableShare", money(share(holding)));
        info.put("redeemRule", "持有不足7天1.50%，7天及以上0.50%");
        info.put("bankCardVO", bank);
        return info;
    }

    // ---- holdings and their figures ----

    /** The holding's reply: its PeHolder fields with the figures computed from its share and the fund's net values. */
    private static JSONObject figures(FundServer server, JSONObject holding) {
        JSONObject reply = FundServer.without(holding, SERVER_KEYS);
        List<JSONObject> navs = navs(server, holding.getString("fundCode"));
        BigDecimal nav = navs.get(navs.size() - 1).getBigDecimal("nav");
        BigDecimal before = navs.size() > 1 ? navs.get(navs.size() - 2).getBigDecimal("nav") : nav;
        BigDecimal share = share(holding);
        BigDecimal cost = holding.getBigDecimal("cost");
        BigDecimal assets = share.multiply(nav);
        BigDecimal income = assets.subtract(cost);
        BigDecimal realized = holding.getBigDecimal("realized") == null ? BigDecimal.ZERO : holding.getBigDecimal("realized");
        reply.put("nav", nav.setScale(4, RoundingMode.HALF_UP).toPlainString());
        reply.put("navDate", navs.get(navs.size() - 1).getString("navDate"));
        reply.put("totalAssets", money(assets));
        reply.put("holdingInvest", money(cost));
        reply.put("accuInvest", money(cost));
        reply.put("holdingIncome", money(income));
        reply.put("holdingIncomeRate", rate(income, cost));
        reply.put("latestIncome", money(share.multiply(nav.subtract(before))));
        reply.put("accuIncome", money(income.add(realized)));
        reply.put("accuIncomeRate", rate(income.add(realized), cost));
        BigDecimal first = navs.get(0).getBigDecimal("nav");
        reply.put("navGrowthByHolding", rate(nav.subtract(first), first));
        return reply;
    }

    private static JSONObject holdAsset(FundServer server, FundServer.Account account, String kind) {
        List<JSONObject> list = new ArrayList<>();
        BigDecimal[] sums = sums(server, account, kind, list);
        JSONObject asset = sumsReply(sums);
        asset.put("list", list);
        BigDecimal buying = BigDecimal.ZERO;
        int redeeming = 0;
        int confirming = 0;
        for (JSONObject record : account.records) {
            if (kind.equals(record.getString("kind")) && "02".equals(record.getString("status"))) {
                confirming++;
                if ("24".equals(record.getString("businessCode"))) {
                    redeeming++;
                } else {
                    buying = buying.add(record.getBigDecimal("applyAmount"));
                }
            }
        }
        if (kind.equals("private")) {
            // The PE orders (Account.orders) not yet done, failed or cancelled wait to be confirmed.
            for (JSONObject order : account.orders) {
                if (!order.getBooleanValue("cancelled") && !Arrays.asList("04", "05", "08").contains(order.getString("status"))) {
                    confirming++;
                    String amount = orderRecord(order).getString("applyAmount");
                    buying = buying.add(amount.isEmpty() ? BigDecimal.ZERO : new BigDecimal(amount));
                }
            }
        }
        asset.put("buyingAssets", money(buying));
        asset.put("redeemCount", redeeming);
        asset.put("confirmingCount", confirming);
        asset.put("holdingDays", String.valueOf(holdingDays(account)));
        asset.put("latestTradeDate", DAY.format(latestWorkingDay()));
        asset.put("tradeConfirmFileFlag", "private".equals(kind) && !confirmed(account).isEmpty() ? 1 : 0);
        return asset;
    }

    private static JSONObject totalAsset(FundServer server, FundServer.Account account) {
        List<JSONObject> privateList = new ArrayList<>();
        BigDecimal[] pe = sums(server, account, "private", privateList);
        BigDecimal[] pu = sums(server, account, "public", new ArrayList<>());
        BigDecimal[] all = new BigDecimal[pe.length];
        for (int i = 0; i < all.length; i++) {
            all[i] = pe[i].add(pu[i]);
        }
        JSONObject total = sumsReply(all);
        total.put("holdingDays", String.valueOf(holdingDays(account)));
        total.put("peAssetsList", privateList);
        total.put("peAssets", sumsReply(pe));
        total.put("puAssets", sumsReply(pu));
        JSONObject trust = new JSONObject();
        trust.put("totalAssets", "0");
        trust.put("latestIncome", "0");
        trust.put("trustHoldingFlag", 0);
        total.put("trustAssets", trust);
        total.put("trustAssetsList", new ArrayList<>());
        JSONObject insurance = new JSONObject();
        insurance.put("trustHoldingFlag", "0");
        insurance.put("totalAssets", "0.00");
        insurance.put("totalNum", "0");
        total.put("insuranceAssets", insurance);
        return total;
    }

    /** Sums of the kind's holdings (assets, cost, holding income, latest income, income so far), their replies added to list. */
    private static BigDecimal[] sums(FundServer server, FundServer.Account account, String kind, List<JSONObject> list) {
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (JSONObject holding : account.holdings) {
            if (kind.equals(holding.getString("kind")) && share(holding).signum() > 0) {
                JSONObject reply = figures(server, holding);
                list.add(reply);
                String[] keys = {"totalAssets", "holdingInvest", "holdingIncome", "latestIncome", "accuIncome"};
                for (int i = 0; i < keys.length; i++) {
                    sums[i] = sums[i].add(reply.getBigDecimal(keys[i]));
                }
            }
        }
        return sums;
    }

    private static JSONObject sumsReply(BigDecimal[] sums) {
        JSONObject reply = new JSONObject();
        reply.put("totalAssets", money(sums[0]));
        reply.put("holdingInvest", money(sums[1]));
        reply.put("holdingIncome", money(sums[2]));
        reply.put("holdingIncomeRate", rate(sums[2], sums[1]));
        reply.put("latestIncome", money(sums[3]));
        reply.put("accuIncome", money(sums[4]));
        reply.put("accuIncomeRate", rate(sums[4], sums[1]));
        return reply;
    }

    private static List<JSONObject> incomes(FundServer server, JSONObject holding) {
        List<JSONObject> navs = navs(server, holding.getString("fundCode"));
        List<JSONObject> trend = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 1; i < navs.size(); i++) {
            BigDecimal income = share(holding).multiply(navs.get(i).getBigDecimal("nav").subtract(navs.get(i - 1).getBigDecimal("nav")))
                    .setScale(2, RoundingMode.HALF_UP);
            sum = sum.add(income);
            JSONObject day = new JSONObject();
            day.put("navDate", navs.get(i).getString("navDate"));
            day.put("income", income.floatValue());
            day.put("calIncome", sum.floatValue());
            trend.add(day);
        }
        return trend;
    }

    private static List<JSONObject> incomeDetails(FundServer server, FundServer.Account account, String kind) {
        List<JSONObject> details = new ArrayList<>();
        for (JSONObject holding : account.holdings) {
            if (kind.equals(holding.getString("kind"))) {
                JSONObject detail = new JSONObject();
                detail.put("fundCode", holding.getString("fundCode"));
                detail.put("fundName", holding.getString("fundName"));
                detail.put("tradeAcco", holding.getString("tradeAcco"));
                detail.put("income", figures(server, holding).getString("accuIncome"));
                detail.put("status", share(holding).signum() > 0 ? "0" : "1");
                details.add(detail);
            }
        }
        return details;
    }

    // ---- records ----

    private static JSONObject newRecord(FundServer server, String kind, JSONObject holding, String businessCode, String businessName) {
        JSONObject record = new JSONObject();
        record.put("kind", kind);
        record.put("orderNo", (kind.equals("public") ? "PU" : "PE") + System.currentTimeMillis() + server.randomHex(2));
        record.put("orderTime", TIME.format(LocalDateTime.now()));
        record.put("fundCode", holding.getString("fundCode"));
        record.put("fundName", holding.getString("fundName"));
        record.put("businessCode", businessCode);
        record.put("businessName", businessName);
        record.put("status", "02");
        record.put("statusName", "确认中");
        record.put("repealStatus", "1");
        record.put("resignFlag", "0");
        record.put("payCode", "");
        JSONObject expect = new JSONObject();
        expect.put("transactionDate", DAY.format(workingDay(0)));
        expect.put("confirmDate", DAY.format(workingDay(1)));
        expect.put("incomeDate", DAY.format(workingDay(2)));
        expect.put("accountDate", DAY.format(workingDay(3)));
        record.put("expectDate", expect);
        return record;
    }

    private static Object records(FundServer.Call call, FundServer.Account account, String kind) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject record : account.records) {
            if (kind.equals(record.getString("kind"))) {
                all.add(FundServer.without(record, SERVER_KEYS));
            }
        }
        if (kind.equals("private")) {
            for (JSONObject order : account.orders) {
                all.add(orderRecord(order));
            }
        }
        List<String> codes = split(call.param("businessCode"));
        List<String> statuses = split(call.param("status"));
        String fundCode = call.param("fundCode");
        List<JSONObject> chosen = new ArrayList<>();
        for (JSONObject record : all) {
            if ((codes.isEmpty() || codes.contains(record.getString("businessCode")))
                    && (statuses.isEmpty() || statuses.contains(record.getString("status")))
                    && (fundCode.isEmpty() || fundCode.equals(record.getString("fundCode")))) {
                chosen.add(record);
            }
        }
        chosen.sort(Comparator.comparing((JSONObject record) -> record.getString("orderTime")).reversed());
        int page = Math.max(1, intParam(call, "pageNum", 1));
        int size = Math.max(1, intParam(call, "pageSize", 20));
        Map<String, List<JSONObject>> months = new LinkedHashMap<>();
        for (int i = (page - 1) * size; i < Math.min(chosen.size(), page * size); i++) {
            JSONObject record = chosen.get(i);
            String time = record.getString("orderTime");
            months.computeIfAbsent(time.substring(0, 4) + "年" + time.substring(5, 7) + "月", m -> new ArrayList<>()).add(record);
        }
        List<JSONObject> reply = new ArrayList<>();
        months.forEach((month, list) -> {
            JSONObject group = new JSONObject();
            group.put("month", month);
            group.put("list", list);
            reply.add(group);
        });
        return reply;
    }

    /** A PE order of Account.orders (kept by the order calls) as a Record row of the 私募 tab. */
    private static JSONObject orderRecord(JSONObject order) {
        JSONObject record = new JSONObject();
        record.put("orderNo", text(order, "orderNo"));
        record.put("fundCode", text(order, "fundCode", "productCode", "peProductCode"));
        record.put("fundName", text(order, "fundName", "productName", "peProductName"));
        String amount = text(order, "applyAmount", "applyMoney", "amount");
        record.put("applyAmount", amount);
        record.put("amount", amount);
        record.put("businessCode", text(order, "businessCode").isEmpty() ? "22" : text(order, "businessCode"));
        record.put("businessName", text(order, "businessName").isEmpty() ? "预约申购" : text(order, "businessName"));
        record.put("status", text(order, "status").isEmpty() ? "02" : text(order, "status"));
        record.put("statusName", text(order, "statusName").isEmpty() ? "确认中" : text(order, "statusName"));
        String time = text(order, "orderTime", "applyTime", "createTime");
        record.put("orderTime", time.length() >= 10 ? time : TIME.format(LocalDateTime.now()));
        record.put("bankName", text(order, "bankName"));
        record.put("bankCardSuffix", text(order, "bankCardSuffix"));
        return record;
    }

    private static List<JSONObject> confirmed(FundServer.Account account) {
        List<JSONObject> done = new ArrayList<>();
        for (JSONObject record : account.records) {
            if ("private".equals(record.getString("kind")) && "08".equals(record.getString("status"))
                    && Arrays.asList("20", "22", "24").contains(record.getString("businessCode"))) {
                done.add(record);
            }
        }
        return done;
    }

    private static JSONObject record(FundServer.Account account, String orderNo) {
        for (JSONObject record : account.records) {
            if (record.getString("orderNo").equals(orderNo)) {
                return record;
            }
        }
        throw new FundServer.Failure(FundServer.REFUSED, "订单不存在");
    }

    private static int count(FundServer.Account account, String fundCode, String businessCode) {
        int count = 0;
        for (JSONObject record : account.records) {
            if (fundCode.equals(record.getString("fundCode")) && "02".equals(record.getString("status"))
                    && (businessCode == null || businessCode.equals(record.getString("businessCode")))) {
                count++;
            }
        }
        return count;
    }

    // ---- lookups ----

    static JSONObject publicProduct(FundServer server, String fundCode) {
        for (JSONObject product : server.list("publicProducts")) {
            if (product.getString("fundCode").equals(fundCode)) {
                return product;
            }
        }
        throw new FundServer.Failure(FundServer.REFUSED, "基金不存在");
    }

    /** The account's holding of the fund (the trade account, when sent, must be the holding's). */
    private static JSONObject holding(FundServer.Account account, String fundCode, String tradeAcco) {
        JSONObject holding = find(account, fundCode);
        if (holding == null || (!tradeAcco.isEmpty() && !tradeAcco.equals(holding.getString("tradeAcco")))) {
            throw new FundServer.Failure(FundServer.REFUSED, "未找到该持仓");
        }
        return holding;
    }

    private static JSONObject find(FundServer.Account account, String fundCode) {
        for (JSONObject holding : account.holdings) {
            if (holding.getString("fundCode").equals(fundCode)) {
                return holding;
            }
        }
        return null;
    }

    /** The fund's net values (navDate yyyyMMdd, nav), oldest first; a fund the seed has none for stands at 1.0000 today. */
    private static List<JSONObject> navs(FundServer server, String fundCode) {
        JSONObject all = server.data.getJSONObject("navs");
        JSONArray navs = all == null ? null : all.getJSONArray(fundCode);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; navs != null && i < navs.size(); i++) {
            list.add(navs.getJSONObject(i));
        }
        if (list.isEmpty()) {
            JSONObject today = new JSONObject();
            today.put("navDate", NAV_DAY.format(latestWorkingDay()));
            today.put("nav", "1.0000");
            list.add(today);
        }
        return list;
    }

    private static BigDecimal latestNav(FundServer server, String fundCode) {
        List<JSONObject> navs = navs(server, fundCode);
        return navs.get(navs.size() - 1).getBigDecimal("nav");
    }

    /** Keeps the holding's marketValue at its share times the fund's latest net value. */
    private static void reprice(FundServer server, JSONObject holding) {
        holding.put("marketValue", money(share(holding).multiply(latestNav(server, holding.getString("fundCode")))));
    }

    private static BigDecimal share(JSONObject holding) {
        return holding.getBigDecimal("share");
    }

    private static long holdingDays(FundServer.Account account) {
        LocalDate first = LocalDate.now();
        for (JSONObject holding : account.holdings) {
            String since = holding.getString("since");
            if (since != null && LocalDate.parse(since).isBefore(first)) {
                first = LocalDate.parse(since);
            }
        }
        return ChronoUnit.DAYS.between(first, LocalDate.now());
    }

    // ---- small helpers ----

    private static BigDecimal number(String text, String missing) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new FundServer.Failure(FundServer.REFUSED, missing);
        }
    }

    private static int intParam(FundServer.Call call, String name, int otherwise) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static List<String> split(String list) {
        List<String> items = new ArrayList<>();
        for (String item : list.split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    private static String text(JSONObject object, String... keys) {
        for (String key : keys) {
            String value = object.getString(key);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String rate(BigDecimal part, BigDecimal whole) {
        return whole.signum() == 0 ? "0.00" : money(part.multiply(BigDecimal.valueOf(100)).divide(whole, 4, RoundingMode.HALF_UP));
    }

    /** The n-th working day (Monday to Friday) from today; 0 is today, or the next working day at a weekend. */
    private static LocalDate workingDay(int n) {
        LocalDate day = LocalDate.now();
        while (weekend(day)) {
            day = day.plusDays(1);
        }
        for (int i = 0; i < n; i++) {
            day = day.plusDays(1);
            while (weekend(day)) {
                day = day.plusDays(1);
            }
        }
        return day;
    }

    private static LocalDate latestWorkingDay() {
        LocalDate day = LocalDate.now().minusDays(1);
        while (weekend(day)) {
            day = day.minusDays(1);
        }
        return day;
    }

    private static boolean weekend(LocalDate day) {
        return day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
    }

    private static long seconds(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }
}
