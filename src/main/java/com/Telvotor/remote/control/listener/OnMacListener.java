/*
 * Single callback for a successful MAC request, answered by AddRemoteActivity.
 */
package com.Telvotor.remote.control.listener;

public interface OnMacListener {
    void onMacSuccess();
}
