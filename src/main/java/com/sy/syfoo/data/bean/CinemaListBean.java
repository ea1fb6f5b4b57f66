/*
 * Wraps a list of cinema records behind a getter and setter. Each record holds address parts, an
 * id, a name, a distance, coordinates, a logo link and a postcode, and only stores and returns
 * them.
 */
package com.sy.syfoo.data.bean;

import java.util.List;

public class CinemaListBean {

    /**
     * Null until setCinemas runs. The getter returns the stored list object itself, so changes
     * made through it show up here.
     */
    private List<CinemaBean> cinemas;
    public List<CinemaBean> getCinemas() {
        return cinemas;
    }

    public void setCinemas(List<CinemaBean> cinemas) {
        this.cinemas = cinemas;
    }

    /**
     * Static nested, so instances can be made without an enclosing CinemaListBean.
     */
    public static class CinemaBean {
        private String address;
        /**
         * Boxed Integer and Double fields read null when never set, where primitive fields would
         * read 0. Unboxing one of them while it is null throws NullPointerException.
         */
        private Integer cinema_id;
        private String cinema_name;
        private String city;
        private String county;
        private Double distance;
        private Double lat;
        private Double lng;
        private String logo_url;
        private String postcode;

        public String getAddress() {
            return address;
        }

        public Integer getCinema_id() {
            return cinema_id;
        }

        public String getCinema_name() {
            return cinema_name;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public Double getDistance() {
            return distance;
        }

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCinema_id(Integer cinemaId) {
            this.cinema_id = cinemaId;
        }

        public void setCinema_name(String cinemaName) {
            this.cinema_name = cinemaName;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setDistance(Double distance) {
            this.distance = distance;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public void setLng(Double lng) {
            this.lng = lng;
        }

        public void setLogo_url(String logoUrl) {
            this.logo_url = logoUrl;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }
    }
}
