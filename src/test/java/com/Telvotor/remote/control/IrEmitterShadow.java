/*
 * Replaces ConsumerIrManager in tests. Construction does nothing, an emitter is always reported,
 * and every transmitted pattern is appended to SENT for tests to read.
 */
package com.Telvotor.remote.control;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's IR emitter for tests (a device, not rebuilt): Robolectric publishes no consumer_ir
 * service, so this shadow stands in for it and keeps every pattern sent. Set in
 * robolectric.properties.
 */
@Implements(ConsumerIrManager.class)
public class IrEmitterShadow {
    /**
     * SENT is static and nothing in this class clears it, so it collects patterns across tests;
     * readers should clear it or compare against its earlier size.
     */
    public static final List<int[]> SENT = new ArrayList<>();

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        // like the device's service, which rejects a missing pattern
        if (pattern == null) {
            throw new IllegalArgumentException("pattern is null");
        }
        // Stores the caller's array itself and drops the carrier frequency, so only patterns can
        // be checked.
        SENT.add(pattern);
    }
}
