package com.sy.syfoo.data.bean;

public class PodcastCategoryBean extends BaseResponse {
}
