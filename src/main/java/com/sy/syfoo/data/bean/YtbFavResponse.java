package com.sy.syfoo.data.bean;

public class YtbFavResponse extends BaseResponse {
}
