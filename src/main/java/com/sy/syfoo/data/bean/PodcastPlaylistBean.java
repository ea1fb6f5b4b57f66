package com.sy.syfoo.data.bean;

public class PodcastPlaylistBean extends BaseResponse {
}
