/*
 * Extends BaseBean with a single long holding a content length.
 */
package com.sy.syfoo.data.bean;

import com.sy.syfoo.mvc.model.BaseBean;

public class ContentLengthBean extends BaseBean {
    public long contentLength;
}
