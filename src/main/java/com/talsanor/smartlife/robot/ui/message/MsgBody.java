package com.talsanor.smartlife.robot.ui.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Message texts may come as one text or as a JSON object of texts by language
 * ({"en":"...","zh":"...","zh_rTW":"..."}); parseBody picks the one for the app's language.
 */
public class MsgBody {

    /**
     * The text for language (e.g. "en", "zh_rTW"): the exact entry, else the entry of its base
     * language, else English, else the first; a plain text comes back as it is.
     */
    public static String parseBody(String language, String text) {
        if (text == null) {
            return "";
        }
        String trimmed = text.trim();
        if (!trimmed.startsWith("{")) {
            return trimmed;
        }
        try {
            JSONObject texts = new JSONObject(trimmed);
            String lang = language == null ? "" : language;
            if (texts.has(lang)) return texts.getString(lang);
            String base = lang.contains("_") ? lang.substring(0, lang.indexOf('_')) : lang;
            if (texts.has(base)) return texts.getString(base);
            if (texts.has("en")) return texts.getString("en");
            Iterator<String> keys = texts.keys();
            return keys.hasNext() ? texts.getString(keys.next()) : "";
        } catch (JSONException e) {
            return trimmed;
        }
    }
}
