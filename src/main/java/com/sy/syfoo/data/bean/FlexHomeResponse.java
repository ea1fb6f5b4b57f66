/*
 * Models a layered reply: status and msg wrap one DataBean. That DataBean carries ids, a type and
 * flag, a guide image, a default_set block and the flex list of FlexBean entries. Each FlexBean
 * has id, title, type, colour strings, an api string, dp_type, a selection flag and an ordered
 * list of key1/val1 Params pairs. Every getter returns the stored object directly, so a list taken
 * from getFlex or getParams is the very list the bean holds.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public  class FlexHomeResponse implements Serializable {

	private int status;
	private String msg;
	private DataBean data;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * Static nested, so it can be created without an enclosing FlexHomeResponse; every field
	 * except default_set is private and reached through accessors.
	 */
	public static class DataBean{

		private String id;
		private String s_id;
		private String e_id;
		private String type;
		private String flag;
		private String guide_img;
		/**
		 * Public and without accessors, unlike its sibling fields. Its type, DefaultBean, is a
		 * non-static inner class, so building one by hand needs an enclosing FlexHomeResponse
		 * instance.
		 */
		public DefaultBean  default_set;
		private List<FlexBean> flex;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getS_id() {
			return s_id;
		}

		public void setS_id(String s_id) {
			this.s_id = s_id;
		}

		public String getE_id() {
			return e_id;
		}

		public void setE_id(String e_id) {
			this.e_id = e_id;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getFlag() {
			return flag;
		}

		public void setFlag(String flag) {
			this.flag = flag;
		}

		public String getGuide_img() {
			return guide_img;
		}

		public void setGuide_img(String guide_img) {
			this.guide_img = guide_img;
		}


		public List<FlexBean> getFlex() {
			return flex;
		}

		public void setFlex(List<FlexBean> flex) {
			this.flex = flex;
		}


		/**
		 * Colour values stay raw strings; this class neither parses nor checks them.
		 */
		public static class FlexBean {

			private String id;
			private String title;
			private String type;
			private String bgcolor;
			private String fcolor1;
			private String fcolor2;
			private String api;
            private String dp_type;
			/**
			 * Starts false, changes only through setSelect, and is not tied to any other field
			 * here.
			 */
			private boolean isSelect;
			/**
			 * Declared as a concrete ArrayList rather than List, so setParams accepts only that
			 * type; the pairs keep the order in which they were stored.
			 */
			private ArrayList<Params> params;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public String getBgcolor() {
				return bgcolor;
			}

			public void setBgcolor(String bgcolor) {
				this.bgcolor = bgcolor;
			}

			public String getFcolor1() {
				return fcolor1;
			}

			public void setFcolor1(String fcolor1) {
				this.fcolor1 = fcolor1;
			}

			public String getFcolor2() {
				return fcolor2;
			}

			public void setFcolor2(String fcolor2) {
				this.fcolor2 = fcolor2;
			}

			public String getApi() {
				return api;
			}

			public void setApi(String api) {
				this.api = api;
			}

            public String getDp_type() {
                return dp_type;
            }

            public void setDp_type(String dp_type) {
                this.dp_type = dp_type;
            }

            public boolean isSelect() {
				return isSelect;
			}

			public void setSelect(boolean select) {
				isSelect = select;
			}

			public ArrayList<Params> getParams() {
				return params;
			}

			public void setParams(ArrayList<Params> params) {
				this.params = params;
			}
		}
	}




	/**
	 * Declared on the outer class rather than inside FlexBean, and static and Serializable, so it
	 * can be built and passed on its own.
	 */
	public static class Params implements Serializable {

		private String key1;
		private String val1;

		public String getKey1() {
			return key1;
		}

		public void setKey1(String key1) {
			this.key1 = key1;
		}

		public String getVal1() {
			return val1;
		}

		public void setVal1(String val1) {
			this.val1 = val1;
		}
	}

	/**
	 * Holds only region_tag; unlike the other nested types it is neither static nor Serializable.
	 */
	public  class DefaultBean{
		public String region_tag;
	}
}
