package com.sy.syfoo.data.bean;

public class VideoFavListBean extends BaseResponse {
}
