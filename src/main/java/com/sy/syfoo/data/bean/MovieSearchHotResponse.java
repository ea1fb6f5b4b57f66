/*
 * Models a trending-search reply: status and msg wrap data whose trending list holds keywords,
 * each with an integer order.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class MovieSearchHotResponse implements Serializable {

	public int status;
	public String msg;
	public MovieSearchHotBean1 data;

	public class MovieSearchHotBean1 {

		public List<MovieSearchHotBean2> trending;
	}

	public class MovieSearchHotBean2 {

		public String key_word;
		public int order;
	}
}
