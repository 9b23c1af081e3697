package com.mirobex.msg_center.loader;

import android.util.LruCache;

/**
 * Where the pictures of picture messages were found, kept in memory by message so that scrolling
 * back does not look them up again.
 */
public class D1MemoryCache {

    private static final D1MemoryCache ins = new D1MemoryCache();
    private final LruCache<String, String> pics = new LruCache<>(200);

    public static D1MemoryCache getInstance() {
        return ins;
    }

    String get(String key) {
        return pics.get(key);
    }

    void put(String key, String pic) {
        pics.put(key, pic);
    }
}
