/*
 * Holds the game's Activity in a static field so other code can show dialogs over it and reach its
 * application context. init must come first: before it, gameActivity returns null and gameContext
 * throws a NullPointerException.
 */
package com.evrimex.util;

import android.app.Activity;
import android.content.Context;

/**
 * 游戏 Activity 持有者
 */

public final class Worker {
    private static Activity activity = null;

    private Worker() {
    }

    /**
     * 游戏启动时传入其 Activity
     */
    public static void init(Activity gameActivity) {
        activity = gameActivity;
    }

    /**
     * The game's Activity, which dialogs are shown over.
     */
    public static Activity gameActivity() {
        return activity;
    }

    /**
     * The application context, for toasts and preferences.
     */
    public static Context gameContext() {
        return activity.getApplicationContext();
    }
}
