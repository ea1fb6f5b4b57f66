/*
 * Pairs an event string with a Bitmap; the constructor sets both and the setters may replace them
 * later, so a receiver sees whatever was set last.
 */
package com.sy.syfoo.data.event;

import android.graphics.Bitmap;

public class UserInfoEvent {
    private String event;
    private Bitmap userHeader;
    public  UserInfoEvent(String event, Bitmap header){
        this.event=event;
        userHeader=header;
    }
    public void setEvent(String event) {
        this.event = event;
    }

    public void setUserHeader(Bitmap userHeader) {
        this.userHeader = userHeader;
    }

    public String getEvent() {
        return event;
    }

    public Bitmap getUserHeader() {
        return userHeader;
    }
}
