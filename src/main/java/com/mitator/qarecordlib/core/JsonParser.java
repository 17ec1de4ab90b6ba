package com.mitator.qarecordlib.core;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads the recogniser's JSON results.
 */
class JsonParser {

    /**
     * The text of a dictation result: the first candidate word ("cw"[0]."w") of each word slot in
     * "ws", joined. A result that can't be read gives what was read before the fault.
     */
    static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(new JSONTokener(json)).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                text.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
