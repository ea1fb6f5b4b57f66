/*
 * Holds one continuation response as a tree of serializable beans. The top level carries build and
 * session values plus a content wrapper. Through continuation_contents that wrapper leads to a
 * list of item entries and a list of continuation entries. Each item nests further beans for
 * endpoint, title, length, byline, menu, view count, thumbnail and upcoming event data, and most
 * of their text comes as lists of one-field run objects. No class has logic beyond its getters and
 * setters, so values stay null, 0 or false until set, and callers must check each link of a getter
 * chain for null.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so the runtime computes one from the class
 * shape. Adding, removing or retyping any field changes it, and streams written before the change
 * then fail to read back with InvalidClassException.
 */
public class ContinuationResponse implements Serializable {

    /**
     * Primitive int fields default to 0 when never set, so a 0 here cannot be told apart from a
     * value that was never supplied. The same holds for timestamp below, which as an int also
     * cannot go above 2147483647.
     */
    private int build_id;
    /**
     * build_signature, conn, result and signed_in_username are kept as plain strings; nothing here
     * checks their content, and each is null until its setter runs.
     */
    private String build_signature;
    private String conn;
    /**
     * Reaching an item takes getContent().getContinuation_contents().getContents().get(i), and any
     * of the first three links may be null if it was never set.
     */
    private ContentBean content;
    private String result;
    private String signed_in_username;
    private int timestamp;

    /**
     * Accessor names keep the field's underscore, so getBuild_id pairs with build_id. Bean
     * introspection therefore derives the property name build_id, matching the field, and renaming
     * either side alone breaks that match.
     */
    public int getBuild_id() {
        return build_id;
    }

    public String getBuild_signature() {
        return build_signature;
    }

    public String getConn() {
        return conn;
    }

    /**
     * Returns the stored reference rather than a copy, so changes a caller makes to the returned
     * ContentBean are also seen through this response.
     */
    public ContentBean getContent() {
        return content;
    }

    public String getResult() {
        return result;
    }

    public String getSigned_in_username() {
        return signed_in_username;
    }

    public int getTimestamp() {
        return timestamp;
    }

    /**
     * Setters store the argument as given, with no range or null check; setTimestamp(0) and never
     * calling it leave the same state.
     */
    public void setBuild_id(int build_id) {
        this.build_id = build_id;
    }

    public void setBuild_signature(String build_signature) {
        this.build_signature = build_signature;
    }

