// Stand-in for the Kaijia ad SDK (com.kaijia.adsdk): no ad service is reached; each request is
// answered on the main thread with plain placeholder ads (solid views) whose listeners run as for
// a successful load and show.
package com.kaijia.adsdk.Interface;

public interface RewardVideoADListener {
    void videoLoadSuccess();

    void videoCached();

    void videoADShow();

    void videoADClick();

    void videoPlayComplete();

    void videoRewardVerify();

    void videoAdClose();

    void videoAdFailed(String message);
}
