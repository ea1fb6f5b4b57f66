package com.sy.syfoo.data.bean;

public class CategoryBean2 extends BaseResponse {
}
