/*
 * Serializable wrapper that carries one HomeChartsResponse, set through the constructor or
 * setData; for Java serialization to succeed with a non-null value, that response type must be
 * serializable too.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class HomeChartsHolder implements Serializable {
    public HomeChartsHolder(HomeChartsResponse data) {
        this.data = data;
    }

    public HomeChartsResponse getData() {
        return data;
    }

    public void setData(HomeChartsResponse data) {
        this.data = data;
    }

    private HomeChartsResponse data;
}
