/*
 * Holds a status, a message and a data object with two lists of the same item type, all as public
 * fields with no accessors or defaults.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class SearchMovieBean implements Serializable
{
	public int status;

	public String msg;

	public SearchMovieDetailBean1 data;

	/**
	 * Not static, so an instance needs an enclosing SearchMovieBean.
	 */
	public class SearchMovieDetailBean1 {
		public List<SearchMovieDetailBean2> mtt_list;
		public List<SearchMovieDetailBean2> mtt_list_related;
	}

	public static class SearchMovieDetailBean2
	{
		public int best;

		public String board;

		public String cover;

		public int data_type;

		public String eps_cnts;

		public String id;

		public String m_type_2;

		public String new_flag;

		public String pub_date;

		public String quality;

		public String rate;

		public String ss_eps;

		public String title;
	}
}
