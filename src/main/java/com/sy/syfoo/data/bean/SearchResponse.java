/*
 * Holds a search reply as a tree of mutable holder objects that have no logic beyond getters and
 * setters. The root carries two separate groups of fields: a nested tree reached through content,
 * then search_results, then contents and continuations, and a flat group (msg, status, data,
 * playlist, trending_search) that is public and also has accessors. Nothing is checked, defaulted
 * or copied: each getter returns the stored reference or primitive, so an unset reference reads as
 * null, an unset int as 0 and an unset boolean as false. The three classes that implement
 * MultiItemEntity return item type 0 for every instance, and every class reachable through a field
 * of the root implements Serializable.
 */
package com.sy.syfoo.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Root holder. No method reads the nested content tree to fill the flat fields lower down, or the
 * other way round, so input that fills only one group leaves the other group null or zero.
 * Serializing an instance writes both groups together with everything they reference.
 */
public class SearchResponse implements Serializable {

    /**
     * Entry point to the nested tree. It is null until set, so code that walks
     * getContent().getSearch_results().getContents() must null-check each level, because any of
     * the three can be missing.
     */
    private ContentBean content;
    /**
     * Stored exactly as given. Nothing in this class compares it to a value or changes other state
     * because of it.
     */
    private String result;
    /**
     * Held as a 32-bit int, so it can carry only values from Integer.MIN_VALUE to
     * Integer.MAX_VALUE. An unset value reads as 0, which cannot be told apart from a real 0.
     */
    private int timestamp;

    /**
     * Returns the stored object itself, not a copy. Changes made through the returned ContentBean
     * are seen by every other holder of this response.
     */
    public ContentBean getContent() {
        return content;
    }

    public String getResult() {
        return result;
    }

    public int getTimestamp() {
        return timestamp;
    }

    /**
     * Replaces the whole nested subtree in one step. Passing null cuts it off, and later calls to
     * getContent() return null.
     */
    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * One-field wrapper between the root and the result lists, which adds one more level that may
     * be null. It is a static nested class, so it holds no reference to an outer SearchResponse,
     * and serializing it alone does not pull in the root.
     */
    public static class ContentBean implements Serializable {

        /**
         * JavaBeans introspection removes the get or set prefix and lowercases the first letter,
         * so the accessors below expose a property named search_results, the same as this field.
         */
        private SearchResultsBean search_results;

        public SearchResultsBean getSearch_results() {
            return search_results;
        }

        public void setSearch_results(SearchResultsBean search_results) {
            this.search_results = search_results;
        }

        /**
         * Pairs the result items with continuation entries. The two lists are stored separately,
         * so they may differ in length, and either one may be null while the other is set.
         */
        public static class SearchResultsBean implements Serializable {
            /**
             * Result items in the order they were stored. The list object is kept by reference,
             * and the element order is whatever the caller or mapper put in it.
             */
            private List<ContentsBean> contents;
            /**
             * Continuation entries. Nothing here links a continuation to a particular item in
             * contents, or checks that the list is non-empty.
             */
            private List<ContinuationsBean> continuations;

            public List<ContentsBean> getContents() {
                return contents;
            }

            public List<ContinuationsBean> getContinuations() {
                return continuations;
            }

            /**
             * Keeps the caller's list object as it is. Adding to or removing from that list later
             * changes what getContents() returns, and the reverse is also true.
             */
            public void setContents(List<ContentsBean> contents) {
                this.contents = contents;
            }

            public void setContinuations(List<ContinuationsBean> continuations) {
                this.continuations = continuations;
            }

            /**
             * Three plain strings per continuation entry. None of them is parsed, trimmed or
             * checked for empty or null.
             */
            public static class ContinuationsBean implements Serializable {

                private String click_tracking_params;
                /**
                 * Kept as an opaque string. No code in this class splits it, decodes it or checks
                 * its length, so whatever was stored comes back unchanged.
                 */
                private String continuation;
                private String item_type;

                public String getClick_tracking_params() {
                    return click_tracking_params;
                }

                public String getContinuation() {
                    return continuation;
                }

                public String getItem_type() {
                    return item_type;
                }

                public void setClick_tracking_params(String click_tracking_params) {
                    this.click_tracking_params = click_tracking_params;
                }

                public void setContinuation(String continuation) {
                    this.continuation = continuation;
                }

                public void setItem_type(String item_type) {
                    this.item_type = item_type;
                }
            }

            /**
             * One result item whose fields cover several kinds of entry: runs of text, thumbnails,
             * endpoints, counts, related data and nested lists. Only the fields that were set have
             * values, and the rest stay null, false or 0, so each getter's result must be checked
             * before it is used. It implements MultiItemEntity so that it can be handed to a
             * multi-type list adapter from the BaseRecyclerViewAdapterHelper library.
             */
            public static class ContentsBean implements Serializable, MultiItemEntity {

                /**
                 * The element type is unknown, so reading an element needs a cast or an instanceof
                 * check. Serializing this item also requires that the list and every element in it
                 * be serializable; otherwise ObjectOutputStream throws NotSerializableException.
                 */
                private List<?> badges;
                private CallToActionBean call_to_action;
                /**
                 * A primitive boolean, so an absent value and an explicit false both read as
                 * false. Nothing ties it to collapsed_label, which may be set or null whatever
                 * this flag holds.
                 */
                private boolean collapsed;
                private CollapsedLabelBean collapsed_label;
                private String encrypted_id;
                private EndpointBean endpoint;
                /**
                 * Also a primitive boolean with the default false, so a caller cannot tell "not
                 * watched" apart from "not reported".
                 */
                private boolean is_watched;
                /**
                 * Stored as text only. getItemType() below does not read it, so the adapter type
                 * stays 0 whatever this string holds.
                 */
                private String item_type;
                private List<LabelsBean> labels;
                private LengthBean length;
                private NavigationEndpointBeanX navigation_endpoint;
                private RelatedDataBean related_data;
                private ShortBylineBean short_byline;
                private SubscriberCountBean subscriber_count;
                private ThumbnailInfoBean thumbnail_info;
                /**
                 * Title text for the item, held as a list of runs rather than as one string. A
                 * caller that needs a single label must build it from the runs itself.
                 */
                private TitleBeanXX title;
                private UpcomingEventDataBean upcoming_event_data;
                private VideoCountBean video_count;
                private ViewCountBean view_count;
                /**
                 * Nested groups of albums or videos. This list is null unless it was set, and it
                 * is separate from the other result lists.
                 */
                private List<ListsBean> lists;

                /**
                 * Returns the constant 0 for every instance. An adapter that picks layouts by item
                 * type therefore shows every ContentsBean with the layout registered for type 0,
                 * whatever item_type holds.
                 */
                @Override
                public int getItemType() {
                    return 0;
                }

