/*
 * Two outcome callbacks for a feedback submission; an implementer must handle both.
 */
package com.Telvotor.remote.control.listener;

/**
 * 问题反馈: success once the server has kept the feedback, failure gets a key plus a message.
 */
public interface OnFeedBackListener {
    void onFeedBackSuccess();

    void onFeedBackFail(int key, String message);
}
