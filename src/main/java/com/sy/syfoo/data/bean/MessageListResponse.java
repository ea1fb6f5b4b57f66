/*
 * Message list response: an int status, a message string and a list of DataBean entries. Each
 * DataBean is also a LiteOrm entity stored in the messagenewbean table. Its key is jobid, which
 * the caller must set before saving because it is not generated. Every instance field is
 * persisted. unread is stored under the column name held in COLUMN_UNREAD, so queries can refer to
 * it through that constant.
 */
package com.sy.syfoo.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.List;

public class MessageListResponse implements Serializable {

    private int status;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so the ORM and deserializers can create instances without an enclosing
     * response.
     */
    @Table("messagenewbean")
    public static class DataBean implements Serializable {

        /**
         * Caller-supplied key: two entries with the same jobid cannot exist as separate rows.
         */
        @PrimaryKey(AssignType.BY_MYSELF)
        private String jobid;
        private String word;
        private String songname;
        private String mname;
        /**
         * pid is an int here, while PushMessageBean keeps pid as a string, so copying between them
         * needs a conversion.
         */
        private int pid;
        private int type;
        private String sid;
        /**
         * Stored as an int, so the largest value it can hold is 2147483647.
         */
        private int push_time;
        private String url;
        private String mid;
        private String image_url;
        private String image_type;
        private String mname2;
        private String TTid;
        private String rate;
        private String text;
        private String TTname;
        private String flag;
        /**
         * The column name comes from the constant below, so where clauses built with COLUMN_UNREAD
         * match this column. Each new instance starts at 0, and a loaded row replaces that value.
         */
        @Column(COLUMN_UNREAD)
        private int unread = 0;
        /**
         * A compile-time constant, which lets the annotation above use it even though it is
         * declared later; changing its value changes the database column name.
         */
        public static final String COLUMN_UNREAD = "unreadnew";

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getSongname() {
            return songname;
        }

        public void setSongname(String songname) {
            this.songname = songname;
        }

        public String getMname() {
            return mname;
        }

        public void setMname(String mname) {
            this.mname = mname;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public int getPush_time() {
            return push_time;
        }

        public void setPush_time(int push_time) {
            this.push_time = push_time;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getJobid() {
            return jobid;
        }

        public void setJobid(String jobid) {
            this.jobid = jobid;
        }

        public String getImage_type() {
            return image_type;
        }

        public void setImage_type(String image_type) {
            this.image_type = image_type;
        }

        public String getMname2() {
            return mname2;
        }

        public void setMname2(String mname2) {
            this.mname2 = mname2;
        }

        public String getTTid() {
            return TTid;
        }

        public void setTTid(String TTid) {
            this.TTid = TTid;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTTname() {
            return TTname;
        }

        public void setTTname(String TTname) {
            this.TTname = TTname;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public int getUnread() {
            return unread;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }

    }
}
