package com.evrimex.inter.i;

/**
 * 道具解锁结果回调，由游戏实现
 */

public interface ITEMResult {
    /**
     * Cancel, ad failure and one more step of progress; the item is not granted yet.
     */
    void resultSucceed();

    /**
     * The item is granted.
     */
    void resultSuccess();
}
