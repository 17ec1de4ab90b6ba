/*
 * Builds the web flow's requests to the double-recording service. Each one is deferred, so
 * HttpClient.api() and the JSON body are made at subscription with the current Url.BASE_URL. The
 * replies are unwrapped by HttpClient.data.
 */
package com.zenmeto.mvp.model;

import com.google.gson.JsonElement;
import com.zenmeto.entity.WebUrlInfoEntity;
import com.zenmeto.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The web flow's calls to the double-recording service (see ApiService).
 */
public class WebUrlModel {

    public Observable<WebUrlInfoEntity> getWebUrl(String clientId) {
        Map<String, Object> body = new HashMap<>();
        // This key uses an underscore, client_id, unlike the camelCase keys of the recording
        // calls.
        body.put("client_id", clientId);
        return Observable.defer(() -> HttpClient.api().getWebUrl(HttpClient.json(body)))
                .map(reply -> HttpClient.<WebUrlInfoEntity>data(reply, WebUrlInfoEntity.class));
    }

    public Observable<JsonElement> logout() {
        return Observable.defer(() -> HttpClient.api().logout(HttpClient.json(new HashMap<>())))
                .map(HttpClient::data);
    }

    /**
     * param is serialized inside defer, so entries put into it before subscription are sent too.
     */
    public Observable<JsonElement> sendErrorLog(Map<String, Object> param) {
        return Observable.defer(() -> HttpClient.api().sendErrorLog(HttpClient.json(param)))
                .map(HttpClient::data);
    }
}
