package com.sy.syfoo.data.bean;

public class FeedBackBean extends BaseResponse {

    public int getStatus() {
        return status;
    }
}
