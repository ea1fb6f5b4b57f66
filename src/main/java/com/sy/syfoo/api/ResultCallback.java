/*
 * Receives a request's outcome as a status code plus a body or a message.
 */
package com.sy.syfoo.api;

public interface ResultCallback {

    public void onSuccess(int status, String result);
    public void onFailure(int status, String expMsg);
}
