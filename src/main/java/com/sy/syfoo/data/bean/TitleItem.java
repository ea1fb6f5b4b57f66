package com.sy.syfoo.data.bean;

import java.io.Serializable;

/**
 * 选集列表的一项
 */
public class TitleItem implements Serializable {
    public String id;
    public String title;
    public boolean isPlaying;
}
