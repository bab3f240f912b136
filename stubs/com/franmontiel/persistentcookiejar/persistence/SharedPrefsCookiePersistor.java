/*
 * Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor, not served by a registry: keeps cookies in
 * SharedPreferences, one entry per cookie.
 */
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor {
    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    private static String key(Cookie c) {
        return (c.secure() ? "https" : "http") + "://" + c.domain() + c.path() + "|" + c.name();
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object v : prefs.getAll().values()) {
            String[] parts = String.valueOf(v).split("\n", 2);
            if (parts.length < 2) continue;
            HttpUrl url = HttpUrl.parse(parts[0]);
            Cookie c = url == null ? null : Cookie.parse(url, parts[1]);
            if (c != null) cookies.add(c);
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor e = prefs.edit();
        for (Cookie c : cookies) {
            // Each entry holds the cookie's URL and Set-Cookie text, parsed again on load, whereas
            // the library stores each cookie serialized.
            e.putString(key(c), (c.secure() ? "https" : "http") + "://" + c.domain() + c.path() + "\n" + c);
        }
        e.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor e = prefs.edit();
        for (Cookie c : cookies) e.remove(key(c));
        e.apply();
    }
}
