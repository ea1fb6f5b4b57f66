/*
 * Binds home-page movie entries into poster cards whose labels and click behaviour depend on the
 * entry's fields and on section values set through setDatas. setDatas stores the list along with
 * the title, list id, video type, item type and scene name, and the click handlers read those
 * values later for reporting and navigation. Binding branches on open_type: "1" entries show a
 * count label and open the search screen, while others show rating and episode text and route by
 * m_type and itemType. When itemType is "6", each card also gets a subscribe button that toggles
 * the entry in MovieDownloadManager's favourite list and redraws its state.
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
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.data.bean.MovieTrailer;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.ui.activity.MovieSearchActivity;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.RxBus;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Activity context;
    private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Section values stored by setDatas. They stay null until it is first called, and they are
     * passed to the reports and screens opened on click.
     */
    private String tilte;
    private String mlistId;
    private String videoType;
    private String scename;
    private String itemType;
    private final int screenWidth;
    private String tabName;

    public MovieListAdapter2(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
        // Screen width is cached so each holder can size its card without querying the device
        // again.
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (datas.size() > 0) {
            // Each non-empty id, parsed as an integer, becomes its own view type, and an empty id
            // maps to 0. onCreateViewHolder ignores the type, so every row still gets the same
            // layout.
            return TextUtils.isEmpty(datas.get(position).getId()) ? 0 : Integer.parseInt(datas.get(position).getId());
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof MovieListHolder) {

            setHolder_SearHolder((MovieListHolder) holder, position);
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View itemView;
        itemView = inflater.inflate(R.layout.z13logout_until, parent, false);

        return new MovieListHolder(itemView);
    }

    private class MovieListHolder extends RecyclerView.ViewHolder {
       RelativeLayout container;
        ImageView poster;
        TextView rateView;
        TextView titleView;
        TextView episodeView;
        LinearLayout extraLayout;
        LinearLayout rateLayout;
        // 订阅按钮
        TextView subscribeView;

        TextView camView;

        ImageView subscribeIcon;

        public MovieListHolder(View view) {
            super(view);
            container = view.findViewById(R.id.dbOd);
            poster = view.findViewById(R.id.dGTL);
            rateView = view.findViewById(R.id.dECY);
            titleView = view.findViewById(R.id.dfGb);
            episodeView = view.findViewById(R.id.dEpp);
            extraLayout = view.findViewById(R.id.dexa);
            rateLayout = view.findViewById(R.id.daTf);
            subscribeView =  view.findViewById(R.id.dAsF);
            camView = view.findViewById(R.id.dDOT);
            // The subscribe label starts with a localized text at creation. setSubscribeType
            // rewrites it when the row is bound with itemType "6".
            subscribeView.setText(LocaleTextManager.getInstance().getStringByIndex(471));
            subscribeIcon = view.findViewById(R.id.dCwz);


            // Despite its name, itemWidth ends up holding the card height. On a 1080-pixel screen
            // (1080 - 180) / 3 = 300, and 300 * 268 / 182 = 441 after integer division.
            int itemWidth = (screenWidth - 180) / 3;
            itemWidth = itemWidth * 268 / 182;
            // A 720-pixel screen subtracts 140 instead: (720 - 140) / 3 = 193, giving a height of
            // 193 * 268 / 182 = 284.
            if (screenWidth == 720) {
                itemWidth = (screenWidth - 140) / 3;
                itemWidth = itemWidth * 268 / 182;
            }

            ViewGroup.LayoutParams params = container.getLayoutParams();
            if (screenWidth == 720) {
                // The width is derived from the height: 90/115 of it at 720 pixels (284 gives 222)
                // and 87/115 elsewhere (441 gives 333 at 1080).
                params.width = itemWidth * 90 / 115;
            } else {
                params.width = itemWidth * 87 / 115;
            }

            params.height = itemWidth;
            container.setLayoutParams(params);
        }
    }


    private void setHolder_SearHolder(MovieListHolder holder, int position) {
        final HomePageResponse.DataBeanX.DataBean.Movies20Bean movie = datas.get(position);


        holder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.titleView.setText(movie.getTitle());
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), holder.poster, movie.getCover(), R.drawable.g22forget_test);

        // The CAM marker is set both ways on every bind so a recycled row does not keep the
        // previous entry's state.
        if (TextUtils.equals(movie.getQuality(), "CAM")) {
            holder.camView.setVisibility(View.VISIBLE);
        } else {
            holder.camView.setVisibility(View.GONE);
        }


        // Entries with open_type "1" hide the rating and show the count followed by a localized
        // word. A tap reports the click with type "5" and opens MovieSearchActivity for that id.
        if (TextUtils.equals(movie.getOpen_type(), "1")) {
            holder.rateView.setVisibility(View.GONE);
            holder.episodeView.setTextColor(context.getResources().getColor(R.color.aCX));
            holder.episodeView.setBackground(context.getResources().getDrawable(R.drawable.b5state_inhale));
            holder.episodeView.setText(movie.getCnts() + " " + LocaleTextManager.getInstance().getStringByIndex(740));
            holder.episodeView.setTypeface(Typeface.DEFAULT);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isDoubleClick()) {
                        return;
                    }
                    ReportHelper.reportDetailClick(tabName, "6", movie.getId(), movie.getTitle(), "5", scename, mlistId, tilte);
                    ReportHelper.reportItemDetail(1, movie.getId() + "", movie.getTitle(), "", "", 3, scename, tilte, "", "");
                    MovieSearchActivity.startMyActivity(context, movie.getId() + "", movie.getTitle(),
                            "mtype", itemType, "7", false, tabName);
                }
            });
        } else {
            holder.rateView.setVisibility(View.VISIBLE);
            holder.rateLayout.setVisibility(View.VISIBLE);
            // The rating block is made visible first and hidden only for an empty rate, so a
            // recycled row recovers from an earlier hidden state.
            if (TextUtils.isEmpty(movie.getRate())) {
                holder.rateLayout.setVisibility(View.GONE);
            } else {
                // A single-character rate gets ".0" appended, so "7" shows as "7.0". The change is
                // written back into the bean, so later binds see the longer value and skip this
                // step.
                if (movie.getRate().length() == 1) {
                    movie.setRate(movie.getRate() + ".0");
                }

            }
            holder.rateView.setText(movie.getRate());

            // Types containing "tt" show the season-episode text. When new_flag is non-empty, that
            // text gets a localized prefix, bold face and another colour. Other types clear the
            // episode text.
            if (movie.getM_type_2().contains("tt")) {
                if (TextUtils.isEmpty(movie.getNew_flag())) {
                    holder.episodeView.setTextColor(context.getResources().getColor(R.color.aCX));
                    holder.episodeView.setText(movie.getSs_eps());
                    holder.episodeView.setTypeface(Typeface.DEFAULT);
                } else {
                    holder.episodeView.setTextColor(context.getResources().getColor(R.color.aBw));
                    holder.episodeView.setText(LocaleTextManager.getInstance().getStringByIndex(444) + " · " + movie.getSs_eps());
                    holder.episodeView.setTypeface(Typeface.DEFAULT_BOLD);
                }
            } else {
                holder.episodeView.setTextColor(context.getResources().getColor(R.color.aCX));
                holder.episodeView.setBackground(context.getResources().getDrawable(R.drawable.b5state_inhale));
                holder.episodeView.setText("");
                holder.episodeView.setTypeface(Typeface.DEFAULT);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isDoubleClick()) {
                        return;
                    }
                    // With m_type "myfx", the target depends on itemType. "1" or "4" goes through
                    // AppNavigator.startDownloadIfAllowed, "2" opens MovieSearchActivity with the
                    // section title, and "6" opens the tag page. Any other itemType only sends the
                    // click report.
                    if (TextUtils.equals(movie.getM_type(), "myfx")) {
                        ReportHelper.reportDetailClick(tabName, "6", movie.getId(), movie.getTitle(), "1", scename, mlistId, tilte);
                        if (TextUtils.equals(itemType, "1") || TextUtils.equals(itemType, "4")) {
                            ReportHelper.reportItemDetail(1, movie.getId() + "", movie.getTitle(), "", "", 3, scename, tilte, "", "");
                            AppNavigator.startDownloadIfAllowed(context, movie.getId() + "",
                                    movie.getTitle(), 1, 9, "", "", false);
                        } else if (TextUtils.equals(itemType, "2")) {


                            ReportHelper.reportItemDetail(1, movie.getId() + "", movie.getTitle(), "", "", 3, scename, tilte, "", "");
                            MovieSearchActivity.startMyActivity(context, movie.getId() + "", tilte,
                                    videoType, itemType, "1", tabName);
                        } else if (TextUtils.equals(itemType, "6")) {
                            ReportHelper.reportItemDetail(11, movie.getId() + "", movie.getTitle(), "", "", 3, scename, tilte, "", "");
                            AppNavigator.openTagPage(context, movie.getId() + "", movie.getTitle());
                        }
                    } else if (TextUtils.equals(movie.getM_type(), "tt_mflx")) {
                        ReportHelper.reportDetailClick(tabName, "6", movie.getId(), movie.getTitle(), "2", scename, mlistId, tilte);
                        ReportHelper.reportItemDetail(1, movie.getId() + "", movie.getTitle(), "", "", 4, scename, tilte, "", "");
                        AppNavigator.playEpisodeAndRefresh(context, movie.getId() + "", "",
                                "", 9, 2, movie.getTitle(), 4, "", "", false);
                    }
                }
            });

        }
        // The subscribe button appears only in itemType "6" sections. Its label and colour are
        // drawn from the current favourite state before any tap.
        if (TextUtils.equals(itemType, "6")) {
            holder.subscribeView.setVisibility(View.VISIBLE);
            holder.subscribeIcon.setVisibility(View.VISIBLE);

            setSubscribeType(movie, holder.subscribeView, holder.subscribeIcon);

            holder.subscribeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isDoubleClick()) {
                        return;
                    }
                    // holder is effectively final here, so the listener updates the views of the
                    // row it was attached to.
                    saveTrailer(movie, holder.subscribeView, holder.subscribeIcon);
                }
            });
        } else {
            holder.subscribeView.setVisibility(View.GONE);
            holder.subscribeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 预约提醒
     */
    private void saveTrailer(HomePageResponse.DataBeanX.DataBean.Movies20Bean info,
                             TextView mBtnSubscribed, ImageView subscribeIcon) {
        try {
            MovieTrailer trailer = new MovieTrailer();

            // Only id, cover and title are copied into the MovieTrailer, with videofrom fixed at
            // 0.
            trailer.videofrom = 0;
            trailer.movieId = info.getId();
            trailer.postUrl = info.getCover();
            trailer.title = info.getTitle();

            //添加或移除
            MovieDownloadManager.getInstance().toggleFavoriteTv(trailer);


            // The state is read back after the toggle. If the entry is no longer a favourite, code
            // 13 is reported. If it is now a favourite, code 12 is reported, the
            // TV_DOWN_SAVE_RED_DOT preference is set and "DOWN_POINT" is posted on RxBus.
            if (!MovieDownloadManager.getInstance().isFavoriteTv(trailer.movieId)) {
                //取消
                ReportHelper.reportItemDetail(13, info.getId(),
                        "", "", "", 3, "", "", "", "");
            } else {
                //保存
                ReportHelper.reportItemDetail(12, info.getId(),
                        "", "", "", 3, "", "", "", "");
                PrefUtil.putBoolean(AppContextHolder.getContext(), "TV_DOWN_SAVE_RED_DOT", true);
                RxBus.getInstance().post("DOWN_POINT");
            }

            // The button is redrawn from the stored state rather than a local flag, so it matches
            // MovieDownloadManager after the toggle.
            setSubscribeType(info, mBtnSubscribed, subscribeIcon);
        } catch (Exception e) {
        }
    }

    /**
     * 设置订阅状态
     */
    private void setSubscribeType(HomePageResponse.DataBeanX.DataBean.Movies20Bean info, TextView mBtnSubscribed, ImageView subscribeIcon) {
        // Selected state, label and text colour all follow isFavoriteTv for the entry's id, so
        // this can be called on bind and after each toggle.
        boolean select = MovieDownloadManager.getInstance().isFavoriteTv(info.getId());
        mBtnSubscribed.setSelected(select);
        if (select) {
            mBtnSubscribed.setText(LocaleTextManager.getInstance().getStringByIndex(471));
            mBtnSubscribed.setTextColor(AppContextHolder.getColor(R.color.aeu));
        } else {
            mBtnSubscribed.setText(LocaleTextManager.getInstance().getStringByIndex(292));
            mBtnSubscribed.setTextColor(AppContextHolder.getColor(R.color.aCI));
        }
    }


    public void setDatas(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> datas, String tilte,
                         String mlistId, String videoType, String itemType, String scename) {
        this.tilte = tilte;
        this.mlistId = mlistId;
        this.videoType = videoType;
        this.scename = scename;
        this.itemType = itemType;
        this.datas.clear();
        // A null or empty list clears the adapter instead of keeping the old entries. The section
        // values are replaced in either case.
        if (datas != null && datas.size() > 0) {
            this.datas.addAll(datas);
        }
    }


}
