/*
 * Models a reply whose data holds four HomeChartsResponse blocks keyed en, es, ja and new, each
 * with its own accessor pair. A key missing from the payload leaves its field null, so callers
 * that pick a block by language need a null check.
 */
package com.sy.syfoo.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocalizedResponse implements Serializable {

    private int status;
    private String msg;
    private DataBeans data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBeans getData() {
        return data;
    }

    public void setData(DataBeans data) {
        this.data = data;
    }

    public static class DataBeans implements Serializable {

        private HomeChartsResponse en;

        public HomeChartsResponse getEn() {
            return en;
        }

        public void setEn(HomeChartsResponse en) {
            this.en = en;
        }

        public HomeChartsResponse getEs() {
            return es;
        }

        public void setEs(HomeChartsResponse es) {
            this.es = es;
        }

        private HomeChartsResponse es;

        public HomeChartsResponse getJa() {
            return ja;
        }

        public void setJa(HomeChartsResponse ja) {
            this.ja = ja;
        }

        private HomeChartsResponse ja;

        public HomeChartsResponse getNewX() {
            return newX;
        }

        public void setNewX(HomeChartsResponse newX) {
            this.newX = newX;
        }

        /**
         * The payload key is new, a reserved word in Java, so this annotation tells Gson to map it
         * onto the field newX.
         */
        @SerializedName("new")
        private HomeChartsResponse newX;
    }
}
