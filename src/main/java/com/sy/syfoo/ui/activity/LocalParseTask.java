/*
 * Fetches the bean's api_url page on a worker thread and pulls six quality-specific links plus
 * three player links out of the HTML with extractFirstMatch patterns. It Base64-decodes them,
 * storing the player links in the activity's nowPlay* fields and passing the rest to
 * LocalPlayRunnable on the UI thread. Any I/O or runtime failure uses up one of the activity's
 * trynum attempts, then either calls localParsing again or, at zero, records the elapsed time and
 * shows the retry button.
 */
package com.sy.syfoo.ui.activity;

import android.util.Base64;

import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.data.bean.TabsConfig;
import com.sy.syfoo.data.bean.MovieTVSeriesDetailResponse;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.jsoup.Jsoup;

class LocalParseTask implements Runnable {
    final MoviePlayerActivity activity;
    final MovieTVSeriesDetailResponse.MovieTVSeriesDetailBean2 bean;
    /**
     * Form data, sent only when bean.rq is exactly "POST" and ignored for GET.
     */
    final HashMap params;

    LocalParseTask(MoviePlayerActivity activity, MovieTVSeriesDetailResponse.MovieTVSeriesDetailBean2 bean, HashMap params) {
        this.activity = activity;
        this.bean = bean;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            String html = (this.bean.rq.equals("POST")
                    ? Jsoup.connect(this.bean.api_url).data(this.params).maxBodySize(0).timeout(10000).post()
                    : Jsoup.connect(this.bean.api_url).maxBodySize(0).timeout(10000).get()).html();
            // Tab9 patterns replace the activity's own for all six links only when Tab9 exists and
            // at least one of its 720p, 360p and 1080p patterns is non-empty. Otherwise the
            // activity's movie_* patterns are used.
            TabsConfig.DataBean.Tab9Bean Tab9 = AdConfig.getInstance().getTab9();
            String downUrl720p;
            String downUrl720p2;
            String downUrl360p;
            String downUrl360p2;
            String downUrl1080p;
            String downUrl1080p2;
            if (Tab9 != null) {
                if (!Tab9.m720p.isEmpty() || !Tab9.m360p.isEmpty() || !Tab9.m1080p.isEmpty()) {
                    downUrl720p = this.activity.extractFirstMatch(Tab9.m720p, html);
                    downUrl720p2 = this.activity.extractFirstMatch(Tab9.movie_720p_2, html);
                    downUrl360p = this.activity.extractFirstMatch(Tab9.m360p, html);
                    downUrl360p2 = this.activity.extractFirstMatch(Tab9.movie_360p_2, html);
                    downUrl1080p = this.activity.extractFirstMatch(Tab9.m1080p, html);
                    downUrl1080p2 = this.activity.extractFirstMatch(Tab9.movie_1080p_2, html);
                } else {
                    downUrl720p = this.activity.extractFirstMatch(this.activity.movie_720p, html);
                    downUrl720p2 = this.activity.extractFirstMatch(this.activity.movie_720p_2, html);
                    downUrl360p = this.activity.extractFirstMatch(this.activity.movie_360p, html);
                    downUrl360p2 = this.activity.extractFirstMatch(this.activity.movie_360p_2, html);
                    downUrl1080p = this.activity.extractFirstMatch(this.activity.movie_1080p, html);
                    downUrl1080p2 = this.activity.extractFirstMatch(this.activity.movie_1080p_2, html);
                }
            } else {
                downUrl720p = this.activity.extractFirstMatch(this.activity.movie_720p, html);
                downUrl720p2 = this.activity.extractFirstMatch(this.activity.movie_720p_2, html);
                downUrl360p = this.activity.extractFirstMatch(this.activity.movie_360p, html);
                downUrl360p2 = this.activity.extractFirstMatch(this.activity.movie_360p_2, html);
                downUrl1080p = this.activity.extractFirstMatch(this.activity.movie_1080p, html);
                downUrl1080p2 = this.activity.extractFirstMatch(this.activity.movie_1080p_2, html);
            }
            // Flag 0 is Base64.DEFAULT. A value that is not valid Base64 throws
            // IllegalArgumentException, which the RuntimeException catch below turns into a
            // used-up attempt.
            this.activity.nowPlayHydrax = new String(Base64.decode(this.activity.extractFirstMatch(this.activity.Hydrax, html).getBytes(), 0));
            this.activity.nowPlayHLS = new String(Base64.decode(this.activity.extractFirstMatch(this.activity.HLS, html).getBytes(), 0));
            this.activity.nowPlayUptobox = new String(Base64.decode(this.activity.extractFirstMatch(this.activity.Uptobox, html).getBytes(), 0));
            // the HLS path is relative; prefix it with the scheme and host of the api url
            String HLS_1 = this.bean.api_url.substring(0, this.bean.api_url.indexOf("//") + 2);
            String hostAndPath = this.bean.api_url.substring(this.bean.api_url.indexOf("//") + 2, this.bean.api_url.length() - 1);
            String host = hostAndPath.substring(0, hostAndPath.indexOf("/"));
            this.activity.nowPlayHLS = HLS_1 + host + this.activity.nowPlayHLS;
            downUrl720p = new String(Base64.decode(downUrl720p.getBytes(), 0));
            downUrl360p = new String(Base64.decode(downUrl360p.getBytes(), 0));
            downUrl1080p = new String(Base64.decode(downUrl1080p.getBytes(), 0));
            downUrl720p2 = new String(Base64.decode(downUrl720p2.getBytes(), 0));
            downUrl360p2 = new String(Base64.decode(downUrl360p2.getBytes(), 0));
            downUrl1080p2 = new String(Base64.decode(downUrl1080p2.getBytes(), 0));
            // Passes the 720p, 360p and 1080p links before the raw HTML and their alternates after
            // it, matching LocalPlayRunnable's constructor order.
            ThreadUtils.runOnUiThread(new LocalPlayRunnable(this, downUrl720p, downUrl360p, downUrl1080p, html, downUrl720p2, downUrl360p2, downUrl1080p2));
            System.out.println();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Each failure uses up one attempt, and another localParsing call is made while the
            // decremented count is non-zero.
            --this.activity.trynum;
            if (this.activity.trynum != 0) {
                this.activity.localParsing(this.bean);
            } else {
                // m123_len holds a start time in milliseconds and becomes whole elapsed seconds
                // here. For example, a start of 1,000,000 ms and a current time of 1,004,500 ms
                // give 4.
                this.activity.m123_len = (new Date().getTime() - this.activity.m123_len) / 1000L;
                ThreadUtils.runOnUiThread(() -> {
                    // 8 is View.GONE and 0 is View.VISIBLE. The change is posted to the UI thread
                    // because this catch runs on the worker.
                    this.activity.control_progress_bar.setVisibility(8);
                    this.activity.btn_retry.setVisibility(0);
                });
            }
        }

    }
}
