package com.sy.syfoo.data.bean;

import java.io.Serializable;

/**
 * 首页条目点击时带出的影片
 */
public class MovieItemBean implements Serializable {
}
