/*
 * Plain holder mapped column for column by RemoteDb: insert writes type, title and brandId and
 * leaves id to the table, searAll fills all four; a Remote built in code keeps id 0.
 */
package com.Telvotor.remote.control.entity;

/**
 * A saved remote: its device type (0 air .. 5 fan), the title shown on its screen and the brand
 * id it was picked with. id is the database row id, set by RemoteDb.searAll.
 */
public class Remote {
    private int id;
    private int type;
    private String title;
    private String brandId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
