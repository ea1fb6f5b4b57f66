/*
 * Holds a status code, a message and a payload whose only value is the integer fav.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class FavouriteResponse implements Serializable {


    public int status;
    public String msg;
    public FavouriteTypeData data;

    public class FavouriteTypeData {
        public int fav;
    }
}
