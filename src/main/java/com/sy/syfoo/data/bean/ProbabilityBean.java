package com.sy.syfoo.data.bean;

public class ProbabilityBean extends BaseResponse {
}
