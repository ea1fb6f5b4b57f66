/*
 * Paged response extending BaseBean: status, message, page count, region and a data payload typed
 * as Object, which callers must cast to the type they expect.
 */
package com.sy.syfoo.data.bean;

import com.sy.syfoo.mvc.model.BaseBean;

public class PagedResponse extends BaseBean {

    public int status;
    public String msg;
    public int pagecnt;
    public Object data;

    public String region;

}
