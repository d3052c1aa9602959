/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * A small keyed store of one value: the decompiled net/c/a keeps its cached host entry in it.
 * The value lives in memory for the life of the process.
 */
package com.easefun.polyvsdk.a.a;

import java.util.HashMap;
import java.util.Map;

public class a<T> {
    private static final Map<String, Object> STORE = new HashMap<>();
    private final String key;

    public a(String key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public T a() {
        synchronized (STORE) {
            return (T) STORE.get(key);
        }
    }

    public void a(T value) {
        synchronized (STORE) {
            STORE.put(key, value);
        }
    }
}
