package com.sy.syfoo.data.bean;

public class RecBeanResponse extends BaseResponse {
}
