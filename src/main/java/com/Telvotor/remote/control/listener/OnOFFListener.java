/*
 * Switch operation callbacks for success or failure, each carrying the operation's int key.
 */
package com.Telvotor.remote.control.listener;

/**
 * 开关
 */
public interface OnOFFListener {
    void onOffSuccess(int key);

    void onOffFail(int key, String message);
}
