package com.sy.syfoo.data.bean;

public class UserInfoBean extends BaseResponse {
}
