/*
 * Receives a brand list, or a failure key and message; AddRemoteActivity implements it.
 */
package com.Telvotor.remote.control.listener;

import com.Telvotor.remote.control.entity.RemotePinpai;

import java.util.List;

/**
 * 品牌
 */
public interface OnRemotePinpaiListener {
    void onPinpaiSuccess(List<RemotePinpai> list);

    void onPinpaiFail(int key, String message);
}
