/*
 * Models an episode-list reply: status and msg wrap a data object whose eps_list holds episodes,
 * each with title, id, episode number and a linked RecommendItem. An isPlaying flag sits at both
 * levels.
 */
package com.sy.syfoo.data.bean;

import com.sy.syfoo.mvc.model.RecommendItem;

import java.io.Serializable;
import java.util.List;

public class EpisodeListResponse implements Serializable {
	public int status;
	public String msg;
	public MovieTVSeriesMyflixerDetailEPSBeanNew2 data;

	public class MovieTVSeriesMyflixerDetailEPSBeanNew2 implements Serializable {
		public List<MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list;

		public boolean isPlaying;
	}

	public class MovieTVSeriesMyflixerDetailEPSBeanNew3 {
		public String title;
		public long id;
		public long eps_num;
		public boolean isPlaying;
		public RecommendItem itemBean;
	}
}
