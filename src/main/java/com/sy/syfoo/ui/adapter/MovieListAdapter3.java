/*
 * Shows a grid or row of movie cards backed by a list of Movies20Bean items and routes taps on
 * them to download, playback or a search screen. Callers configure the list through the
 * nine-argument setDatas, which stores titles, ids, orientation and module key in fields and then
 * fills the data list, optionally adding a sentinel card with id "-100". onCreateViewHolder
 * inflates one of two layouts, chosen by the stored orientation, and MovieViewHolder sizes the
 * poster from the screen width. onBindViewHolder hands every position to setHolder_SearHolder,
 * which draws either the sentinel card or a normal movie card and attaches the matching click
 * handler.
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
import com.sy.syfoo.base.App;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.ui.activity.MovieSearchActivity;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private LayoutInflater inflater;
    /**
     * Backing list for the adapter; setDatas replaces its contents rather than the reference, and
     * it may end with one sentinel bean whose id is "-100".
     */
    private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private String tilte;
    private String mlistId;
    private String videoType;
    private String itemType;
    private boolean isHorizontal=false;
    private OnMovieItemClickListener onMovieItemClick;
    private String moduleKey;//模块id
    private String artistName;

    public void setOnMovieItemClick(OnMovieItemClickListener onMovieItemClick) {
        this.onMovieItemClick = onMovieItemClick;
    }

    public interface OnMovieItemClickListener {
        void onClick();
    }

    /**
     * Read once in the constructor; every size computed in MovieViewHolder derives from it, so a
     * width change is not picked up by this adapter instance.
     */
    private final int screenWidth;

    public MovieListAdapter3(Activity context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout infoImgRLay ;
        ImageView img;
        TextView rate;
        TextView info;
        TextView title;
        TextView camTv;
        LinearLayout infoLayout;
        LinearLayout rateLayout;

        /**
         * The poster size is computed here once per holder, so it stays fixed as the holder is
         * recycled across positions.
         */
        public MovieViewHolder(View itemView,boolean isHorizontal) {
            super(itemView);
            infoImgRLay = itemView.findViewById(R.id.dbOd);
            img =  itemView.findViewById(R.id.dGTL);
            rate =  itemView.findViewById(R.id.dECY);
            title =  itemView.findViewById(R.id.dfGb);
            camTv = itemView.findViewById(R.id.dDOT);
            infoLayout = itemView.findViewById(R.id.dexa);
            info =  itemView.findViewById(R.id.dEpp);
            rateLayout =  itemView.findViewById(R.id.daTf);
            if (isHorizontal){
                // Three cards share the width left after 160 px; for a 1080 px screen w = 920 / 3
                // = 306 and the height is 306 * 268 / 182 = 450 in integer math.
                int w = (screenWidth - 160) / 3;
                ViewGroup.LayoutParams layoutParams = infoImgRLay.getLayoutParams();
                layoutParams.width = w;
                layoutParams.height = w * 268 / 182;
                infoImgRLay.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParams2 = infoLayout.getLayoutParams();
                layoutParams2.width = w;
                layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                infoLayout.setLayoutParams(layoutParams2);
            }else {
                // The height is derived first and the width follows from it; for 1080 px h = 306 *
                // 268 / 182 = 450 and width = 450 * 87 / 115 = 340.
                int h = (screenWidth - 160) / 3 * 268 / 182;
                // A 720 px screen uses 140 instead of 160 and the 90/115 ratio below: h = 580 / 3
                // * 268 / 182 = 193 * 268 / 182 = 284, width = 284 * 90 / 115 = 222.
                if (screenWidth == 720){
                    h = (screenWidth - 140) / 3 * 268 / 182;
                }
                ViewGroup.LayoutParams layoutParams = infoImgRLay.getLayoutParams();
                if (screenWidth == 720){
                    layoutParams.width = h * 90 / 115;
                }else {
                    layoutParams.width = h * 87 / 115;
                }
                layoutParams.height = h;
                infoImgRLay.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Draws one card and sets its click handler; because holders are recycled, every view state
     * changed in one branch is reset in the other.
     */
    private void setHolder_SearHolder(MovieViewHolder searHolder, final int position) {
        final HomePageResponse.DataBeanX.DataBean.Movies20Bean bean = datas.get(position);
        // The sentinel added by setDatas has no title, rate or cover, so it gets a fixed drawable
        // and opens the search screen instead of a movie.
        if (TextUtils.equals(bean.getId(), "-100")) {
            searHolder.title.setText("");
            searHolder.rate.setVisibility(View.GONE);
            searHolder.rateLayout.setVisibility(View.GONE);
            searHolder.img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            searHolder.img.setBackgroundColor(context.getResources().getColor(R.color.adX));
            ImageLoader.loadResource(AppContextHolder.getContext(), searHolder.img, R.drawable.l22playback_enrage);

            searHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the list fields stored by the nine-argument setDatas, so that call
                    // must come before any sentinel is tapped.
                    MovieSearchActivity.startMyActivity(context, mlistId, tilte, videoType, itemType, "1", "");
                }
            });
        } else {
            // Visibility and scale type are restored here because a recycled holder may last have
            // shown the sentinel.
            searHolder.rate.setVisibility(View.VISIBLE);
            searHolder.rateLayout.setVisibility(View.VISIBLE);
            searHolder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (TextUtils.isEmpty(bean.getRate())) {
                searHolder.rateLayout.setVisibility(View.GONE);
            } else {
                // A one-character rate is padded and written back to the bean, e.g. "8" becomes
                // "8.0"; on the next bind the length is 3, so the padding is applied once.
                if (bean.getRate().length() == 1) {
                    bean.setRate(bean.getRate() + ".0");
                }
            }
            if (TextUtils.equals(bean.getQuality(), "CAM")) {
                searHolder.camTv.setVisibility(View.VISIBLE);
            } else {
                searHolder.camTv.setVisibility(View.GONE);
            }
            searHolder.rate.setText(bean.getRate());
            // For these two m_type_2 values the info line shows the publish date; other items show
            // ss_eps, prefixed with localized text 444 and " · " and drawn bold when new_flag is
            // non-empty.
            if (TextUtils.equals(bean.getM_type_2(), "myfx") || TextUtils.equals(bean.getM_type_2(), "m_123")) {
                searHolder.info.setText(bean.getPub_date());
            } else {
                if (TextUtils.isEmpty(bean.getNew_flag())) {
                    searHolder.info.setTextColor(context.getResources().getColor(R.color.aCX));
                    searHolder.info.setText(bean.getSs_eps());
                    searHolder.info.setTypeface(Typeface.DEFAULT);
                } else {
                    searHolder.info.setTextColor(context.getResources().getColor(R.color.aBw));
                    searHolder.info.setText(LocaleTextManager.getInstance().getText(444) + " · " + bean.getSs_eps());
                    searHolder.info.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
            searHolder.title.setText(bean.getTitle());
            ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), searHolder.img, bean.getCover(), R.drawable.g22forget_test);
            searHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A repeated tap returns before the listener callback, reporting and
                    // navigation, so none of them runs twice.
                    if (ClickUtils.isDoubleClick()) {
                        return;
                    }
                    if (onMovieItemClick != null) {
                        onMovieItemClick.onClick();
                    }
                    // sourceId and iTypeId depend on moduleKey; for "relatedm_info2" iTypeId is 57
                    // for the m_type_2 values handled by the download branch and 58 otherwise.
                    int sourceId;
                    int iTypeId;
                    if (TextUtils.equals("relatedm_info", moduleKey)) {
                        sourceId = 11;
                        // Overwrites the artistName field; only the "cast_minfo" branch keeps the
                        // value passed to setDatas.
                        artistName = "";
                        iTypeId = 19;
                    }else if (TextUtils.equals("cast_minfo", moduleKey)) {//演员作品更多
                        sourceId = 13;
                        iTypeId = 23;
                    }else if (TextUtils.equals("relatedm_info2", moduleKey)) {
                        sourceId = 17;
                        artistName = "";
                        iTypeId = TextUtils.equals(bean.getM_type_2(), "myfx") || TextUtils.equals(bean.getM_type_2(), "m_123") ? 57 : 58;
                    }else {
                        sourceId = 12;
                        artistName = "";
                        iTypeId = 21;
                    }
                    // Only two kinds of item navigate: these m_type_2 values start a download, and
                    // m_type "tt_mflx" starts playback; any other item only triggers the listener
                    // callback.
                    if (TextUtils.equals(bean.getM_type_2(), "myfx") || TextUtils.equals(bean.getM_type_2(), "m_123")) {
                        ReportHelper.reportArtistEvent(bean.getId(), bean.getTitle(), sourceId, iTypeId,
                                "", "", 1, 0, artistName, mlistId, bean.getId());
                        // Prefers the activity held in App.currentActivity and falls back to the
                        // adapter's own activity when that is null.
                        Activity activity = App.currentActivity;
                        if (activity == null) {
                            activity = context;
                        }
                        AppNavigator.startDownloadIfAllowed(activity, bean.getId() + "", bean.getTitle(), 1, sourceId, artistName, mlistId, false);
                    } else if (TextUtils.equals(bean.getM_type(), "tt_mflx")) {
                        ReportHelper.reportArtistEvent(bean.getId(), bean.getTitle(), sourceId, iTypeId,
                                "", "", 2, 0, artistName, mlistId, bean.getId());
                        AppNavigator.playEpisodeAndRefresh(context, bean.getId() + "", "", "", sourceId, 2, tilte, 3, "", "", false);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (datas.size() > 0) {
            // The view type is the numeric id, 0 when the id is empty and -100 for the sentinel;
            // onCreateViewHolder ignores it and chooses the layout from isHorizontal.
            int id = TextUtils.isEmpty(datas.get(position).getId()) ? 0 : Integer.parseInt(datas.get(position).getId());
            return id;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MovieViewHolder) {
            setHolder_SearHolder((MovieViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created lazily on the first holder and reused afterwards.
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        View view;
        // The layout is chosen from the field at creation time, and the same flag is passed on so
        // the holder applies the matching size rules.
        if (isHorizontal){
            view = inflater.inflate(R.layout.y5cellular_sourly, parent, false);
        }else {
            view = inflater.inflate(R.layout.z13logout_until, parent, false);
        }
        return new MovieViewHolder(view, isHorizontal);
    }

    /**
     * 添加数据集
     */
    public void setDatas(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> list, boolean hasSearchMore) {
        // A null list leaves the current data untouched; any other list replaces it entirely.
        if (list != null) {
            datas.clear();
            datas.addAll(list);
            // The sentinel is appended only after real items, so an empty list never shows a lone
            // search card.
            if (list.size() > 0 && hasSearchMore) {
                HomePageResponse.DataBeanX.DataBean.Movies20Bean bean =
                        new HomePageResponse.DataBeanX.DataBean.Movies20Bean();
                bean.setId("-100");
                datas.add(bean);
            }
        }
    }

    /**
     * Stores the display and reporting context before loading data; isHorizontal must be set here
     * before holders are created, since onCreateViewHolder reads it when inflating.
     */
    public void setDatas(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> list, boolean hasMore,
                         String menuTitle, String mlistId, String videoType,
                         String itemType, boolean isHorizontal, String moduleKey, String artistName) {
        this.tilte = menuTitle;
        this.isHorizontal = isHorizontal;
        this.mlistId = mlistId;
        this.videoType = videoType;
        this.itemType = itemType;
        this.moduleKey = moduleKey;
        this.artistName = artistName;
        setDatas(list, hasMore);
    }

}
