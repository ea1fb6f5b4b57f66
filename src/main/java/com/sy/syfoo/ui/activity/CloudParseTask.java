/*
 * Fetches the bean's api_url page on a worker thread and posts its HTML to the activity's
 * cloudGetMovieUrl through CloudUrlCallback on the UI thread. An I/O failure decrements the
 * activity's trynum and calls cloudParsing again with the same bean.
 */
package com.sy.syfoo.ui.activity;

import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.data.bean.MovieTVSeriesDetailResponse;

import java.io.IOException;

import org.jsoup.Jsoup;

class CloudParseTask implements Runnable {
    final MoviePlayerActivity activity;
    final MovieTVSeriesDetailResponse.MovieTVSeriesDetailBean2 bean;

    CloudParseTask(MoviePlayerActivity activity, MovieTVSeriesDetailResponse.MovieTVSeriesDetailBean2 bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        try {
            // Only the exact, case-sensitive value "POST" sends tt_123_params as a form post.
            // maxBodySize(0) removes Jsoup's body size cap, and the timeout is 10 seconds.
            String url = (this.bean.rq.equals("POST")
                    ? Jsoup.connect(this.bean.api_url)
                        .data(this.bean.tt_123_params)
                        .maxBodySize(0).timeout(10000).post()
                    : Jsoup.connect(this.bean.api_url).maxBodySize(0).timeout(10000).get()).html();
            ThreadUtils.runOnUiThread(new CloudUrlCallback(this, url));
        } catch (IOException e) {
            e.printStackTrace();
            --this.activity.trynum;
            int remaining = this.activity.trynum;
            MoviePlayerActivity playActivity = this.activity;
            playActivity.cloudParsing(this.bean);
        }

    }
}
