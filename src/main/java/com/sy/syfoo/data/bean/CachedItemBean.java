package com.sy.syfoo.data.bean;

import java.io.Serializable;

/**
 * 列表适配器按位置缓存的条目
 */
public class CachedItemBean implements Serializable {
}
