/*
 * Lists the five failure categories that ApiCallback2.onError sorts a thrown exception into.
 */
package com.sy.syfoo.data.newnet;

public enum ExceptionReason {

    /**
     * 解析数据失败
     */
    PARSE_ERROR,

    /**
     * 网络问题
     */
    BAD_NETWORK,

    /**
     * 连接错误
     */
    CONNECT_ERROR,

    /**
     * 连接超时
     */
    CONNECT_TIMEOUT,

    /**
     * 未知错误
     */
    UNKNOWN_ERROR,
}
