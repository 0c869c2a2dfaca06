package com.torlerio.ehuitongpos.mvp.model.entity;

import java.io.Serializable;

/**
 * Bind state of a scanned device: "0" already bound to this merchant, "2" bound to another one,
 * anything else (null included) free.
 */
public class DeviceStateBean implements Serializable {
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
