/*
 * Groups a type code with four separately typed lists of saved entries, all public and
 * Serializable.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class LibraryData implements Serializable {

    public int type;


    public List<MovieTrailer> trailerData;
    public List<MovieSubscribeItem> subscribeData;
    public List<DownMovieBean > downloadData;
    public List<MovieFavorite> favoriteData;




}
