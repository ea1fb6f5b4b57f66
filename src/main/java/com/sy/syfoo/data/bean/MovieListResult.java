/*
 * Bundles home page movie entries, downloaded movie rows and an int type tag.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class MovieListResult implements Serializable{
    public List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> MData;
    public List<DownMovieBean> dlData;
    public int type;
}
