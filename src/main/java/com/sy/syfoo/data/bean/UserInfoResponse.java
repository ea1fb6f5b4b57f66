/*
 * Models a user reply: status and msg wrap uid, name, gender, birth, face and user_issync2 as an
 * int.
 */
package com.sy.syfoo.data.bean;

public class UserInfoResponse {

	public int status;
	public String msg;
	public DataBean data;

	public class DataBean {

		public String uid;
		public String user_name;
		public String user_gender;
		public String user_birth;
		public String user_face;
		public int user_issync2;
	}
}
