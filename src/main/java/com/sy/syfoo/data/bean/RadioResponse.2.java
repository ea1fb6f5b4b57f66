/*
 * Holds msg, status and an inner data object whose only field is a RadioFavorite list.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class RadioResponse implements Serializable {


    public RadioMoreBean1 data;
    public String msg;
    public int status;

    public class RadioMoreBean1 implements Serializable{

        public List<RadioFavorite> radiolist;



    }

}
