/*
 * Stand-in for the fund server (which can't be had), part of FundServer: the bank-card calls of IAPI.kt.
 * The account's cards: listed, removed, and signed again (resignFlag "1": the card's payment agreement lapsed and
 * must be signed again by SMS before the card can pay). Adding one is AccountCalls'.
 * An account's cards are BankInfo objects (moneyAccount is the card's id) with the server's own keys
 * (bankCardNo, bankCode, mobileNo, resignFlag), which the replies leave out.
 */
package com.jalrara.easyfund.stub.server;

import com.alibaba.fastjson2.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class CardCalls {
    /** Keys of a card that only the server reads. */
    static final String[] SERVER_KEYS = {"bankCardNo", "bankCode", "mobileNo", "resignFlag"};

    private CardCalls() {
    }

    static void register(FundServer server) {
        // requestMyBanks{fundCode?} → the account's cards, as BankInfo
        server.onUser("POST", "api/trd/trade/fundtrade/bank/list", (call, account) -> {
            List<JSONObject> cards = new ArrayList<>();
            for (JSONObject card : account.cards) {
                cards.add(FundServer.without(card, SERVER_KEYS));
            }
            return cards;
        });
        // requestRemoveBindingCard{moneyAccount} → null: the card leaves the account
        server.onUser("POST", "api/trd/account3rd/unbind/bankCard", (call, account) -> {
            account.cards.remove(card(account, call.param("moneyAccount")));
            return null;
        });
        // requestResignInfo{moneyAccount} → ResignInfo: the card to re-sign (number masked) and its mobile; a card
        // whose agreement stands needs none
        server.onUser("POST", "api/trd/account3rd/resigned/info", (call, account) -> {
            JSONObject card = card(account, call.param("moneyAccount"));
            if (!"1".equals(card.getString("resignFlag"))) {
                throw new FundServer.Failure(FundServer.REFUSED, "该银行卡无需重新签约");
            }
            String number = card.getString("bankCardNo");
            JSONObject info = new JSONObject();
            info.put("bankCardNo", number.substring(0, 4) + " **** **** " + number.substring(number.length() - 4));
            info.put("mobile", card.getString("mobileNo"));
            return info;
        });
        // requestResignCode{moneyAccount, mobileNo} → null: the SMS code sent to the mobile
        server.onUser("POST", "api/trd/account3rd/resigned/verifyCode", (call, account) -> {
            card(account, call.param("moneyAccount"));
            server.sendCode("resign", LoginCalls.mobile(call.param("mobileNo")));
            return null;
        });
        // requestResign{moneyAccount, verifyCode, mobileNo} → null: the card's agreement signed again, its flag cleared
        server.onUser("POST", "api/trd/account3rd/resigned", (call, account) -> {
            JSONObject card = card(account, call.param("moneyAccount"));
            String mobile = LoginCalls.mobile(call.param("mobileNo"));
            if (!server.takeCode("resign", mobile, call.param("verifyCode"))) {
                throw new FundServer.Failure(FundServer.REFUSED, "验证码错误或已失效");
            }
            card.put("mobileNo", mobile);
            card.put("resignFlag", "0");
            return null;
        });
    }

    /** The account's card of the moneyAccount; a card it doesn't have fails with the server's message. */
    static JSONObject card(FundServer.Account account, String moneyAccount) {
        for (JSONObject card : account.cards) {
            if (card.getString("moneyAccount").equals(moneyAccount)) {
                return card;
            }
        }
        throw new FundServer.Failure(FundServer.REFUSED, "银行卡不存在");
    }
}
