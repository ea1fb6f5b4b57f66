/*
 * Holds a status code and message with a list of channel entries, each with a type, numeric order,
 * title and id.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class ChannelListResponse implements Serializable {

	public int status;
	public String msg;
	public List<ChannelItem> data;

	public class ChannelItem implements Serializable {

		public String type;
		public long order;
		public String title;
		public String id;
	}
}
