/*
 * Listener the game implements; AdStation relays ad events to a bound instance.
 */
package com.evrimex.inter.i;

/**
 * 广告事件回调，由游戏实现
 */

public interface ICallback {
    void onAdFail();

    void onAdEmpty();

    void onAdBannerShow();

    void onAdBannerClose();

    void onAdReward();

    void onAdInter();
}
