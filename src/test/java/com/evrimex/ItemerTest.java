/*
 * Robolectric tests of Itemer's unlock flow, where an item needs a set number of rewarded ad
 * views. Progress is stored through SPUtil, and results reach the game through one Recorder, bound
 * both as Itemer's ITEMResult and as AdStation's callback. Each test starts with sword needing 2
 * views, then checks the callbacks heard, the latest toast and the stored progress.
 */
package com.evrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.evrimex.ad.AdSdk;
import com.evrimex.ad.function.Itemer;
import com.evrimex.ad.option.AdStation;
import com.evrimex.base.R;
import com.evrimex.util.SPUtil;
import com.evrimex.util.Worker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ItemerTest {
    private static final String CANCEL = "暂时不想解锁？欢迎下次观看。";
    private static final String FAIL = "广告失败啰，进度保持不变啦。";

    private final Recorder game = new Recorder();

    @Before
    public void setUp() {
        // SPUtil reads preferences through Worker's context, so an Activity must be set before
        // anything else runs.
        Worker.init(Robolectric.buildActivity(Activity.class).setup().get());
        Map<String, Integer> items = new HashMap<>();
        items.put("sword", 2);
        Itemer.getInstance().saveInfo(items);
        Itemer.getInstance().setResult(game);
        // A non-empty PosReward lets the reward path run; adFailureKeepsProgress empties it to
        // force a failure.
        AdStation.get().PosReward = "reward";
        AdStation.get().bindConfig(game);
    }

    /**
     * Gives null when showDialog settled the request without a dialog, because
     * ShadowDialog.getLatestDialog then has nothing to return.
     */
    private Dialog show(String itemCode) {
        Itemer.getInstance().showDialog(itemCode);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Every tested button must also dismiss the dialog, so that is checked right after the click.
     */
    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unknownCodeCancelsWithoutDialog() {
        // bow was never passed to saveInfo, so the request is cancelled at once.
        assertNull(show("bow"));
        assertEquals(Collections.singletonList("resultSucceed"), game.heard);
        assertEquals(CANCEL, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completedProgressGrantsWithoutDialog() {
        // Two stored steps already equal the required 2, so showing grants the item and resets
        // progress to 0.
        SPUtil.addItem("sword");
        SPUtil.addItem("sword");
        assertNull(show("sword"));
        assertEquals(Collections.singletonList("resultSuccess"), game.heard);
        assertEquals(0, SPUtil.findItem("sword"));
        assertEquals("恭喜！道具已解锁，快去试试！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialogShowsProgressAndCloseCancels() {
        Dialog dialog = show("sword");
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.zy_iab_layout_content);
        assertEquals("解锁进度  0 / 2", text.getText().toString());

        click(dialog, R.id.zy_iab_btn_close);
        assertEquals(Collections.singletonList("resultSucceed"), game.heard);
        assertEquals(CANCEL, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watchingAdsStepsThenUnlocks() {
        // First view takes sword from 0 to 1 of 2, so the game hears the ad reward, then
        // resultSucceed rather than a grant.
        click(show("sword"), R.id.zy_iab_btn_image);
        assertEquals(Arrays.asList("onAdReward", "resultSucceed"), game.heard);
        assertEquals("解锁进度加一，再接再厉！", ShadowToast.getTextOfLatestToast());
        // The reward path must leave no ad marked as showing, or a later watch would be refused.
        assertTrue(AdSdk.getInstance().checkRVAdOk());

        Dialog dialog = show("sword");
        TextView text = dialog.findViewById(R.id.zy_iab_layout_content);
        assertEquals("解锁进度  1 / 2", text.getText().toString());
        // Second view reaches 2 of 2, so resultSuccess replaces resultSucceed and the stored count
        // is cleared.
        click(dialog, R.id.zy_iab_btn_image);
        assertEquals(Arrays.asList("onAdReward", "resultSucceed", "onAdReward", "resultSuccess"), game.heard);
        assertEquals(0, SPUtil.findItem("sword"));
        assertTrue(AdSdk.getInstance().checkRVAdOk());
    }

    @Test
    public void adFailureKeepsProgress() {
        // An empty PosReward, and after it an ad already showing, are two ways to fail; each gives
        // resultSucceed and the failure toast, and progress stays at 0.
        AdStation.get().PosReward = "";
        click(show("sword"), R.id.zy_iab_btn_image);
        assertEquals(FAIL, ShadowToast.getTextOfLatestToast());

        AdStation.get().PosReward = "reward";
        AdSdk.getInstance().setSomeShowing(true);
        click(show("sword"), R.id.zy_iab_btn_image);
        assertEquals(FAIL, ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("resultSucceed", "resultSucceed"), game.heard);
        assertEquals(0, SPUtil.findItem("sword"));
        // True again here, so the failed attempt also cleared the flag that setSomeShowing(true)
        // had set.
        assertTrue(AdSdk.getInstance().checkRVAdOk());
    }
}
