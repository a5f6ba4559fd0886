package com.by.zhangying.adhelper.https.listener;

/**
 * The ad helper's switch listener: the app's OnOFFListener.
 */
public interface OnOFFListener extends com.Telvotor.remote.control.listener.OnOFFListener {
}
