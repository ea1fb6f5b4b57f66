package com.sy.syfoo.data.bean;

import java.io.Serializable;

/**
 * 列表中已缓存的条目
 */
public class CachedItemBean implements Serializable {
}
