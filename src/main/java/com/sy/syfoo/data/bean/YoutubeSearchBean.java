/*
 * Holds a search response as public fields: paging values, page info with result counts, and a
 * list of items, each with an id object and a snippet carrying text and three thumbnail sizes.
 */
package com.sy.syfoo.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class YoutubeSearchBean implements Serializable
{
	public String kind;

	public String etag;

	public String nextPageToken;

	public String regionCode;

	public PageInfoBean pageInfo;

	public List<ItemsBean> items;

	public static class PageInfoBean implements Serializable
	{
		public int totalResults;
		public int resultsPerPage;
	}

	public static class ItemsBean implements Serializable,MultiItemEntity
	{
		public String kind;
		public String etag;

		public IdBean id;

		public SnippetBean snippet;

		/**
		 * Always returns 0, so every item reports the same type to the adapter library.
		 */
		@Override
		public int getItemType() {
			return 0;
		}

		public static class IdBean implements Serializable
		{
			public String kind;
			public String videoId;
		}

		public static class SnippetBean implements Serializable
		{
			public String publishedAt;

			public String channelId;

			public String title;

			public String description;

			public ThumbnailsBean thumbnails;

			public String channelTitle;

			public String liveBroadcastContent;

			public static class ThumbnailsBean implements Serializable
			{
				/**
				 * default is a Java keyword, so the field is named defaultX and Gson's
				 * SerializedName maps the JSON key default onto it.
				 */
				@SerializedName("default")
				public DefaultBean defaultX;
				public MediumBean medium;
				public HighBean high;

				/**
				 * The three size classes have identical fields but are separate types, so code
				 * cannot treat them as one without copying.
				 */
				public static class DefaultBean implements Serializable
				{
					public String url;
					public int width;
					public int height;
				}

				public static class MediumBean implements Serializable
				{
					public String url;
					public int width;
					public int height;
				}

				public static class HighBean implements Serializable
				{
					public String url;
					public int width;
					public int height;
				}
			}
		}
	}
}
