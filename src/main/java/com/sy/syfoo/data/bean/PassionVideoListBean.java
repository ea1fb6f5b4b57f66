package com.sy.syfoo.data.bean;

public class PassionVideoListBean extends BaseResponse {
}
