/*
 * Carries a single int position in a public mutable field.
 */
package com.sy.syfoo.data.event;

public class MovieRemove {
    public int position;

    public MovieRemove(int position) {
        this.position = position;
    }
}
