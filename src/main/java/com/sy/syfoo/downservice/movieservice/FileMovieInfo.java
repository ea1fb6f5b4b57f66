/*
 * Serializable record of one downloaded movie's metadata and progress, with helpers that derive
 * the finished and in-progress file paths from path and name.
 */
package com.sy.syfoo.downservice.movieservice;

import java.io.Serializable;

public class FileMovieInfo implements Serializable {
    public String name;
    public String url;
    public String path;
    public int status;
    public String errorinfo;
    public String posterUrl;
    public long loadingLength;
    public long currentTime;
    public long totalSize;
    public long speed;
    public int progress;
    public int type;
    public String movieId;
    public String videoType;
    public int videoFrom;
    public boolean isAudio=false;

    public FileMovieInfo() {

    }
    /**
     * Example: path "/d" and name "a.mp4" give "/d/a.mp4", and the in-progress path adds ".octmp"
     * to give "/d/a.mp4.octmp".
     */
    public String getCashFilePath(){
        return path+"/"+name;
    }
    public String getDownloadFilePath(){
        return path+"/"+name+".octmp";
    }

    public void setTotalSize(long size) {
        totalSize=size;
    }

    public FileMovieInfo(String n, String u,String path) {
        url=u;
        name=n;
        this.path=path;
    }
}
