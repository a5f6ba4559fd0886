/*
 * Receives a list of machine models on success, or a key and message on failure.
 */
package com.Telvotor.remote.control.listener;

import com.Telvotor.remote.control.entity.RemoteXinghao;

import java.util.List;

/**
 * 机器型号(空调，热水器，风扇)
 */
public interface OnRemoteXinghaoListener {
    void onXinghaoSuccess(List<RemoteXinghao> list);

    void onXinghaoFail(int key, String message);
}
