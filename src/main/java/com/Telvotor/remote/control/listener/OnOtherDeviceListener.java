/*
 * Delivers an OtherDevice on success, or a key and message on failure.
 */
package com.Telvotor.remote.control.listener;

import com.Telvotor.remote.control.entity.OtherDevice;

public interface OnOtherDeviceListener {
    void onOtherSuccess(OtherDevice otherDevice);

    void onOtherFail(int key, String message);
}
