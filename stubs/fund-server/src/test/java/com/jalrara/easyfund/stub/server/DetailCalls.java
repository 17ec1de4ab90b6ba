/*
 * Stand-in for the fund server (which can't be had), part of FundServer: the calls of IAPI.kt behind the
 * product detail page (its console log), the search screen (history, hot words, public search) and the
 * favourites (自选). A user's favourites are product codes (Account.favourites), read back against the
 * seed's products; searches made by a user are kept as the user's history (Account.searches).
 */
package com.jalrara.easyfund.stub.server;

import com.alibaba.fastjson2.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class DetailCalls {
    /** Most keywords kept in a user's search history. */
    private static final int HISTORY_SIZE = 10;

    private DetailCalls() {
    }

    static void register(FundServer server) {
        // requestReportError{param} → String: a web page's console message, written to the server's log
        server.on("POST", "api/trd/profile/log/h5/print2", call -> {
            System.out.println("[fund-server] H5 log: " + call.param("param"));
            return null;
        });
        // requestSearchHistory() → List<String>: the user's last keywords, the newest first
        server.onUser("POST", "api/trd/trade/product/pe/getSearchRecodeByChannelNo", (call, account) -> account.searches);
        // requestCleanHistory() → String (none): the user's history emptied
        server.onUser("POST", "api/trd/trade/product/pe/deleteRecodeByCustomerId", (call, account) -> {
            account.searches.clear();
            return null;
        });
        // requestHotSearch{} → HotSearchResult: the seed's hot words, private and public
        server.on("POST", "api/trd/profile/search/hotTTD", call -> {
            JSONObject hot = server.data.getJSONObject("hotSearch");
            JSONObject result = new JSONObject();
            result.put("peKeyWords", hot.getJSONArray("peKeyWords"));
            result.put("puKeyWords", hot.getJSONArray("puKeyWords"));
            return result;
        });
        // requestPublicSearch{platform, pageNum, pageSize, keywords} → List<SearchPublicProduct>: the public
        // funds whose name or code holds the keywords, one page; a user's keywords go into the history
        server.on("POST", "api/trd/fundinfo/searchAdd", call -> {
            String keywords = call.param("keywords").trim();
            if (keywords.isEmpty()) {
                throw new FundServer.Failure(FundServer.REFUSED, "请输入搜索关键字");
            }
            FundServer.Account account = call.account();
            if (account != null) {
                account.searches.remove(keywords);
                account.searches.add(0, keywords);
                while (account.searches.size() > HISTORY_SIZE) {
                    account.searches.remove(HISTORY_SIZE);
                }
            }
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject product : server.list("publicProducts")) {
                if (product.getString("fundName").contains(keywords) || product.getString("fundCode").contains(keywords)) {
                    JSONObject row = new JSONObject();
                    for (String key : new String[] {"fundCode", "fundName", "fundRiskLevel", "fundTypeCode", "fundTypeName", "recommendReason", "recommendDesc"}) {
                        row.put(key, product.get(key));
                    }
                    row.put("yield", product.getJSONObject("yield").getString("termVal"));
                    row.put("yieldName", product.getJSONObject("yield").getString("termDesc"));
                    row.put("inCart", account != null && account.favourites.contains(product.getString("fundCode")));
                    found.add(row);
                }
            }
            int pageSize = Math.max(1, call.body().getIntValue("pageSize", 20));
            int from = Math.max(0, call.body().getIntValue("pageNum", 1) - 1) * pageSize;
            return found.subList(Math.min(from, found.size()), Math.min(from + pageSize, found.size()));
        });
        // requestFavProduct{fundCode, fundTypeCode} → String (none): the product added to the user's favourites
        server.onUser("POST", "api/trd/account3rd/cart/add", (call, account) -> {
            account.favourites.add(product(server, call.param("fundCode")).getString("code"));
            return null;
        });
        // requestCancelFavProduct{fundCode, fundTypeCode} → String (none): the product taken out of them
        server.onUser("POST", "api/trd/account3rd/cart/delete", (call, account) -> {
            if (!account.favourites.remove(call.param("fundCode"))) {
                throw new FundServer.Failure(FundServer.REFUSED, "该产品不在自选中");
            }
            return null;
        });
        // requestFavProducts{} → FavBean: the user's favourites as FavItem, private, public and money funds
        server.onUser("POST", "api/trd/account3rd/cart/list", (call, account) -> {
            List<JSONObject> pe = new ArrayList<>();
            List<JSONObject> normal = new ArrayList<>();
            List<JSONObject> money = new ArrayList<>();
            for (JSONObject product : server.list("privateProducts")) {
                String code = product.getString("peProductCode");
                if (account.favourites.contains(code)) {
                    JSONObject item = favItem(server, code, product.getString("peProductName"), product.getString("productType"));
                    item.put("nav", product.getString("nav"));
                    item.put("endDate", product.getString("navDate"));
                    item.put("rrInSingleYear", product.getString("yield"));
                    item.put("rrInTotal", product.getString("rrSinceStart"));
                    item.put("rrSinceStart", product.getString("rrSinceStart"));
                    item.put("strategyName", product.getString("strategyName"));
                    pe.add(item);
                }
            }
            for (JSONObject product : server.list("publicProducts")) {
                String code = product.getString("fundCode");
                if (account.favourites.contains(code)) {
                    JSONObject item = favItem(server, code, product.getString("fundName"), product.getString("fundTypeCode"));
                    boolean isMoney = "货币型".equals(product.getString("fundTypeName"));
                    // A money fund shows its seven-day yield; another fund its latest net value and day's change.
                    item.put("yield", isMoney ? product.getJSONObject("yield").getString("termVal") : item.getString("dailyGrowthRate"));
                    item.put("termDesc", product.getJSONObject("yield").getString("termDesc"));
                    (isMoney ? money : normal).add(item);
                }
            }
            JSONObject bean = new JSONObject();
            bean.put("cartPeProductList", pe);
            bean.put("cartNormalFundList", normal);
            bean.put("cartMoneyFundList", money);
            return bean;
        });
    }

    /** A FavItem of the product with the figures of its last net value (seed "productNavs"; a public fund's date with its time). */
    private static JSONObject favItem(FundServer server, String code, String name, String typeCode) {
        JSONObject item = new JSONObject();
        for (JSONObject nav : server.list("productNavs")) {
            if (code.equals(nav.getString("code"))) {
                item.putAll(FundServer.without(nav, "code", "navDate"));
                if (nav.containsKey("navDate")) {
                    item.put("endDate", nav.getString("navDate") + " 15:00:00");
                }
            }
        }
        item.put("productCode", code);
        item.put("productName", name);
        item.put("productTypeCode", typeCode);
        return item;
    }

    /** The seed's product of the code, private or public, as {code, name}; an unknown code fails. */
    private static JSONObject product(FundServer server, String code) {
        for (JSONObject product : server.list("privateProducts")) {
            if (product.getString("peProductCode").equals(code)) {
                return JSONObject.of("code", code, "name", product.getString("peProductName"));
            }
        }
        for (JSONObject product : server.list("publicProducts")) {
            if (product.getString("fundCode").equals(code)) {
                return JSONObject.of("code", code, "name", product.getString("fundName"));
            }
        }
        throw new FundServer.Failure(FundServer.REFUSED, "产品不存在");
    }
}
