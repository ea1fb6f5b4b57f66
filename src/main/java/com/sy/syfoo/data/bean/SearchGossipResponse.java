/*
 * Wraps one GossipBean made of two strings and a list of ResultsBean entries; each entry pairs a
 * String key with the int mrk. Unlike the sibling responses, it has no status or message field.
 * Each nested class is static and Serializable, so its instances stand alone without an enclosing
 * object.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class SearchGossipResponse implements Serializable {

    private GossipBean gossip;

    public GossipBean getGossip() {
        return gossip;
    }

    public void setGossip(GossipBean gossip) {
        this.gossip = gossip;
    }

    public static class GossipBean implements Serializable {

        private String gprid;
        private String qry;
        private List<ResultsBean> results;

        public String getGprid() {
            return gprid;
        }

        public String getQry() {
            return qry;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        public void setGprid(String gprid) {
            this.gprid = gprid;
        }

        public void setQry(String qry) {
            this.qry = qry;
        }

        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

        public static class ResultsBean implements Serializable {

            private String key;
            /**
             * Because this is an int, it reads 0 when never set, which can't be told apart from an
             * explicit 0.
             */
            private int mrk;

            public String getKey() {
                return key;
            }

            public int getMrk() {
                return mrk;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setMrk(int mrk) {
                this.mrk = mrk;
            }
        }
    }
}
