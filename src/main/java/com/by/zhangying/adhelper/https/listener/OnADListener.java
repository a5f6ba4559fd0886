/*
 * Callbacks for the ad-switch request: one for the value, one for a failure.
 */
package com.by.zhangying.adhelper.https.listener;

/**
 * 广告开关: success gets the switch value, failure a key (0 bad answer, 1 failed request) and a message.
 */
public interface OnADListener {
    void onOffSuccess(int key);

    void onOffFail(int key, String message);
}
