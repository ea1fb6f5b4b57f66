/*
 * Serializable holder of a genre entry's fields, all kept as strings, including rank, so comparing
 * ranks needs parsing first.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class GenreItem2 implements Serializable {

    public String id;
    public String rank;
    public String cover;
    public String country;
    public String desc;
    public String lang;
    public String genres_name;
    public String genres_type;
}
