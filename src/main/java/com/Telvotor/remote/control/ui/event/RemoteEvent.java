/*
 * Set once in the constructor and only read through getters, so a posted event carries fixed
 * values.
 */
package com.Telvotor.remote.control.ui.event;

/**
 * Posted by editActivity after a rename: the open remote screen of this type shows the new title.
 */
public class RemoteEvent {
    private int type;
    private String title;

    public RemoteEvent(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
