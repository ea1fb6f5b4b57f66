package com.sy.syfoo.data.newnet;

/**
 * 新接口的统一返回：status、msg 及数据 data
 */
public class BaseResponse<T> extends com.sy.syfoo.data.bean.BaseResponse {

    public T data;
}
