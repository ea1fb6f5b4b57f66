/*
 * Plain mutable holder of five public fields, four ints and a name string; it has no behaviour.
 */
package com.sy.syfoo.data.bean;

public class CardInfo {

    public int source;
    public int pagetype;
    public int cardtype;
    public int kid;
    public String name;
}
