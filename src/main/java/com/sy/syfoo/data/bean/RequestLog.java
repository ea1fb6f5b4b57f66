/*
 * Record of one request's details. Every field starts as an empty string, so reading a field that
 * was never set yields an empty string rather than null.
 */
package com.sy.syfoo.data.bean;

public class RequestLog {
    public String url = "" ;
    public String requestParam = "";
    public String result = "";
    public String errorMsg = "";
    public String startTime = "";
    public String endTime = "";
}
