/*
 * Holds one download's state for a caller: where it goes, its URL and name, id, status and
 * progress figures. It is Serializable so it can be passed around in serialized form. The two path
 * methods build the final file path and a temporary ".octmp" path with the same naming rule. Names
 * that contain "=ytb" are the form whose title DownloadRecordDao extracts.
 */
package com.sy.syfoo.downservice;

import java.io.Serializable;

public class FileInfo implements Serializable {
    public String path;			//下载文件存储路径
    public String url;
    public String name;
    public String youtubeId;

    public boolean isAudio=false;
    //下载状态
    public int status;
    public String videoType;
    /**
     * 下载文件总大小
     */
    public long totalSize;	//单位Bytes
    /**
     * 文件当前下载速度
     */
    public long speed;
    /**
     * 文件已经下载的长度
     */
    public long loadingLength;
    /**
     * 当前下载进度百分比
     */
    public int progress;

    public long currentTime;

    /**
     * 下载类型
     */
    public int type;

    public String errorinfo;

    /**
     * This needs non-null path and name. In the branch that uses youtubeId, the id must be
     * non-null and at least three characters long, or substring throws.
     */
    public String getCashFilePath() {
        String cashFilePath = "";
        // If path or name already has the "=ytb" marker, or path contains "Podcast", the name is
        // used as it is.
        if (path.contains("=ytb") || name.contains("=ytb")) {
            cashFilePath = path + "/" + name;

        } else {
            if (path.contains("Podcast")) {
                cashFilePath = path + "/" + name;

            } else {
                // 文件名前缀：youtubeId 去掉末三位后加 =ytb
                String id = youtubeId.substring(0, youtubeId.length() - 3);
                // Example: path "/d", youtubeId "abc123xyz" and name "Song.mp3" give
                // "/d/abc123=ytbSong.mp3".
                cashFilePath = path + "/" + id + "=ytb" + name;

            }

        }
        return cashFilePath;
    }

    /**
     * This uses the same rule as getCashFilePath with ".octmp" added. For example, the case above
     * gives "/d/abc123=ytbSong.mp3.octmp".
     */
    public String getDownloadFilePath() {
        String downloadFilePath = "";
        if (path.contains("=ytb") || name.contains("=ytb")) {
            downloadFilePath = path + "/" + name + ".octmp";

        } else {
            if (path.contains("Podcast")) {
                downloadFilePath = path + "/" + name + ".octmp";

            } else {
                String id = youtubeId.substring(0, youtubeId.length() - 3);
                downloadFilePath = path + "/" + id + "=ytb" + name + ".octmp";

            }

        }
        return downloadFilePath;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * youtubeId is left null, so it must be set before either path method reaches its youtubeId
     * branch.
     */
    public FileInfo(String name, String url, String path) {
        this.url = url;
        this.name = name;
        this.path = path;

    }

    public FileInfo() {

    }

    @Override
    public String toString() {
        // isAudio, videoType, type and errorinfo are not included in this text.
        return "FileInfo{" +
                "path='" + path + '\'' +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", youtubeId='" + youtubeId + '\'' +
                ", status=" + status +
                ", totalSize=" + totalSize +
                ", speed=" + speed +
                ", loadingLength=" + loadingLength +
                ", progress=" + progress +
                ", currentTime=" + currentTime +
                '}';
    }
}
