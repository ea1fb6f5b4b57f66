package com.sy.syfoo.data.bean;

public class ServerTimeBean extends BaseResponse {
}
