/*
 * Holds a status code, a message and a list of RadioFavorite entries.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class RadioListResponse implements Serializable {


    public int status;
    public String msg;
    public List<RadioFavorite> data;

}
