/*
 * Stand-in for the fund server (which can't be had), part of FundServer: the calls of IAPI.kt that the
 * app's start and its first tabs make (splash, upgrade and service checks, banners, recommendations, and the
 * user's to-dos, notices, assets, poster and messages), each answered from the seed and the user's account.
 */
package com.jalrara.easyfund.stub.server;

import com.alibaba.fastjson2.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class StartCalls {
    /** Statuses of a private-fund order that wait on the user: the home tab's to-do banner shows them. */
    private static final Set<String> PENDING = Set.of("C0", "D1", "D3", "B0", "B4", "B5");
    /** The lists of the market recommendation, each public product naming those it is in under "recommend". */
    private static final String[] MARKET_LISTS = {"hots", "bestSales", "chosenFunds"};

    private StartCalls() {
    }

    static void register(FundServer server) {
        // requestLauncher() → Launcher: today's splash image
        server.on("GET", "api/trd/fundinfo/pe/getGifOrPicFaqInfoByType", call -> {
            for (JSONObject launcher : server.list("launchers")) {
                if (FundServer.current(launcher)) {
                    return FundServer.without(launcher, "from", "to");
                }
            }
            return null;
        });
        // requestPreLoad() → List<Launcher>: the GIF splash images of today and to come, for the app to cache
        server.on("GET", "api/trd/fundinfo/pe/getGifFaqInfoByType", call -> {
            List<JSONObject> gifs = new ArrayList<>();
            for (JSONObject launcher : server.list("launchers")) {
                String to = launcher.getString("to");
                boolean over = to != null && !to.isEmpty() && LocalDate.now().isAfter(LocalDate.parse(to));
                if (!over && launcher.getString("imageUrl").endsWith(".gif")) {
                    gifs.add(FundServer.without(launcher, "from", "to"));
                }
            }
            return gifs;
        });
        // requestCheckUpgrade{updateChannel, currentVersion, currentVersionCode} → UpgradeInfo
        server.on("POST", "api/trd/profile/update/check/v2", call -> {
            JSONObject body = call.body();
            JSONObject release = server.data.getJSONObject("release");
            int versionCode = body.getIntValue("currentVersionCode");
            JSONObject info = new JSONObject();
            info.put("currentVersion", call.param("currentVersion"));
            info.put("currentVersionCode", versionCode);
            info.put("needUpdate", versionCode < release.getIntValue("versionCode"));
            info.put("forceUpdate", versionCode < release.getIntValue("minVersionCode"));
            info.put("updateVersion", release.getString("versionName"));
            info.put("url", release.getString("url"));
            info.put("versionDescription", release.getString("description"));
            return info;
        });
        // requestCheckUpgradeStatus{} → ServiceUpgradeStatue: systemState "0" during a maintenance window
        server.on("POST", "api/trd/fundinfo/pe/upgradeNoticesInfo", call -> {
            JSONObject window = maintenance(server);
            JSONObject status = new JSONObject();
            status.put("noticeId", window == null ? 0 : window.getIntValue("noticeId"));
            status.put("systemState", window == null ? "1" : "0");
            return status;
        });
        // requestCheckServiceInfo() → String: fails during a maintenance window
        server.on("GET", "api/alarm/service/check", call -> {
            if (maintenance(server) != null) {
                throw new FundServer.Failure(503, "系统维护中");
            }
            return null;
        });
        // requestBannerNew{type: "8,9,10", bannerRange} → List<Banner>
        server.on("POST", "api/trd/profile/banner/list", call -> {
            Set<String> types = new HashSet<>(Arrays.asList(call.param("type").split(",")));
            String range = call.param("bannerRange");
            List<JSONObject> banners = new ArrayList<>();
            for (JSONObject banner : server.list("banners")) {
                if (types.contains(banner.getString("type")) && (range.isEmpty() || range.equals(banner.getString("range")))) {
                    banners.add(FundServer.without(banner, "type", "range"));
                }
            }
            return banners;
        });
        // requestRecommendProducts{platform, channelNo, entryPath} → PeListResult: the recommended private funds
        server.on("POST", "api/trd/profile/info/recommend/pe/productTTD", call -> {
            FundServer.Account account = call.account();
            List<JSONObject> products = new ArrayList<>();
            for (JSONObject product : server.list("privateProducts")) {
                if (product.getBooleanValue("recommend")) {
                    products.add(shown(product, account, "peProductCode"));
                }
            }
            // Figures of channel-0 / channel-1 products are for qualified investors of private funds / asset management.
            return HomeCalls.peList(server, call, products);
        });
        // requestProductStrategy() → List<ProductStrategy>: the strategies of the private products, numbered in order
        server.on("GET", "api/trd/fundinfo/pe/investStrategy/list", call -> {
            List<String> names = new ArrayList<>();
            for (JSONObject product : server.list("privateProducts")) {
                for (Object name : product.getJSONArray("investStrategyList")) {
                    if (!names.contains(name)) {
                        names.add((String) name);
                    }
                }
            }
            List<JSONObject> strategies = new ArrayList<>();
            for (String name : names) {
                strategies.add(JSONObject.of("id", strategies.size() + 1, "name", name));
            }
            return strategies;
        });
        // requestMarketRecommendProduct() → MarketRecommendResult: public funds by list
        server.on("POST", "api/trd/profile/info/recommend", call -> {
            FundServer.Account account = call.account();
            JSONObject result = new JSONObject();
            for (String list : MARKET_LISTS) {
                List<JSONObject> products = new ArrayList<>();
                for (JSONObject product : server.list("publicProducts")) {
                    if (product.getJSONArray("recommend") != null && product.getJSONArray("recommend").contains(list)) {
                        products.add(shown(product, account, "fundCode"));
                    }
                }
                result.put(list, products);
            }
            // requestRecommendPublicProduct() (same path) → PublicRecommendResult: the advertised public funds
            List<JSONObject> advertised = new ArrayList<>();
            for (JSONObject product : server.list("publicProducts")) {
                if (server.data.getJSONArray("advertisedFunds").contains(product.getString("fundCode"))) {
                    advertised.add(shown(product, account, "fundCode"));
                }
            }
            result.put("advertisingFunds", advertised);
            return result;
        });
        // requestPoster() → Launcher: the first current poster the user has not read; id 0 when none
        server.onUser("GET", "api/trd/fundinfo/pe/getMainProductDesign", (call, account) -> {
            for (JSONObject poster : server.list("posters")) {
                if (FundServer.current(poster) && !account.postersRead.contains(poster.getIntValue("id"))) {
                    return FundServer.without(poster, "from", "to");
                }
            }
            return new JSONObject();
        });
        // requestPendingList{} → PendingItem: the user's reminders and the orders that wait on the user
        server.onUser("POST", "api/trd/trade/channel/pe/record/pending/list/v2", (call, account) -> {
            List<JSONObject> orders = new ArrayList<>();
            for (JSONObject order : account.orders) {
                if (PENDING.contains(order.getString("status"))) {
                    orders.add(order);
                }
            }
            JSONObject item = new JSONObject();
            item.put("pendingMsgList", account.reminders);
            item.put("pendingOrderList", orders);
            return item;
        });
        // requestPeOrderNotice{} → List<OrderNotice>: trade notices the user has not yet marked read
        server.onUser("POST", "api/trd/trade/fdPeOrderNotice/getNotNotice", (call, account) -> account.orderNotices);
        // requestHomeTotalAsset() → HomeAsset: the sum of the user's holdings
        server.onUser("POST", "api/trd/trade/my/assets/total/home", (call, account) -> {
            BigDecimal total = BigDecimal.ZERO;
            for (JSONObject holding : account.holdings) {
                total = total.add(holding.getBigDecimal("marketValue"));
            }
            JSONObject asset = new JSONObject();
            asset.put("totalAssets", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
            asset.put("requestTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            return asset;
        });
        // requestMessageCount() → Int: the user's unread messages
        server.onUser("POST", "api/trd/message/trd/message/unread/count/all", (call, account) ->
                (int) account.messages.stream().filter(message -> !message.getBooleanValue("read")).count());
    }

    /** A product as the app reads it: without the server's own keys, and inCart for the user's favourites. */
    private static JSONObject shown(JSONObject product, FundServer.Account account, String codeKey) {
        JSONObject shown = FundServer.without(product, "recommend");
        shown.put("inCart", account != null && account.favourites.contains(product.getString(codeKey)));
        return shown;
    }

    /** The maintenance window (from / to, yyyy-MM-ddTHH:mm) that now lies in, or null. */
    private static JSONObject maintenance(FundServer server) {
        LocalDateTime now = LocalDateTime.now();
        for (JSONObject window : server.list("maintenance")) {
            if (!now.isBefore(LocalDateTime.parse(window.getString("from"))) && now.isBefore(LocalDateTime.parse(window.getString("to")))) {
                return window;
            }
        }
        return null;
    }
}