                public List<ListsBean> getLists() {
                    return lists;
                }

                public void setLists(List<ListsBean> lists) {
                    this.lists = lists;
                }

                /**
                 * Returns the wildcard list as it is stored. Callers can read elements only as
                 * Object and cannot add typed elements through this reference.
                 */
                public List<?> getBadges() {
                    return badges;
                }

                public CallToActionBean getCall_to_action() {
                    return call_to_action;
                }

                public CollapsedLabelBean getCollapsed_label() {
                    return collapsed_label;
                }

                public String getEncrypted_id() {
                    return encrypted_id;
                }

                public EndpointBean getEndpoint() {
                    return endpoint;
                }

                public String getItem_type() {
                    return item_type;
                }

                public List<LabelsBean> getLabels() {
                    return labels;
                }

                public LengthBean getLength() {
                    return length;
                }


                public NavigationEndpointBeanX getNavigation_endpoint() {
                    return navigation_endpoint;
                }

                public RelatedDataBean getRelated_data() {
                    return related_data;
                }

                public ShortBylineBean getShort_byline() {
                    return short_byline;
                }

                public SubscriberCountBean getSubscriber_count() {
                    return subscriber_count;
                }

                public ThumbnailInfoBean getThumbnail_info() {
                    return thumbnail_info;
                }

                public TitleBeanXX getTitle() {
                    return title;
                }

                public UpcomingEventDataBean getUpcoming_event_data() {
                    return upcoming_event_data;
                }

                public VideoCountBean getVideo_count() {
                    return video_count;
                }

                public ViewCountBean getView_count() {
                    return view_count;
                }

                /**
                 * Uses the is prefix that JavaBeans expects for a boolean property, so
                 * introspection reports a property named collapsed.
                 */
                public boolean isCollapsed() {
                    return collapsed;
                }

                /**
                 * Introspection removes the is prefix and lowercases the next letter, so this
                 * accessor exposes a property named is_watched, the same as the field, even though
                 * the method name has the prefix twice.
                 */
                public boolean isIs_watched() {
                    return is_watched;
                }

                /**
                 * Accepts a list of any element type. Once stored, the element type is lost, and
                 * every later read sees only Object.
                 */
                public void setBadges(List<?> badges) {
                    this.badges = badges;
                }

                public void setCall_to_action(CallToActionBean call_to_action) {
                    this.call_to_action = call_to_action;
                }

                public void setCollapsed(boolean collapsed) {
                    this.collapsed = collapsed;
                }

                public void setCollapsed_label(CollapsedLabelBean collapsed_label) {
                    this.collapsed_label = collapsed_label;
                }

                public void setEncrypted_id(String encrypted_id) {
                    this.encrypted_id = encrypted_id;
                }

                public void setEndpoint(EndpointBean endpoint) {
                    this.endpoint = endpoint;
                }

                public void setIs_watched(boolean is_watched) {
                    this.is_watched = is_watched;
                }

                public void setItem_type(String item_type) {
                    this.item_type = item_type;
                }

                public void setLabels(List<LabelsBean> labels) {
                    this.labels = labels;
                }

                public void setLength(LengthBean length) {
                    this.length = length;
                }


                /**
                 * Replaces the item's endpoint holder. The type is NavigationEndpointBeanX, which
                 * is a different class from EndpointBean stored in the endpoint field, so the two
                 * cannot be assigned to each other.
                 */
                public void setNavigation_endpoint(NavigationEndpointBeanX navigation_endpoint) {
                    this.navigation_endpoint = navigation_endpoint;
                }

                public void setRelated_data(RelatedDataBean related_data) {
                    this.related_data = related_data;
                }

                public void setShort_byline(ShortBylineBean short_byline) {
                    this.short_byline = short_byline;
                }

                public void setSubscriber_count(SubscriberCountBean subscriber_count) {
                    this.subscriber_count = subscriber_count;
                }

                public void setThumbnail_info(ThumbnailInfoBean thumbnail_info) {
                    this.thumbnail_info = thumbnail_info;
                }

                public void setTitle(TitleBeanXX title) {
                    this.title = title;
                }

                public void setUpcoming_event_data(UpcomingEventDataBean upcoming_event_data) {
                    this.upcoming_event_data = upcoming_event_data;
                }

                public void setVideo_count(VideoCountBean video_count) {
                    this.video_count = video_count;
                }

                public void setView_count(ViewCountBean view_count) {
                    this.view_count = view_count;
                }


                /**
                 * A nested group inside an item: a heading, a view-all link and text, and two
                 * child lists, albums and videos. Both child lists can be set at once; nothing
                 * requires that only one of them is filled or that either is non-empty.
                 */
                public static class ListsBean implements Serializable {

                    private String item_type;
                    /**
                     * Heading runs for this group, of type TitleBeanXXX. It is a different class
                     * from the item-level TitleBeanXX even though both hold an item_type and runs
                     * of text.
                     */
                    private TitleBeanXXX title;
                    private ViewAllEndpointBean view_all_endpoint;
                    private ViewAllTextBean view_all_text;
                    /**
                     * Album entries in stored order. Each AlbumsBean carries its own endpoint,
                     * thumbnail, title and year holders, and any of them may be null.
                     */
                    private List<AlbumsBean> albums;
                    /**
                     * Video entries in stored order. They sit next to albums in the same group and
                     * are read separately through getVideos().
                     */
                    private List<VideosBean> videos;

                    public String getItem_type() {
                        return item_type;
                    }

                    public TitleBeanXXX getTitle() {
                        return title;
                    }

                    public ViewAllEndpointBean getView_all_endpoint() {
                        return view_all_endpoint;
                    }

                    public ViewAllTextBean getView_all_text() {
                        return view_all_text;
                    }

                    public List<AlbumsBean> getAlbums() {
                        return albums;
                    }

