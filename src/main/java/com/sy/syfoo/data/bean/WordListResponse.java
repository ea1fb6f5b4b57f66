/*
 * Models a reply whose data list holds entries, each pairing a word with its language string.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class WordListResponse implements Serializable {

	public static class DataBean implements Serializable {
		public String word;
		public String language;
	}

	public int status;
	public String msg;
	public List<DataBean> data;
}
