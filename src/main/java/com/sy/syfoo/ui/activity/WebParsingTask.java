/*
 * Off the UI thread, fetches the API page and extracts the same six quality URLs and three extra
 * sources as LocalParsingTask, decodes them from Base64 and posts the result to ParsedUrlRunnable.
 * Its failure path is different: any exception reopens local parsing and goes straight to
 * ParsingControl on the UI thread, with no retries and no use of trynum.
 */
package com.sy.syfoo.ui.activity;

import android.util.Base64;

import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.data.bean.TabsConfig;
import com.sy.syfoo.data.bean.MovieDetailResponse;

import java.util.HashMap;

class WebParsingTask implements Runnable {
    final MoviePlayerActivity activity;
    private final MovieDetailResponse movie;
    private final HashMap headers;
    final String movieId;

    WebParsingTask(MoviePlayerActivity activity, MovieDetailResponse movie, HashMap headers, String movieId) {
        this.activity = activity;
        this.movie = movie;
        this.headers = headers;
        this.movieId = movieId;
    }

    @Override
    public void run() {
        try {
            String html = activity.getWebHtml(movie.data.rq, movie.data.api_url, headers);
            String url720;
            String url720Alt;
            String url360;
            String url360Alt;
            String url1080;
            String url1080Alt;

            TabsConfig.DataBean.Tab9Bean tab9Bean = AdConfig.getInstance().getTab9();
            // Tab9 patterns are used when the config exists and its 720p or 360p pattern is
            // non-empty, and then all six patterns come from it. Otherwise the activity's patterns
            // apply.
            if (tab9Bean != null && (!tab9Bean.m720p.isEmpty() || !tab9Bean.m360p.isEmpty())) {
                url720 = activity.extractFirstMatch(tab9Bean.m720p, html);
                url720Alt = activity.extractFirstMatch(tab9Bean.movie_720p_2, html);
                url360 = activity.extractFirstMatch(tab9Bean.m360p, html);
                url360Alt = activity.extractFirstMatch(tab9Bean.movie_360p_2, html);
                url1080 = activity.extractFirstMatch(tab9Bean.m1080p, html);
                url1080Alt = activity.extractFirstMatch(tab9Bean.movie_1080p_2, html);
            } else {
                url720 = activity.extractFirstMatch(activity.movie_720p, html);
                url720Alt = activity.extractFirstMatch(activity.movie_720p_2, html);
                url360 = activity.extractFirstMatch(activity.movie_360p, html);
                url360Alt = activity.extractFirstMatch(activity.movie_360p_2, html);
                url1080 = activity.extractFirstMatch(activity.movie_1080p, html);
                url1080Alt = activity.extractFirstMatch(activity.movie_1080p_2, html);
            }
            // These are stored on the activity before the quality URLs are decoded, so a later
            // exception leaves them set.
            activity.nowPlayHydrax = new String(Base64.decode(activity.extractFirstMatch(activity.Hydrax, html).getBytes(), Base64.DEFAULT));
            activity.nowPlayHLS = new String(Base64.decode(activity.extractFirstMatch(activity.HLS, html).getBytes(), Base64.DEFAULT));
            activity.nowPlayUptobox = new String(Base64.decode(activity.extractFirstMatch(activity.Uptobox, html).getBytes(), Base64.DEFAULT));
            //取api地址的协议和域名作为HLS地址前缀
            String domains = movie.data.api_url.substring(0, movie.data.api_url.indexOf("//") + 2);
            String doma = movie.data.api_url.substring(movie.data.api_url.indexOf("//") + 2, movie.data.api_url.length() - 1);
            doma = doma.substring(0, doma.indexOf("/"));
            doma = domains + doma;
            activity.nowPlayHLS = doma + activity.nowPlayHLS;
            // Invalid Base64 throws IllegalArgumentException here, and the catch turns it into a
            // ParsingControl call.
            url720 = new String(Base64.decode(url720.getBytes(), Base64.DEFAULT));
            url360 = new String(Base64.decode(url360.getBytes(), Base64.DEFAULT));
            url1080 = new String(Base64.decode(url1080.getBytes(), Base64.DEFAULT));
            url720Alt = new String(Base64.decode(url720Alt.getBytes(), Base64.DEFAULT));
            url360Alt = new String(Base64.decode(url360Alt.getBytes(), Base64.DEFAULT));
            url1080Alt = new String(Base64.decode(url1080Alt.getBytes(), Base64.DEFAULT));
            ThreadUtils.runOnUiThread(new ParsedUrlRunnable(this, url720, url360, url1080, url720Alt, url360Alt, url1080Alt));
            System.out.println();
        } catch (Exception e) {
            e.printStackTrace();
            // This flag is set on the worker thread before the UI-thread call is posted.
            activity.localParsingIsOpen = true;
            ThreadUtils.runOnUiThread(() -> activity.ParsingControl(movieId, activity.selectPosition));
        }
    }
}
