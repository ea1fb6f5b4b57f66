/*
 * Models a reply whose data object carries a title and a watch_link string.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class WatchLinkResponse implements Serializable {
	public class mflx_ssBean1 implements Serializable{
		public String title;
		public String watch_link;
	}
	public int status;
	public String msg;
	public mflx_ssBean1 data;
}
