/*
 * Stand-in for the fund server (which can't be had), part of FundServer: the calls of IAPI.kt behind the home
 * tab (poster and order notices marked read) and the 财富 tab (the paged, filtered private-fund list that the
 * search also asks, the public funds' figures and hot private funds), answered from the seed's products and
 * the user's account.
 */
package com.jalrara.easyfund.stub.server;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class HomeCalls {
    /** How many private funds the hot list of the 公募 page shows. */
    private static final int HOT_SALES = 3;

    private HomeCalls() {
    }

    static void register(FundServer server) {
        // requestPosterReaded{mainProductDesignId} → String: the poster is not offered to the user again
        server.onUser("POST", "api/trd/fundinfo/pe/saveBrowsingHistoryQuery", (call, account) -> {
            account.postersRead.add(call.body().getIntValue("mainProductDesignId"));
            return null;
        });
        // requestMarkReadOrderNotice([OrderNotice]) → String: the notices sent are read and not listed again
        server.onUser("POST", "api/trd/trade/fdPeOrderNotice/saveNotNotice", (call, account) -> {
            Set<String> read = new HashSet<>();
            JSONArray sent = call.bodyText.trim().startsWith("[") ? JSON.parseArray(call.bodyText) : new JSONArray();
            for (int i = 0; i < sent.size(); i++) {
                read.add(sent.getJSONObject(i).getString("orderNo"));
            }
            account.orderNotices.removeIf(notice -> read.contains(notice.getString("orderNo")));
            return null;
        });
        // requestPeProduct{platform, entryPath, channelNo, maxRiskLevelCode, pageNum, pageSize, strategyList,
        // signableFlag, orderField, orderType, requestTag, searchValue} → PeListResult: one page of the private funds
        server.on("POST", "api/trd/fundinfo/pe/product/getSMProListParam", call -> {
            JSONObject body = call.body();
            List<String> strategies = new ArrayList<>();
            List<String> names = strategyNames(server);
            JSONArray ids = body.getJSONArray("strategyList");
            for (int i = 0; ids != null && i < ids.size(); i++) {
                int id = ids.getIntValue(i);
                if (id >= 1 && id <= names.size()) {
                    strategies.add(names.get(id - 1));
                }
            }
            String maxRisk = body.getString("maxRiskLevelCode");
            String search = call.param("searchValue").trim();
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject product : server.list("privateProducts")) {
                boolean inStrategy = strategies.isEmpty() || product.getJSONArray("investStrategyList").stream().anyMatch(strategies::contains);
                boolean signable = !"1".equals(call.param("signableFlag")) || "1".equals(product.getString("signableFlag"));
                boolean inRisk = maxRisk == null || maxRisk.isEmpty() || product.getIntValue("riskLevelCode") <= Integer.parseInt(maxRisk);
                boolean matches = search.isEmpty() || product.getString("peProductName").contains(search) || product.getString("peProductCode").contains(search);
                if (inStrategy && signable && inRisk && matches) {
                    found.add(product);
                }
            }
            String field = call.param("orderField");
            if (field.equals("yield") || field.equals("rrSinceStart")) {
                Comparator<JSONObject> byField = Comparator.comparing(product -> figure(product.getString(field)));
                found.sort("DESC".equals(call.param("orderType")) ? byField.reversed() : byField);
            }
            int pageSize = Math.max(1, body.getIntValue("pageSize", 20));
            int from = Math.min(found.size(), (Math.max(1, body.getIntValue("pageNum", 1)) - 1) * pageSize);
            List<JSONObject> page = new ArrayList<>();
            for (JSONObject product : found.subList(from, Math.min(found.size(), from + pageSize))) {
                page.add(shown(product, call.account()));
            }
            return peList(server, call, page);
        });
        // requestHotSaleProduct{maxRiskLevelCode, channelNo, platform, entryPath} → PeListResult: the private
        // funds of the user's risk levels with the best year's yield
        server.on("POST", "api/trd/profile/info/pe/recommendTTD", call -> {
            int maxRisk = call.body().getIntValue("maxRiskLevelCode", 5);
            List<JSONObject> hot = new ArrayList<>();
            for (JSONObject product : server.list("privateProducts")) {
                if (product.getIntValue("riskLevelCode") <= maxRisk) {
                    hot.add(product);
                }
            }
            hot.sort(Comparator.comparing((JSONObject product) -> figure(product.getString("yield"))).reversed());
            List<JSONObject> shown = new ArrayList<>();
            for (JSONObject product : hot.subList(0, Math.min(HOT_SALES, hot.size()))) {
                shown.add(shown(product, call.account()));
            }
            return peList(server, call, shown);
        });
        // requestFundStatistic() → FundStatistics: the public funds on offer, their companies and the half-year figures
        server.on("POST", "api/trd/trade/manage/total", call -> {
            List<JSONObject> funds = server.list("publicProducts");
            int companies = 0;
            for (JSONObject company : server.list("fundCompanies")) {
                if (funds.stream().anyMatch(fund -> fund.getString("fundName").startsWith(company.getString("shortName")))) {
                    companies++;
                }
            }
            JSONObject statistics = new JSONObject(server.data.getJSONObject("fundStatistics"));
            statistics.put("totalFundNum", funds.size());
            statistics.put("totalCompanyNum", companies);
            return statistics;
        });
    }

    /** The names of the private funds' strategies in the order requestProductStrategy numbers them (id = index + 1). */
    private static List<String> strategyNames(FundServer server) {
        List<String> names = new ArrayList<>();
        for (JSONObject product : server.list("privateProducts")) {
            for (Object name : product.getJSONArray("investStrategyList")) {
                if (!names.contains(name)) {
                    names.add((String) name);
                }
            }
        }
        return names;
    }

    /** A PeListResult of the products: whether the user may see the figures of each channel, and the request's tag. */
    static JSONObject peList(FundServer server, FundServer.Call call, List<JSONObject> products) {
        FundServer.Account account = call.account();
        JSONObject authority = server.data.getJSONObject("authority");
        JSONObject result = new JSONObject();
        result.put("authenticationIs", account != null && account.user.getIntValue("privateEquityResult") == 1);
        result.put("authorityDescribe", authority.getString("privateEquity"));
        result.put("daYeAuthenticationIs", account != null && account.user.getIntValue("assetManagementResult") == 1);
        result.put("daYeAuthorityDescribe", authority.getString("assetManagement"));
        result.put("requestTag", call.param("requestTag"));
        result.put("peProductInListVOS", products);
        return result;
    }

    /** A product as the app reads it: without the server's own keys, and inCart for the user's favourites. */
    private static JSONObject shown(JSONObject product, FundServer.Account account) {
        JSONObject shown = FundServer.without(product, "recommend");
        shown.put("inCart", account != null && account.favourites.contains(product.getString("peProductCode")));
        return shown;
    }

    /** A figure of a product ("12.36"), lowest when it has none. */
    private static BigDecimal figure(String text) {
        return text == null || text.isEmpty() ? BigDecimal.valueOf(Long.MIN_VALUE) : new BigDecimal(text);
    }
}