                    public List<VideosBean> getVideos() {
                        return videos;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setTitle(TitleBeanXXX title) {
                        this.title = title;
                    }

                    public void setView_all_endpoint(ViewAllEndpointBean view_all_endpoint) {
                        this.view_all_endpoint = view_all_endpoint;
                    }

                    public void setView_all_text(ViewAllTextBean view_all_text) {
                        this.view_all_text = view_all_text;
                    }

                    public void setAlbums(List<AlbumsBean> albums) {
                        this.albums = albums;
                    }

                    public void setVideos(List<VideosBean> videos) {
                        this.videos = videos;
                    }

                    /**
                     * One album entry with four holders and no scalar fields. Every value it
                     * carries sits one or two levels further down, so display code must null-check
                     * both the holder and its runs or url.
                     */
                    public static class AlbumsBean implements Serializable {

                        /**
                         * An endpoint holder for this album. It has the same three string fields
                         * as the other endpoint classes, but its type is separate, so copying one
                         * into another has to be done field by field.
                         */
                        private NavigationEndpointBeanXXXX navigation_endpoint;
                        private ThumbnailBeanXX thumbnail;
                        private TitleBeanXXXXX title;
                        /**
                         * Year data held as an item_type plus a wildcard list of runs, so its text
                         * is not typed here the way the title runs are.
                         */
                        private YearBean year;

                        public NavigationEndpointBeanXXXX getNavigation_endpoint() {
                            return navigation_endpoint;
                        }

                        public ThumbnailBeanXX getThumbnail() {
                            return thumbnail;
                        }

                        public TitleBeanXXXXX getTitle() {
                            return title;
                        }

                        public YearBean getYear() {
                            return year;
                        }

                        public void setNavigation_endpoint(NavigationEndpointBeanXXXX navigation_endpoint) {
                            this.navigation_endpoint = navigation_endpoint;
                        }

                        public void setThumbnail(ThumbnailBeanXX thumbnail) {
                            this.thumbnail = thumbnail;
                        }

                        public void setTitle(TitleBeanXXXXX title) {
                            this.title = title;
                        }

                        public void setYear(YearBean year) {
                            this.year = year;
                        }

                        /**
                         * An endpoint shape of three strings. The accessors for _command_type keep
                         * the leading underscore, and introspection leaves a name that starts with
                         * an underscore unchanged, so the property name matches the field.
                         */
                        public static class NavigationEndpointBeanXXXX implements Serializable {

                            private String click_tracking_params;
                            private String url;
                            private String _command_type;

                            public String getClick_tracking_params() {
                                return click_tracking_params;
                            }

                            public String getUrl() {
                                return url;
                            }

                            public String get_command_type() {
                                return _command_type;
                            }

                            public void setClick_tracking_params(String click_tracking_params) {
                                this.click_tracking_params = click_tracking_params;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }

                            public void set_command_type(String _command_type) {
                                this._command_type = _command_type;
                            }
                        }

                        /**
                         * Album thumbnail holder. All numeric fields are ints that read as 0 when
                         * unset, so a 0 width or height may mean "absent" as well as a real zero.
                         */
                        public static class ThumbnailBeanXX implements Serializable {

                            /**
                             * posx and posy are stored as plain ints with no range check. A
                             * negative or very large value is kept as given.
                             */
                            private int posx;
                            private int posy;
                            private int stitched;
                            private int thumb_height;
                            private int thumb_width;
                            /**
                             * The image address is kept as a string. It is not checked to be a URL
                             * or to be non-empty.
                             */
                            private String url;

                            public int getPosx() {
                                return posx;
                            }

                            public int getPosy() {
                                return posy;
                            }

                            public int getStitched() {
                                return stitched;
                            }

                            public int getThumb_height() {
                                return thumb_height;
                            }

                            public int getThumb_width() {
                                return thumb_width;
                            }

                            public String getUrl() {
                                return url;
                            }

                            public void setPosx(int posx) {
                                this.posx = posx;
                            }

                            public void setPosy(int posy) {
                                this.posy = posy;
                            }

                            public void setStitched(int stitched) {
                                this.stitched = stitched;
                            }

                            public void setThumb_height(int thumb_height) {
                                this.thumb_height = thumb_height;
                            }

                            public void setThumb_width(int thumb_width) {
                                this.thumb_width = thumb_width;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }
                        }

                        /**
                         * Album title as typed runs. Each run carries one text string, and the
                         * list order is the only order the pieces have.
                         */
                        public static class TitleBeanXXXXX implements Serializable {

                            private String item_type;
                            private List<RunsBeanXXXXXXXXXXXXXXXX> runs;

                            public String getItem_type() {
                                return item_type;
                            }

                            public List<RunsBeanXXXXXXXXXXXXXXXX> getRuns() {
                                return runs;
                            }

                            public void setItem_type(String item_type) {
                                this.item_type = item_type;
                            }

                            public void setRuns(List<RunsBeanXXXXXXXXXXXXXXXX> runs) {
                                this.runs = runs;
                            }

                            /**
                             * One piece of text. A null text is stored and returned unchanged, so
                             * code that joins runs must handle null pieces.
                             */
                            public static class RunsBeanXXXXXXXXXXXXXXXX implements Serializable {

                                private String text;

                                public String getText() {
                                    return text;
                                }

                                public void setText(String text) {
                                    this.text = text;
                                }
                            }
                        }

                        /**
                         * Year holder whose runs list is untyped. Its elements have to be cast to
                         * be read, unlike the RunsBean types used by the title holders.
                         */
                        public static class YearBean implements Serializable {

                            private String item_type;
                            /**
                             * Elements are of unknown type, so this list has the same
                             * serialization rule as badges: each element must itself be
                             * serializable for the tree to be written.
                             */
                            private List<?> runs;

                            public String getItem_type() {
                                return item_type;
                            }

                            public List<?> getRuns() {
                                return runs;
                            }

                            public void setItem_type(String item_type) {
                                this.item_type = item_type;
                            }

                            public void setRuns(List<?> runs) {
                                this.runs = runs;
                            }
                        }
                    }

                    /**
                     * One video entry: duration, index, endpoint and title, each in its own holder
                     * and each possibly null.
                     */
                    public static class VideosBean implements Serializable {

                        /**
                         * Duration held as typed runs of text, not as a number. Nothing here turns
                         * it into seconds or any other unit.
                         */
                        private DurationBean duration;
                        /**
                         * Index held as an item_type plus an untyped runs list, so reading its
                         * text needs a cast.
                         */
                        private IndexBean index;
                        private NavigationEndpointBeanXXX navigation_endpoint;
                        /**
                         * Video title runs, of type TitleBeanXXXX, which is a separate class from
                         * every other title holder in this file.
                         */
                        private TitleBeanXXXX title;

                        public DurationBean getDuration() {
                            return duration;
                        }

                        public IndexBean getIndex() {
                            return index;
                        }

                        public NavigationEndpointBeanXXX getNavigation_endpoint() {
                            return navigation_endpoint;
                        }

                        public TitleBeanXXXX getTitle() {
                            return title;
                        }

                        public void setDuration(DurationBean duration) {
                            this.duration = duration;
                        }

                        public void setIndex(IndexBean index) {
                            this.index = index;
                        }

                        public void setNavigation_endpoint(NavigationEndpointBeanXXX navigation_endpoint) {
                            this.navigation_endpoint = navigation_endpoint;
                        }

                        public void setTitle(TitleBeanXXXX title) {
                            this.title = title;
                        }

                        /**
                         * Duration text, split into runs. A caller that wants one display string
                         * must put the run texts together in list order; for example, runs "3" and
                         * ":05" give "3:05".
                         */
                        public static class DurationBean implements Serializable {

                            private String item_type;
                            private List<RunsBeanXXXXXXXXXXXXXXX> runs;

                            public String getItem_type() {
                                return item_type;
                            }

                            public List<RunsBeanXXXXXXXXXXXXXXX> getRuns() {
                                return runs;
                            }

                            public void setItem_type(String item_type) {
                                this.item_type = item_type;
                            }

                            public void setRuns(List<RunsBeanXXXXXXXXXXXXXXX> runs) {
                                this.runs = runs;
                            }

                            public static class RunsBeanXXXXXXXXXXXXXXX implements Serializable {

                                private String text;

                                public String getText() {
                                    return text;
                                }

                                public void setText(String text) {
                                    this.text = text;
                                }
                            }
                        }

                        public static class ThumbnailBeanX {

                            private int posx;
                            private int posy;
                            private int stitched;
                            private int thumb_height;
                            private int thumb_width;
                            private String url;

                            public int getPosx() {
                                return posx;
                            }

                            public int getPosy() {
                                return posy;
                            }

                            public int getStitched() {
                                return stitched;
                            }

                            public int getThumb_height() {
                                return thumb_height;
                            }

                            public int getThumb_width() {
                                return thumb_width;
                            }

                            public String getUrl() {
                                return url;
                            }

                            public void setPosx(int posx) {
                                this.posx = posx;
                            }

                            public void setPosy(int posy) {
                                this.posy = posy;
                            }

                            public void setStitched(int stitched) {
                                this.stitched = stitched;
                            }

                            public void setThumb_height(int thumb_height) {
                                this.thumb_height = thumb_height;
                            }

                            public void setThumb_width(int thumb_width) {
                                this.thumb_width = thumb_width;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }
                        }

                        /**
                         * Index holder with an untyped runs list. Like YearBean, it gives no
                         * element type to rely on.
                         */
                        public static class IndexBean implements Serializable {

                            private String item_type;
                            private List<?> runs;

                            public String getItem_type() {
                                return item_type;
                            }

                            public List<?> getRuns() {
                                return runs;
                            }

                            public void setItem_type(String item_type) {
                                this.item_type = item_type;
                            }

                            public void setRuns(List<?> runs) {
                                this.runs = runs;
                            }
                        }

                        /**
                         * Video endpoint: three strings kept as given. The url is not checked and
                         * the command type is not matched against any known set.
                         */
                        public static class NavigationEndpointBeanXXX implements Serializable {

                            private String click_tracking_params;
                            private String url;
                            private String _command_type;

                            public String getClick_tracking_params() {
                                return click_tracking_params;
                            }

                            public String getUrl() {
                                return url;
                            }

                            public String get_command_type() {
                                return _command_type;
                            }

                            public void setClick_tracking_params(String click_tracking_params) {
                                this.click_tracking_params = click_tracking_params;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }

                            public void set_command_type(String _command_type) {
                                this._command_type = _command_type;
                            }
                        }

                        /**
                         * Video title runs, each holding one text string, with nothing joined or
                         * trimmed.
                         */
                        public static class TitleBeanXXXX implements Serializable {

                            private String item_type;
                            private List<RunsBeanXXXXXXXXXXXXXX> runs;

                            public String getItem_type() {
                                return item_type;
                            }

                            public List<RunsBeanXXXXXXXXXXXXXX> getRuns() {
                                return runs;
                            }

                            public void setItem_type(String item_type) {
                                this.item_type = item_type;
                            }

                            public void setRuns(List<RunsBeanXXXXXXXXXXXXXX> runs) {
                                this.runs = runs;
                            }

                            public static class RunsBeanXXXXXXXXXXXXXX implements Serializable {

                                private String text;

                                public String getText() {
                                    return text;
                                }

                                public void setText(String text) {
                                    this.text = text;
                                }
                            }
                        }
                    }

                    /**
                     * Group heading runs for ListsBean. The item_type string sits next to them but
                     * is not used by any method here.
                     */
                    public static class TitleBeanXXX implements Serializable {

                        private String item_type;
                        private List<RunsBeanXXXXXXXXXXXXX> runs;

                        public String getItem_type() {
                            return item_type;
                        }

                        public List<RunsBeanXXXXXXXXXXXXX> getRuns() {
                            return runs;
                        }

                        public void setItem_type(String item_type) {
                            this.item_type = item_type;
                        }

                        public void setRuns(List<RunsBeanXXXXXXXXXXXXX> runs) {
                            this.runs = runs;
                        }

                        public static class RunsBeanXXXXXXXXXXXXX implements Serializable {

                            private String text;

                            public String getText() {
                                return text;
                            }

                            public void setText(String text) {
                                this.text = text;
                            }
                        }
                    }

                    /**
                     * View-all link of the group, with the same three-string shape as the other
                     * endpoint holders. It may be null even when view_all_text is set, since the
                     * two are stored separately.
                     */
                    public static class ViewAllEndpointBean implements Serializable {

                        private String click_tracking_params;
                        private String url;
                        private String _command_type;

                        public String getClick_tracking_params() {
                            return click_tracking_params;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public String get_command_type() {
                            return _command_type;
                        }

                        public void setClick_tracking_params(String click_tracking_params) {
                            this.click_tracking_params = click_tracking_params;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public void set_command_type(String _command_type) {
                            this._command_type = _command_type;
                        }
                    }

                    /**
                     * Label text for the view-all link, held as runs. Nothing checks that it
                     * matches or goes with view_all_endpoint.
                     */
                    public static class ViewAllTextBean implements Serializable {

                        private String item_type;
                        private List<RunsBeanXXXXXXXXXXXX> runs;

                        public String getItem_type() {
                            return item_type;
                        }

                        public List<RunsBeanXXXXXXXXXXXX> getRuns() {
                            return runs;
                        }

                        public void setItem_type(String item_type) {
                            this.item_type = item_type;
                        }

                        public void setRuns(List<RunsBeanXXXXXXXXXXXX> runs) {
                            this.runs = runs;
                        }

                        public static class RunsBeanXXXXXXXXXXXX implements Serializable {

                            private String text;

                            public String getText() {
                                return text;
                            }

                            public void setText(String text) {
                                this.text = text;
                            }
                        }
                    }
                }

                /**
                 * One label attached to an item. An item holds a list of these, and each label has
                 * its own list of text runs, so the text sits two list levels below the item.
                 */
                public static class LabelsBean implements Serializable {

                    private String item_type;
                    private List<RunsBeanXXXXXXXXXXX> runs;

                    public String getItem_type() {
                        return item_type;
                    }

                    public List<RunsBeanXXXXXXXXXXX> getRuns() {
                        return runs;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXXXXXXXXXXX> runs) {
                        this.runs = runs;
                    }

                    public static class RunsBeanXXXXXXXXXXX implements Serializable {

                        private String text;

                        public String getText() {
                            return text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }
                    }
                }

                public static class MenuBean implements Serializable {
                    private List<ItemsBean> items;

                    public List<ItemsBean> getItems() {
                        return items;
                    }

                    public void setItems(List<ItemsBean> items) {
                        this.items = items;
                    }

                    public static class ItemsBean implements Serializable {

                        private String item_type;
                        private ServiceEndpointBean service_endpoint;
                        private TextBean text;

                        public String getItem_type() {
                            return item_type;
                        }

                        public ServiceEndpointBean getService_endpoint() {
                            return service_endpoint;
                        }

                        public TextBean getText() {
                            return text;
                        }

                        public void setItem_type(String item_type) {
                            this.item_type = item_type;
                        }

                        public void setService_endpoint(ServiceEndpointBean service_endpoint) {
                            this.service_endpoint = service_endpoint;
                        }

                        public void setText(TextBean text) {
                            this.text = text;
                        }

                        public static class ServiceEndpointBean implements Serializable {

                            private String click_tracking_params;
                            private String _command_type;
                            private List<ActionsBean> actions;
                            private String url;
                            private ParamsBean params;

                            public List<ActionsBean> getActions() {
                                return actions;
                            }

                            public String getClick_tracking_params() {
                                return click_tracking_params;
                            }

                            public ParamsBean getParams() {
                                return params;
                            }

                            public String getUrl() {
                                return url;
                            }

                            public String get_command_type() {
                                return _command_type;
                            }

                            public void setActions(List<ActionsBean> actions) {
                                this.actions = actions;
                            }

                            public void setClick_tracking_params(String click_tracking_params) {
                                this.click_tracking_params = click_tracking_params;
                            }

                            public void setParams(ParamsBean params) {
                                this.params = params;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }

                            public void set_command_type(String _command_type) {
                                this._command_type = _command_type;
                            }

                            public static class ActionsBean implements Serializable {

                                private int action;

                                public int getAction() {
                                    return action;
                                }

                                public void setAction(int action) {
                                    this.action = action;
                                }
                            }

                            public static class ParamsBean implements Serializable {
                                private String video_id;
                                private String playlist_id;
                                private String session_token;

                                public String getPlaylist_id() {
                                    return playlist_id;
                                }

                                public String getSession_token() {
                                    return session_token;
                                }

                                public String getVideo_id() {
                                    return video_id;
                                }

                                public void setPlaylist_id(String playlist_id) {
                                    this.playlist_id = playlist_id;
                                }

                                public void setSession_token(String session_token) {
                                    this.session_token = session_token;
                                }

                                public void setVideo_id(String video_id) {
                                    this.video_id = video_id;
                                }
                            }
                        }

                        public static class TextBean implements Serializable {

                            private String item_type;
                            private List<RunsBeanXXXXX> runs;

                            public String getItem_type() {
                                return item_type;
                            }

                            public List<RunsBeanXXXXX> getRuns() {
                                return runs;
                            }

                            public void setItem_type(String item_type) {
                                this.item_type = item_type;
                            }

                            public void setRuns(List<RunsBeanXXXXX> runs) {
                                this.runs = runs;
                            }

                            public static class RunsBeanXXXXX implements Serializable {

                                private String text;

                                public String getText() {
                                    return text;
                                }

                                public void setText(String text) {
                                    this.text = text;
                                }
                            }
                        }
                    }
                }

                /**
                 * Subscriber count that arrives as runs of text, not as a number. No method here
                 * parses it, so any numeric use needs the caller to parse the text and handle text
                 * that fails to parse.
                 */
                public static class SubscriberCountBean implements Serializable {

                    private String item_type;
                    private List<RunsBeanXXXXXXXXX> runs;

                    public String getItem_type() {
                        return item_type;
                    }

                    public List<RunsBeanXXXXXXXXX> getRuns() {
                        return runs;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXXXXXXXXX> runs) {
                        this.runs = runs;
                    }

                    public static class RunsBeanXXXXXXXXX implements Serializable {

                        private String text;

                        public String getText() {
                            return text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }
                    }
                }

                /**
                 * The richest thumbnail shape in the file: it carries width and height as well as
                 * thumb_width and thumb_height. Nothing relates the two pairs, and each of the
                 * four reads as 0 when unset.
                 */
                public static class ThumbnailInfoBean implements Serializable {

                    /**
                     * Separate from thumb_height. The code neither derives one from the other nor
                     * keeps them equal.
                     */
                    private int height;
                    private int posx;
                    private int posy;
                    private int stitched;
                    private int thumb_height;
                    private int thumb_width;
                    private String url;
                    private int width;

                    public int getHeight() {
                        return height;
                    }

                    public int getPosx() {
                        return posx;
                    }

                    public int getPosy() {
                        return posy;
                    }

                    public int getStitched() {
                        return stitched;
                    }

                    public int getThumb_height() {
                        return thumb_height;
                    }

                    public int getThumb_width() {
                        return thumb_width;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public int getWidth() {
                        return width;
                    }

                    public void setHeight(int height) {
                        this.height = height;
                    }

                    public void setPosx(int posx) {
                        this.posx = posx;
                    }

                    public void setPosy(int posy) {
                        this.posy = posy;
                    }

                    public void setStitched(int stitched) {
                        this.stitched = stitched;
                    }

                    public void setThumb_height(int thumb_height) {
                        this.thumb_height = thumb_height;
                    }

                    public void setThumb_width(int thumb_width) {
                        this.thumb_width = thumb_width;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }
                }

                /**
                 * Length data with two forms of the same value, an accessibility label and runs of
                 * text. Either one may be set without the other.
                 */
                public static class LengthBean implements Serializable {

                    /**
                     * Holds one label string. It is null both when the holder itself is absent and
                     * inside the holder when the label is unset.
                     */
                    private AccessibilityBean accessibility;
                    private String item_type;
                    private List<RunsBeanXXXXXXXX> runs;

                    public AccessibilityBean getAccessibility() {
                        return accessibility;
                    }

                    public String getItem_type() {
                        return item_type;
                    }

                    public List<RunsBeanXXXXXXXX> getRuns() {
                        return runs;
                    }

                    public void setAccessibility(AccessibilityBean accessibility) {
                        this.accessibility = accessibility;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXXXXXXXX> runs) {
                        this.runs = runs;
                    }

                    /**
                     * Single-string holder. Its label is returned as stored, with no default for a
                     * missing value.
                     */
                    public static class AccessibilityBean implements Serializable {

                        private String label;

                        public String getLabel() {
                            return label;
                        }

                        public void setLabel(String label) {
                            this.label = label;
                        }
                    }

                    public static class RunsBeanXXXXXXXX implements Serializable {

                        private String text;

                        public String getText() {
                            return text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }
                    }
                }

                /**
                 * Video count held as runs of text, like the subscriber and view counts. Nothing
                 * here converts it to a number.
                 */
                public static class VideoCountBean implements Serializable {

                    private String item_type;
                    private List<RunsBeanXXXXXXXXXX> runs;

                    public String getItem_type() {
                        return item_type;
                    }

                    public List<RunsBeanXXXXXXXXXX> getRuns() {
                        return runs;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXXXXXXXXXX> runs) {
                        this.runs = runs;
                    }

                    public static class RunsBeanXXXXXXXXXX implements Serializable {

                        private String text;

                        public String getText() {
                            return text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }
                    }
                }

                /**
                 * Holds a single int, start_time, with no unit stated in the code. An unset value
                 * reads as 0, and the int limits it to 32-bit values.
                 */
                public static class UpcomingEventDataBean implements Serializable {

                    private int start_time;

                    public int getStart_time() {
                        return start_time;
                    }

                    public void setStart_time(int start_time) {
                        this.start_time = start_time;
                    }
                }

                /**
                 * View count as runs of text. A caller that shows it must join the runs, and one
                 * that compares counts must parse them first.
                 */
                public static class ViewCountBean implements Serializable {

                    private String item_type;
                    private List<RunsBeanXXXXXXX> runs;

                    public String getItem_type() {
                        return item_type;
                    }

                    public List<RunsBeanXXXXXXX> getRuns() {
                        return runs;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXXXXXXX> runs) {
                        this.runs = runs;
                    }

                    public static class RunsBeanXXXXXXX implements Serializable {

                        private String text;

                        public String getText() {
                            return text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }
                    }
                }

                /**
                 * Item-level endpoint with the same three strings as the navigation endpoint
                 * classes. It is a separate type, so it cannot be given where
                 * NavigationEndpointBeanX is expected.
                 */
                public static class EndpointBean implements Serializable {

                    private String click_tracking_params;
                    private String _command_type;
                    private String url;


                    public String getClick_tracking_params() {
                        return click_tracking_params;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public String get_command_type() {
                        return _command_type;
                    }

                    public void setClick_tracking_params(String click_tracking_params) {
                        this.click_tracking_params = click_tracking_params;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void set_command_type(String _command_type) {
                        this._command_type = _command_type;
                    }


                }

                /**
                 * Short byline held as runs of text. It is stored and returned with no formatting.
                 */
                public static class ShortBylineBean implements Serializable {

                    private String item_type;
                    private List<RunsBeanXXXXXX> runs;

                    public String getItem_type() {
                        return item_type;
                    }

                    public List<RunsBeanXXXXXX> getRuns() {
                        return runs;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXXXXXX> runs) {
                        this.runs = runs;
                    }

                    public static class RunsBeanXXXXXX implements Serializable {

                        private String text;

                        public String getText() {
                            return text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }
                    }
                }

                /**
                 * Item title runs, returned by ContentsBean.getTitle(). Each run holds one text
                 * string.
                 */
                public static class TitleBeanXX implements Serializable {

                    private String item_type;
                    private List<RunsBeanXXXX> runs;

                    public String getItem_type() {
                        return item_type;
                    }

                    public List<RunsBeanXXXX> getRuns() {
                        return runs;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXXXX> runs) {
                        this.runs = runs;
                    }

                    public static class RunsBeanXXXX implements Serializable {

                        private String text;

                        public String getText() {
                            return text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }
                    }
                }

                /**
                 * Text for the collapsed state, as runs. It is kept whether or not the collapsed
                 * flag is true.
                 */
                public static class CollapsedLabelBean implements Serializable {

                    private String item_type;
                    private List<RunsBeanXXX> runs;

                    public String getItem_type() {
                        return item_type;
                    }

                    public List<RunsBeanXXX> getRuns() {
                        return runs;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXXX> runs) {
                        this.runs = runs;
                    }

                    public static class RunsBeanXXX implements Serializable {

                        private String text;

                        public String getText() {
                            return text;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }
                    }
                }

                /**
                 * Related data for an item: a title and a list of entities. Both are null until
                 * set, and the list may be empty.
                 */
                public static class RelatedDataBean implements Serializable {

                    private TitleBean title;
                    /**
                     * Related entities in stored order. Each one has its own endpoint, thumbnail
                     * and title, reached through separate getters.
                     */
                    private List<EntitiesBean> entities;

                    public TitleBean getTitle() {
                        return title;
                    }

                    public List<EntitiesBean> getEntities() {
                        return entities;
                    }

                    public void setTitle(TitleBean title) {
                        this.title = title;
                    }

                    public void setEntities(List<EntitiesBean> entities) {
                        this.entities = entities;
                    }

                    /**
                     * Title of the related block, made of RunsBeanX pieces. It is a separate type
                     * from the entity-level TitleBeanX just below.
                     */
                    public static class TitleBean implements Serializable {

                        private String item_type;
                        private List<RunsBeanX> runs;

                        public String getItem_type() {
                            return item_type;
                        }

                        public List<RunsBeanX> getRuns() {
                            return runs;
                        }

                        public void setItem_type(String item_type) {
                            this.item_type = item_type;
                        }

                        public void setRuns(List<RunsBeanX> runs) {
                            this.runs = runs;
                        }

                        public static class RunsBeanX implements Serializable {

                            private String text;

                            public String getText() {
                                return text;
                            }

                            public void setText(String text) {
                                this.text = text;
                            }
                        }
                    }

                    /**
                     * One related entity: three holders and no scalars. A caller that draws it
                     * needs the thumbnail url, the title runs and the endpoint url, and must
                     * null-check each of them.
                     */
                    public static class EntitiesBean implements Serializable {

                        private NavigationEndpointBeanXX navigation_endpoint;
                        private ThumbnailBean thumbnail;
                        private TitleBeanX title;

                        public NavigationEndpointBeanXX getNavigation_endpoint() {
                            return navigation_endpoint;
                        }

                        public ThumbnailBean getThumbnail() {
                            return thumbnail;
                        }

                        public TitleBeanX getTitle() {
                            return title;
                        }

                        public void setNavigation_endpoint(NavigationEndpointBeanXX navigation_endpoint) {
                            this.navigation_endpoint = navigation_endpoint;
                        }

                        public void setThumbnail(ThumbnailBean thumbnail) {
                            this.thumbnail = thumbnail;
                        }

                        public void setTitle(TitleBeanX title) {
                            this.title = title;
                        }

                        /**
                         * Endpoint for a related entity. The _command_type name keeps its
                         * underscore in both the accessor and the introspected property name.
                         */
                        public static class NavigationEndpointBeanXX implements Serializable {

                            private String click_tracking_params;
                            private String url;
                            private String _command_type;

                            public String getClick_tracking_params() {
                                return click_tracking_params;
                            }

                            public String getUrl() {
                                return url;
                            }

                            public String get_command_type() {
                                return _command_type;
                            }

                            public void setClick_tracking_params(String click_tracking_params) {
                                this.click_tracking_params = click_tracking_params;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }

                            public void set_command_type(String _command_type) {
                                this._command_type = _command_type;
                            }
                        }

                        /**
                         * Entity thumbnail with int position and size fields that default to 0,
                         * plus a url string that is kept unchecked.
                         */
                        public static class ThumbnailBean implements Serializable {

                            private int posx;
                            private int posy;
                            private int stitched;
                            private int thumb_height;
                            private int thumb_width;
                            private String url;

                            public int getPosx() {
                                return posx;
                            }

                            public int getPosy() {
                                return posy;
                            }

                            public int getStitched() {
                                return stitched;
                            }

                            public int getThumb_height() {
                                return thumb_height;
                            }

                            public int getThumb_width() {
                                return thumb_width;
                            }

                            public String getUrl() {
                                return url;
                            }

                            public void setPosx(int posx) {
                                this.posx = posx;
                            }

                            public void setPosy(int posy) {
                                this.posy = posy;
                            }

                            public void setStitched(int stitched) {
                                this.stitched = stitched;
                            }

                            public void setThumb_height(int thumb_height) {
                                this.thumb_height = thumb_height;
                            }

                            public void setThumb_width(int thumb_width) {
                                this.thumb_width = thumb_width;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }
                        }

                        /**
                         * Entity title runs. The text pieces keep their list order, and nothing
                         * removes empty or null pieces.
                         */
                        public static class TitleBeanX implements Serializable {

                            private String item_type;
                            private List<RunsBeanXX> runs;

                            public String getItem_type() {
                                return item_type;
                            }

                            public List<RunsBeanXX> getRuns() {
                                return runs;
                            }

                            public void setItem_type(String item_type) {
                                this.item_type = item_type;
                            }

                            public void setRuns(List<RunsBeanXX> runs) {
                                this.runs = runs;
                            }

                            public static class RunsBeanXX implements Serializable {

                                private String text;

                                public String getText() {
                                    return text;
                                }

                                public void setText(String text) {
                                    this.text = text;
                                }
                            }
                        }
                    }
                }

                /**
                 * Navigation endpoint at item level. It is kept apart from the endpoint field in
                 * ContentsBean, and the two can hold different urls at the same time.
                 */
                public static class NavigationEndpointBeanX implements Serializable {

                    private String click_tracking_params;
                    private String url;
                    private String _command_type;

                    public String getClick_tracking_params() {
                        return click_tracking_params;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public String get_command_type() {
                        return _command_type;
                    }

                    public void setClick_tracking_params(String click_tracking_params) {
                        this.click_tracking_params = click_tracking_params;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void set_command_type(String _command_type) {
                        this._command_type = _command_type;
                    }
                }

                /**
                 * A call-to-action block with a label, an endpoint and three thumbnail slots. Each
                 * slot has its own class, even though all three have the same six fields, so
                 * thumbnails cannot be moved between slots by assignment.
                 */
                public static class CallToActionBean implements Serializable {

                    /**
                     * Bottom-right slot. It can be null while the other two slots are set, since
                     * the three are stored separately.
                     */
                    private BottomRightThumbnailBean bottom_right_thumbnail;
                    private String item_type;
                    private LabelBean label;
                    private LeftThumbnailBean left_thumbnail;
                    private NavigationEndpointBean navigation_endpoint;
                    private TopRightThumbnailBean top_right_thumbnail;

                    public BottomRightThumbnailBean getBottom_right_thumbnail() {
                        return bottom_right_thumbnail;
                    }

                    public String getItem_type() {
                        return item_type;
                    }

                    public LabelBean getLabel() {
                        return label;
                    }

                    public LeftThumbnailBean getLeft_thumbnail() {
                        return left_thumbnail;
                    }

                    public NavigationEndpointBean getNavigation_endpoint() {
                        return navigation_endpoint;
                    }

                    public TopRightThumbnailBean getTop_right_thumbnail() {
                        return top_right_thumbnail;
                    }

                    public void setBottom_right_thumbnail(BottomRightThumbnailBean bottom_right_thumbnail) {
                        this.bottom_right_thumbnail = bottom_right_thumbnail;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setLabel(LabelBean label) {
                        this.label = label;
                    }

                    public void setLeft_thumbnail(LeftThumbnailBean left_thumbnail) {
                        this.left_thumbnail = left_thumbnail;
                    }

                    public void setNavigation_endpoint(NavigationEndpointBean navigation_endpoint) {
                        this.navigation_endpoint = navigation_endpoint;
                    }

                    public void setTop_right_thumbnail(TopRightThumbnailBean top_right_thumbnail) {
                        this.top_right_thumbnail = top_right_thumbnail;
                    }

                    /**
                     * Thumbnail shape with position, a stitched int, size and a url. Every int
                     * reads as 0 when unset.
                     */
                    public static class BottomRightThumbnailBean implements Serializable {

                        private int posx;
                        private int posy;
                        private int stitched;
                        private int thumb_height;
                        private int thumb_width;
                        private String url;

                        public int getPosx() {
                            return posx;
                        }

                        public int getPosy() {
                            return posy;
                        }

                        public int getStitched() {
                            return stitched;
                        }

                        public int getThumb_height() {
                            return thumb_height;
                        }

                        public int getThumb_width() {
                            return thumb_width;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setPosx(int posx) {
                            this.posx = posx;
                        }

                        public void setPosy(int posy) {
                            this.posy = posy;
                        }

                        public void setStitched(int stitched) {
                            this.stitched = stitched;
                        }

                        public void setThumb_height(int thumb_height) {
                            this.thumb_height = thumb_height;
                        }

                        public void setThumb_width(int thumb_width) {
                            this.thumb_width = thumb_width;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }

                    /**
                     * Label of the call to action, held as RunsBean pieces of text. A caller that
                     * wants one string must join them.
                     */
                    public static class LabelBean implements Serializable {

                        private String item_type;
                        private List<RunsBean> runs;

                        public String getItem_type() {
                            return item_type;
                        }

                        public List<RunsBean> getRuns() {
                            return runs;
                        }

                        public void setItem_type(String item_type) {
                            this.item_type = item_type;
                        }

                        public void setRuns(List<RunsBean> runs) {
                            this.runs = runs;
                        }

                        public static class RunsBean implements Serializable {

                            private String text;

                            public String getText() {
                                return text;
                            }

                            public void setText(String text) {
                                this.text = text;
                            }
                        }
                    }

                    /**
                     * Left-slot thumbnail, with the same fields as the other two slots but its own
                     * class.
                     */
                    public static class LeftThumbnailBean implements Serializable {

                        private int posx;
                        private int posy;
                        private int stitched;
                        private int thumb_height;
                        private int thumb_width;
                        private String url;

                        public int getPosx() {
                            return posx;
                        }

                        public int getPosy() {
                            return posy;
                        }

                        public int getStitched() {
                            return stitched;
                        }

                        public int getThumb_height() {
                            return thumb_height;
                        }

                        public int getThumb_width() {
                            return thumb_width;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setPosx(int posx) {
                            this.posx = posx;
                        }

                        public void setPosy(int posy) {
                            this.posy = posy;
                        }

                        public void setStitched(int stitched) {
                            this.stitched = stitched;
                        }

                        public void setThumb_height(int thumb_height) {
                            this.thumb_height = thumb_height;
                        }

                        public void setThumb_width(int thumb_width) {
                            this.thumb_width = thumb_width;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }

                    /**
                     * Endpoint opened by the call to action. Its three strings are stored exactly
                     * as given.
                     */
                    public static class NavigationEndpointBean implements Serializable {

                        private String click_tracking_params;
                        private String url;
                        private String _command_type;

                        public String getClick_tracking_params() {
                            return click_tracking_params;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public String get_command_type() {
                            return _command_type;
                        }

                        public void setClick_tracking_params(String click_tracking_params) {
                            this.click_tracking_params = click_tracking_params;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public void set_command_type(String _command_type) {
                            this._command_type = _command_type;
                        }
                    }

                    /**
                     * Top-right slot thumbnail. Each int field reads as 0 when absent, so a 0 size
                     * cannot be told apart from a missing one.
                     */
                    public static class TopRightThumbnailBean implements Serializable {

                        private int posx;
                        private int posy;
                        private int stitched;
                        private int thumb_height;
                        private int thumb_width;
                        private String url;

                        public int getPosx() {
                            return posx;
                        }

                        public int getPosy() {
                            return posy;
                        }

                        public int getStitched() {
                            return stitched;
                        }

                        public int getThumb_height() {
                            return thumb_height;
                        }

                        public int getThumb_width() {
                            return thumb_width;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setPosx(int posx) {
                            this.posx = posx;
                        }

                        public void setPosy(int posy) {
                            this.posy = posy;
                        }

                        public void setStitched(int stitched) {
                            this.stitched = stitched;
                        }

                        public void setThumb_height(int thumb_height) {
                            this.thumb_height = thumb_height;
                        }

                        public void setThumb_width(int thumb_width) {
                            this.thumb_width = thumb_width;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }
                }
            }
        }
    }



    /**
     * The flat fields from here on are public, so they can be written directly without the
     * setters. Direct writes and setter calls change the same storage.
     */
    public String msg;
    /**
     * A list of PlayListBean entries. This is a different class from DataBean.PlaylistsBean, with
     * different field names.
     */
    public List<PlayListBean> playlist;
    /**
     * Primitive int that reads as 0 when unset. No method here compares it with anything or acts
     * on its value.
     */
    public int status;
    /**
     * Tag groups, each holding its own playlist list. Like the other lists, it is kept by
     * reference.
     */
    public List<DataBean> data;
    /**
     * Trending entries. Each one is a MultiItemEntity, so the list can be handed straight to a
     * multi-type adapter.
     */
    public List<TrendingSearchBean> trending_search;


    /**
     * Returns the public list itself, so changes made by the caller show in the data field, which
     * any code can also read directly.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A tag group with public fields and no accessors apart from getItemType(). Code reads tag_id,
     * tag_name and playlists directly, and each is null when unset.
     */
    public static class DataBean implements MultiItemEntity, Serializable {

        public String tag_id;
        public String tag_name;
        /**
         * Playlists inside this tag group. It is separate from the root's playlist field and uses
         * another element class.
         */
        public List<PlaylistsBean> playlists;

        /**
         * Returns 0 for every tag group, so a multi-type adapter puts them all under the same view
         * type.
         */
        @Override
        public int getItemType() {
            return 0;
        }


        /**
         * Playlist entry with five public strings. Numeric-looking values are stored as text and
         * are never parsed here.
         */
        public static class PlaylistsBean implements Serializable {

            public String playlist_cover;
            public String playlist_id;
            /**
             * A count kept as a String, so sorting or summing by it needs the caller to parse it
             * and handle null or text that is not a number.
             */
            public String play_cnts;
            public String playlist_fav;
            public String playlist_name;
        }
    }

    /**
     * Returns the public msg field. Reading msg directly gives the same value.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<PlayListBean> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(List<PlayListBean> playlist) {
        this.playlist = playlist;
    }

    /**
     * Returns 0 both when status was never set and when it was set to 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<TrendingSearchBean> getTrending_search() {
        return trending_search;
    }

    public void setTrending_search(List<TrendingSearchBean> trending_search) {
        this.trending_search = trending_search;
    }

    /**
     * A trending entry with four public strings, each also reachable through an accessor. It
     * implements MultiItemEntity with a fixed type.
     */
    public static class TrendingSearchBean implements MultiItemEntity, Serializable {

        public String cover;
        public String key_word;
        public String title;
        /**
         * The accessors for this field are named differently from it. JavaBeans introspection
         * derives the property name from the getter, so field-based and accessor-based tools see
         * two different names for the same value.
         */
        public String yid;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getKey_word() {
            return key_word;
        }

        public void setKey_word(String key_word) {
            this.key_word = key_word;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Reads the yid field. A caller who searches by the field's name will not find a getter
         * named after it.
         */
        public String getYoutube_id() {
            return yid;
        }

        public void setYoutube_id(String yid) {
            this.yid = yid;
        }

        /**
         * Returns 0 for every trending entry, the same constant used by ContentsBean and DataBean.
         * An adapter holding a mix of these types cannot tell them apart by item type.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * Entry in the root's playlist list. Unlike PlaylistsBean, its fields are private and can be
     * reached only through accessors. The two classes share no type, so moving values between them
     * means copying fields by hand.
     */
    public static class PlayListBean implements Serializable {



        private String cover;
        /**
         * An identifier kept as a String. It is not checked for uniqueness, so two entries in the
         * same list can hold the same id.
         */
        private String id;
        private String name;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
