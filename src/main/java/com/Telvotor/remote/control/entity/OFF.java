/*
 * Read-only result shape for Gson: fields are filled by name, and any missing from the JSON stay 0
 * or null.
 */
package com.Telvotor.remote.control.entity;

/**
 * 开关: the answer of the switch request, filled by Gson. code 1 means success.
 */
public class OFF {
    private int code;
    private int data;
    private String message;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
