package com.sy.syfoo.data.bean;

public class ChartDataBean extends BaseResponse {
}
