/*
 * Shows search or filter results as a three-column poster grid. setDatas replaces the items, but
 * ignores null. Binding fills the board badge, rating, title, cover, CAM badge and the episode
 * line, whose colour, text and weight depend on new_flag and data_type. A click first notifies the
 * optional OnMovieClickListener and works out a tag code. Then, if m_type_2 is "myfx" or
 * "tt_mflx", it sends reports and starts a download or playback; any other value only notifies the
 * listener. The static filter fields are shared by every instance and are read only in those
 * reports.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.SearchMovieBean;
import com.sy.syfoo.ui.fragment.SearchMovieFragment;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SearchMovieBean.SearchMovieDetailBean2> datas = new ArrayList<SearchMovieBean.SearchMovieDetailBean2>();

    /**
     * Set through setWord and sent in the search report on click.
     */
    private String word;
    /**
     * Worked out again on each click just before reporting, so it only ever holds the code of the
     * last clicked movie.
     */
    private int p_if_tags = 0;
    private String tabName;
    private Activity context;
    private LayoutInflater inflater;
    private OnMovieClickListener lister;

    private final int screenWidth ;

    /**
     * These static fields are shared by all instances. The filter detail report is only sent when
     * ORDERBY is non-empty.
     */
    public static String ORDERBY;
    public static String GENRES;
    public static String RELEASE;
    public static String COUNTRY;
    public static String TYPE;


    /**
     * This constructor leaves tabName null, so reports from this instance carry a null tab name.
     */
    public SearchMovieAdapter(Activity context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    public SearchMovieAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.p14blocking_real, parent, false);
        RecyclerView.ViewHolder holder = new SearchHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchHolder) {
            bindSearchHolder((SearchHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Every row uses the same layout, so there is a single view type.
        return super.getItemViewType(position);
    }

    public void setWord(String content) {
        this.word = content;
    }


    private void bindSearchHolder(SearchHolder holder, int position) {
        final SearchMovieBean.SearchMovieDetailBean2 movie = this.datas.get(position);
        // The board badge shows only when board is non-empty.
        if (!TextUtils.isEmpty(movie.board)){
            holder.boardText.setVisibility(View.VISIBLE);
            holder.boardText.setText(movie.board);
        }else {
            holder.boardText.setVisibility(View.GONE);
        }
        holder.rate.setText(movie.rate);
        holder.title.setText(movie.title);
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), holder.cover, movie.cover,
                R.drawable.g22forget_test);

        // The CAM badge shows only for the exact string "CAM"; TextUtils.equals also copes with a
        // null quality.
        if (TextUtils.equals(movie.quality, "CAM"))
            holder.camBadge.setVisibility(View.VISIBLE);
        else
            holder.camBadge.setVisibility(View.GONE);

        // An empty new_flag gives plain text in one colour. Otherwise the text is a localized
        // prefix, " · " and ss_eps, in bold and another colour.
        if (TextUtils.isEmpty(movie.new_flag)) {
            holder.epsText.setTextColor(context.getResources().getColor(R.color.aCX));
            holder.epsText.setText(movie.ss_eps);
            holder.epsText.setTypeface(Typeface.DEFAULT);
        } else {
            holder.epsText.setTextColor(context.getResources().getColor(R.color.aBw));
            holder.epsText.setText(LocaleTextManager.getInstance().getStringByIndex(444) + " · " + movie.ss_eps);
            holder.epsText.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // When data_type is 1, the text is replaced by pub_date and always shown, but the colour
        // and typeface chosen above are kept. Otherwise the line is hidden when ss_eps is empty.
        if (movie.data_type == 1) {
            holder.epsText.setVisibility(View.VISIBLE);
            holder.epsText.setText(movie.pub_date);
        } else {
            if (TextUtils.isEmpty(movie.ss_eps)) {
                holder.epsText.setVisibility(View.GONE);
            } else
                holder.epsText.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) return;

                if (lister != null) lister.onMovieClick(movie);
                // The tag code combines two flags: best 1 with a board gives 3, a board alone
                // gives 2, best 1 alone gives 1, and neither gives 0. For example, best 1 with
                // board "Top" reports 3.
                if (movie.best == 1 && !TextUtils.isEmpty(movie.board)) {
                    p_if_tags = 3;
                } else if (!TextUtils.isEmpty(movie.board)) {
                    p_if_tags = 2;
                } else if (movie.best == 1) {
                    p_if_tags = 1;
                } else {
                    p_if_tags = 0;
                }

                // "myfx" takes the download path and reports 1, while "tt_mflx" takes the playback
                // path and reports 2.
                if (TextUtils.equals(movie.m_type_2, "myfx")) {
                    if (!TextUtils.isEmpty(ORDERBY)){
                        ReportHelper.reportDetailFilter(tabName, "6", movie.id, movie.title,
                                "1", "", "", "", ORDERBY, GENRES, RELEASE, COUNTRY, TYPE);
                    }

                    ReportHelper.reportItemFilter(1, movie.id, movie.title,"",
                            "", "1",ORDERBY,GENRES,RELEASE,COUNTRY);
                    // The position is sent one-based, so the first cell reports rank 1.
                    ReportHelper.reportSearchMovies(5, movie.id, word, SearchMovieFragment.search_text_type, 1, movie.title, p_if_tags, position + 1);

                    AppNavigator.startDownloadIfAllowed(context, movie.id, movie.title, 1, 1, "", "", false);
                        } else if (TextUtils.equals(movie.m_type_2, "tt_mflx")) {
                    if (!TextUtils.isEmpty(ORDERBY)){
                        ReportHelper.reportDetailFilter(tabName, "6", movie.id, movie.title,
                                "2", "", "", "", ORDERBY, GENRES, RELEASE, COUNTRY, TYPE);
                    }
                    ReportHelper.reportItemFilter(1, movie.id, movie.title,"",
                            "", "2", ORDERBY,GENRES,RELEASE,COUNTRY);
                    ReportHelper.reportSearchMovies(5, movie.id, word, SearchMovieFragment.search_text_type, 2, movie.title, p_if_tags, position + 1);

                    AppNavigator.playEpisodeAndRefresh(context, movie.id, "", "",
                            1, 2, movie.title, 3, "", "", false);
                }

            }
        });

    }

    /**
     * A null argument keeps the current items, while an empty list clears them. It does not
     * notify, so the caller must refresh the view.
     */
    public void setDatas(List<SearchMovieBean.SearchMovieDetailBean2> data) {
        if (data != null) {
            this.datas.clear();
            this.datas.addAll(data);
        }
    }

    public void setItemClickLister(OnMovieClickListener lister){
        this.lister = lister;
    }

    /**
     * Called on every click that passes the double-click check, before any report or navigation,
     * whatever m_type_2 is.
     */
    public interface OnMovieClickListener{
        void onMovieClick(SearchMovieBean.SearchMovieDetailBean2 bean2);
    }

    private class SearchHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView cover;
        TextView title;
        TextView epsText;
        TextView rate;
        LinearLayout tagLayout;
        LinearLayout infoLayout;
        TextView camBadge;
        TextView labelText; // 徽标文字
        TextView boardText;

        public SearchHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.dbOd);
            cover = itemView.findViewById(R.id.dGTL);
            rate = itemView.findViewById(R.id.dECY);
            epsText = itemView.findViewById(R.id.dcsD);
            title = itemView.findViewById(R.id.dfGb);
            infoLayout = itemView.findViewById(R.id.dexa);
            camBadge = itemView.findViewById(R.id.dDOT);
            tagLayout = itemView.findViewById(R.id.daTf);
            labelText = itemView.findViewById(R.id.dcUj);
            boardText = itemView.findViewById(R.id.dgSR);
            labelText.setText(LocaleTextManager.getInstance().getStringByIndex(568));

            // Three cells per row; poster keeps a 182:268 aspect ratio
            int cellWidth = (screenWidth - 64) / 3;
            // The 64 is subtracted in the same units as screenWidth, and integer division
            // truncates. For example, 1080 gives (1080 - 64) / 3 = 338 wide and 338 * 268 / 182 =
            // 497 high.
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = cellWidth;
            params.height = (cellWidth * 268) / 182;
            container.setLayoutParams(params);

            // The info area gets the poster's width and wraps its height, so the text under a
            // poster never runs wider than its cell.
            ViewGroup.LayoutParams params2 = infoLayout.getLayoutParams();
            params2.width = cellWidth;
            params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(params2);

        }


    }

}
