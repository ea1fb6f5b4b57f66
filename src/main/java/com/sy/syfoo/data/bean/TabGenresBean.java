package com.sy.syfoo.data.bean;

public class TabGenresBean extends BaseResponse {
}
