/*
 * One-field holder for an irdata string, with no parsing or format check of its own.
 */
package com.Telvotor.remote.control.entity;

/**
 * IR code of one key of a TV, water heater, sound, projector or fan: carrier, then on/off durations.
 */
public class OtherDevice {
    private String irdata;

    public String getIrdata() {
        return irdata;
    }

    public void setIrdata(String irdata) {
        this.irdata = irdata;
    }
}
