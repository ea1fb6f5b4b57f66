/*
 * Serializable triple of a numeric id, a string id and a type string.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class YoutubeVideoInfo implements Serializable {
    public long id;
    public String ytbid;
    public String video_type;
}
