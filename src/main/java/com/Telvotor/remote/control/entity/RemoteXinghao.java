/*
 * Display name in bn and an id, both unchecked strings; identical in shape to RemotePinpai but
 * kept as its own type.
 */
package com.Telvotor.remote.control.entity;

/**
 * 型号: a model of one brand.
 */
public class RemoteXinghao {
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
