/*
 * Plays the game in tests by implementing both game-facing interfaces and appending each method's
 * name to one list. Because ad events and item results share that list, a test can assert their
 * exact interleaving, such as onAdReward arriving before resultSucceed.
 */
package com.evrimex;

import com.evrimex.inter.i.ICallback;
import com.evrimex.inter.i.ITEMResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game's side in tests: records, in order, each callback that it hears.
 */
final class Recorder implements ITEMResult, ICallback {
    /**
     * Never cleared; each test works with a fresh Recorder, so no record carries over.
     */
    final List<String> heard = new ArrayList<>();

    @Override
    public void resultSucceed() {
        heard.add("resultSucceed");
    }

    @Override
    public void resultSuccess() {
        heard.add("resultSuccess");
    }

    @Override
    public void onAdFail() {
        heard.add("onAdFail");
    }

    @Override
    public void onAdEmpty() {
        heard.add("onAdEmpty");
    }

    @Override
    public void onAdBannerShow() {
        heard.add("onAdBannerShow");
    }

    @Override
    public void onAdBannerClose() {
        heard.add("onAdBannerClose");
    }

    @Override
    public void onAdReward() {
        heard.add("onAdReward");
    }

    @Override
    public void onAdInter() {
        heard.add("onAdInter");
    }
}
