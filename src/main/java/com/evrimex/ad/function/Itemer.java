/*
 * Gates an item behind a number of rewarded-video views. showDialog looks up how many views the
 * item needs and shows a progress dialog; its buttons either cancel or start an ad through AdSdk.
 * The ad's outcome flows into balanceFlow or fail, which end in send (resets the stored count and
 * reports resultSuccess) or in add, cancel or fail (each reports resultSucceed). The singleton
 * keeps the current item code and callback between these steps, so setResult and saveInfo must be
 * called before showDialog, and a second showDialog before the first ends replaces the current
 * item.
 */
package com.evrimex.ad.function;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.evrimex.ad.AdSdk;
import com.evrimex.ad.option.AdStation;
import com.evrimex.base.R;
import com.evrimex.inter.i.ITEMResult;
import com.evrimex.util.SPUtil;
import com.evrimex.util.Worker;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 道具解锁对话框及逻辑
 */

public final class Itemer {
    private static Itemer instance = null;

    /**
     * Maps item code to the number of views needed; saveInfo stores the caller's map reference
     * itself, so later changes to that map are seen here.
     */
    private Map<String, Integer> mChoices;//配置信息
    private int trustPoint;
    /**
     * Set by showDialog and read by every later step, including the ad callback.
     */
    private String mCurrentItem;//当前道具
    private ITEMResult mResult;//结果回调接口

    private Itemer() {
        this.mChoices = new HashMap<>();
        this.trustPoint = 0;
        this.mCurrentItem = null;
        this.mResult = null;
    }

    /*
        广告获取
     */
    private void specialAd(String waterfallId) {
        //由所接入的广告sdk实现
        AdSdk.getInstance().showRVAd(waterfallId, new ITEMResult() {
            // The SDK's resultSucceed outcome is treated as a failed view that leaves progress
            // unchanged; only resultSuccess counts the view through balanceFlow.
            @Override
            public void resultSucceed() {
                fail();
            }

            @Override
            public void resultSuccess() {
                balanceFlow();
            }
        });
    }

    /**
     * 单例
     */
    public static Itemer getInstance() {
        if (instance == null) {
            instance = new Itemer();
        }
        return instance;
    }

    /**
     * 其他配置信息
     */
    public void saveInfo(Map<String, Integer> map) {
        mChoices = map;
    }

    /**
     * 回调接口
     *
     * @param adResult 对观看视频事件进行回调
     */
    public void setResult(ITEMResult adResult) {
        mResult = adResult;
    }

    /**
     * 展示解锁对话框
     */
    public void showDialog(String itemCode) {
        mCurrentItem = itemCode;
        int totalNum = getTotalNum(itemCode);
        // A missing code maps to -1 and a configured 0 also lands here, so both end as cancel
        // without any dialog.
        if (totalNum <= 0) {
            cancel();
        } else {
            createContent(totalNum);
        }
    }

    /**
     * 弹出对话框构建
     */
    private void createContent(int totalNum) {
        int findNum = SPUtil.findItem(mCurrentItem);
        // Progress already at or past the target grants the item at once, without showing the
        // dialog.
        if (findNum >= totalNum) {
            send();
        } else {
            // 进度展示
            String str = String.format(Locale.getDefault(), "解锁进度  %d / %d", findNum, totalNum);
            new OwnDialog(Worker.gameActivity(), str).show();
        }
    }

    /**
     * 进度加一
     */
    private void balanceFlow() {
        int totalNum = getTotalNum(mCurrentItem);
        if (totalNum <= 0) {//无此道具
            fail();
            return;
        }
        // Counts this view before comparing: with target 3 and stored 2, 2+1 >= 3 sends and
        // resets; with stored 0 it adds, leaving 1.
        if (SPUtil.findItem(mCurrentItem) + 1 >= totalNum) {//道具已解锁
            send();
        } else {
            add();
        }
    }

    /**
     * 取消解锁
     */
    private void cancel() {
        // cancel, fail and add all report resultSucceed; only send reports resultSuccess, so the
        // callback cannot tell these three apart except by the hint text.
        mResult.resultSucceed();
        showHint("暂时不想解锁？欢迎下次观看。");
    }

    /**
     * 广告失败
     */
    private void fail() {
        mResult.resultSucceed();
        showHint("广告失败啰，进度保持不变啦。");
    }

    /**
     * 增长进度
     */
    private void add() {
        SPUtil.addItem(mCurrentItem);
        mResult.resultSucceed();
        showHint("解锁进度加一，再接再厉！");
    }


    /**
     * 发放道具
     */
    private void send() {
        // Resetting makes the next unlock of the same item start again from zero.
        SPUtil.resetItem(mCurrentItem);
        mResult.resultSuccess();
        showHint("恭喜！道具已解锁，快去试试！！");
    }

    /**
     * 对话框
     */
    private class OwnDialog extends Dialog {
        private final String mTxt;

        public OwnDialog(Context context, String str) {
            super(context, 0);
            mTxt = str;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initView();
        }

        private void initView() {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Neither back nor an outside touch closes the dialog, so the two buttons are the only
            // way out and each leads to a result callback.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            initUi();
        }

        private void initUi() {
            setContentView(R.layout.zy_iab_layout);
            TextView textView = findViewById(R.id.zy_iab_layout_content);
            textView.setText(mTxt);
            bindButton(R.id.zy_iab_btn_close, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    Itemer.this.cancel();
                }
            });
            bindButton(R.id.zy_iab_btn_image, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    showAd();
                }
            });
        }

        private void bindButton(int vid, View.OnClickListener listener) {
            findViewById(vid).setOnClickListener(listener);
        }
    }

    /**
     * 显示广告
     */
    private void showAd() {
        // Both a not-ready SDK and an empty or null reward position end in fail, which still
        // reports to the callback.
        if (!AdSdk.getInstance().checkRVAdOk()) {
            fail();
        } else {
            String waterfallId = AdStation.get().PosReward;
            if (!"".equals(waterfallId) && waterfallId != null) {
                // Marks an ad as showing; the flag stays set until a terminal step reaches
                // showHint, which clears it.
                setAdOpen(true);
                specialAd(waterfallId);//广告代码
            } else {
                fail();
            }
        }
    }

    /**
     * 提示
     */
    private void showHint(String txt) {
        // Every terminal path (cancel, fail, add, send) passes through here, so this is where the
        // showing flag is cleared.
        setAdOpen(false);
        Toast.makeText(Worker.gameContext(), txt, Toast.LENGTH_LONG).show();
    }

    /**
     * 道具解锁所需次数
     */
    private int getTotalNum(String itemCode) {
        Integer totalNum = mChoices.get(itemCode);
        return totalNum == null ? -1 : totalNum;
    }

    /**
     * 标识当前广告位开启
     */
    private void setAdOpen(boolean b) {
        AdSdk.getInstance().setSomeShowing(b);
    }

}
