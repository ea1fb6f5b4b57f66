package com.sy.syfoo.data.bean;

public class CommonResultBean extends BaseResponse {
}
