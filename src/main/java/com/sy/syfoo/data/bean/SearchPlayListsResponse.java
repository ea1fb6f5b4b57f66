package com.sy.syfoo.data.bean;

public class SearchPlayListsResponse extends BaseResponse {
}
