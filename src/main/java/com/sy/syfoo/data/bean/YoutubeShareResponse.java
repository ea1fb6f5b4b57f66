package com.sy.syfoo.data.bean;

public class YoutubeShareResponse extends BaseResponse {
}
