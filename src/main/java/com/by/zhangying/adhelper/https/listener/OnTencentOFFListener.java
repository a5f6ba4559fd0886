/*
 * Callbacks for the Tencent switch request, keeping the success value apart from a keyed failure.
 */
package com.by.zhangying.adhelper.https.listener;

/**
 * 腾讯广告开关: success gets the switch value, failure a key and a message.
 */
public interface OnTencentOFFListener {
    void onTencentOffSuccess(int key);

    void onTencentOffFail(int key, String message);
}
