/*
 * Keeps each item code's unlock progress as an int in a private SharedPreferences file, reached
 * through Worker's application context, so Worker.init must run first. A missing key reads 0,
 * addItem reads the value and writes back one more, and resetItem removes the key so it reads 0
 * again.
 */
package com.evrimex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 道具解锁进度存储
 */

public final class SPUtil {
    private static final String NAME = "zy_iab_items";

    private SPUtil() {
    }

    private static SharedPreferences sp() {
        return Worker.gameContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 当前进度，未保存时为 0
     */
    public static int findItem(String itemCode) {
        return sp().getInt(itemCode, 0);
    }

    /**
     * 进度加一
     */
    public static void addItem(String itemCode) {
        sp().edit().putInt(itemCode, findItem(itemCode) + 1).apply();
    }

    /**
     * 进度清零
     */
    public static void resetItem(String itemCode) {
        sp().edit().remove(itemCode).apply();
    }
}
