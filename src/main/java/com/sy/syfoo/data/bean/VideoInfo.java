/*
 * Carries one video's id, title, path and metadata, with size and date kept as strings rather than
 * numbers.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    public long id;
    public String title;
    public String path;
    public String size;
    public String date;
    public String artist;
    public String video_type;
    public String definition;
    public String yid;
}
