/*
 * Holds a display name in bn and an id, both strings with no checks; same shape as RemoteXinghao.
 */
package com.Telvotor.remote.control.entity;

/**
 * 品牌: a brand of one device category.
 */
public class RemotePinpai {
    private String bn;
    private String id;

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
