package com.sy.syfoo.data.bean;

import java.io.File;

public class DownloadItem {

    public String youtube_id;
    public String address;
    public String poster;
    public File poster_file;
    public String songName;
    public int type;
    public String artist_name;
    public DownloadVideo downVideoBean;

}
