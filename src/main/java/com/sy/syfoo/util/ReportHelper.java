/*
 * Builds analytics events and sends each one as a flat map of string fields. Each sending method
 * gets a new map from buildCommonParams, which holds device, app, locale, install-time and push-id
 * fields. It then writes an event-type code under key "76" plus its own fields, mostly under
 * numeric keys, and passes the map to sendPoint. sendPoint turns null values into empty strings
 * and hands the map to DataSource.sendDataPoint with a callback that only logs. Some methods just
 * forward to others, sendAction and sendSimple cover the common short shapes, and a final group of
 * methods has empty bodies. The only static state is the lazily cached StorageManager used by
 * hasRemovableMounted.
 */
package com.sy.syfoo.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;
import android.util.Log;

import com.sy.syfoo.base.App;
import com.sy.syfoo.data.DataSource;
import com.sy.syfoo.data.SearchPoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 打点上报：公共设备参数加上事件字段，事件类型放在 "76" 中。
 */
public class ReportHelper {

    /**
     * seq is written as text under "186". The word goes in unchanged, so any "&" is kept, unlike
     * the other word events below. A null word stays null in the map until sendPoint turns it into
     * "".
     */
    public static void reportWordShow(int seq, String word) {
        // Every sending method starts from its own new HashMap, so fields added for one event
        // never show up in another. The same call shape means App.getInstance() must already
        // return the application before any report is made.
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.WORD_SHOW);
        main.put("186", "" + seq);
        main.put("word", word);
        sendPoint(main);
    }

    /**
     * Carries search-result details. post_id goes under "162", page_type under "176", total_num
     * under "166", cur_page under "132", is_expand under "type" and word_id under "136". The
     * cleaned word goes under "word".
     */
    public static void reportWordResult(int seq, String post_id, int page_type, int total_num,
                                        int cur_page, String word, int is_expand, String word_id) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        // The isEmpty guard skips both null and "", so replace is never called on null. For
        // example, "salt&pepper" becomes "salt pepper" before it is stored.
        if(!TextUtils.isEmpty(word))
            word = word.replace("&", " ");
        main.put("76", PointType.WORD_RESULT);
        main.put("186", "" + seq);
        // String concatenation with a null post_id stores the four-letter text "null", which
        // fillNullValues does not change. A null word written raw at "word" is instead sent as "".
        main.put("162", "" + post_id);
        main.put("176", "" + page_type);
        main.put("166", "" + total_num);
        main.put("132", "" + cur_page);
        main.put("word", word);
        main.put("type", "" + is_expand);
        main.put("136", "" + word_id);
        sendPoint(main);
    }

    /**
     * Fields for a click on a suggested word. word_id goes to "136", total_num to "94", trace_id
     * to "141", and type and order go under the keys of the same name.
     */
    public static void reportWordClick(int seq, String word_id, int type, String word,
                                       int total_num, int trace_id, int order) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        if(!TextUtils.isEmpty(word))
            word = word.replace("&", " ");
        main.put("76", PointType.WORD_CLICK);
        main.put("186", "" + seq);
        main.put("136", "" + word_id);
        main.put("type", "" + type);
        main.put("word", word);
        main.put("94", "" + total_num);
        main.put("141", "" + trace_id);
        main.put("order", "" + order);
        sendPoint(main);
    }

    /**
     * total_num arrives as a String here and is stored under "53" after concatenation. A null
     * therefore becomes the text "null", not "".
     */
    public static void reportWordSearch(int seq, String total_num, String word) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        if(!TextUtils.isEmpty(word))
            word = word.replace("&", " ");
        main.put("76", PointType.WORD_SEARCH);
        main.put("186", "" + seq);
        main.put("53", "" + total_num);
        main.put("word", word);
        sendPoint(main);
    }

    /**
     * post_id goes to "67" and tab_id to "98". is_expand is stored under "type", and the cleaned
     * word under "word".
     */
    public static void reportWordTrigger(int seq, String post_id, String tab_id, String word, int is_expand) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        if(!TextUtils.isEmpty(word))
            word = word.replace("&", " ");
        main.put("76", PointType.WORD_TRIGGER);
        main.put("186", "" + seq);
        main.put("67", "" + post_id);
        main.put("98", "" + tab_id);
        main.put("type", "" + is_expand);
        main.put("word", word);
        sendPoint(main);
    }

    /**
     * The fields go under different keys than their parameter names suggest: cur_page under
     * "type", order under "62", item_cnt under "61" and is_expand under "order". total_num goes
     * under "110".
     */
    public static void reportSearchMovies(int seq, String total_num, String keyword,
                                          int cur_page, int order, String item_cnt,
                                          int trace_id, int is_expand) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        if(!TextUtils.isEmpty(keyword))
            keyword = keyword.replace("&", " ");
        main.put("76", PointType.SEARCH_MOVIES);
        main.put("186", "" + seq);
        main.put("110", "" + total_num);
        // Because of the "" + prefix, a null keyword is sent as "null". An empty keyword is sent
        // as "".
        main.put("word", "" + keyword);
        main.put("type", "" + cur_page);
        main.put("62", "" + order);
        main.put("61", "" + item_cnt);
        main.put("141", "" + trace_id);
        main.put("order", "" + is_expand);
        // Writes cur_page to logcat under this tag as well as into the event. The log call does
        // not touch the map.
        Log.d("search_result_cl_movies", "" + cur_page);
        sendPoint(main);
    }

    /**
     * total_num is stored under "source", order under "order" and is_expand under "type". The
     * keyword is cleaned of "&" first.
     */
    public static void reportSearchOrder(int seq, int total_num, String keyword,
                                         int order, int is_expand) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        if(!TextUtils.isEmpty(keyword))
            keyword = keyword.replace("&", " ");
        main.put("76", PointType.SEARCH_ORDER);
        main.put("186", "" + seq);
        main.put("source", "" + total_num);
        main.put("word", "" + keyword);
        main.put("order", "" + order);
        main.put("type", "" + is_expand);
        sendPoint(main);
    }

    /**
     * The keyword goes under "186" as given, with no "&" replacement. This event type is shared
     * with reportDetailClick and reportDetailFilter, which add more fields on top of "87" and
     * "186".
     */
    public static void reportSearchKeyword(String cur_path, String keyword) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SEARCH_KEYWORD);
        main.put("87", cur_path);
        main.put("186", keyword);
        sendPoint(main);
    }

    /**
     * Result-count, ids and search id go under "160", "159" and "115". cur_page goes to "41" and
     * position to "84". source goes in raw, so a null source is sent as "".
     */
    public static void reportKeywordSearch(String source, int result_count, String result_ids, int result,
                                           String keyword, String search_id, int cur_page, int type, int position) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        if(!TextUtils.isEmpty(keyword))
            keyword = keyword.replace("&", " ");
        main.put("76", PointType.KEYWORD_SEARCH);
        main.put("source", source);
        main.put("160", "" + result_count);
        main.put("159", "" + result_ids);
        main.put("result", "" + result);
        main.put("keyword", "" + keyword);
        main.put("115", "" + search_id);
        main.put("41", "" + cur_page);
        main.put("type", "" + type);
        main.put("84", "" + position);
        // TextUtils.equals accepts null. A source of "5" adds AppStorage.currentPath under "87",
        // while "3" or null leaves "87" absent from the event.
        if (TextUtils.equals(source, "5")) {
            main.put("87", AppStorage.currentPath);
        }
        sendPoint(main);
    }

    /**
     * point must not be null, because its getters are called straight away. Each action count goes
     * out twice: as a yes/no flag and as the raw number.
     */
    public static void reportSearchPoint(SearchPoint point) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SEARCH_POINT);
        // A flag is "1" when its count is above zero and "2" otherwise. For example, 3 downloads
        // give "32"="1" and "17"="3", and 0 downloads give "32"="2" and "17"="0".
        main.put("32", point.getDown_music_num() > 0 ? "1" : "2");
        main.put("34", point.getNext_music_num() > 0 ? "1" : "2");
        main.put("7", point.getPlaylist_music_num() > 0 ? "1" : "2");
        main.put("33", point.getLike_music_num() > 0 ? "1" : "2");
        main.put("22", point.getShare_music_num() > 0 ? "1" : "2");
        main.put("17", "" + point.getDown_music_num());
        main.put("24", "" + point.getNext_music_num());
        main.put("3", "" + point.getPlaylist_music_num());
        main.put("23", "" + point.getLike_music_num());
        main.put("15", "" + point.getShare_music_num());
        // The same rule is written the other way round. Plays of 0 or -1 give "35"="2", while 4
        // plays give "1" with "25"="4".
        main.put("35", point.getPlay_music() <= 0 ? "2" : "1");
        main.put("25", "" + point.getPlay_music());
        main.put("word", "" + point.getWord());
        main.put("type", "" + point.getType());
        sendPoint(main);
    }

    /**
     * Sends only the common parameters plus the event type.
     */
    public static void reportBasicClick() {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.BASIC_CLICK);
        sendPoint(main);
    }

    /**
     * Adds a fixed "type" of "1". Callers cannot supply any other value here.
     */
    public static void reportTypeOne() {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.TYPE_ONE);
        main.put("type", "1");
        sendPoint(main);
    }

    /**
     * seq is stored under "type", filter_id under "source", post_id under "77" and tab_id under
     * "168". The String arguments are stored raw, so nulls become "".
     */
    public static void reportListClick(int seq, String post_id, String tab_id, String filter_id) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.LIST_CLICK);
        main.put("77", post_id);
        main.put("type", "" + seq);
        main.put("source", filter_id);
        main.put("168", tab_id);
        sendPoint(main);
    }

    /**
     * Uses the "186"/"77"/"61"/"156"/"111"/"62" layout for sequence, post, option, filter, status
     * and count. The same key set appears with "110" in place of "77" in the item and file events.
     */
    public static void reportTypeShow(int seq, String post_id, String option, String filter_id,
                                      String status_str, int count) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.TYPE_SHOW);
        main.put("186", "" + seq);
        main.put("77", "" + post_id);
        main.put("61", "" + option);
        main.put("156", "" + filter_id);
        main.put("111", "" + status_str);
        main.put("62", "" + count);
        sendPoint(main);
    }

    /**
     * Shares the FILE_DETAIL type with the other file events. It adds page under "127", label
     * under "180", source_detail under "63" and tag under "112" on top of the shared item layout.
     */
    public static void reportChartEvent(String post_id, String option, int source, int seq,
                                        String filter_id, String status_str, int count, int page,
                                        String label, String chart_sh, String source_detail, String tag) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.FILE_DETAIL);
        main.put("source", "" + source);
        main.put("110", "" + post_id);
        main.put("61", "" + option);
        main.put("186", "" + seq);
        main.put("156", "" + filter_id);
        main.put("111", "" + status_str);
        main.put("62", "" + count);
        main.put("127", "" + page);
        main.put("180", label);
        main.put("63", source_detail);
        main.put("112", tag);
        sendPoint(main);
    }

    /**
     * Four integer fields under single- and double-digit keys. Each value is converted with "" +
     * so it is never null.
     */
    public static void reportQuadCount(int id, int page, int page_source, int video_num_show1) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.QUAD_COUNT);
        main.put("5", "" + id);
        main.put("6", "" + page);
        main.put("69", "" + page_source);
        main.put("14", "" + video_num_show1);
        sendPoint(main);
    }

    /**
     * Uses the ITEM_TYPE event type, which is shared with reportItemShow, reportItemFilter and
     * reportItemDetail. This one carries just tab_id in "186" and click in "62".
     */
    public static void reportCountClick(int tab_id, int click) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.ITEM_TYPE);
        main.put("186", "" + tab_id);
        main.put("62", "" + click);
        sendPoint(main);
    }

    /**
     * The click and show variants send the same "186" field and differ only in their event type.
     */
    public static void reportIdClick(int tab_id) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.ID_CLICK);
        main.put("186", "" + tab_id);
        sendPoint(main);
    }

    public static void reportIdShow(int tab_id) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.ID_SHOW);
        main.put("186", "" + tab_id);
        sendPoint(main);
    }

    /**
     * value is stored under "2". reportValuePair sends under "1" and "2" together.
     */
    public static void reportSecondValue(int value) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SECOND_VALUE);
        main.put("2", "" + value);
        sendPoint(main);
    }

    /**
     * source goes under "186" here, whereas reportTabSource stores it under "source". tag and
     * source_detail use "112" and "63", as in the chart and file events.
     */
    public static void reportTabClick(String source, String tab_id, String tab_name, String tag, String source_detail, String m_id) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.TAB_CLICK);
        main.put("186", source);
        main.put("tab_name", tab_name);
        main.put("tab_id", tab_id);
        main.put("112", tag);
        main.put("63", source_detail);
        main.put("m_id", m_id);
        sendPoint(main);
    }

    /**
     * Also reached through reportChartShow, which passes its arguments straight through.
     */
    public static void reportTabSource(String source, String tab_id, String tab_name, String tag, String source_detail) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.TAB_SOURCE);
        main.put("source", source);
        main.put("tab_name", tab_name);
        main.put("tab_id", tab_id);
        main.put("112", tag);
        main.put("63", source_detail);
        sendPoint(main);
    }

    /**
     * Same two fields as reportCountClick but with the ID_COUNT type.
     */
    public static void reportIdCount(int tab_id, int click) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.ID_COUNT);
        main.put("186", "" + tab_id);
        main.put("62", "" + click);
        sendPoint(main);
    }

    /**
     * The integer id goes under "186" and the tag text under "170".
     */
    public static void reportTagClick(String tag, int course_page_show1_id) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.TAG_CLICK);
        main.put("186", "" + course_page_show1_id);
        main.put("170", "" + tag);
        sendPoint(main);
    }

    /**
     * Shares the ITEM_TYPE type with reportCountClick. post_id goes under "110" here, not "77" as
     * in reportTypeShow.
     */
    public static void reportItemShow(int seq, String post_id, String option, String filter_id,
                                      String status_str, int count) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.ITEM_TYPE);
        main.put("186", "" + seq);
        main.put("110", "" + post_id);
        main.put("61", "" + option);
        main.put("156", "" + filter_id);
        main.put("111", "" + status_str);
        main.put("62", "" + count);
        sendPoint(main);
    }

    /**
     * The same layout as reportItemShow without the sequence number, sent under ITEM_INFO.
     */
    public static void reportItemInfo(String post_id, String option, String filter_id, String status_str, int count) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.ITEM_INFO);
        main.put("110", "" + post_id);
        main.put("61", "" + option);
        main.put("156", "" + filter_id);
        main.put("111", "" + status_str);
        main.put("62", "" + count);
        sendPoint(main);
    }

    /**
     * Shares the MID_WORD type with reportMidWord and reportMidKeyword. course_page_show1_id goes
     * under "m_id" and channel_id under "186". Because values are stored raw, any null argument is
     * sent as "".
     */
    public static void reportMidShow(String course_page_show1_id, String d_id, String d_title, String channel_id, String m_id_tmp, String m_id) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.MID_WORD);
        main.put("186", channel_id);
        main.put("m_id", course_page_show1_id);
        main.put("164", d_id);
        main.put("165", d_title);
        main.put("63", m_id_tmp);
        main.put("112", m_id);
        sendPoint(main);
    }

    /**
     * Same leading fields as reportMidShow, with the word under "word" in place of "63" and "112".
     */
    public static void reportMidWord(String course_page_show1_id, String d_id, String d_title, String word, String channel_id) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.MID_WORD);
        main.put("186", channel_id);
        main.put("m_id", course_page_show1_id);
        main.put("164", d_id);
        main.put("165", d_title);
        main.put("word", word);
        sendPoint(main);
    }

    /**
     * Two integers under "186" and "type".
     */
    public static void reportTypeIdEvent(int course_id, int type) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.TYPE_ID_EVENT);
        main.put("186", "" + course_id);
        main.put("type", "" + type);
        sendPoint(main);
    }

    /**
     * The positions shift from the usual layout: x_child under "110", filter_id under "61",
     * status_str under "156", sh_id under "111" and channel_id under "source".
     */
    public static void reportItemEvent(int x_index, String x_child, String filter_id,
                                       String status_str, String sh_id, int count, int channel_id) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.ITEM_EVENT);
        main.put("186", "" + x_index);
        main.put("110", "" + x_child);
        main.put("61", "" + filter_id);
        main.put("156", "" + status_str);
        main.put("111", "" + sh_id);
        main.put("62", "" + count);
        main.put("source", "" + channel_id);
        sendPoint(main);
    }

    /**
     * Shares ITEM_TYPE. sh_id fills "62", keys fills "orderby", orderby fills "183", countries
     * fills "release" and quality fills "country".
     */
    public static void reportItemFilter(int seq, String post_id, String option, String filter_id,
                                        String status_str, String sh_id, String keys, String orderby,
                                        String countries, String quality) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.ITEM_TYPE);
        main.put("186", "" + seq);
        main.put("110", "" + post_id);
        main.put("61", "" + option);
        main.put("156", "" + filter_id);
        main.put("111", "" + status_str);
        main.put("62", "" + sh_id);
        main.put("orderby", keys);
        main.put("183", orderby);
        main.put("release", countries);
        main.put("country", quality);
        sendPoint(main);
    }

    /**
     * Shares ITEM_TYPE. The four filter strings go to "20", "134", "113" and "64", unlike
     * reportItemFilter's named keys.
     */
    public static void reportItemDetail(int id, String post_id, String option, String filter_id, String status_str, int count, String keys, String orderby, String countries, String quality) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.ITEM_TYPE);
        main.put("186", "" + id);
        main.put("110", "" + post_id);
        main.put("61", "" + option);
        main.put("156", "" + filter_id);
        main.put("111", "" + status_str);
        main.put("62", "" + count);
        main.put("20", orderby);
        main.put("134", keys);
        main.put("113", countries);
        main.put("64", quality);
        sendPoint(main);
    }

    /**
     * filter_name and filter_value go under "113" and "64", and the sort and category fields under
     * named keys. All String arguments are stored raw.
     */
    public static void reportMovieDetail(int seq, String post_id, String option, String filter_name, String filter_value,
                                         int type, String orderby, String category, String release, String country) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.MOVIE_DETAIL);
        main.put("110", post_id);
        main.put("61", option);
        main.put("113", filter_name);
        main.put("64", filter_value);
        main.put("orderby", orderby);
        main.put("183", category);
        main.put("release", release);
        main.put("country", country);
        main.put("186", "" + seq);
        main.put("type", "" + type);
        sendPoint(main);
    }

    /**
     * The ID_ONLY variant stores its int under "186". reportTypeOnly stores its int under "type".
     */
    public static void reportIdOnly(int filter_id) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.ID_ONLY);
        main.put("186", "" + filter_id);
        sendPoint(main);
    }

    public static void reportTypeOnly(int filter_id) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.TYPE_ONLY);
        main.put("type", "" + filter_id);
        sendPoint(main);
    }

    /**
     * code goes under "110" and cur_path under "61".
     */
    public static void reportPairShow(String code, String cur_path) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.PAIR_SHOW);
        main.put("110", code);
        main.put("61", cur_path);
        sendPoint(main);
    }

    /**
     * Shares SEARCH_KEYWORD with reportSearchKeyword. It adds key_name under "c_id" and
     * vpn_location, brand, return_code and org_id under "173", "134", "174" and "20".
     */
    public static void reportDetailClick(String cur_path, String channel_id, String key_name, String master, String vpn_location, String brand, String return_code, String org_id) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SEARCH_KEYWORD);
        main.put("87", cur_path);
        main.put("186", channel_id);
        main.put("c_id", key_name);
        main.put("161", master);
        main.put("173", vpn_location);
        main.put("134", brand);
        main.put("174", return_code);
        main.put("20", org_id);
        sendPoint(main);
    }

    /**
     * Same fields as reportDetailClick plus the five filter fields, with f_type under "f_type".
     */
    public static void reportDetailFilter(String cur_path, String channel_id, String key_name, String master, String vpn_location, String brand, String return_code, String org_id,
                                          String orderby, String category, String release, String country, String f_type) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SEARCH_KEYWORD);
        main.put("87", cur_path);
        main.put("186", channel_id);
        main.put("c_id", key_name);
        main.put("161", master);
        main.put("173", vpn_location);
        main.put("134", brand);
        main.put("174", return_code);
        main.put("20", org_id);
        main.put("orderby", orderby);
        main.put("183", category);
        main.put("release", release);
        main.put("country", country);
        main.put("f_type", f_type);
        sendPoint(main);
    }

    /**
     * Shares SOURCE_DETAIL with reportWordPair, reportSourceFull, reportWordCount and
     * reportSourceWord. The receiver sees one event type with different key sets. reqId goes under
     * "source" and uid under "186".
     */
    public static void reportSourceDetail(String reqId, String search_keyword, int uid, String version_type, String stateful_number, String id, String objects) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SOURCE_DETAIL);
        main.put("186", "" + uid);
        main.put("39", search_keyword);
        main.put("source", reqId);
        main.put("110", "" + version_type);
        main.put("61", stateful_number);
        main.put("62", id);
        main.put("80", objects);
        sendPoint(main);
    }

    /**
     * web_click goes under "186", min_id_tmp under "62" and the keyword under "word".
     */
    public static void reportWordPair(int web_click, String min_id_tmp, String search_keyword) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SOURCE_DETAIL);
        main.put("186", "" + web_click);
        main.put("62", min_id_tmp);
        main.put("word", search_keyword);
        sendPoint(main);
    }

    public static void reportSourceApp(String source_app) {
        // Builds the common parameters from App.getAppContext() rather than
        // App.getInstance().getApplicationContext(), so this event depends on that accessor
        // instead.
        Map<String, String> main = buildCommonParams(App.getAppContext());
        main.put("76", PointType.SOURCE_APP);
        main.put("186", source_app);
        sendPoint(main);
    }

    /**
     * Two integers under keys "1" and "2".
     */
    public static void reportValuePair(int first, int second) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.VALUE_PAIR);
        main.put("1", "" + first);
        main.put("2", "" + second);
        sendPoint(main);
    }

    /**
     * send_time goes under "flag", content under "169" and magnet_id under "text". Nulls become
     * "".
     */
    public static void reportFlagText(String send_time, String content, String magnet_id) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.FLAG_TEXT);
        main.put("flag", send_time);
        main.put("169", content);
        main.put("text", magnet_id);
        sendPoint(main);
    }

    /**
     * The fullest SOURCE_DETAIL form, combining the keyword, item layout, filter keys, word, link
     * ("80") and path ("87").
     */
    public static void reportSourceFull(String source, String search_keyword, int seq, String post_id, String option, String count,
                                        String orderby, String category, String release, String country, String word,
                                        String link, String cur_path) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SOURCE_DETAIL);
        main.put("186", "" + seq);
        main.put("39", search_keyword);
        main.put("source", source);
        main.put("110", "" + post_id);
        main.put("61", option);
        main.put("62", count);
        main.put("orderby", orderby);
        main.put("183", category);
        main.put("release", release);
        main.put("country", country);
        main.put("word", word);
        main.put("80", link);
        main.put("87", cur_path);
        sendPoint(main);
    }

    public static void reportStatusEvent(int ret, int icon_url) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.STATUS_EVENT);
        sendPoint(main);
    }

    /**
     * link goes under "80", search keyword under "39" and path under "87". These keys match the
     * SOURCE_DETAIL events.
     */
    public static void reportChannelEvent(String link, String source, String search_keyword, String cur_path) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.CHANNEL_EVENT);
        main.put("39", search_keyword);
        main.put("source", source);
        main.put("87", cur_path);
        main.put("80", link);
        sendPoint(main);
    }

    /**
     * card_type goes under "source", destroy_pin under "88", client_id under "13", desc under
     * "67", save_pin under "type", token under "143", app_status under "21", launch under "90" and
     * lang under "53".
     */
    public static void reportFcmEvent(int destroy_pin, String card_type, int client_id, String desc, int save_pin, int token, int app_status, String launch, String lang) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.FCM_EVENT);
        main.put("source", card_type);
        main.put("88", "" + destroy_pin);
        main.put("13", "" + client_id);
        main.put("67", "" + desc);
        main.put("type", "" + save_pin);
        main.put("143", "" + token);
        main.put("21", "" + app_status);
        main.put("90", "" + launch);
        main.put("53", "" + lang);
        // HashMap.put replaces the FCM registration id that buildCommonParams stored, so this
        // event carries an empty "fcm_id".
        main.put("fcm_id", "");
        sendPoint(main);
    }

    public static void reportFcmEventShort(int destroy_pin, int token, String launch) {
        // Fills the omitted fields with "" or 0. For example, card_type becomes "" under "source"
        // and client_id becomes "0" under "13".
        reportFcmEvent(destroy_pin, "", 0, "", 0, token, 0, launch, "");
    }

    /**
     * err_code goes under "type", rc_code under "status" and response_code under "source". The
     * same method is reached through reportSubscription.
     */
    public static void reportStatusType(String err_code, int rc_code, int response_code) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.STATUS_TYPE);
        main.put("type", "" + err_code);
        main.put("status", "" + rc_code);
        main.put("source", "" + response_code);
        sendPoint(main);
    }

    /**
     * Sends tab_id under "186" with the TAB_SHOW type.
     */
    public static void reportTabShow(int tab_id) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.TAB_SHOW);
        main.put("186", "" + tab_id);
        sendPoint(main);
    }

    /**
     * Shares STATUS_ONLY with reportStatusDetail. This form sends "status" alone.
     */
    public static void reportStatusOnly(int cur_is_client_deny) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.STATUS_ONLY);
        main.put("status", "" + cur_is_client_deny);
        sendPoint(main);
    }

    /**
     * Same type as reportStatusOnly, adding error_count under "type" and status_icon under
     * "source".
     */
    public static void reportStatusDetail(int state_code, int error_count, int status_icon) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.STATUS_ONLY);
        main.put("status", "" + state_code);
        main.put("type", "" + error_count);
        main.put("source", "" + status_icon);
        sendPoint(main);
    }

    /**
     * api_version goes under "source" and status_code under "186".
     */
    public static void reportSourceCode(String api_version, int status_code) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SOURCE_CODE);
        main.put("source", api_version);
        main.put("186", "" + status_code);
        sendPoint(main);
    }

    /**
     * The int goes under "source" and the keyword under "53".
     */
    public static void reportSourceName(int condition_str, String search_keyword) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SOURCE_NAME);
        main.put("source", condition_str + "");
        main.put("53", search_keyword);
        sendPoint(main);
    }

    /**
     * One of several methods that send one int under "source" and differ only in their type
     * constant. The others are reportSourceWeb, Enter, Open and Close.
     */
    public static void reportSourcePlay(int condition_str) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SOURCE_PLAY);
        main.put("source", condition_str + "");
        sendPoint(main);
    }

    /**
     * The first int goes under "186" and the second under "source".
     */
    public static void reportPairSource(int condition_str, int search_dir) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SOURCE_PAIR);
        main.put("186", condition_str + "");
        main.put("source", "" + search_dir);
        sendPoint(main);
    }

    /**
     * reportPageSource has the same shape with the PAGE_SOURCE type.
     */
    public static void reportPlaySource(int seq, int source) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.PLAY_SOURCE);
        main.put("186", "" + seq);
        main.put("source", "" + source);
        sendPoint(main);
    }

    public static void reportPageSource(int seq, int source) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.PAGE_SOURCE);
        main.put("186", "" + seq);
        main.put("source", "" + source);
        sendPoint(main);
    }

    /**
     * d_id goes under "113" and the keyword under "64". These keys carry filter name and value in
     * reportMovieDetail.
     */
    public static void reportFilterPair(String d_id, String search_keyword) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.FILTER_PAIR);
        main.put("113", d_id);
        main.put("64", search_keyword);
        sendPoint(main);
    }

    /**
     * Same single-field shape as reportSourcePlay.
     */
    public static void reportSourceWeb(int condition_str) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SOURCE_WEB);
        main.put("source", condition_str + "");
        sendPoint(main);
    }

    public static void reportSourceEnter(int condition_str) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SOURCE_ENTER);
        main.put("source", condition_str + "");
        sendPoint(main);
    }

    public static void reportSourceOpen(int condition_str) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SOURCE_OPEN);
        main.put("source", condition_str + "");
        sendPoint(main);
    }

    public static void reportSourceClose(int condition_str) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SOURCE_CLOSE);
        main.put("source", condition_str + "");
        sendPoint(main);
    }

    /**
     * The String goes under "source" raw, so null becomes "".
     */
    public static void reportSourceShow(String search_keyword) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SOURCE_SHOW);
        main.put("source", search_keyword);
        sendPoint(main);
    }

    /**
     * reportSourceOnly has the same shape under SOURCE_ONLY.
     */
    public static void reportHomeSource(String num) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.HOME_SOURCE);
        main.put("source", num);
        sendPoint(main);
    }

    public static void reportSourceOnly(String num) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SOURCE_ONLY);
        main.put("source", num);
        sendPoint(main);
    }

    /**
     * title_lines goes under "source", des_lines under "75" and des_lines_begin under "result".
     */
    public static void reportStateChange(int title_lines, String des_lines, int des_lines_begin) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.STATE_CHANGE);
        main.put("source", "" + title_lines);
        main.put("75", "" + des_lines);
        main.put("result", "" + des_lines_begin);
        sendPoint(main);
    }

    /**
     * The smallest SOURCE_DETAIL form, with only "186" and "62".
     */
    public static void reportWordCount(int uid, String id) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SOURCE_DETAIL);
        main.put("186", "" + uid);
        main.put("62", id);
        sendPoint(main);
    }

    /**
     * Uses the usual item layout with an int source. It is also reached through
     * reportSubtitleSwitch.
     */
    public static void reportVideoEvent(int source, String post_id, String option, String filter_id, String status_str, int count) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.VIDEO_EVENT);
        main.put("source", "" + source);
        main.put("110", "" + post_id);
        main.put("61", "" + option);
        main.put("156", "" + filter_id);
        main.put("111", "" + status_str);
        main.put("62", "" + count);
        sendPoint(main);
    }

    /**
     * Shares VIDEO_EVENT. Beyond the item layout it stores is_show under "132" and the two page
     * ids under "season_cnt" and "calendar". It also stores course_type_name under "cover_sh".
     */
    public static void reportCalendarEvent(int up_tab, String x_count, String min_id_tmp, String x_child, String m_id_tmp, int cur_page,
                                           int is_show, int course_page_show1_id, int course_page_show2_id, String course_type_name) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.VIDEO_EVENT);
        main.put("source", "" + up_tab);
        main.put("110", "" + x_count);
        main.put("61", "" + min_id_tmp);
        main.put("156", "" + x_child);
        main.put("111", "" + m_id_tmp);
        main.put("62", "" + cur_page);
        main.put("132", "" + is_show);
        main.put("season_cnt", "" + course_page_show1_id);
        main.put("calendar", "" + course_page_show2_id);
        main.put("cover_sh", course_type_name);
        sendPoint(main);
    }

    /**
     * A VIDEO_EVENT form that adds the chart, source_detail ("63"), tag ("112") and cover fields.
     */
    public static void reportCalendarChart(int source, String post_id, String option, String filter_id, String status_str, int count,
                                           int cur_page, int season_cnt, int calendar, String chart, String source_detail,
                                           String tag, String cover_sh) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.VIDEO_EVENT);
        main.put("source", "" + source);
        main.put("110", "" + post_id);
        main.put("61", "" + option);
        main.put("156", "" + filter_id);
        main.put("111", "" + status_str);
        main.put("62", "" + count);
        main.put("132", "" + cur_page);
        main.put("season_cnt", "" + season_cnt);
        main.put("calendar", "" + calendar);
        main.put("chart", chart);
        main.put("63", source_detail);
        main.put("112", tag);
        main.put("cover_sh", cover_sh);
        sendPoint(main);
    }

    /**
     * d_id_tmp goes under "m_id", d_id under "165", original_title under "156", sh_id under "111",
     * bitrate under "62" and min_id_tmp under "92".
     */
    public static void reportMidEvent(String d_id_tmp, String d_id, String original_title, String sh_id, int bitrate_num, String min_id_tmp) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.MID_EVENT);
        main.put("m_id", "" + d_id_tmp);
        main.put("165", "" + d_id);
        main.put("156", "" + original_title);
        main.put("111", "" + sh_id);
        main.put("62", "" + bitrate_num);
        main.put("92", "" + min_id_tmp);
        sendPoint(main);
    }

    /**
     * The first int goes under "130", error_code under "17", dns_code under "18", id under
     * "source" and category under "131".
     */
    public static void reportMultiCount(int is_on_select_member, int error_code, int dns_code, int id, int category) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.MULTI_COUNT);
        main.put("130", "" + is_on_select_member);
        main.put("17", "" + error_code);
        main.put("18", "" + dns_code);
        main.put("source", "" + id);
        main.put("131", "" + category);
        sendPoint(main);
    }

    /**
     * Three fields under "186", "136" and "83".
     */
    public static void reportWordIdEvent(int source_app, String hack_code, String star) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.WORD_ID_EVENT);
        main.put("186", "" + source_app);
        main.put("136", "" + hack_code);
        main.put("83", "" + star);
        sendPoint(main);
    }

    /**
     * cur_page goes under "47", the keyword under "79" and last_error_ts under "62".
     */
    public static void reportStatusShow(int cur_page, String search_keyword, int last_error_ts) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.STATUS_SHOW);
        main.put("47", "" + cur_page);
        main.put("79", "" + search_keyword);
        main.put("62", "" + last_error_ts);
        // Network state is read when the event is built: "1" if NetUtils reports a connection, "2"
        // if not.
        main.put("29", NetUtils.isNetworkAvailable(AppContextHolder.getContext()) ? "1" : "2");
        sendPoint(main);
    }

    /**
     * Also reached through reportPageView(String, ...). length goes under "length".
     */
    public static void reportPageLength(String category, String domain_id, String cur_path, String length) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.PAGE_LENGTH);
        main.put("47", category);
        main.put("79", domain_id);
        main.put("87", cur_path);
        main.put("length", length);
        // The stored page type goes under "188", with "0" when nothing has been saved.
        main.put("188", PrefUtil.getString(AppContextHolder.getContext(), "OP_PAGE_TYPE", "0"));
        main.put("29", NetUtils.isNetworkAvailable(AppContextHolder.getContext()) ? "1" : "2");
        sendPoint(main);
    }

    /**
     * The same event as reportPageLength plus a "recommend" field.
     */
    public static void reportPageLengthRecommend(String category, String domain_id, String cur_path, String length, String recommend) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.PAGE_LENGTH);
        main.put("47", category);
        main.put("79", domain_id);
        main.put("87", cur_path);
        main.put("length", length);
        main.put("recommend", recommend);
        main.put("188", PrefUtil.getString(AppContextHolder.getContext(), "OP_PAGE_TYPE", "0"));
        main.put("29", NetUtils.isNetworkAvailable(AppContextHolder.getContext()) ? "1" : "2");
        sendPoint(main);
    }

    /**
     * Shares FILE_DETAIL. course_page_show1_id goes under "source" and course_page_show2_id under
     * "186".
     */
    public static void reportFileCount(String min_id_tmp, String a_id, int course_page_show1_id, int course_page_show2_id, int x_index) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.FILE_DETAIL);
        main.put("source", "" + course_page_show1_id);
        main.put("110", "" + min_id_tmp);
        main.put("61", "" + a_id);
        main.put("186", "" + course_page_show2_id);
        main.put("62", "" + x_index);
        sendPoint(main);
    }

    /**
     * A FILE_DETAIL form without the filter, status or page fields.
     */
    public static void reportFileShow(String post_id, String option, int seq, int count, String source_detail, String tag) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.FILE_DETAIL);
        main.put("110", "" + post_id);
        main.put("61", "" + option);
        main.put("186", "" + seq);
        main.put("62", "" + count);
        main.put("63", source_detail);
        main.put("112", tag);
        sendPoint(main);
    }

    /**
     * A FILE_DETAIL form with page under "127" and label under "180". It is also reached through
     * reportRemoveAdClick.
     */
    public static void reportFileDetail(String post_id, String option, int source, int seq, String filter_id, String status_str,
                                        int count, int page, String label) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.FILE_DETAIL);
        main.put("source", "" + source);
        main.put("110", "" + post_id);
        main.put("61", "" + option);
        main.put("186", "" + seq);
        main.put("156", "" + filter_id);
        main.put("111", "" + status_str);
        main.put("62", "" + count);
        main.put("127", "" + page);
        main.put("180", label);
        sendPoint(main);
    }

    /**
     * Replaces label with season and adds cur_page under "132" and season_cnt under "season_cnt".
     * It is reached through reportPlayerClick and reportSeasonDetail.
     */
    public static void reportFileSeason(String post_id, String option, int source, int seq, String filter_id, String status_str,
                                        int count, int page, String season, int cur_page, int season_cnt) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.FILE_DETAIL);
        main.put("source", "" + source);
        main.put("110", "" + post_id);
        main.put("61", "" + option);
        main.put("186", "" + seq);
        main.put("156", "" + filter_id);
        main.put("111", "" + status_str);
        main.put("62", "" + count);
        main.put("127", "" + page);
        main.put("season", "" + season);
        main.put("132", "" + cur_page);
        main.put("season_cnt", "" + season_cnt);
        sendPoint(main);
    }

    /**
     * reportFileSeason plus sub_label under "128".
     */
    public static void reportFileSeasonFull(String post_id, String option, int source, int seq, String filter_id, String status_str,
                                            int count, int page, String season, int cur_page, int season_cnt, String sub_label) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.FILE_DETAIL);
        main.put("source", "" + source);
        main.put("110", "" + post_id);
        main.put("61", "" + option);
        main.put("186", "" + seq);
        main.put("156", "" + filter_id);
        main.put("111", "" + status_str);
        main.put("62", "" + count);
        main.put("127", "" + page);
        main.put("season", "" + season);
        main.put("132", "" + cur_page);
        main.put("season_cnt", "" + season_cnt);
        main.put("128", sub_label);
        sendPoint(main);
    }

    /**
     * reportFileDetail plus sub_label under "128".
     */
    public static void reportFileDetailExtra(String post_id, String option, int source, int seq, String filter_id, String status_str,
                                             int count, int page, String label, String sub_label) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.FILE_DETAIL);
        main.put("source", "" + source);
        main.put("110", "" + post_id);
        main.put("61", "" + option);
        main.put("186", "" + seq);
        main.put("156", "" + filter_id);
        main.put("111", "" + status_str);
        main.put("62", "" + count);
        main.put("127", "" + page);
        main.put("180", label);
        main.put("128", sub_label);
        sendPoint(main);
    }

    /**
     * A FILE_DETAIL form with artist, keyword ("39") and a_id fields.
     */
    public static void reportArtistEvent(String post_id, String option, int source, int seq, String filter_id, String status_str,
                                         int count, int page, String artist, String search_keyword, String a_id) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.FILE_DETAIL);
        main.put("source", "" + source);
        main.put("110", "" + post_id);
        main.put("61", "" + option);
        main.put("186", "" + seq);
        main.put("156", "" + filter_id);
        main.put("111", "" + status_str);
        main.put("62", "" + count);
        main.put("127", "" + page);
        main.put("artist", artist);
        main.put("39", search_keyword);
        main.put("a_id", a_id);
        sendPoint(main);
    }

    public static void reportShareFile(String share_word, String code, String file_dir, int category, String search_word, int file_size) {
        // The name passes through DownloadTaskManager.stripMediaSuffix before the map is built,
        // and the stripped form goes under "67".
        String file_name = DownloadTaskManager.getInstance().stripMediaSuffix(share_word);
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        // "source" is fixed at "1" here. reportShareFileFull writes its condition argument there
        // instead.
        main.put("source", "1");
        main.put("76", PointType.SHARE_FILE);
        main.put("67", "" + file_name);
        main.put("66", "" + code);
        main.put("size", "" + file_dir);
        main.put("type", "" + category);
        main.put("suffix", "" + search_word);
        main.put("107", "" + file_size);

        sendPoint(main);
    }

    /**
     * file_size goes under "175", file_name under "140" and suffix under "type".
     */
    public static void reportSharePlatform(String file_size, String file_name, String suffix) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SHARE_PLATFORM);
        main.put("175", file_size);
        main.put("140", file_name);
        main.put("type", suffix);
        sendPoint(main);
    }

    /**
     * Same as reportSharePlatform without the "type" field.
     */
    public static void reportShareResult(String file_size, String file_name) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SHARE_RESULT);
        main.put("175", file_size);
        main.put("140", file_name);
        sendPoint(main);
    }

    /**
     * A VIDEO_EVENT form with the most extra keys. launch goes under "cam_sh" and sh_id under
     * "cover_sh".
     */
    public static void reportCamEvent(int x_count, String x_page, String y_page, String minutes, String s_id, int m_id,
                                      String magnet, String min_id, String is_cart_add, String is_failed, String supplier_id, String launch,
                                      String sh_id) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.VIDEO_EVENT);
        main.put("source", "" + x_count);
        main.put("110", "" + x_page);
        main.put("61", "" + y_page);
        main.put("156", "" + minutes);
        main.put("111", "" + s_id);
        main.put("62", "" + m_id);
        main.put("artist", magnet);
        main.put("39", min_id);
        main.put("chart", is_cart_add);
        main.put("63", is_failed);
        main.put("112", supplier_id);
        main.put("cam_sh", launch);
        main.put("cover_sh", sh_id);
        sendPoint(main);
    }

    public static void reportShareFileFull(String share_word, String code, String file_dir, int category, String search_word, int file_size,
                                           int condition, String last_tag, String next_tag, String supplier_id, String server_name) {
        // Strips the media suffix as reportShareFile does. Then it adds condition under "source"
        // and the tag, supplier and server fields under "156", "111", "s_id" and "162".
        String file_name = DownloadTaskManager.getInstance().stripMediaSuffix(share_word);
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SHARE_FILE);
        main.put("67", "" + file_name);
        main.put("66", "" + code);
        main.put("size", "" + file_dir);
        main.put("type", "" + category);
        main.put("suffix", "" + search_word);
        main.put("107", "" + file_size);
        main.put("source", "" + condition);
        main.put("156", "" + last_tag);
        main.put("111", "" + next_tag);
        main.put("s_id", "" + supplier_id);
        main.put("162", "" + server_name);
        sendPoint(main);
    }

    /**
     * A VIDEO_EVENT form ending with title under "artist" and min_id_tmp under "39".
     */
    public static void reportArtistShow(int min_id, String course_page_show1_id, String d_id, String d_title,
                                        String course_type_name, int m_id_owner, String title, String min_id_tmp) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.VIDEO_EVENT);
        main.put("source", "" + min_id);
        main.put("110", "" + course_page_show1_id);
        main.put("61", "" + d_id);
        main.put("156", "" + d_title);
        main.put("111", "" + course_type_name);
        main.put("62", "" + m_id_owner);
        main.put("artist", title);
        main.put("39", min_id_tmp);
        sendPoint(main);
    }

    /**
     * The same md5 string is stored under both "77" and "67". guide is converted to text under
     * "source".
     */
    public static void reportFileName(String recommend_ad_md5, String video_index, String video_path, String client_id, String page, int guide) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.FILE_NAME);
        main.put("77", recommend_ad_md5);
        main.put("67", recommend_ad_md5);
        main.put("name", video_index);
        main.put("suffix", video_path);
        main.put("type", client_id);
        main.put("66", page);
        main.put("source", guide + "");
        sendPoint(main);
    }

    /**
     * reportFileName plus condition under "138" and the tag, supplier and server fields. It is
     * also reached through report(...).
     */
    public static void reportFileNameFull(String recommend_ad_md5, String video_index, String video_path, String client_id, String page, int guide,
                                          int condition, String last_tag, String next_tag, String supplier_id, String server_name) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.FILE_NAME);
        main.put("77", recommend_ad_md5);
        main.put("67", recommend_ad_md5);
        main.put("name", video_index);
        main.put("suffix", video_path);
        main.put("type", client_id);
        main.put("66", page);
        main.put("source", guide + "");
        main.put("138", "" + condition);
        main.put("156", "" + last_tag);
        main.put("111", "" + next_tag);
        main.put("s_id", "" + supplier_id);
        main.put("162", "" + server_name);
        sendPoint(main);
    }

    /**
     * pos goes under "119", is_mobile under "16" and count under "97".
     */
    public static void reportHomeShow(int pos, int is_mobile, long count) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.HOME_SHOW);
        // The cast to int unboxes whatever SettingsStore returns. With the default of 1, "times"
        // is "1" when nothing is stored, and a stored value of another type would fail at this
        // cast.
        int times = (int) SettingsStore.get(App.getInstance(), "HOME_SH", 1);
        main.put("times", "" + times);
        main.put("119", pos + "");
        // SIM readiness is sent as "1"/"0", unlike the "1"/"2" convention of the network flag.
        main.put("simcard", DeviceUtils.isSimReady() ? "1" : "0");
        main.put("16", is_mobile + "");
        main.put("188", PrefUtil.getString(AppContextHolder.getContext(), "OP_PAGE_TYPE", "0"));
        main.put("55", DeviceUtils.getScreenSizeType(App.getAppContext()));
        main.put("97", count + "");
        sendPoint(main);
    }

    /**
     * Writing "38" replaces the region name that buildCommonParams stored, so this event carries
     * id there instead.
     */
    public static void reportPageTypeShow(String id, int tag) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.HOME_SHOW);
        main.put("38", id);
        main.put("188", PrefUtil.getString(AppContextHolder.getContext(), "OP_PAGE_TYPE", "0"));
        // tag goes under "29", the key other events use for network state.
        main.put("29", tag + "");
        sendPoint(main);
    }

    /**
     * The argument goes under "country" raw.
     */
    public static void reportCountry(String search_word) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.COUNTRY);
        main.put("country", search_word);
        sendPoint(main);
    }

    /**
     * card_type goes under "91", source under "source" and id under "144". It is reached through
     * reportSubtitleOffset.
     */
    public static void reportTimeEvent(String option, int count, String post_id, String time,
                                       String card_type, String source, String id) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.TIME_EVENT);
        main.put("61", option);
        main.put("77", post_id);
        main.put("time", time);
        main.put("62", "" + count);
        main.put("91", card_type);
        main.put("source", source);
        main.put("144", id);
        sendPoint(main);
    }

    public static void reportNotification(int notification) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.NOTIFICATION);
        main.put("notification", PointType.NOTIFICATION);
        sendPoint(main);
    }

    /**
     * reportRequestResult has the same three fields with a different type.
     */
    public static void reportLoadResult(int seq, String result, String code) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.LOAD_RESULT);
        main.put("186", "" + seq);
        main.put("result", result);
        main.put("66", code);
        sendPoint(main);
    }

    public static void reportRequestResult(int seq, String result, String code) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.REQUEST_RESULT);
        main.put("186", "" + seq);
        main.put("result", result);
        main.put("66", code);
        sendPoint(main);
    }

    /**
     * The sequence is already a String and goes under "186" raw.
     */
    public static void reportNameEvent(String seq, String name, String extra) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.NAME_EVENT);
        main.put("186", seq);
        main.put("67", name);
        main.put("146", extra);
        sendPoint(main);
    }

    /**
     * code goes under "66" and link under "link". Both are prefixed with "", so null becomes
     * "null".
     */
    public static void reportLinkEvent(String code, int source, String link) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.LINK_EVENT);
        main.put("66", "" + code);
        main.put("source", "" + source);
        main.put("link", "" + link);
        sendPoint(main);
    }

    /**
     * device goes under "device", type under "type", seq under "186", extra under "189" and result
     * under "result".
     */
    public static void reportDeviceResult(String device, String post_id, String option, String type, String seq, String result, String extra) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.DEVICE_RESULT);
        main.put("device", device);
        main.put("110", post_id);
        main.put("61", option);
        main.put("type", type);
        main.put("186", seq);
        main.put("189", extra);
        main.put("result", result);
        sendPoint(main);
    }

    /**
     * reportDeviceResult without the seq, result and extra fields.
     */
    public static void reportDeviceEvent(String device, String post_id, String option, String type) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.DEVICE_EVENT);
        main.put("device", device);
        main.put("110", post_id);
        main.put("61", option);
        main.put("type", type);
        sendPoint(main);
    }

    /**
     * Every timing value is stored as its decimal text with no unit change, so units are whatever
     * the caller measured. It is also reached through reportPlayStay.
     */
    public static void reportPlaybackStats(String post_id, String option, String filter_id, String status_str, int count,
                                           long start_time, int retry_count, long load_time, long first_frame_time,
                                           long prepare_time, long play_time, long buffer_time, long total_time,
                                           String label, long seek_time, long pause_time, String source,
                                           long end_time, long watch_time) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.PLAY_STATS);
        main.put("110", "" + post_id);
        main.put("61", "" + option);
        main.put("156", "" + filter_id);
        main.put("111", "" + status_str);
        main.put("62", "" + count);
        main.put("103", "" + start_time);
        main.put("72", "" + retry_count);
        main.put("104", "" + load_time);
        main.put("123", "" + first_frame_time);
        main.put("124", "" + prepare_time);
        main.put("73", "" + play_time);
        main.put("74", "" + buffer_time);
        main.put("105", "" + total_time);
        main.put("180", "" + label);
        main.put("147", "" + seek_time);
        main.put("125", "" + pause_time);
        main.put("source", "" + source);
        main.put("106", "" + end_time);
        main.put("126", "" + watch_time);
        sendPoint(main);
    }

    /**
     * The five basic events carry only the common parameters and their type.
     */
    public static void reportBasicStart() {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.BASIC_START);
        sendPoint(main);
    }

    public static void reportBasicLoad() {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.BASIC_LOAD);
        sendPoint(main);
    }

    public static void reportBasicExit() {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.BASIC_EXIT);
        sendPoint(main);
    }

    public static void reportBasicShow() {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.BASIC_SHOW);
        sendPoint(main);
    }

    public static void reportBasicEnter() {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.BASIC_ENTER);
        sendPoint(main);
    }

    /**
     * Every map starts here. Device and app identity go under "181", "184", "129", "185", "187",
     * "182", "108", brand and model, followed by region, login, time zone, channel, timestamps,
     * storage and push ids.
     */
    private static Map<String, String> buildCommonParams(Context context) {
        Map<String, String> params = new HashMap<>();
        //安卓端ID
        params.put("181", DeviceUtils.getAndroidId(context));
        //app版本号
        params.put("184", DeviceUtils.getVersionName(context));
        // getVersionCode returns a number and is converted with String.valueOf, so "129" is never
        // null from this line.
        params.put("129", String.valueOf(DeviceUtils.getVersionCode(context)));
        //Sim卡运营商
        params.put("185", DeviceUtils.getNetworkPrefix(context) + "");
        //系统语言
        params.put("187", DeviceUtils.getLocaleString());
        //操作系统版本
        params.put("182", DeviceUtils.getOsVersion());
        //Android SDK
        params.put("108", String.valueOf(DeviceUtils.getSdkInt()));
        //手机品牌
        params.put("brand", DeviceUtils.getBrand());
        //手机型号
        params.put("model", DeviceUtils.getModel());
        // A missing or empty preference both give "58"="". A null value is never written here.
        String ip2Country = PrefUtil.getString(AppContextHolder.getContext(), "n_ip_2_country", "");
        if (ip2Country == null || ip2Country.length() <= 0) {
            params.put("58", "");
        } else {
            params.put("58", ip2Country);
        }
        //显示密度
        params.put("display", String.valueOf(DeviceUtils.getDensity(context)));
        //是否登录
        params.put("login", DeviceUtils.isLoggedIn() + "");
        //用户id
        params.put("150", DeviceUtils.getLoginUserId());
        // "151" and "109" are constant values sent with every event.
        params.put("151", "1");
        //时区
        params.put("154", DeviceUtils.getTimeZoneOffset());
        //查看是否有渠道号返回，有的话返回渠道名
        if (!TextUtils.isEmpty(ChannelUtil.getChannelName())) {
            // The channel name is read twice, once for the check and once for the value. "channel"
            // is absent from the map when the name is empty.
            params.put("channel", "" + ChannelUtil.getChannelName());
        }
        params.put("109", "0");
        //当前app渠道
        params.put("data", "" + DeviceUtils.getChannel(context));
        //获取到当前时间
        long current = System.currentTimeMillis();
        // Milliseconds are turned into whole seconds by integer division. For example, 12345678 ms
        // gives "12345".
        params.put("153", "" + (current / 1000));
        //获取点击首次安装的时间
        long installTime = DeviceUtils.getFirstInstallTime();
        // Same seconds conversion for the time reported by DeviceUtils.
        params.put("45", "" + (installTime / 1000));

        PackageInfo packageInfo;
        try {
            // Looks up this package's info through AppContextHolder. Only when the lookup succeeds
            // is "46" added.
            packageInfo = AppContextHolder.getContext().getPackageManager().getPackageInfo(AppContextHolder.getPackageName(), 0);
            //获取APK第一次安装的时间
            long apkFirstInstallTime = packageInfo.firstInstallTime;
            params.put("46", "" + (apkFirstInstallTime / 1000));
        } catch (PackageManager.NameNotFoundException e) {
            // On NameNotFoundException the stack trace is printed and the event goes out without
            // "46".
            e.printStackTrace();
        }
        // Push registration ids default to "" when not stored, so these keys are always present.
        params.put("reg_id", PrefUtil.getString(context, "JPUSH_REGID",""));
        params.put("app_id", "" + AppStorage.appId);
        //区域名
        params.put("38", PrefUtil.getString(App.getAppContext(), "n_region", ""));
        //是否挂载外部sd卡
        boolean mounted = hasRemovableMounted(context);
        // "57" is "1" when hasRemovableMounted finds a mounted removable volume, and "0"
        // otherwise.
        if (mounted) {
            params.put("57", "1");
        } else {
            params.put("57", "0");
        }

        //fcm id
        params.put("fcm_id", PrefUtil.getString(AppContextHolder.getContext(), "FCM_REGID", ""));
        //用户兴趣
        String interest = (String) SettingsStore.get(context, "INTEREST_CHOOSE", "GB");
        // The default "GB" is used when nothing is stored. "interest" is left out if the stored
        // value is empty.
        if (!TextUtils.isEmpty(interest)) {
            params.put("interest", "" + interest);
        }
        //idfa
        params.put("idfa", PrefUtil.getString(App.getAppContext(), "IDFA", ""));
        // The caller receives a mutable map and adds its event fields to it before sendPoint.
        return params;
    }

    /**
     * Cached lazily on the first hasRemovableMounted call and reused after that. Nothing here
     * synchronizes it, so concurrent first calls may each fetch the service.
     */
    private static StorageManager storageManager;

    /**
     * Returns true as soon as a removable volume is listed while Environment reports the external
     * storage state as MEDIA_MOUNTED. Otherwise it returns false.
     */
    private static boolean hasRemovableMounted(Context context) {
        if (storageManager == null) {
            storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        }
        List<StorageVolume> storageVolumes = null;
        // getStorageVolumes needs API level N. Below that the list stays null and the method
        // returns false.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            storageVolumes = storageManager.getStorageVolumes();
        }
        if (storageVolumes != null) {
            for (StorageVolume storageVolume : storageVolumes) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
                        && storageVolume.isRemovable()) {
                    // The state checked is Environment.getExternalStorageState(), not the state of
                    // the volume being looped over.
                    if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Public entry point for sending a finished map, used by every sending method here.
     */
    public static void sendPoint(Map<String, String> points) {
        // Runs before the network call so that no null value reaches DataSource.sendDataPoint. The
        // map is changed in place.
        fillNullValues(points);
        // The callback only writes a log line on success or failure. Nothing is retried and the
        // caller gets no result.
        DataSource.sendDataPoint(points, new retrofit2.Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                Log.d("sendDataPoint", "sssss");
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                Log.d("sendDataPoint", "fffff");
            }
        });
    }

    /**
     * Writes each key and value to logcat under "PointEvent". The order follows HashMap iteration,
     * which is not insertion order.
     */
    public static void logPoint(Map<String, String> points) {
        for (Map.Entry<String, String> entry : points.entrySet()) {
            Log.d("PointEvent", entry.getKey() + "= " + entry.getValue());
        }
    }

    /**
     * Turns null values into "" in place. A null or empty map is left alone.
     */
    private static void fillNullValues(Map<String, String> params) {
        if (params != null && params.size() > 0) {
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                if (entry.getValue() == null) {
                    // Setting a value through the entry during iteration does not change the map's
                    // structure, so the loop can do it safely.
                    entry.setValue("");
                }
            }
        }
    }

    /**
     * uid goes under "type", proposal_id under "186", file_path under "77", channel_id under "168"
     * and is_delete under "source".
     */
    public static void reportTypeClick(int uid, String file_path, String channel_id, int proposal_id, String is_delete) {
        final Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());

        main.put("76", PointType.TYPE_CLICK);
        main.put("77", file_path);
        main.put("186", "" + proposal_id);
        main.put("type", "" + uid);

        main.put("168", channel_id);
        main.put("source", is_delete);
        sendPoint(main);
    }

    /**
     * Both values are prefixed with "", so a null URL is sent as "null".
     */
    public static void reportSoundPlay(String pic_url, String sound_url) {
        final Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());

        main.put("76", PointType.SOUND_PLAY);
        main.put("soundname", "" + pic_url);
        main.put("soundnameother", "" + sound_url);

        sendPoint(main);
    }

    /**
     * The base FILE_DOWNLOAD layout: "77", "88", "type", "66", "source" and "suffix". The four
     * variants below extend it.
     */
    public static void reportFileDownload(String img_url, String file_path, String channel_id, String uid, String is_delete, String title) {
        final Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());

        main.put("76", PointType.FILE_DOWNLOAD);
        main.put("77", img_url);
        main.put("88", file_path);
        main.put("type", channel_id);
        main.put("66", uid);
        main.put("source", is_delete);
        main.put("suffix", title);

        sendPoint(main);
    }

    /**
     * Adds click under "100", csl_id under "101" and lastCsl_id under "156". It is reached through
     * reportPlayError.
     */
    public static void reportFileDownloadExtra(String img_url, String file_path, String channel_id, String uid, String is_delete, String title, int click, String csl_id, String lastCsl_id) {
        final Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());

        main.put("76", PointType.FILE_DOWNLOAD);
        main.put("77", img_url);
        main.put("88", file_path);
        main.put("type", channel_id);
        main.put("66", uid);
        main.put("source", is_delete);
        main.put("suffix", title);
        main.put("100", "" + click);
        main.put("101", "" + csl_id);
        main.put("156", "" + lastCsl_id);

        sendPoint(main);
    }

    /**
     * reportFileDownloadExtra's layout with pic_width under "100", plus pic_height under "process"
     * and play_time under "102".
     */
    public static void reportFileTransfer(String img_url, String file_path, String channel_id, String uid, String is_delete, String title, int pic_width, String csl_id, String lastCsl_id, int pic_height, int play_time) {
        final Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());

        main.put("76", PointType.FILE_DOWNLOAD);
        main.put("77", img_url);
        main.put("88", file_path);
        main.put("type", channel_id);
        main.put("66", uid);
        main.put("source", is_delete);
        main.put("suffix", title);
        main.put("100", "" + pic_width);
        main.put("101", "" + csl_id);
        main.put("156", "" + lastCsl_id);
        main.put("process", "" + pic_height);
        main.put("102", "" + play_time);

        sendPoint(main);
    }

    /**
     * The arguments fill the same positional keys as reportFileTransfer, plus "116" for the last
     * field. For example, img_url lands under "type" and play_time under "process".
     */
    public static void reportFileTransferFull(String pic_url, String file_path, String img_url, String cover, String plugin, String csl_id, int video_ts, String lastCsl_id, String episodesCsl_id, int play_time, int video_width, String episodesCsl_id_last) {
        final Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());

        main.put("76", PointType.FILE_DOWNLOAD);
        main.put("77", pic_url);
        main.put("88", file_path);
        main.put("type", img_url);
        main.put("66", cover);
        main.put("source", plugin);
        main.put("suffix", csl_id);
        main.put("100", "" + video_ts);
        main.put("101", "" + lastCsl_id);
        main.put("156", "" + episodesCsl_id);
        main.put("process", "" + play_time);
        main.put("102", "" + video_width);
        main.put("116", "" + episodesCsl_id_last);

        sendPoint(main);
    }

    /**
     * Sends the base FILE_DOWNLOAD layout.
     */
    public static void reportFileDownloadBrief(String img_url, String file_path, String channel_id, String uid, String extra, String is_delete, String title) {
        final Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());

        main.put("76", PointType.FILE_DOWNLOAD);
        main.put("77", img_url);
        main.put("88", file_path);
        main.put("type", channel_id);
        main.put("66", uid);
        main.put("source", is_delete);
        main.put("suffix", title);

        sendPoint(main);
    }

    /**
     * h5_id goes under "85" and _id under "186".
     */
    public static void reportCountShow(int h5_id, int _id) {
        final Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.COUNT_SHOW);
        main.put("85", h5_id + "");
        main.put("186", _id + "");
        sendPoint(main);
    }

    /**
     * The title and content go under "171" and "137", and id under "source".
     */
    public static void reportLocationEvent(String push_title, String push_content, String id) {
        final Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.LOCATION_EVENT);
        main.put("171", push_title);
        main.put("137", push_content);
        main.put("source", id);
        sendPoint(main);
    }

    /**
     * is_fill_val + "" turns null into "null".
     */
    public static void reportSourceType(int channel_id, int base_resources, String is_fill_val) {
        final Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SOURCE_TYPE);
        main.put("source", channel_id + "");
        main.put("186", base_resources + "");
        main.put("65", is_fill_val + "");
        sendPoint(main);
    }

    /**
     * Uses keys "171" and "137" like reportLocationEvent, plus path under "186".
     */
    public static void reportTagEvent(String channel_id, String file_path, String path) {
        final Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.TAG_EVENT);
        main.put("171", channel_id);
        main.put("137", file_path);
        main.put("186", path);
        sendPoint(main);
    }

    /**
     * Shares the MID_WORD type with reportMidShow and reportMidWord. image_url goes under "186"
     * and href under "word".
     */
    public static void reportMidKeyword(String image_url, String href) {
        final Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.MID_WORD);
        main.put("186", image_url);
        main.put("word", href);

        sendPoint(main);
    }

    /**
     * Sends type under "186" with the CODE_SHOW type.
     */
    public static void reportCodeShow(int type) {
        final Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.CODE_SHOW);
        main.put("186", "" + type);
        sendPoint(main);
    }

    /**
     * The boolean becomes "true" or "false" under "142". The Strings are prefixed with "", so
     * nulls become "null".
     */
    public static void reportFlagEvent(int proposal_id, String image_url, String href, boolean url, String domain) {
        final Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.FLAG_EVENT);
        main.put("186", "" + proposal_id);
        main.put("65", "" + image_url);
        main.put("89", "" + href);
        main.put("142", url + "");
        main.put("77", "" + domain);
        sendPoint(main);
    }

    /**
     * A SOURCE_DETAIL form like reportSourceFull without the four filter fields.
     */
    public static void reportSourceWord(String source, String search_keyword, int proposal_id, String post_id, String option, String count, String link, String word, String cur_path) {
        final Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SOURCE_DETAIL);
        main.put("186", proposal_id + "");
        main.put("39", search_keyword);
        main.put("source", source);
        main.put("110", "" + post_id);
        main.put("61", option);
        main.put("62", count);
        main.put("word", word);
        main.put("80", link);
        main.put("87", cur_path);
        sendPoint(main);
    }

    /**
     * play_type goes under "70", source under "source" and type under "type".
     */
    public static void reportPlayType(int source, int play_type, int type) {
        final Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.PLAY_TYPE);
        main.put("70", play_type + "");
        main.put("source", source + "");
        main.put("type", type + "");

        sendPoint(main);
    }

    /**
     * row goes under "62", col under "line", page under "54", type under "43" and code under "96".
     */
    public static void reportLineTime(int row, String col, long page, long type, int code) {
        final Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.LINE_TIME);
        main.put("62", row + "");
        main.put("line", "" + col);
        main.put("54", page + "");
        main.put("43", type + "");
        main.put("96", code + "");

        sendPoint(main);
    }

    /**
     * Like reportLineTime but with an int type under "72" and no code field.
     */
    public static void reportLineDuration(int row, String col, long page, int type) {
        final Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.LINE_DURATION);
        main.put("62", row + "");
        main.put("line", "" + col);
        main.put("54", page + "");
        main.put("72", type + "");

        sendPoint(main);
    }

    // ---- 同一事件的其他调用名 ----

    public static void reportPageView(String category, String domain_id, String cur_path, String length) {
        // Forwards unchanged, so this name sends the PAGE_LENGTH event with the stored page type
        // and network flag.
        reportPageLength(category, domain_id, cur_path, length);
    }

    public static void reportRecommendView(String category, String domain_id, String cur_path, String length, String recommend) {
        // Forwards to the recommend form of the PAGE_LENGTH event.
        reportPageLengthRecommend(category, domain_id, cur_path, length, recommend);
    }

    public static void reportChartShow(String source, String tab_id, String tab_name, String tag, String source_detail) {
        // Sends TAB_SOURCE with the arguments in the same order.
        reportTabSource(source, tab_id, tab_name, tag, source_detail);
    }

    public static void reportPlayerClick(String post_id, String option, int source, int seq, String filter_id, String status_str,
                                         int count, int type, String label, int position, int total) {
        // The arguments go to reportFileSeason by position. type lands in "127", label in
        // "season", position in "132" and total in "season_cnt".
        reportFileSeason(post_id, option, source, seq, filter_id, status_str, count, type, label, position, total);
    }

    public static void reportSeasonDetail(String post_id, String option, int source, int seq, String filter_id, String status_str,
                                          int count, int type, String label, int position, int total) {
        // Identical forwarding to reportPlayerClick, so the two names produce the same event.
        reportFileSeason(post_id, option, source, seq, filter_id, status_str, count, type, label, position, total);
    }

    public static void reportRemoveAdClick(String post_id, String option, int source, int seq, String filter_id, String status_str,
                                           int count, int type, String label) {
        // type becomes the page field "127" and label goes under "180".
        reportFileDetail(post_id, option, source, seq, filter_id, status_str, count, type, label);
    }

    public static void reportPlayPageShow(int up_tab, String x_count, String min_id_tmp, String x_child, String m_id_tmp, int cur_page,
                                          int total, int type, int source, String extra) {
        // By position, total lands in "132", type in "season_cnt", source in "calendar" and extra
        // in "cover_sh".
        reportCalendarEvent(up_tab, x_count, min_id_tmp, x_child, m_id_tmp, cur_page, total, type, source, extra);
    }

    public static void reportPlayError(String img_url, String file_path, String channel_id, String uid, String is_delete, String title,
                                       int click, String csl_id, String lastCsl_id) {
        // Sends FILE_DOWNLOAD with click under "100".
        reportFileDownloadExtra(img_url, file_path, channel_id, uid, is_delete, title, click, csl_id, lastCsl_id);
    }

    public static void reportPlayStay(String post_id, String option, String filter_id, String status_str, int count,
                                      long start_time, int retry_count, long load_time, long first_frame_time,
                                      long prepare_time, long play_time, long buffer_time, long total_time,
                                      String label, long seek_time, long pause_time, String source,
                                      long end_time, long watch_time) {
        // Passes all nineteen values through in order to reportPlaybackStats.
        reportPlaybackStats(post_id, option, filter_id, status_str, count, start_time, retry_count, load_time, first_frame_time,
                prepare_time, play_time, buffer_time, total_time, label, seek_time, pause_time, source, end_time, watch_time);
    }

    public static void reportSubtitleOffset(String option, int count, String post_id, String time, String a, String b, String lang) {
        // By position, a goes under "91", b under "source" and lang under "144".
        reportTimeEvent(option, count, post_id, time, a, b, lang);
    }

    public static void reportSubtitleSwitch(int source, String post_id, String option, String filter_id, String status_str, int count) {
        // Sends VIDEO_EVENT through reportVideoEvent.
        reportVideoEvent(source, post_id, option, filter_id, status_str, count);
    }

    public static void reportSubscription(String err_code, int rc_code, int response_code) {
        // Sends STATUS_TYPE through reportStatusType.
        reportStatusType(err_code, rc_code, response_code);
    }

    public static void report(String recommend_ad_md5, String video_index, String video_path, String client_id, String page, int guide,
                              int type, String a, String b, String c, String d) {
        // type fills condition, so it goes under "138", and a, b, c and d fill the tag, supplier
        // and server fields.
        reportFileNameFull(recommend_ad_md5, video_index, video_path, client_id, page, guide, type, a, b, c, d);
    }

    // ---- 广告、下载、通知等页面行为 ----

    private static void sendAction(String type, String key, int value, int extra) {
        // Shared helper: the type goes under "76" and value under the given key. Integer.MIN_VALUE
        // for extra means no "type" field, so that one int value can't be sent as a type through
        // this helper.
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", type);
        main.put(key, "" + value);
        // Example: extra 2 adds "type"="2", while callers passing Integer.MIN_VALUE get only the
        // key field.
        if (extra != Integer.MIN_VALUE) {
            main.put("type", "" + extra);
        }
        sendPoint(main);
    }

    public static void reportAdShown(int source) {
        // The five ad- and share-show methods differ only in their type constant. Each sends
        // source and no type.
        sendAction(PointType.AD_SHOW, "source", source, Integer.MIN_VALUE);
    }

    public static void reportAdEvent(int source) {
        sendAction(PointType.AD_EVENT, "source", source, Integer.MIN_VALUE);
    }

    public static void reportInterstitialShow(int source) {
        sendAction(PointType.INTERSTITIAL_SHOW, "source", source, Integer.MIN_VALUE);
    }

    public static void reportRewardedShow(int source) {
        sendAction(PointType.REWARDED_SHOW, "source", source, Integer.MIN_VALUE);
    }

    public static void reportShareShow(int source) {
        sendAction(PointType.SHARE_SHOW, "source", source, Integer.MIN_VALUE);
    }

    public static void reportNotificationState(int closed) {
        // The int goes under the "notification" key.
        sendAction(PointType.NOTIFICATION_STATE, "notification", closed, Integer.MIN_VALUE);
    }

    public static void reportPageView(int page) {
        // This int overload sends "page" through sendAction, unlike the String overload above.
        sendAction(PointType.PAGE_VIEW, "page", page, Integer.MIN_VALUE);
    }

    public static void reportIdC(int action) {
        // Shares DOWNLOAD_ACTION with reportDownloadAction and reportPairJ. This form carries only
        // "action".
        sendAction(PointType.DOWNLOAD_ACTION, "action", action, Integer.MIN_VALUE);
    }

    public static void reportClick(int action, int source) {
        // source goes under "type" because it is passed as extra.
        sendAction(PointType.REMOVE_AD_CLICK, "action", action, source);
    }

    public static void reportDownloadAction(int action, int type) {
        // The download action, state, back-choice and exit methods all store action under "action"
        // and their second int under "type".
        sendAction(PointType.DOWNLOAD_ACTION, "action", action, type);
    }

    public static void reportDownloadState(int action, int type) {
        sendAction(PointType.DOWNLOAD_STATE, "action", action, type);
    }

    public static void reportDownloadBackChoice(int action, int choice) {
        sendAction(PointType.DOWNLOAD_BACK, "action", action, choice);
    }

    public static void logExitChoice(int action, int choice) {
        sendAction(PointType.DOWNLOAD_EXIT, "action", action, choice);
    }

    public static void reportNoticeAction(String notice_id, int action) {
        // notice_id goes under "id" and action under "action".
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.NOTICE_ACTION);
        main.put("id", "" + notice_id);
        main.put("action", "" + action);
        sendPoint(main);
    }

    public static void reportSettingsClick(String item) {
        // The item text goes under "item".
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SETTINGS_CLICK);
        main.put("item", "" + item);
        sendPoint(main);
    }

    public static void reportPipEnter(String button) {
        // The button label goes under "button".
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.PIP_ENTER);
        main.put("button", "" + button);
        sendPoint(main);
    }

    public static void reportWordPairW(String type, String word) {
        // Both values are prefixed with "", so nulls become "null".
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.EXPLORE_CLICK);
        main.put("type", "" + type);
        main.put("word", "" + word);
        sendPoint(main);
    }

    public static void reportPairD(String d_id, String d_title) {
        // d_id goes under "162" and d_title under "61".
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.ACTOR_SHOW);
        main.put("162", "" + d_id);
        main.put("61", "" + d_title);
        sendPoint(main);
    }

    public static void reportPairJ(int action, String post_id, String option) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        // Shares DOWNLOAD_ACTION, adding post_id under "110" and option under "61" next to
        // "action".
        main.put("76", PointType.DOWNLOAD_ACTION);
        main.put("action", "" + action);
        main.put("110", "" + post_id);
        main.put("61", "" + option);
        sendPoint(main);
    }

    /**
     * 接口耗时
     */
    public static void reportRequestTime(String url, String params, String cost) {
        // The url, params and cost strings go under keys of the same names. A null becomes "null"
        // because of the "" prefix.
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.REQUEST_TIME);
        main.put("url", "" + url);
        main.put("params", "" + params);
        main.put("cost", "" + cost);
        sendPoint(main);
    }

    public static void reportRequest(String url, String params, String cost) {
        // Forwards unchanged to reportRequestTime.
        reportRequestTime(url, params, cost);
    }

    public static void reportSettingsOpen() {
        // The sendSimple callers differ only in their type constant.
        sendSimple(PointType.SETTINGS_OPEN);
    }

    public static void reportSimpleShow() {
        sendSimple(PointType.MAIN_TAB_SHOW);
    }

    public static void reportSimpleZ() {
        sendSimple(PointType.EXPLORE_SHOW);
    }

    public static void reportNotificationShown() {
        sendSimple(PointType.NOTIFICATION_SHOW);
    }

    public static void reportDownNotificationDismissed() {
        sendSimple(PointType.NOTIFICATION_DISMISS);
    }

    public static void onDownloadFinished() {
        sendSimple(PointType.DOWNLOAD_DONE);
    }

    public static void notifyRecordUpdated() {
        // Forwards to onDownloadFinished, so it sends the DOWNLOAD_DONE event.
        onDownloadFinished();
    }

    /**
     * 下载服务每 8 小时的心跳
     */
    public static void onPeriodicCheck() {
        sendSimple(PointType.HEARTBEAT);
    }

    public static void runPeriodicTask() {
        // Forwards to onPeriodicCheck, so it sends the HEARTBEAT event.
        onPeriodicCheck();
    }

    public static void reportShareApp(int id, String from, int type) {
        // id goes under "id", from under "from" and type under "type". reportShareClick sends the
        // same fields under SHARE_CLICK.
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SHARE_APP);
        main.put("id", "" + id);
        main.put("from", "" + from);
        main.put("type", "" + type);
        sendPoint(main);
    }

    public static void reportShareClick(int id, String from, int type) {
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", PointType.SHARE_CLICK);
        main.put("id", "" + id);
        main.put("from", "" + from);
        main.put("type", "" + type);
        sendPoint(main);
    }

    private static void sendSimple(String type) {
        // Sends the common parameters plus the type under "76", with no event fields.
        Map<String, String> main = buildCommonParams(App.getInstance().getApplicationContext());
        main.put("76", type);
        sendPoint(main);
    }

    // 以下事件已停用，保留空实现
    public static void reportDisabledCode(int code) {
    }

    /**
     * These bodies are empty, so calls skip buildCommonParams and sendPoint. There are no device
     * lookups, no preference reads and no network request.
     */
    public static void reportDisabledItem(int position, String item, int result) {
    }

    public static void reportDisabledLabel(String label) {
    }

    public static void reportDisabledStats(int first, int second, int third, int fourth, String extra) {
    }

    public static void reportDisabledDetails(String first, String second, String third, String fourth) {
    }

    public static void reportDisabledPair(int first, int second) {
    }

    public static void reportDisabledKeyValue(String key, String value) {
    }

    /**
     * The no-argument forms in this group return at once, just like the ones with parameters.
     */
    public static void reportDisabledOpen() {
    }

    public static void reportDisabledClose() {
    }

    public static void reportDisabledTriple(String first, String second, String third) {
    }

    public static void reportDisabledIndex(int index) {
    }

    public static void reportDisabledStart() {
    }

    public static void reportDisabledStop() {
    }

    public static void reportDisabledSource(String source) {
    }

    public static void reportDisabledRecord(String first, String second, String third) {
    }

    public static void reportDisabledTag(String tag) {
    }

    public static void reportDisabledName(String name) {
    }

    public static void reportDisabledShow() {
    }

    public static void reportDisabledRange(int start, int end) {
    }

    public static void reportDisabledCount(int count) {
    }

    public static void reportDisabledPosition(int row, int col) {
    }

    public static void reportDisabledClick() {
    }

    public static void reportDisabledSize(int width, int height) {
    }

    public static void reportDisabledEntry(int position, String first, String second) {
    }

    public static void reportDisabledLoad() {
    }

    public static void reportDisabledRefresh() {
    }

    public static void reportDisabledExit() {
    }

    public static void reportDisabledWord(String word) {
    }

    public static void reportDisabledType(int type) {
    }

    public static void reportDisabledState(int state, int value) {
    }
}
