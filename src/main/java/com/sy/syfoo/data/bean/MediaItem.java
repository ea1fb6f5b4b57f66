package com.sy.syfoo.data.bean;

import java.io.Serializable;

/**
 * 播放列表中的一条媒体
 */
public class MediaItem implements Serializable {
}
