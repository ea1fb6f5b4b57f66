package com.sy.syfoo.ui.x.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 图片列表数据：{"data":[{"title":"","cover":""}]}
 */
public class ImageFilterBean implements Serializable {

    public List<ImageFilterBean1> data;

    public static class ImageFilterBean1 implements Serializable {
        public String title;
        public String cover;
    }
}
