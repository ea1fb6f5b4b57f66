/*
 * Serializable holder for one category: an int id and type, a title, and two item lists.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryBean implements Serializable {
    public int id;
    public String title;
    public int type;
    public List<RadioFavorite> info;
    public List<GenreItem2> genres_data;
}
