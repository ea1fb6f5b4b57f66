/*
 * Holds a status, a message and a list of RecentlyPlayedInfo named recently_played_info rather
 * than data.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class RecentlyPlayedResponse implements Serializable {


    public int status;
    public String msg;
    public List<RecentlyPlayedInfo> recently_played_info;

}
