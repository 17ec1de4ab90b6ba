/*
 * Parses JSON into the given class, with one Gson instance shared by every call.
 */
package com.zenmeto.util;

import com.google.gson.Gson;

/**
 * JSON to beans with Gson.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
