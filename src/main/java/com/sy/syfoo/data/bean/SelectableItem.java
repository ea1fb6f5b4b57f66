/*
 * Serializable item with an id, a title and a selection flag, reachable both as public fields and
 * through getters and setters; isIsselect is the getter for the boolean isselect.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class SelectableItem implements Serializable {

    public String id;
    public String title;
    public boolean isselect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
