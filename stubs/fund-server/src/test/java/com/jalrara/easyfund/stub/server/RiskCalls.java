/*
 * Stand-in for the fund server (which can't be had), part of FundServer: the risk and investor calls of
 * IAPI.kt. The risk questionnaire and its levels come from the seed; a submitted test is scored on the
 * server from the options chosen and sets the user's level (riskLevelCode, riskLevel, riskStatus 0). The
 * investor profile, tax residency, account controller and beneficiary are kept as saved and read back;
 * certification files are kept as uploaded, and a submitted certification waits for review (result "0").
 */
package com.jalrara.easyfund.stub.server;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RiskCalls {
    /** Fields of a controller or beneficiary (AccountRelationPersion) that a save must give. */
    private static final String[] PERSON_FIELDS = {"name", "identityType", "identityNo", "mobile", "occupation", "email", "fullAddress"};
    /** Fields of the investor profile that a save must give. */
    private static final String[] PROFILE_FIELDS = {"name", "identityType", "eduBg", "occupation", "position", "industryBg", "postcode", "email", "fullAddress", "taxType"};

    private RiskCalls() {
    }

    static void register(FundServer server) {
        // requestRiskQuestion{} → RiskQuestion: the questionnaire, each option with its score
        server.onUser("POST", "api/trd/account3rd/suitability/riskTest/questionnaire", (call, account) ->
                server.data.getJSONObject("riskQuestionnaire"));
        // requestCommitRisk{questNo, answers "a|b|…", scores "n|n|…"} → RiskLevelInfo: the level the answers' scores give
        server.onUser("POST", "api/trd/account3rd/suitability/v2/riskTest/submit", (call, account) -> {
            JSONObject questionnaire = server.data.getJSONObject("riskQuestionnaire");
            if (!questionnaire.getString("questNo").equals(call.param("questNo"))) {
                throw new FundServer.Failure(FundServer.REFUSED, "问卷已更新，请重新测评");
            }
            JSONArray questions = questionnaire.getJSONArray("questions");
            String[] answers = call.param("answers").split("\\|");
            if (answers.length != questions.size()) {
                throw new FundServer.Failure(FundServer.REFUSED, "请完成全部题目");
            }
            int score = 0;
            for (int i = 0; i < answers.length; i++) {
                score += option(questions.getJSONObject(i), answers[i]).getIntValue("score");
            }
            JSONObject level = levelOf(server, score);
            LocalDate today = LocalDate.now();
            JSONObject user = account.user;
            user.put("riskStatus", 0);
            user.put("riskLevelCode", level.getIntValue("riskLevelCode"));
            user.put("riskLevel", level.getString("riskLevel"));
            user.put("riskLevelPrefix", level.getString("riskLevelPrefix"));
            user.put("riskTestDate", today.plusYears(server.data.getIntValue("riskTestYears")).toString());
            account.riskScore = score;
            account.riskTestedOn = today.toString();
            return levelInfo(server, account);
        });
        // requestRiskLevelInfo{riskType} → RiskLevelInfo of the user's last test; none before a first test
        server.onUser("POST", "api/trd/account3rd/userInfo/riskTest/resultInfo", (call, account) ->
                account.user.getIntValue("riskStatus") == 2 ? null : levelInfo(server, account));

        // requestInvestorInfo{} → InvestorInfo: the profile as last saved (at first: the ID of the account opening)
        server.onUser("POST", "api/trd/account3rd/userInfo/userDetailInfo", (call, account) -> profile(server, account));
        // requestUpdateInvestorInfo{name, identityType, …, fileNameList} → String: the profile is kept
        server.onUser("POST", "api/trd/account3rd/userInfo/userDetailInfo/upload", (call, account) -> {
            JSONObject body = call.body();
            require(body, PROFILE_FIELDS);
            JSONObject old = profile(server, account);
            JSONObject saved = new JSONObject();
            for (String key : new String[]{"identityType", "identityStartDate", "identityEndDate", "eduBg", "occupation", "position",
                    "industryBg", "industryBgOtherDescribe", "postcode", "email", "fullAddress", "accountControllerType", "beneficiaryType", "taxType"}) {
                saved.put(key, body.getString(key) == null ? "" : body.getString(key));
            }
            saved.put("hasBadCreditRecord", body.getBooleanValue("hasBadCreditRecord"));
            if ("0".equals(saved.getString("accountControllerType")) && account.controller == null) {
                throw new FundServer.Failure(FundServer.REFUSED, "请完成账户控制人信息");
            }
            if ("0".equals(saved.getString("beneficiaryType")) && account.beneficiary == null) {
                throw new FundServer.Failure(FundServer.REFUSED, "请完成账户受益人信息");
            }
            // The ID images named (front, back): those the profile had keep their address; a new upload
            // (requestUploadFile) is kept by its name, its side by its place.
            List<JSONObject> files = new ArrayList<>();
            JSONArray names = body.getJSONArray("fileNameList");
            for (int i = 0; names != null && i < names.size(); i++) {
                String name = names.getString(i);
                if (name == null || name.isEmpty()) {
                    continue;
                }
                JSONObject file = JSONObject.of("identityType", saved.getString("identityType"), "fileType", String.valueOf(i + 1), "fileName", name, "fileUrl", "");
                for (JSONObject known : old.getList("identityFiles", JSONObject.class)) {
                    if (name.equals(known.getString("fileName"))) {
                        file = known;
                    }
                }
                files.add(file);
            }
            if (files.isEmpty()) {
                throw new FundServer.Failure(FundServer.REFUSED, "请上传证件照片");
            }
            saved.put("identityFiles", files);
            account.investorInfo = saved;
            return null;
        });
        // requestTaxInfo{} → TaxInfo as last saved; none before
        server.onUser("POST", "api/trd/account3rd/userInfo/detailInfo/customerTaxInfo", (call, account) -> account.taxInfo);
        // requestUpdateTax{birthAddress, birthDate, currentAddress, firstName, lastName, tinStatus, tinNumber | reason} → String
        server.onUser("POST", "api/trd/account3rd/userInfo/detailInfo/customerTaxInfo/update", (call, account) -> {
            JSONObject body = call.body();
            require(body, "firstName", "lastName", "birthDate", "tinStatus");
            boolean hasNumber = "1".equals(body.getString("tinStatus"));
            require(body, hasNumber ? "tinNumber" : "reason");
            JSONObject tax = new JSONObject();
            for (String key : new String[]{"lastName", "firstName", "birthDate", "currentAddress", "birthAddress", "tinStatus"}) {
                tax.put(key, body.getString(key) == null ? "" : body.getString(key));
            }
            tax.put("tinNumber", hasNumber ? body.getString("tinNumber") : "");
            tax.put("reason", hasNumber ? "" : body.getString("reason"));
            account.taxInfo = tax;
            return null;
        });
        // requestAccountController{} → AccountRelationPersion as last saved; none before
        server.onUser("POST", "api/trd/account3rd/userInfo/detailInfo/accountController", (call, account) -> account.controller);
        // requestUpdateAccountController{name, identityType, identityNo, …} → String
        server.onUser("POST", "api/trd/account3rd/userInfo/detailInfo/accountController/update", (call, account) -> {
            account.controller = person(call.body());
            return null;
        });
        // requestAccountBenefit{} → AccountRelationPersion as last saved; none before
        server.onUser("POST", "api/trd/account3rd/userInfo/detailInfo/beneficiary", (call, account) -> account.beneficiary);
        // requestUpdateAccountBenefit{as the controller} → String
        server.onUser("POST", "api/trd/account3rd/userInfo/detailInfo/beneficiary/update", (call, account) -> {
            account.beneficiary = person(call.body());
            return null;
        });

        // requestUploadPrivateFile / requestUploadAssetFile (file; token, fileType 2 | 10 | 11) → Identity: the file kept
        server.onUser("POST", "api/trd/account3rd/userInfo/certification/file/upload", (call, account) -> {
            Map<String, byte[]> parts = MeCalls.multipart(call);
            String fileType = MeCalls.text(parts, "fileType");
            if (!fileType.equals("2") && !fileType.equals("10") && !fileType.equals("11")) {
                throw new FundServer.Failure(FundServer.REFUSED, "文件类型错误");
            }
            String path = MeCalls.keep(server, parts);
            JSONObject identity = new JSONObject();
            identity.put("identityType", "");
            identity.put("fileType", fileType);
            identity.put("fileName", path.substring(path.lastIndexOf('/') + 1));
            identity.put("fileUrl", server.baseUrl + path);
            account.certificationFiles.add(identity);
            return identity;
        });
        // requestCommitPrivateFile{fileInfos: [Identity]} → none: the 私募 certification waits for review
        server.onUser("POST", "api/trd/account3rd/userInfo/accreditedInvestor/upload", (call, account) -> {
            account.privateCertification = certification(call, account, false);
            account.user.put("privateEquityResult", 0);
            account.user.put("investorLevel", "1");
            return null;
        });
        // requestCommitAssetFile{fileInfos: [Identity]} → none: the 资管 certification waits for review
        server.onUser("POST", "api/trd/account3rd/userInfo/accreditedInvestor/am/upload", (call, account) -> {
            account.assetCertification = certification(call, account, true);
            account.user.put("assetManagementResult", 0);
            account.user.put("investorLevel", "3");
            return null;
        });
        // requestPrivateInvestorResult{} → AuthResult of the 私募 certification ("-1" before any)
        server.onUser("POST", "api/trd/account3rd/userInfo/accreditedInvestor/file/echo", (call, account) ->
                account.privateCertification != null ? account.privateCertification
                        : JSONObject.of("result", account.user.getString("privateEquityResult"), "reason", "", "latestFiles", new JSONArray()));
        // requestAssetInvestorResult{} → AuthResult of the 资管 certification ("-1" before any)
        server.onUser("POST", "api/trd/account3rd/userInfo/accreditedInvestor/am/file/echo", (call, account) ->
                account.assetCertification != null ? account.assetCertification
                        : JSONObject.of("result", account.user.getString("assetManagementResult"), "reason", "", "latestFiles", new JSONArray()));
    }

    /** The question's option of the number given; another number is refused. */
    private static JSONObject option(JSONObject question, String opNo) {
        for (JSONObject option : question.getList("options", JSONObject.class)) {
            if (option.getString("opNo").equals(opNo)) {
                return option;
            }
        }
        throw new FundServer.Failure(FundServer.REFUSED, "第" + question.getString("quNo") + "题答案无效");
    }

    /** The seed's level whose score range holds the score. */
    private static JSONObject levelOf(FundServer server, int score) {
        JSONObject found = null;
        for (JSONObject level : server.list("riskLevels")) {
            if (score >= level.getIntValue("minScore")) {
                found = level;
            }
        }
        return found;
    }

    /** The RiskLevelInfo of the account's level: the level's texts, its score and the dates of the test. */
    private static JSONObject levelInfo(FundServer server, FundServer.Account account) {
        int code = account.user.getIntValue("riskLevelCode");
        JSONObject info = null;
        for (JSONObject level : server.list("riskLevels")) {
            if (level.getIntValue("riskLevelCode") == code) {
                info = FundServer.without(level, "minScore");
            }
        }
        int years = server.data.getIntValue("riskTestYears");
        String end = account.user.getString("riskTestDate");
        info.put("score", account.riskScore == null ? "" : String.valueOf(account.riskScore));
        info.put("riskTestDate", account.riskTestedOn != null ? account.riskTestedOn : LocalDate.parse(end).minusYears(years).toString());
        info.put("riskTestEndDate", end);
        info.put("riskTestYear", years);
        return info;
    }

    /** The investor profile as last saved, else the ID of the account opening (the seed's files of the mobile). */
    private static JSONObject profile(FundServer server, FundServer.Account account) {
        if (account.investorInfo != null) {
            return account.investorInfo;
        }
        JSONObject user = account.user;
        JSONObject profile = new JSONObject();
        profile.put("identityType", "0");
        profile.put("identityStartDate", user.getString("identityStartDate") == null ? "" : user.getString("identityStartDate"));
        profile.put("identityEndDate", user.getString("identityEndDate") == null ? "" : user.getString("identityEndDate"));
        JSONObject files = server.data.getJSONObject("identityFiles");
        JSONArray mine = files == null ? null : files.getJSONArray(user.getString("mobileNo"));
        profile.put("identityFiles", mine == null ? new JSONArray() : mine);
        return profile;
    }

    /** A controller or beneficiary from a save's body; one lacking a field is refused. */
    private static JSONObject person(JSONObject body) {
        require(body, PERSON_FIELDS);
        JSONObject person = new JSONObject();
        for (String key : new String[]{"name", "identityType", "identityNo", "identityStartDate", "identityEndDate", "occupation", "mobile", "email", "fullAddress"}) {
            person.put(key, body.getString(key) == null ? "" : body.getString(key));
        }
        return person;
    }

    /** Refuses a body lacking one of the fields. */
    private static void require(JSONObject body, String... fields) {
        for (String field : fields) {
            String value = body.getString(field);
            if (value == null || value.isBlank()) {
                throw new FundServer.Failure(FundServer.REFUSED, "信息不完整：" + field);
            }
        }
    }

    /**
     * The AuthResult of a submitted certification: the files named, grouped by type as latestFiles, under
     * review. Each must be one the account uploaded; 资管 needs experience (10) and asset (11) proof, 私募 asset proof.
     */
    private static JSONObject certification(FundServer.Call call, FundServer.Account account, boolean asset) {
        JSONArray infos = call.body().getJSONArray("fileInfos");
        JSONObject urls = new JSONObject();
        for (int i = 0; infos != null && i < infos.size(); i++) {
            JSONObject info = infos.getJSONObject(i);
            JSONObject uploaded = null;
            for (JSONObject file : account.certificationFiles) {
                if (file.getString("fileName").equals(info.getString("fileName"))) {
                    uploaded = file;
                }
            }
            if (uploaded == null) {
                throw new FundServer.Failure(FundServer.REFUSED, "文件不存在，请重新上传");
            }
            JSONArray list = urls.getJSONArray(info.getString("fileType"));
            if (list == null) {
                list = new JSONArray();
                urls.put(info.getString("fileType"), list);
            }
            list.add(uploaded.getString("fileUrl"));
        }
        if (!urls.containsKey("11")) {
            throw new FundServer.Failure(FundServer.REFUSED, "请上传资产规模证明文件");
        }
        if (asset && !urls.containsKey("10")) {
            throw new FundServer.Failure(FundServer.REFUSED, "请上传投资经历证明文件");
        }
        JSONArray latest = new JSONArray();
        for (String type : urls.keySet()) {
            latest.add(JSONObject.of("fileType", type, "fileUrls", urls.getJSONArray(type)));
        }
        return JSONObject.of("result", "0", "reason", "", "latestFiles", latest);
    }
}
