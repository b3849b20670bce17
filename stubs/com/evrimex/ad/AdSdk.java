/*
 * Stand-in for the integrated ad SDK: no ad network runs here. It only records whether an ad is
 * on screen, and a rewarded video counts as watched to the end, so it never reports a video
 * closed before its reward (resultSucceed).
 */
package com.evrimex.ad;

import com.evrimex.ad.option.AdStation;
import com.evrimex.inter.i.ITEMResult;

public final class AdSdk {
    private static AdSdk instance = null;

    private boolean someShowing = false;

    public static AdSdk getInstance() {
        if (instance == null) {
            instance = new AdSdk();
        }
        return instance;
    }

    /**
     * 是否有广告正在展示
     */
    public void setSomeShowing(boolean b) {
        someShowing = b;
    }

    /**
     * 激励视频是否可用：没有广告在展示时可用
     */
    public boolean checkRVAdOk() {
        return !someShowing;
    }

    /**
     * 展示激励视频，看完后回调奖励
     */
    public void showRVAd(String waterfallId, ITEMResult result) {
        AdStation.get().backupState(AdStation.REWARD);
        AdStation.get().callback();
        result.resultSuccess();
    }
}
