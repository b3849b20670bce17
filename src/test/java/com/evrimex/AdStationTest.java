/*
 * Unit tests of AdStation, a shared singleton, relaying events to the game's ICallback, with
 * Recorder capturing the order of calls.
 */
package com.evrimex;

import static org.junit.Assert.assertEquals;

import com.evrimex.ad.option.AdStation;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class AdStationTest {
    @Test
    public void relaysAdEventsOnlyToABoundCallback() {
        AdStation station = AdStation.get();
        // With null bound, af and bc must not throw; they go nowhere, since game is bound only
        // afterwards.
        station.bindConfig(null);
        station.af();
        station.bc();

        Recorder game = new Recorder();
        station.bindConfig(game);
        station.af();
        station.ae();
        station.bs();
        station.bc();
        assertEquals(Arrays.asList("onAdFail", "onAdEmpty", "onAdBannerShow", "onAdBannerClose"), game.heard);
    }

    @Test
    public void callbackDispatchesNewestTypeAndDropsOthers() {
        AdStation station = AdStation.get();
        Recorder game = new Recorder();
        station.bindConfig(game);
        // Three pending types are queued and each callback call dispatches at most one, newest
        // first: PIC gives no game call, then INTER gives onAdInter, then REWARD gives onAdReward.
        station.backupState(AdStation.REWARD);
        station.backupState(AdStation.INTER);
        station.backupState(AdStation.PIC);

        station.callback();
        assertEquals(Collections.emptyList(), game.heard);
        station.callback();
        assertEquals(Collections.singletonList("onAdInter"), game.heard);
        station.callback();
        assertEquals(Arrays.asList("onAdInter", "onAdReward"), game.heard);
    }
}
