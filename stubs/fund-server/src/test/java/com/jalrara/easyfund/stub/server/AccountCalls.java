/*
 * Stand-in for the fund server (which can't be had), part of FundServer: the account-opening calls of IAPI.kt
 * (ID photos and real name, the bank card with its bank, branch and SMS code, the trade password) and the
 * calls that add a card later on (same paths as opening's).
 *
 * Reading an ID card or a bank card from its photo (OCR) is recognition that can't run here: in its place
 * the tester shows the "camera" what it should read (showToCamera), and the next photo of that side is read
 * as that. A photo uploaded with nothing shown is kept, and read as nothing (no fields), as a photo the
 * recogniser can't make out; the user then types the fields.
 */
package com.jalrara.easyfund.stub.server;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AccountCalls {
    /** Sides of a photo that can be read: the ID card's front and back, the bank card's front and back. */
    public static final String ID_FRONT = "idFront";
    public static final String ID_BACK = "idBack";
    public static final String CARD_FRONT = "cardFront";
    public static final String CARD_BACK = "cardBack";

    /** What the tester showed, by side, until a photo of that side takes it. */
    private static final Map<String, JSONObject> SHOWN = new HashMap<>();

    /** Weights and check characters of an 18-character identity number (GB 11643). */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    private AccountCalls() {
    }

    /**
     * In place of recognition: the next photo of the side is read as these fields (JSON object text), e.g.
     * ID_FRONT {"name","identityNo","address"}, ID_BACK {"identityStartDate","identityExpireDate"},
     * CARD_FRONT {"banKNum"}.
     */
    public static synchronized void showToCamera(String side, String fields) {
        SHOWN.put(side, JSON.parseObject(fields));
    }

    private static synchronized JSONObject read(String side) {
        JSONObject fields = SHOWN.remove(side);
        return fields == null ? new JSONObject() : fields;
    }

    static void register(FundServer server) {
        // requestUploadFile(file; fileType 1 front / 2 back, token, identityType 0) → IDUploadResult: the ID photo's reading
        server.onUser("POST", "api/trd/account3rd/userInfo/identityFile/upload", (call, account) -> {
            Map<String, String> parts = parts(call);
            boolean front = "1".equals(parts.get("fileType"));
            String fileName = keepPhoto(server, account, "id");
            JSONObject reading = read(front ? ID_FRONT : ID_BACK);
            JSONObject result = new JSONObject();
            result.put("fileName", fileName);
            result.put("fileUrl", "");
            for (String key : front ? new String[]{"name", "userName", "identityNo", "address"}
                    : new String[]{"identityStartDate", "identityExpireDate"}) {
                result.put(key, reading.getString(key) == null ? "" : reading.getString(key));
            }
            return result;
        });
        // requestAuth{name, identityNo, identityStartDate, identityEndDate, address, fileNameList, identityType} → String;
        // 601 {"mobile"} when the identity is another mobile's
        server.onUser("POST", "api/trd/account3rd/register/open/authentication", (call, account) -> {
            JSONObject body = call.body();
            String name = body.getString("name") == null ? "" : body.getString("name").trim();
            String identityNo = call.param("identityNo").trim().toUpperCase();
            JSONArray files = body.getJSONArray("fileNameList");
            if (files == null || files.size() != 2 || !account.photos.contains(files.getString(0))
                    || !account.photos.contains(files.getString(1))) {
                throw new FundServer.Failure(FundServer.REFUSED, "请上传身份证正反面照片");
            }
            if (name.length() < 2) {
                throw new FundServer.Failure(FundServer.REFUSED, "请输入正确的姓名");
            }
            if (!validIdentityNo(identityNo)) {
                throw new FundServer.Failure(FundServer.REFUSED, "身份证号码有误，请检查");
            }
            if (call.param("identityEndDate").isEmpty() || call.param("address").trim().isEmpty()) {
                throw new FundServer.Failure(FundServer.REFUSED, "请补全证件有效期和地址");
            }
            String holder = holderOf(server, identityNo, account);
            if (holder != null) {
                JSONObject data = new JSONObject();
                data.put("mobile", holder);
                throw new FundServer.Failure(601, "该证件已在其他手机号开户", data.toJSONString());
            }
            JSONObject user = account.user;
            user.put("userName", name);
            user.put("nickname", name);
            user.put("identityNo", identityNo);
            user.put("desensitizationIdentityNo", identityNo.substring(0, 4) + "**********" + identityNo.substring(14));
            user.put("sex", (identityNo.charAt(16) - '0') % 2 == 1 ? 1 : 2);
            user.put("identityStartDate", call.param("identityStartDate"));
            user.put("identityEndDate", call.param("identityEndDate"));
            user.put("address", call.param("address").trim());
            user.put("identityValidFlag", "1");
            user.put("bindCustomerStatus", 0);
            return "认证成功";
        });
        // uploadBankCardImg(file; bankType 1 front / 2 back, token) → BankCardUploadResp: the card photo's reading
        server.onUser("POST", "api/trd/account3rd/userInfo/bank/upload", (call, account) -> {
            Map<String, String> parts = parts(call);
            String bankType = "1".equals(parts.get("bankType")) ? "1" : "2";
            String fileName = keepPhoto(server, account, "card");
            JSONObject reading = read("1".equals(bankType) ? CARD_FRONT : CARD_BACK);
            JSONObject result = new JSONObject();
            result.put("id", account.photos.size());
            result.put("customerId", 0);
            result.put("userId", Long.parseLong(account.user.getString("userId")));
            result.put("banKNum", reading.getString("banKNum"));
            result.put("bankType", bankType);
            result.put("dataType", "bank");
            result.put("fileName", fileName);
            result.put("filePath", "");
            result.put("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            return result;
        });
        // requestCardInfo{bankCardNo} → BankBasicInfo: the bank whose card prefixes the number starts with
        server.onUser("POST", "api/trd/profile/bank/cardinfo/info", (call, account) ->
                basicInfo(bankOf(server, cardNo(call.param("bankCardNo")))));
        // requestSupportBank() → List<BankDetail>: the banks whose cards can be bound, with their limits
        server.on("GET", "api/trd/profile/bank/supportBankList", call -> {
            List<JSONObject> banks = new ArrayList<>();
            for (JSONObject bank : server.list("banks")) {
                JSONObject detail = new JSONObject();
                detail.put("channel", bank.getString("channelId"));
                detail.put("oneTradeLimit", bank.getString("oneTradeLimit"));
                detail.put("oneDayLimit", bank.getString("oneDayLimit"));
                detail.put("remark", bank.getString("remark"));
                detail.put("bankBasicInfo", basicInfo(bank));
                banks.add(detail);
            }
            return banks;
        });
        // requestBankBranch{bankName, bankId, cityNo, keyword, pageNum, pageSize} → List<BankBranchResultBean>, one page
        server.onUser("POST", "api/trd/profile/bank/openBank/search/v3", (call, account) -> {
            JSONObject body = call.body();
            JSONObject bank = null;
            for (JSONObject candidate : server.list("banks")) {
                if (candidate.getString("bankId").equals(call.param("bankId"))) {
                    bank = candidate;
                }
            }
            String city = server.data.getJSONObject("branchCities").getString(call.param("cityNo"));
            List<JSONObject> found = new ArrayList<>();
            JSONArray names = server.data.getJSONArray("branchNames");
            for (int i = 0; bank != null && city != null && i < names.size(); i++) {
                String branchName = bank.getString("bankName") + city + names.getString(i);
                if (branchName.contains(call.param("keyword").trim())) {
                    JSONObject branch = new JSONObject();
                    branch.put("bankNameAddr", branchName);
                    branch.put("bankInterNo", bank.getString("bankNo") + call.param("cityNo").substring(0, 4) + String.format("%05d", i + 1));
                    found.add(branch);
                }
            }
            int size = Math.max(1, body.getIntValue("pageSize", 20));
            int from = Math.max(0, body.getIntValue("pageNum", 1) - 1) * size;
            return found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
        });
        // requestBindCardCode / requestAddCardCode{bankCard, bankCode, bankName, mobileNo, kdBankCode} → null: the SMS code sent
        server.onUser("POST", "api/trd/account3rd/bind/open/bankCard/verifyCode", (call, account) -> {
            bankOf(server, cardNo(call.param("bankCard")));
            server.sendCode("bindCard", LoginCalls.mobile(call.param("mobileNo")));
            return null;
        });
        // requestBindCard{..., origin "app"} → LoginResult (the new token, the old one ends) while opening the account;
        // requestAddCard{bankCard, bankCode, bankName, cityNo, provinceNo, openBankFullName, bankInterNo, mobileNo, verifyCode, ...}
        // → String (the new card's moneyAccount) afterwards
        server.onUser("POST", "api/trd/account3rd/bind/open/bankCard", (call, account) -> {
            boolean opening = "app".equals(call.param("origin"));
            if (opening && account.user.getIntValue("bindCustomerStatus") != 0) {
                throw new FundServer.Failure(FundServer.REFUSED, "请先完成实名认证");
            }
            String number = cardNo(call.param("bankCard"));
            JSONObject bank = bankOf(server, number);
            String mobile = LoginCalls.mobile(call.param("mobileNo"));
            if (call.param("openBankFullName").isEmpty() || call.param("bankInterNo").isEmpty()) {
                throw new FundServer.Failure(FundServer.REFUSED, "请选择开户行支行");
            }
            for (JSONObject card : account.cards) {
                if (number.equals(card.getString("bankCardNo"))) {
                    throw new FundServer.Failure(FundServer.REFUSED, "该银行卡已绑定");
                }
            }
            if (!server.takeCode("bindCard", mobile, call.param("verifyCode"))) {
                throw new FundServer.Failure(FundServer.REFUSED, "验证码错误或已失效");
            }
            JSONObject card = new JSONObject();
            card.put("moneyAccount", "MA" + server.randomHex(5).toUpperCase());
            card.put("bankCardNo", number);
            card.put("bankCardSuffix", number.substring(number.length() - 4));
            card.put("bankName", bank.getString("bankName"));
            card.put("bankCode", bank.getString("bankCode"));
            card.put("channelId", bank.getString("channelId"));
            card.put("logo", bank.getString("channelId"));
            card.put("logoUrl", bank.getString("logoUrl"));
            card.put("bankLogo", bank.getString("bankLogo"));
            card.put("oneDayLimit", bank.getString("oneDayLimit"));
            card.put("oneTradeLimit", bank.getString("oneTradeLimit"));
            card.put("payFlag", "1");
            card.put("mobileNo", mobile);
            card.put("resignFlag", "0");
            account.cards.add(card);
            if (!opening) {
                return card.getString("moneyAccount");
            }
            account.user.put("puOpenAccountStatus", 1);
            server.sessions.remove(call.token);
            String token = server.randomHex(16);
            server.sessions.put(token, account);
            JSONObject result = new JSONObject();
            result.put("token", token);
            result.put("status", "1");
            return result;
        });
        // requestSetPassword{password(enc), flag} → null: the account's trade password, six digits
        server.onUser("POST", "api/trd/account3rd/userInfo/dealPassword/set", (call, account) -> {
            if (account.user.getIntValue("puOpenAccountStatus") != 1) {
                throw new FundServer.Failure(FundServer.REFUSED, "请先绑定银行卡");
            }
            String password = FundServer.decryptPassword(call, call.param("password"));
            if (!password.matches("\\d{6}")) {
                throw new FundServer.Failure(FundServer.REFUSED, "交易密码须为6位数字");
            }
            account.tradePassword = password;
            account.user.put("dealPasswordStatus", 0);
            return null;
        });
    }

    /** The form fields of a multipart upload by name (the file's as its content); without a file it fails. */
    private static Map<String, String> parts(FundServer.Call call) {
        Map<String, String> parts = new HashMap<>();
        String body = call.bodyText;
        int lineEnd = body.indexOf("\r\n");
        if (body.startsWith("--") && lineEnd > 0) {
            String boundary = body.substring(0, lineEnd);
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (headEnd < 0 || nameAt < 0 || nameAt > headEnd) {
                    continue;
                }
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                String value = part.substring(headEnd + 4);
                parts.put(name, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        if (parts.getOrDefault("file", "").isEmpty()) {
            throw new FundServer.Failure(FundServer.REFUSED, "请选择要上传的图片");
        }
        return parts;
    }

    /** Keeps the uploaded photo's name on the account and returns it. */
    private static String keepPhoto(FundServer server, FundServer.Account account, String kind) {
        String fileName = kind + "_" + server.randomHex(8) + ".jpg";
        account.photos.add(fileName);
        return fileName;
    }

    /** Whether the number is an 18-character identity number with the right check character. */
    static boolean validIdentityNo(String identityNo) {
        if (!identityNo.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (identityNo.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECKS.charAt(sum % 11) == identityNo.charAt(17);
    }

    /** The mobile (masked) of another user who holds the identity number, or null. */
    private static String holderOf(FundServer server, String identityNo, FundServer.Account account) {
        List<JSONObject> users = new ArrayList<>();
        for (FundServer.Account other : server.accounts.values()) {
            if (other != account) {
                users.add(other.user);
            }
        }
        for (JSONObject opened : server.list("openedUsers")) {
            users.add(opened.getJSONObject("user"));
        }
        for (JSONObject user : users) {
            String mobile = user.getString("mobileNo");
            if (identityNo.equals(user.getString("identityNo")) && !mobile.equals(account.user.getString("mobileNo"))) {
                return mobile.substring(0, 3) + "****" + mobile.substring(7);
            }
        }
        return null;
    }

    /** The card number, when it is one (15 to 19 digits). */
    static String cardNo(String number) {
        String digits = number.replaceAll("\\s", "");
        if (!digits.matches("\\d{15,19}")) {
            throw new FundServer.Failure(FundServer.REFUSED, "银行卡号有误，请检查后重试");
        }
        return digits;
    }

    /** The seed's bank whose card prefixes the number starts with; another bank's card fails. */
    static JSONObject bankOf(FundServer server, String number) {
        for (JSONObject bank : server.list("banks")) {
            for (Object prefix : bank.getJSONArray("prefixes")) {
                if (number.startsWith(prefix.toString())) {
                    return bank;
                }
            }
        }
        throw new FundServer.Failure(FundServer.REFUSED, "暂不支持该银行卡，请查看支持银行");
    }

    private static JSONObject basicInfo(JSONObject bank) {
        JSONObject info = new JSONObject();
        for (String key : new String[]{"bankId", "bankCode", "bankNo", "bankName", "bankLogo", "logoUrl", "tel"}) {
            info.put(key, bank.getString(key));
        }
        info.put("supportOnlineTrade", true);
        return info;
    }
}