    public void setConn(String conn) {
        this.conn = conn;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSigned_in_username(String signed_in_username) {
        this.signed_in_username = signed_in_username;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Every nested class also implements Serializable. Java serialization of a
     * ContinuationResponse walks all non-transient fields, so if any bean reached from here
     * stopped implementing it, writing the whole response would throw NotSerializableException.
     */
    public static class ContentBean implements Serializable {
        private ContinuationContentsBean continuation_contents;

        public ContinuationContentsBean getContinuation_contents() {
            return continuation_contents;
        }

        public void setContinuation_contents(ContinuationContentsBean continuation_contents) {
            this.continuation_contents = continuation_contents;
        }

        /**
         * Holds two lists that are set independently; nothing here ties an index in contents to
         * the same index in continuations, and either list may be null while the other is filled.
         */
        public static class ContinuationContentsBean implements Serializable {
            private List<ContentsBean> contents;
            private List<ContinuationsBean> continuations;
            private String item_type;

            /**
             * Returns the held list itself, so adding or removing elements through the result
             * changes this bean; it is null until setContents runs.
             */
            public List<ContentsBean> getContents() {
                return contents;
            }

            public List<ContinuationsBean> getContinuations() {
                return continuations;
            }

            public String getItem_type() {
                return item_type;
            }

            /**
             * Keeps the caller's list reference without copying, so later changes the caller makes
             * to that list show through getContents.
             */
            public void setContents(List<ContentsBean> contents) {
                this.contents = contents;
            }

            public void setContinuations(List<ContinuationsBean> continuations) {
                this.continuations = continuations;
            }

            public void setItem_type(String item_type) {
                this.item_type = item_type;
            }

            /**
             * Each entry is three plain strings with no validation; a null or empty continuation
             * is stored exactly as given.
             */
            public static class ContinuationsBean implements Serializable {
                private String click_tracking_params;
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
             * One item entry. is_watched is a primitive boolean, so an entry built without it
             * reports false. badges is typed List<?>, so callers can read its elements only as
             * Object and must cast them.
             */
            public static class ContentsBean implements Serializable {
                private String encrypted_id;
                private EndpointBean endpoint;
                private boolean is_watched;
                private String item_type;
                private LengthBean length;
                private MenuBean menu;
                private ShortBylineBean short_byline;
                private ThumbnailInfoBean thumbnail_info;
                private TitleBean title;
                private UpcomingEventDataBean upcoming_event_data;
                private ViewCountBean view_count;
                private List<?> badges;

                public List<?> getBadges() {
                    return badges;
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

                public LengthBean getLength() {
                    return length;
                }

                public MenuBean getMenu() {
                    return menu;
                }

                public ShortBylineBean getShort_byline() {
                    return short_byline;
                }

                public ThumbnailInfoBean getThumbnail_info() {
                    return thumbnail_info;
                }

                public TitleBean getTitle() {
                    return title;
                }

                public UpcomingEventDataBean getUpcoming_event_data() {
                    return upcoming_event_data;
                }

                public ViewCountBean getView_count() {
                    return view_count;
                }

                /**
                 * The boolean getter adds the is prefix to a field that already starts with is_,
                 * giving isIs_watched. Bean introspection derives the property name is_watched
                 * from it, which matches the field.
                 */
                public boolean isIs_watched() {
                    return is_watched;
                }

                /**
                 * Because the parameter is List<?>, both a List<String> and a List<Integer> are
                 * accepted, and the element type is lost on the way back out through getBadges.
                 */
                public void setBadges(List<?> badges) {
                    this.badges = badges;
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

                public void setLength(LengthBean length) {
                    this.length = length;
                }

                public void setMenu(MenuBean menu) {
                    this.menu = menu;
                }

                public void setShort_byline(ShortBylineBean short_byline) {
                    this.short_byline = short_byline;
                }

                public void setThumbnail_info(ThumbnailInfoBean thumbnail_info) {
                    this.thumbnail_info = thumbnail_info;
                }

                public void setTitle(TitleBean title) {
                    this.title = title;
                }

                public void setUpcoming_event_data(UpcomingEventDataBean upcoming_event_data) {
                    this.upcoming_event_data = upcoming_event_data;
                }

                public void setView_count(ViewCountBean view_count) {
                    this.view_count = view_count;
                }

                /**
                 * url, click_tracking_params and _command_type are stored as plain strings;
                 * nothing here checks that url is well formed or non-empty.
                 */
                public static class EndpointBean implements Serializable {
                    private String click_tracking_params;
                    private String url;
                    private String _command_type;

                    public String getClick_tracking_params() {
                        return click_tracking_params;
                    }

                    public String getUrl() {
                        return url;
                    }

                    /**
                     * The accessor pair keeps the leading underscore (get_command_type and
                     * set_command_type), so a bean introspector derives the property
                     * _command_type, the same as the field name.
                     */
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
                 * Title text is split across a list of runs, each holding one string. To get one
                 * string, a caller joins the run texts in list order: runs "Part " and "One" give
                 * "Part One", and a null or empty list gives no text.
                 */
                public static class TitleBean implements Serializable {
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

                    /**
                     * RunsBeanXXXX, RunsBeanXXX, RunsBeanXX, RunsBeanX and RunsBean each hold a
                     * single text field, yet they are distinct types. A List<RunsBeanXXXX> cannot
                     * be passed where a List<RunsBeanXXX> is expected, so any shared helper has to
                     * work on the text strings rather than on the run types.
                     */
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
                 * Besides its runs, a length carries an AccessibilityBean with one label string.
                 * The label and the run texts are set independently, and nothing keeps the two
                 * consistent.
                 */
                public static class LengthBean implements Serializable {
                    private AccessibilityBean accessibility;
                    private String item_type;
                    private List<RunsBeanXXX> runs;

                    public AccessibilityBean getAccessibility() {
                        return accessibility;
                    }

                    public String getItem_type() {
                        return item_type;
                    }

                    public List<RunsBeanXXX> getRuns() {
                        return runs;
                    }

                    public void setAccessibility(AccessibilityBean accessibility) {
                        this.accessibility = accessibility;
                    }

                    public void setItem_type(String item_type) {
                        this.item_type = item_type;
                    }

                    public void setRuns(List<RunsBeanXXX> runs) {
                        this.runs = runs;
                    }

                    public static class AccessibilityBean implements Serializable {
                        private String label;

                        public String getLabel() {
                            return label;
                        }

                        public void setLabel(String label) {
                            this.label = label;
                        }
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
                 * start_time is an int that reads 0 when unset, so an item whose
                 * upcoming_event_data exists without a start reads 0. An item with no such data
                 * has a null upcoming_event_data instead.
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
                 * Same run-list shape as TitleBean but with its own run type, RunsBeanXX, so
                 * byline and title runs cannot share a list.
                 */
                public static class ShortBylineBean implements Serializable {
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

                /**
                 * items may be null or empty; each ItemsBean pairs its display text with a service
                 * endpoint, and either of the two may be null on its own.
                 */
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

                        /**
                         * Holds the most varied data in the tree: a params bean with three id
                         * strings, a url, a command type and a list of actions. Any of these may
                         * be null independently of the others.
                         */
                        public static class ServiceEndpointBean implements Serializable {
                            private String click_tracking_params;
                            private ParamsBean params;
                            private String url;
                            private String _command_type;
                            private List<ActionsBean> actions;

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

                            /**
                             * action is a bare int with no range check, and it reads 0 when unset.
                             */
                            public static class ActionsBean implements Serializable {
                                private int action;

                                public int getAction() {
                                    return action;
                                }

                                public void setAction(int action) {
                                    this.action = action;
                                }
                            }

                            /**
                             * playlist_id, session_token and video_id are kept as opaque strings;
                             * the bean neither parses nor validates them, so an empty string is
                             * stored as readily as a real id.
                             */
                            public static class ParamsBean implements Serializable {
                                private String playlist_id;
                                private String session_token;
                                private String video_id;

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

                        /**
                         * Menu text uses its own run type, RunsBeanX, so its runs cannot be mixed
                         * into a list of any other run class.
                         */
                        public static class TextBean implements Serializable {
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
                    }
                }

                /**
                 * View count text arrives as runs of strings, not as a number, so any numeric use
                 * means joining the run texts and parsing them on the caller's side.
                 */
                public static class ViewCountBean implements Serializable {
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
                 * All seven int fields default to 0 when not set. A caller dividing by width or
                 * thumb_width must check for 0 first, or integer division throws
                 * ArithmeticException.
                 */
                public static class ThumbnailInfoBean implements Serializable {
                    private int height;
                    private int posx;
                    private int posy;
                    private int stitched;
                    private int thumb_height;
                    private int thumb_width;
                    /**
                     * url is the only non-numeric field here and may be null while the int fields
                     * hold values.
                     */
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
            }
        }
    }
}
