/*
 * Adds to ResultCallback a failure method that also carries an extra string.
 */
package com.sy.syfoo.api;

public interface DetailedCallback extends ResultCallback {
    public void onDetailedFailure(int status, String msg, String extra);
}
