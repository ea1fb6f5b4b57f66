/*
 * Response model with private fields behind getters and setters: a status string and message, a
 * DataBean carrying two counters, and a list of DataBean2 entries, each holding colour, text, type
 * and value strings. Here status is a String, not an int as in several sibling responses, so
 * callers compare it as text. The nested types are static, so they can be built without an
 * enclosing response, and neither is Serializable.
 */
package com.sy.syfoo.data.bean;

import java.util.List;

public class HomeResponse2 {

    private DataBean data;
    private String msg;
    private String status;
    private List<DataBean2> data_2;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean2> getData_2() {
        return data_2;
    }

    public void setData_2(List<DataBean2> data_2) {
        this.data_2 = data_2;
    }

    public static class DataBean {

        /**
         * cnts and cur_cnts are independent ints; nothing here keeps cur_cnts within cnts.
         */
        private int cnts;
        private int cur_cnts;

        public int getCnts() {
            return cnts;
        }

        public void setCnts(int cnts) {
            this.cnts = cnts;
        }

        public int getCur_cnts() {
            return cur_cnts;
        }

        public void setCur_cnts(int cur_cnts) {
            this.cur_cnts = cur_cnts;
        }
    }

    public static class DataBean2 {

        /**
         * All four fields are strings, including color and val, so any parsing into a colour or
         * number is left to the caller.
         */
        private String color;
        private String text;
        private String type;
        private String val;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
}
