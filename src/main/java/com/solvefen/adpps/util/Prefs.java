package com.solvefen.adpps.util;

import android.content.Context;

/**
 * The library's own preferences. A Boolean that was never stored reads as false.
 */
public final class Prefs {

    public static Object get(Context context, String key, Class<?> type) {
        Object value = context.getSharedPreferences("adpps", Context.MODE_PRIVATE).getAll().get(key);
        if (value == null && type == Boolean.class) return false;
        return type.cast(value);
    }
}
