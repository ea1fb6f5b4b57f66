/*
 * Carries one int count, stored in the public mCount field.
 */
package com.sy.syfoo.data.event;

public class NoticeEvent {

    public int mCount;

    public NoticeEvent(int count){
        mCount = count;
    }
}
