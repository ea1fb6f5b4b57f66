package com.sy.syfoo.ui.activity;

import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.data.bean.MovieTVSeriesDetailResponse;

import java.io.IOException;

import org.jsoup.a;

class CloudParseTask implements Runnable {
    final MovieTvPlayActivity activity;
    final MovieTVSeriesDetailResponse.MovieTVSeriesDetailBean2 bean;

    CloudParseTask(MovieTvPlayActivity activity, MovieTVSeriesDetailResponse.MovieTVSeriesDetailBean2 bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        try {
            String url = (this.bean.rq.equals("POST")
                    ? a.d(this.bean.api_url)
                        .E(this.bean.tt_123_params)
                        .p(0).d(10000).t()
                    : a.d(this.bean.api_url).p(0).d(10000).get()).K();
            ThreadUtils.runOnUiThread(new CloudUrlCallback(this, url));
        } catch (IOException e) {
            e.printStackTrace();
            --this.activity.trynum;
            int remaining = this.activity.trynum;
            MovieTvPlayActivity playActivity = this.activity;
            playActivity.cloudParsing(this.bean);
        }

    }
}
