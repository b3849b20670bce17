/*
 * Holds ad configuration ids as public fields on one shared instance and relays SDK events to a
 * single bound ICallback. Callers push an ad type with backupState before an ad and call callback
 * when it completes. callback pops that type, so pairs match in last-in, first-out order.
 */
package com.evrimex.ad.option;

import com.evrimex.inter.i.ICallback;

import java.util.Stack;

/**
 * 广告配置
 */

public final class AdStation {
    public String AppId;
    public String SdkId;
    public String PosReward;
    public String PosVideo;
    public String PosPicture;
    public String PosBanner;
    public String PosSplash;

    private static AdStation instance = null;
    private final Stack<Integer> stackAdType;
    private ICallback iCallback = null;

    /*
        广告对应ID
     */
    public static final int DEFAULT = 0;// 默认
    public static final int CREATE = 2;

    /*
        回调广告对应ID
     */
    public static final int REWARD = 9;
    public static final int INTER = 8;
    public static final int PIC = 7;

    /**
     * Position ids start as the literal text "null", not a null reference; AppId and SdkId are
     * left null.
     */
    public AdStation() {
        this.PosReward = "null";
        this.PosVideo = "null";
        this.PosPicture = "null";
        this.PosBanner = "null";
        this.PosSplash = "null";
        this.stackAdType = new Stack<>();
    }

    public static AdStation get() {
        if (instance == null) {
            instance = new AdStation();
        }
        return instance;
    }

    public void bindConfig(ICallback ad) {
        iCallback = ad;
    }

    public void backupState(int type) {
        stackAdType.push(type);
    }

    /**
     * 回调专门使用
     * 与 backupState() 同时使用
     */
    public void callback() {
        // Popping with no earlier backupState throws EmptyStackException. Only REWARD and INTER
        // reach the callback; any other popped type, such as PIC, is consumed and dropped.
        int currentAdType = stackAdType.pop();
        if (currentAdType == REWARD) {
            adReward();
        } else if (currentAdType == INTER) {   // 插屏回调
            adInter();
        }
    }

    /**
     * 通用错误回调
     */
    public void af() {
        // Each relay here does nothing until bindConfig has set a callback.
        if (iCallback != null) {
            iCallback.onAdFail();
        }
    }

    public void ae() {
        if (iCallback != null) {
            iCallback.onAdEmpty();
        }
    }

    /**
     * Banner专用
     */
    public void bs() {
        if (iCallback != null) {
            iCallback.onAdBannerShow();
        }
    }

    public void bc() {
        if (iCallback != null) {
            iCallback.onAdBannerClose();
        }
    }

    /**
     * 激励视频
     */
    private void adReward() {
        if (iCallback != null) {
            iCallback.onAdReward();
        }
    }

    /**
     * 插屏
     */
    private void adInter() {
        if (iCallback != null) {
            iCallback.onAdInter();
        }
    }

}
