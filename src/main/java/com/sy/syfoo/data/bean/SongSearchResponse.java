/*
 * Models a song search result tree: a meta block carrying only a status, and a response block
 * holding a list of hits. Each hit has index and type strings, an untyped highlights list, and a
 * result describing one song: titles, paths, image links, ids, lyrics state, annotation count,
 * stats and a primary artist. A song is read through getResponse().getHits().get(i).getResult(),
 * and any step can be null when that part was never set. Every nested type is static and
 * Serializable, so the tree can go through Java serialization as long as the values in the untyped
 * fields are serializable too.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class SongSearchResponse implements Serializable {
    /**
     * Null until setMeta runs. Code that checks the status must test for null first.
     */
    private MetaBean meta;
    /**
     * Null until setResponse runs. It holds the hits separately from meta, so the status can be
     * read without touching the results.
     */
    private ResponseBean response;

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Carries only a status int. It defaults to 0 when never set, so 0 cannot distinguish a
     * missing status from a real one.
     */
    public static class MetaBean implements Serializable {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Wrapper whose single content is the hit list.
     */
    public static class ResponseBean implements Serializable {
        private List<HitsBean> hits;

        /**
         * Returns the stored list object itself, so edits through it change this bean. It is null
         * if never set, while an empty list means no hits.
         */
        public List<HitsBean> getHits() {
            return hits;
        }

        public void setHits(List<HitsBean> hits) {
            this.hits = hits;
        }

        /**
         * One search hit. index and type are kept as given, with no checks on their values.
         */
        public static class HitsBean implements Serializable {
            private String index;
            private String type;
            /**
             * The song data for this hit. Null when unset, so getResult() must be checked before
             * any getter is called on it.
             */
            private ResultBean result;
            /**
             * Declared List<?>, so items can only be read as Object. Casting them falls to the
             * caller, and a wrong cast throws ClassCastException.
             */
            private List<?> highlights;

            public String getIndex() {
                return index;
            }

            public void setIndex(String index) {
                this.index = index;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public ResultBean getResult() {
                return result;
            }

            public void setResult(ResultBean result) {
                this.result = result;
            }

            public List<?> getHighlights() {
                return highlights;
            }

            /**
             * Accepts a list of any element type, because the field is List<?>.
             */
            public void setHighlights(List<?> highlights) {
                this.highlights = highlights;
            }

            /**
             * The song itself. The ids and counts are primitive ints that default to 0, while the
             * strings and nested beans default to null.
             */
            public static class ResultBean implements Serializable {
                private int annotation_count;
                private String api_path;
                private String full_title;
                private String header_image_thumbnail_url;
                private String header_image_url;
                /**
                 * The song's id. It is separate from the artist id in PrimaryArtistBean, even
                 * though both are ints named id.
                 */
                private int id;
                private int lyrics_owner_id;
                private String lyrics_state;
                private String path;
                /**
                 * Typed Object, so it can hold any value. A number must be cast or converted
                 * before arithmetic, and a non-serializable value makes serializing the tree fail
                 * with NotSerializableException.
                 */
                private Object pyongs_count;
                private String song_art_image_thumbnail_url;
                /**
                 * May be null, in which case getStats().getPageviews() throws
                 * NullPointerException.
                 */
                private StatsBean stats;
                private String title;
                private String title_with_featured;
                private String url;
                /**
                 * May be null, so check it before reading the artist's name or links.
                 */
                private PrimaryArtistBean primary_artist;

                public int getAnnotation_count() {
                    return annotation_count;
                }

                public void setAnnotation_count(int annotationCount) {
                    this.annotation_count = annotationCount;
                }

                public String getApi_path() {
                    return api_path;
                }

                public void setApi_path(String apiPath) {
                    this.api_path = apiPath;
                }

                public String getFull_title() {
                    return full_title;
                }

                public void setFull_title(String fullTitle) {
                    this.full_title = fullTitle;
                }

                public String getHeader_image_thumbnail_url() {
                    return header_image_thumbnail_url;
                }

                public void setHeader_image_thumbnail_url(String headerImageThumbnailUrl) {
                    this.header_image_thumbnail_url = headerImageThumbnailUrl;
                }

                public String getHeader_image_url() {
                    return header_image_url;
                }

                public void setHeader_image_url(String headerImageUrl) {
                    this.header_image_url = headerImageUrl;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getLyrics_owner_id() {
                    return lyrics_owner_id;
                }

                public void setLyrics_owner_id(int lyricsOwnerId) {
                    this.lyrics_owner_id = lyricsOwnerId;
                }

                public String getLyrics_state() {
                    return lyrics_state;
                }

                public void setLyrics_state(String lyricsState) {
                    this.lyrics_state = lyricsState;
                }

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                /**
                 * Returns the raw Object exactly as stored, with no conversion.
                 */
                public Object getPyongs_count() {
                    return pyongs_count;
                }

                public void setPyongs_count(Object pyongsCount) {
                    this.pyongs_count = pyongsCount;
                }

                public String getSong_art_image_thumbnail_url() {
                    return song_art_image_thumbnail_url;
                }

                public void setSong_art_image_thumbnail_url(String songArtImageThumbnailUrl) {
                    this.song_art_image_thumbnail_url = songArtImageThumbnailUrl;
                }

                public StatsBean getStats() {
                    return stats;
                }

                public void setStats(StatsBean stats) {
                    this.stats = stats;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getTitle_with_featured() {
                    return title_with_featured;
                }

                public void setTitle_with_featured(String titleWithFeatured) {
                    this.title_with_featured = titleWithFeatured;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public PrimaryArtistBean getPrimary_artist() {
                    return primary_artist;
                }

                public void setPrimary_artist(PrimaryArtistBean primaryArtist) {
                    this.primary_artist = primaryArtist;
                }

                /**
                 * Counters plus a hot flag for the song. The ints default to 0 and hot to false
                 * when absent.
                 */
                public static class StatsBean implements Serializable {
                    private int concurrents;
                    private boolean hot;
                    private int pageviews;
                    private int unreviewed_annotations;

                    public int getConcurrents() {
                        return concurrents;
                    }

                    public void setConcurrents(int concurrents) {
                        this.concurrents = concurrents;
                    }

                    /**
                     * This boolean getter uses the isX pattern, so bean tools see a property named
                     * hot.
                     */
                    public boolean isHot() {
                        return hot;
                    }

                    public void setHot(boolean hot) {
                        this.hot = hot;
                    }

                    public int getPageviews() {
                        return pageviews;
                    }

                    public void setPageviews(int pageviews) {
                        this.pageviews = pageviews;
                    }

                    public int getUnreviewed_annotations() {
                        return unreviewed_annotations;
                    }

                    public void setUnreviewed_annotations(int unreviewedAnnotations) {
                        this.unreviewed_annotations = unreviewedAnnotations;
                    }
                }

                /**
                 * The song's artist, with its own id, links, name and two verification flags.
                 */
                public static class PrimaryArtistBean implements Serializable {
                    private String api_path;
                    private String header_image_url;
                    private int id;
                    private String image_url;
                    private boolean is_meme_verified;
                    private boolean is_verified;
                    private String name;
                    private String url;

                    public String getApi_path() {
                        return api_path;
                    }

                    public void setApi_path(String apiPath) {
                        this.api_path = apiPath;
                    }

                    public String getHeader_image_url() {
                        return header_image_url;
                    }

                    public void setHeader_image_url(String headerImageUrl) {
                        this.header_image_url = headerImageUrl;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getImage_url() {
                        return image_url;
                    }

                    public void setImage_url(String imageUrl) {
                        this.image_url = imageUrl;
                    }

                    /**
                     * The field already starts with is_, so the getter becomes isIs_meme_verified,
                     * and bean tools derive the property name is_meme_verified from it. Renaming
                     * either the field or the getter changes that mapping.
                     */
                    public boolean isIs_meme_verified() {
                        return is_meme_verified;
                    }

                    public void setIs_meme_verified(boolean isMemeVerified) {
                        this.is_meme_verified = isMemeVerified;
                    }

                    /**
                     * Same pattern as above, giving the property name is_verified.
                     */
                    public boolean isIs_verified() {
                        return is_verified;
                    }

                    public void setIs_verified(boolean isVerified) {
                        this.is_verified = isVerified;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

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
