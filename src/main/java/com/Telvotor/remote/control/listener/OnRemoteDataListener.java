/*
 * Delivers a RemoteData on success, or a key and message on failure.
 */
package com.Telvotor.remote.control.listener;

import com.Telvotor.remote.control.entity.RemoteData;

public interface OnRemoteDataListener {
    void onDataSuccess(RemoteData remoteData);

    void onDataFail(int key, String message);
}
