/*
 * Models a playlist reply: data carries the list name pl_name and song_list entries, each a yid
 * and ytitle pair.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class PlaylistResponse implements Serializable {

	public PlaylistDataBean1 data;
	public String msg;
	public int status;

	public class PlaylistDataBean1 implements Serializable {

		public String pl_name;
		public List<PlaylistDataBean2> song_list;

	}

	public class PlaylistDataBean2 implements Serializable {

		public String yid;
		public String ytitle;
	}
}
