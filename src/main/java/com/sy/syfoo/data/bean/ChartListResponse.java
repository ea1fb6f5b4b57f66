/*
 * Holds a status code, message and list of GenreItem2 entries.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class ChartListResponse implements Serializable {
    public int status;
    public String msg;
    public List<GenreItem2> data ;



}
