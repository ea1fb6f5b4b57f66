/*
 * Wraps a single PlaylistData that has to be passed to the constructor, since no no-argument
 * constructor is declared.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class PlaylistResponse implements Serializable {


    private PlaylistData data;

    public PlaylistResponse(PlaylistData data) {
        this.data = data;
    }

    public PlaylistData getData() {
        return data;
    }

    public void setData(PlaylistData data) {
        this.data = data;
    }
}
