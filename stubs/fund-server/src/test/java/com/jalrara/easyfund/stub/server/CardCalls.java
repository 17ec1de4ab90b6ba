/*
 * Stand-in for the fund server (which can't be had), part of FundServer: the bank-card calls of IAPI.kt.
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
