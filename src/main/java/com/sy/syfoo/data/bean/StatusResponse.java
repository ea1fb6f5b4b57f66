package com.sy.syfoo.data.bean;

public class StatusResponse extends BaseResponse {

    public int getStatus() {
        return status;
    }
}
