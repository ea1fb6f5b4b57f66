/*
 * Holds a reply with a String status, a message and a DataBean listing trailers. Each TrailerBean
 * keeps a yid, a cover, a name and an integer browser_count, and implements Parcelable by writing
 * and reading those four values in one fixed order so it can pass through an Android Parcel.
 */
package com.sy.syfoo.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TrailerResponse {

    private DataBean data;
    private String msg;
    /**
     * A String here, unlike the int status of several other replies.
     */
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataBean {
        private List<TrailerBean> trailer;

        public List<TrailerBean> getTrailer() {
            return trailer;
        }

        public void setTrailer(List<TrailerBean> trailer) {
            this.trailer = trailer;
        }

    }

    public static class TrailerBean implements Parcelable {

        private String yid;
        private String cover;
        private String name;
        private int browser_count;

        /**
         * Empty constructor for building a bean field by field through the setters.
         */
        public TrailerBean() {
        }


        public int getBrowser_count() {
            return browser_count;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getYid() {
            return yid;
        }

        public void setBrowser_count(int browser_count) {
            this.browser_count = browser_count;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setYid(String yid) {
            this.yid = yid;
        }


        /**
         * Android uses this static CREATOR to rebuild beans from a Parcel; newArray only allocates
         * an empty array of the requested size.
         */
        public static final Creator<TrailerBean> CREATOR = new Creator<TrailerBean>() {
            @Override
            public TrailerBean createFromParcel(Parcel in) {
                return new TrailerBean(in);
            }

            @Override
            public TrailerBean[] newArray(int size) {
                return new TrailerBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0: no file descriptors or other special objects are written.
            return 0;
        }

        /**
         * Writes yid, cover, name and browser_count in that order; the Parcel constructor reads
         * them back in the same order, so a field added or moved must change both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(yid);
            dest.writeString(cover);
            dest.writeString(name);
            dest.writeInt(browser_count);
        }

        /**
         * Mirrors writeToParcel; reading in any other order would mix the values up.
         */
        public TrailerBean(Parcel in) {
            yid = in.readString();
            cover = in.readString();
            name = in.readString();
            browser_count = in.readInt();
        }
    }
}
