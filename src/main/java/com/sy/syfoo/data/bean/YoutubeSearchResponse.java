/*
 * Models a paged search result: top-level metadata, a PageInfoBean with result counts, and a list
 * of ItemsBean entries. Each entry nests an IdBean and a SnippetBean, whose ThumbnailsBean offers
 * three sizes of image URL. The classes are plain getter/setter beans; the only logic is
 * getItemType, which lets an item feed a multi-type list adapter. Gson's @SerializedName bridges
 * the one JSON key that can't be a Java field name. Every nested class is static and Serializable,
 * so an item and everything under it can go through Java serialization.
 */
package com.sy.syfoo.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class YoutubeSearchResponse implements Serializable {

    private String etag;
    private String kind;
    /**
     * This is the paging token for the next request; it stays null when the payload has none.
     */
    private String nextPageToken;
    private String regionCode;
    private PageInfoBean pageInfo;
    /**
     * There is no default, so this is null rather than an empty list until it is set.
     */
    private List<ItemsBean> items;

    public String getEtag() {
        return etag;
    }


    public List<ItemsBean> getItems() {
        return items;
    }

    public String getKind() {
        return kind;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }


    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }


    /**
     * Both counts are ints and read 0 when never set.
     */
    public static class PageInfoBean  implements Serializable {

        private int totalResults;
        private int resultsPerPage;

        public int getTotalResults() {
            return totalResults;
        }

        public int getResultsPerPage() {
            return resultsPerPage;
        }

        public void setTotalResults(int totalResults) {
            this.totalResults = totalResults;
        }

        public void setResultsPerPage(int resultsPerPage) {
            this.resultsPerPage = resultsPerPage;
        }
    }

    /**
     * One search hit; it implements MultiItemEntity so a multi-type adapter can ask each entry for
     * its view type.
     */
    public static class ItemsBean implements Serializable, MultiItemEntity {

        private String kind;
        private String etag;
        private IdBean id;
        private SnippetBean snippet;

        public String getKind() {
            return kind;
        }

        public String getEtag() {
            return etag;
        }

        public IdBean getId() {
            return id;
        }

        public SnippetBean getSnippet() {
            return snippet;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setEtag(String etag) {
            this.etag = etag;
        }

        public void setId(IdBean id) {
            this.id = id;
        }

        public void setSnippet(SnippetBean snippet) {
            this.snippet = snippet;
        }

        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Holds only kind and channelId; any other id key in the JSON has no field here and is
         * ignored when Gson maps it.
         */
        public static class IdBean implements Serializable {

            private String kind;
            private String channelId;

            public String getKind() {
                return kind;
            }


            public String getChannelId() {
                return channelId;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }


            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }
        }


        /**
         * Holds the display data for a hit; publishedAt stays an unparsed String, so any date
         * handling is left to callers.
         */
        public static class SnippetBean implements Serializable {

            private String publishedAt;
            private String channelId;
            private String title;
            private String description;
            private ThumbnailsBean thumbnails;
            private String channelTitle;
            private String liveBroadcastContent;

            public String getPublishedAt() {
                return publishedAt;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public ThumbnailsBean getThumbnails() {
                return thumbnails;
            }

            public String getChannelTitle() {
                return channelTitle;
            }

            public String getLiveBroadcastContent() {
                return liveBroadcastContent;
            }

            public void setPublishedAt(String publishedAt) {
                this.publishedAt = publishedAt;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setThumbnails(ThumbnailsBean thumbnails) {
                this.thumbnails = thumbnails;
            }

            public void setChannelTitle(String channelTitle) {
                this.channelTitle = channelTitle;
            }

            public void setLiveBroadcastContent(String liveBroadcastContent) {
                this.liveBroadcastContent = liveBroadcastContent;
            }

            /**
             * Offers three fixed sizes, each its own class holding one url. The types are distinct
             * although identical in shape, so a DefaultBean can't be passed where a HighBean is
             * expected.
             */
            public static class ThumbnailsBean implements Serializable {

                /**
                 * Since default is a reserved word in Java, the field is named defaultX, and this
                 * annotation tells Gson to fill it from the JSON key default. Dropping the
                 * annotation leaves the field null.
                 */
                @SerializedName("default")
                private DefaultBean defaultX;
                private MediumBean medium;
                private HighBean high;

                /**
                 * The getter and setter keep the defaultX name; only Gson sees the key default.
                 */
                public DefaultBean getDefaultX() {
                    return defaultX;
                }

                public MediumBean getMedium() {
                    return medium;
                }

                public HighBean getHigh() {
                    return high;
                }

                public void setDefaultX(DefaultBean defaultX) {
                    this.defaultX = defaultX;
                }

                public void setMedium(MediumBean medium) {
                    this.medium = medium;
                }

                public void setHigh(HighBean high) {
                    this.high = high;
                }

                /**
                 * Each size bean holds just a url, and a missing size leaves its field in
                 * ThumbnailsBean null, so callers check for null before calling getUrl.
                 */
                public static class DefaultBean implements Serializable {

                    private String url;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }

                public static class MediumBean implements Serializable {

                    private String url;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }

                public static class HighBean implements Serializable {

                    private String url;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }
        }
    }
}
