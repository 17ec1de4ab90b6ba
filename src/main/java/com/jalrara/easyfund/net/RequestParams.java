package com.jalrara.easyfund.net;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds the JSON body of a request as a map, keys in the order they were appended. */
public class RequestParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<String, Object> params = new LinkedHashMap<>();

        public Builder append(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Map<String, Object> build() {
            return params;
        }
    }
}
