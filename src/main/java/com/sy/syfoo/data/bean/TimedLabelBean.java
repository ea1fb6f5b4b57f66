/*
 * Holds an id, a time value and a label, and may carry a list of child entries of the same type.
 * Either constructor can be used: the empty one leaves the ints at 0 and the label and list null.
 */
package com.sy.syfoo.data.bean;

import java.util.List;

public class TimedLabelBean {

    private int id;

    private int time;
    private String label;

    /**
     * Same type as the enclosing object, so one instance can act as a container for others.
     */
    private List<TimedLabelBean> data;

    public TimedLabelBean(){


    }

    public TimedLabelBean(int id, int time, String label) {
        this.id = id;
        this.time = time;
        this.label = label;
    }

    public List<TimedLabelBean> getData() {
        return data;
    }

    public void setData(List<TimedLabelBean> data) {
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getTime() {
        return time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Returns only the time and a trailing space, leaving out id and label. For example, time
        // 42 gives "42 ".
        return time + " ";
    }
}
