/*
 * An empty class that declares no fields or methods.
 */
package com.sy.syfoo.data.bean;

public class PlaceholderBean {
}
