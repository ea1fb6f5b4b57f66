/*
 * Shows a centred episode picker for one title: a five-column episode grid under a header whose
 * filter area opens an anchored season list. showEpisodePopup must run first, since it creates the
 * adapter that loadEpisodes later refills. Picking a season stores it in selectedEpisode, fetches
 * that season's episodes and swaps them into the grid, marking the one that matches the saved
 * watch history. Episode taps go to the caller together with the current season and the grid's
 * current list.
 */
package com.sy.syfoo.ui.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.data.bean.EpisodeListResponse;
import com.sy.syfoo.data.bean.MovieDetailResponse2;
import com.sy.syfoo.data.bean.MovieTvHistory;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.ui.adapter.EpisodeAdapter;
import com.sy.syfoo.ui.adapter.TitleListAdapter;

import java.util.List;

public class EpisodePopup {

    private Context context;
    private View contentView;
    private RecyclerView recyclerView;
    private EpisodeAdapter adapter;

    /**
     * Watch-history key, used to pick the initial season and to mark the last played episode.
     */
    private final String movieId;
    private TextView titleView;
    private LinearLayout filterLayout;
    /**
     * Season currently in effect, sent with every episode tap; set by showEpisodePopup and
     * replaced on each season pick.
     */
    private MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4 selectedEpisode;

    public EpisodePopup(Context context, String movieId){
        this.context = context;
        this.movieId = movieId;
        contentView = LayoutInflater.from(context).inflate(R.layout.e14directed_setting, null);
        recyclerView = contentView.findViewById(R.id.dcqS);
        filterLayout = contentView.findViewById(R.id.daQI);
        titleView = contentView.findViewById(R.id.dbhR);
    }

    /**
     * The header changes at once, but the grid is refreshed only on success; a failure leaves the
     * previous episodes shown.
     */
    private void loadEpisodes(String ssn_id, String title){
        titleView.setText(title);
        ApiClient.getMflxEpisodesBySsn(ssn_id, new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                EpisodeListResponse epl = JsonUtils.parseObject(response, EpisodeListResponse.class);

                MovieTvHistory history = DataManager.getInstance().findHistory(movieId);
                // Marks at most one episode: the loop stops at the first id whose text form equals
                // the history's listId, and marks none when there is no history.
                for(EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode : epl.data.eps_list){
                    if(history != null && TextUtils.equals(episode.id + "", history.listId)){
                        episode.isPlaying = true;
                        break;
                    }
                }
                // Uses the adapter created by showEpisodePopup.
                adapter.setDatas(epl.data.eps_list);
                adapter.notifyDataSetChanged();
                System.out.println();
            }

            @Override
            public void onFailure(int statusCode, String error) {

            }
        });
    }

    /**
     * Opens the season list anchored to view; choosing a row notifies the caller, records the
     * season, loads its episodes and closes the list.
     */
    private void showSeasonPopup(int mode, View view, List<MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4> seasons, final EpisodeSelectCallback callback){
        View popuContentView = LayoutInflater.from(context).inflate(R.layout.e4navi_atlanta, null);
        PopupWindow popup = new AnchoredPopupHelper(mode, popuContentView, view).getPopupWindow(); //初始化锚定显示的帮助类

        ListView listView = (ListView) popuContentView.findViewById(R.id.dEJu);
        TitleListAdapter seasonAdapter = new TitleListAdapter(context);
        listView.setAdapter(seasonAdapter);
        seasonAdapter.setItems(seasons);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                callback.onPopupDismissed();
                selectedEpisode = seasons.get(position);
                loadEpisodes(selectedEpisode.id + "", selectedEpisode.title);
                popup.dismiss(); //隐藏构造popup
            }
        });
    }
    public void showEpisodePopup(String title, List<MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4> serials, List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes, EpisodeSelectCallback callback){
        //初始化PopupWindow

        MovieTvHistory history = DataManager.getInstance().findHistory(movieId);
        // History whose eps_cnts matches a season id picks that season; if none matches,
        // selectedEpisode keeps its previous value, which is null on first use.
        if(history != null && !TextUtils.isEmpty(history.eps_cnts)){
            for(MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4 serial: serials){
                if(TextUtils.equals(serial.id + "", history.eps_cnts)){
                    selectedEpisode = serial;
                    break;
                }
            }
        }else {
            // serials must not be empty here: with no elements get(-1) throws
            // IndexOutOfBoundsException.
            selectedEpisode = serials.get(serials.size() - 1);
        }

        // The helper shows the popup as soon as it is built, before the grid below is set up.
        PopupWindow popup = new CenteredPopupHelper(contentView, null).getPopupWindow(); //初始化居中显示的帮助类

        GridLayoutManager manager=new GridLayoutManager(context, 5);
        //设置布局管理器
        recyclerView.setLayoutManager(manager);
        titleView.setText(title);
        adapter = new EpisodeAdapter(context, movieId);
        adapter.setOnItemClick(new EpisodeAdapter.OnEpisodeClickListener() {
            @Override
            public void onEpisodeSelected(EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, int position) {
                // Reads the adapter's current list rather than the episodes argument, so after a
                // season switch the caller gets the newly loaded episodes.
                List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes = adapter.getDatas();
                callback.onEpisodeSelected(selectedEpisode, episodes, episode, position);
            }
        });

        adapter.setDatas(episodes);
        recyclerView.setAdapter(adapter);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        //监听事件
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mode 0 drops the season list directly below the filter area.
                showSeasonPopup(0, filterLayout, serials, callback);
            }
        });
    }

    /**
     * onEpisodeSelected receives the selected season, the grid's list, the tapped episode and that
     * episode's position in the list.
     */
    public interface EpisodeSelectCallback {

        void onPopupDismissed();

        void onEpisodeSelected(MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4 true_last, List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> seriesMyflixerDetailBeans, EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 seriesMyflixerDetailBean, int position);
    }
}
