package com.sy.syfoo.data.bean;

public class ContentLengthInfo {

    public long contentLength;
}
