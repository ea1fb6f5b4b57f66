/*
 * Describes one home-page section: keys, a display name, string-coded data and display types, open
 * mode and value, a see-all target, an order value, and the list of items in the section. Every
 * value except the item list is a String, and the class only stores and returns them with no
 * checks or conversion.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class HomeSectionBean implements Serializable {
    private String module_key;
    private String name;
    private String data_type;
    private String open_mode;
    private String open_mode_value;
    private String seeall;
    private String seeall_value;
    /**
     * Read and written through getInfo_type and setInfo_type, not through accessors named after
     * the field. Bean tools that derive property names from accessors see a property called
     * info_type.
     */
    private String info_type_2;
    private String display_type;
    private String playlist_key;
    private String secname;
    /**
     * Kept as text, so any numeric use such as ordering needs a parse by the caller. Compared as
     * text, "10" sorts before "9".
     */
    private String order;

    /**
     * Items shown in the section. Null until setData runs, and the getter returns the same list
     * object.
     */
    private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> data;

    public List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> getData() {
        return data;
    }

    public String getData_type() {
        return data_type;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public String getInfo_type() {
        return info_type_2;
    }

    public String getModule_key() {
        return module_key;
    }

    public String getName() {
        return name;
    }

    public String getOpen_mode() {
        return open_mode;
    }

    public String getOpen_mode_value() {
        return open_mode_value;
    }

    public String getOrder() {
        return order;
    }

    public String getPlaylist_key() {
        return playlist_key;
    }

    public String getSecname() {
        return secname;
    }

    public String getSeeall() {
        return seeall;
    }

    public String getSeeall_value() {
        return seeall_value;
    }

    public void setData(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> data) {
        this.data = data;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    /**
     * Writes info_type_2 even though the parameter and the method name leave off the suffix.
     */
    public void setInfo_type(String info_type) {
        this.info_type_2 = info_type;
    }

    public void setModule_key(String module_key) {
        this.module_key = module_key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen_mode(String open_mode) {
        this.open_mode = open_mode;
    }

    public void setOpen_mode_value(String open_mode_value) {
        this.open_mode_value = open_mode_value;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPlaylist_key(String playlist_key) {
        this.playlist_key = playlist_key;
    }

    public void setSecname(String secname) {
        this.secname = secname;
    }

    public void setSeeall(String seeall) {
        this.seeall = seeall;
    }

    public void setSeeall_value(String seeall_value) {
        this.seeall_value = seeall_value;
    }
}
