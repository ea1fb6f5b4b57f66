package com.sy.syfoo.data.bean;

public class HotwordResponse extends BaseResponse {
}
