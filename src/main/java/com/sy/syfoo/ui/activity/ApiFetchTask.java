/*
 * Fetches the API result page for a movie over the network and hands its HTML to the activity's
 * cloud URL parsing on the UI thread through CloudUrlRunnable. The request method comes from
 * movie.data.rq, and a network failure ends in a toast instead of a parsing callback.
 */
package com.sy.syfoo.ui.activity;

import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.json.ToastUtils;
import com.sy.syfoo.data.bean.MovieDetailResponse;
import com.sy.syfoo.util.LocaleTextManager;

import java.io.IOException;

import org.jsoup.Jsoup;

class ApiFetchTask implements Runnable {
    final MoviePlayerActivity activity;
    private final MovieDetailResponse movie;
    final String movieId;

    ApiFetchTask(MoviePlayerActivity activity, MovieDetailResponse movie, String movieId) {
        this.activity = activity;
        this.movie = movie;
        this.movieId = movieId;
    }

    @Override
    public void run() {
        try {
            //请求Api结果页面
            String apiHtml;
            // Only the exact string "POST" sends a form POST carrying m123_params; any other value
            // issues a GET. maxBodySize(0) lifts Jsoup's body size limit, and the timeout is 10 *
            // 1000 = 10,000 ms.
            if (movie.data.rq.equals("POST")) {
                apiHtml = Jsoup.connect(movie.data.api_url)
                        .data(movie.data.m123_params).maxBodySize(0).timeout(10 * 1000).post().html();
            } else {
                apiHtml = Jsoup.connect(movie.data.api_url)
                        .maxBodySize(0).timeout(10 * 1000).get().html();
            }
            ThreadUtils.runOnUiThread(new CloudUrlRunnable(this, apiHtml));
        } catch (IOException e) {
            e.printStackTrace();
            // The toast text is looked up by id from LocaleTextManager, and no parsing step
            // follows this failure.
            ToastUtils.show(LocaleTextManager.getInstance().getText(128));
        }
    }
}
