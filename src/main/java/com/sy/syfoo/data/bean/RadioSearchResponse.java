/*
 * Holds a status code, a message and a payload with a list of RadioFavorite entries.
 */
package com.sy.syfoo.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class RadioSearchResponse implements Serializable {


    public int status;
    public String msg;
    public RadioSearchData data;

    public class  RadioSearchData implements Serializable, MultiItemEntity {

        public List<RadioFavorite> radiolist;

        /**
         * Reports a fixed item type of 0 to the adapter library.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
