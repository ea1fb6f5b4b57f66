package com.sy.syfoo.data.bean;

import java.io.File;
import java.io.Serializable;
import java.util.List;

// 下载文件分组：视频 / 音乐 / 播客
public class DownFile implements Serializable {
    private String name;
    private List<File> files;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }
}
