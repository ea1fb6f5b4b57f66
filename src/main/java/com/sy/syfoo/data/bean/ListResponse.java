/*
 * Bare status, message and PlaylistItem list, all public, without accessors.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class ListResponse implements Serializable {

    public List<PlaylistItem> data;
    public String msg;
    public int status;

}
