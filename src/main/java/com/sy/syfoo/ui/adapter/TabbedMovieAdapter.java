/*
 * Shows one topic's movies as poster cards in four columns. When the topic has more than three
 * movies, it adds a placeholder tile whose click opens the topic's full collection. setDatas
 * stores the topic title, id, scene name and cover, and the click handlers use them for
 * ReportHelper.reportDetailClick and AppNavigator.openCollectionPage. tabName from the constructor
 * is reported with every click. Binding goes from onBindViewHolder to setHolder_SearHolder to
 * dealWithView1, which checks for the id "-100" to choose between the placeholder and a normal
 * movie.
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
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class TabbedMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * An Activity and not just a Context, because AppNavigator takes it for every navigation from
     * this adapter.
     */
    private Activity context;
    private LayoutInflater inflater;
    private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> mDatas = new ArrayList<>();

    private final int screenWidth;
    private String tilte;// 专题名称
    private String mlistId;// 专题id
    private String scename;// 明细 场景名称


    /**
     * Set from setDatas's photo argument and passed only to openCollectionPage.
     */
    private String cover;
    /**
     * Taken from the constructor and sent as the first argument of every reportDetailClick.
     */
    private String tabName;

    public TabbedMovieAdapter(Activity context, String name) {
        this.context = context;
        this.tabName = name;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    private class MovieHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView poster;
        TextView rate;
        TextView typeLabel;
        TextView title;
        LinearLayout episodeBox;
        LinearLayout rateBox;
        TextView hintText;
        TextView qualityTag;
        ImageView badge;

        public MovieHolder(View view) {
            super(view);
            container = view.findViewById(R.id.dbOd);
            poster = view.findViewById(R.id.dGTL);
            rate = view.findViewById(R.id.dECY);
            typeLabel = view.findViewById(R.id.dEpp);
            title = view.findViewById(R.id.dfGb);
            episodeBox = view.findViewById(R.id.dexa);
            rateBox = view.findViewById(R.id.daTf);
            hintText = view.findViewById(R.id.dAsF);
            qualityTag = view.findViewById(R.id.dDOT);
            // The hint text is the same for every card, so it is set once per holder.
            hintText.setText(LocaleTextManager.getInstance().getStringByIndex(471));
            badge = view.findViewById(R.id.dCwz);
            // Four columns: 1080 px gives (1080 - 160) / 4 = 230 px wide and 230 * 268 / 182 = 338
            // px tall.
            int width = (screenWidth - 160) / 4;
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width * 268 / 182;
            container.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams lp1 = episodeBox.getLayoutParams();
            lp1.width = width;
            // The episode box takes the poster's width and fills its parent's height.
            lp1.height = ViewGroup.LayoutParams.MATCH_PARENT;
            episodeBox.setLayoutParams(lp1);
        }
    }

    private void dealWithView1(MovieHolder holder, final HomePageResponse.DataBeanX.DataBean.Movies20Bean movie) {
        // "-100" marks the placeholder that setDatas appends. Its tile hides the title, rating and
        // type label, and shows a fixed drawable centred on a solid background.
        if (TextUtils.equals(movie.getId(), "-100")) {
            holder.title.setText("");
            holder.rate.setVisibility(View.GONE);
            holder.rateBox.setVisibility(View.GONE);
            holder.typeLabel.setVisibility(View.GONE);
            holder.poster.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.poster.setBackgroundColor(context.getResources().getColor(R.color.adX));
            ImageLoader.loadResource(AppContextHolder.getAppContext(), holder.poster, R.drawable.l22playback_enrage);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isDoubleClick()) {
                        return;
                    }
                    ReportHelper.reportDetailClick(tabName, "7", "", "", "3"
                            , tilte, mlistId, tilte);

                    // Opens the collection using the topic id, title and cover from the latest
                    // setDatas call.
                    AppNavigator.openCollectionPage(context,
                            mlistId,
                            tilte,
                            cover);
                }
            });
        } else {
            holder.title.setText(movie.getTitle());
            holder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), holder.poster, movie.getCover(), R.drawable.g22forget_test);
            // Both visibility states are set, so a recycled card never keeps a tag from the movie
            // it showed before.
            if (TextUtils.equals(movie.getQuality(), "CAM")) {
                holder.qualityTag.setVisibility(View.VISIBLE);
            } else {
                holder.qualityTag.setVisibility(View.GONE);
            }

            // Views are reset to visible before the empty-rating check, for the same recycling
            // reason.
            holder.rate.setVisibility(View.VISIBLE);
            holder.rateBox.setVisibility(View.VISIBLE);
            holder.typeLabel.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(movie.getRate())) {
                holder.rateBox.setVisibility(View.GONE);
            } else if (movie.getRate().length() == 1) {
                // Pads a one-character rating on the bean itself, so "8" becomes "8.0", and later
                // binds do not pad it again.
                movie.setRate(movie.getRate() + ".0");
            }
            holder.rate.setText(movie.getRate());

            // Types containing "tt" get an episode label from getSs_eps. When getNew_flag is not
            // empty, a localized prefix and bold text are added. Other types get an empty label
            // with a drawable background.
            if (movie.getM_type_2().contains("tt")) {
                if (TextUtils.isEmpty(movie.getNew_flag())) {
                    holder.typeLabel.setTextColor(context.getResources().getColor(R.color.aCX));
                    holder.typeLabel.setText(movie.getSs_eps());
                    holder.typeLabel.setTypeface(Typeface.DEFAULT);
                } else {
                    holder.typeLabel.setTextColor(context.getResources().getColor(R.color.aBw));
                    holder.typeLabel.setText(LocaleTextManager.getInstance().getStringByIndex(444) + " · " + movie.getSs_eps());
                    holder.typeLabel.setTypeface(Typeface.DEFAULT_BOLD);
                }
            } else {
                holder.typeLabel.setTextColor(context.getResources().getColor(R.color.aCX));
                holder.typeLabel.setBackground(context.getResources().getDrawable(R.drawable.b5state_inhale));
                holder.typeLabel.setText("");
                holder.typeLabel.setTypeface(Typeface.DEFAULT);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isDoubleClick()) return;

                    // Only three type values have a click action: "myfx" and "m_123" go through
                    // startDownloadIfAllowed, and "tt_mflx" plays through playEpisodeAndRefresh.
                    // For any other type the tap does nothing.
                    if (TextUtils.equals(movie.getM_type_2(), "myfx") || TextUtils.equals(movie.getM_type_2(), "m_123")) {
                        ReportHelper.reportDetailClick(tabName, "6", movie.getId()
                                , movie.getTitle(), "1", scename, mlistId, tilte);
                        AppNavigator.startDownloadIfAllowed(context, "" + movie.getId(), movie.getTitle(),
                                1, 14, "", "", false);
                    } else if (TextUtils.equals(movie.getM_type_2(), "tt_mflx")) {
                        ReportHelper.reportDetailClick(tabName, "6", movie.getId()
                                , movie.getTitle(), "2", scename, mlistId, tilte);
                        AppNavigator.playEpisodeAndRefresh(context, "" + movie.getId(), "", "", 14,
                                2, movie.getTitle(), 4,
                                "", "",false);
                    }
                }
            });
        }
    }

    private void setHolder_SearHolder(MovieHolder holder, int position) {

        final HomePageResponse.DataBeanX.DataBean.Movies20Bean movie = mDatas.get(position);
        holder.episodeBox.setVisibility(View.GONE);
        holder.episodeBox.setVisibility(View.VISIBLE);
        dealWithView1(holder, movie);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieHolder) {
            setHolder_SearHolder((MovieHolder) holder, position);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.v13changed_offscreen, parent, false);
        return new MovieHolder(view);
    }

    public void setDatas(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean>
                                 datas, String tilte, String mlistId, String scename, String photo) {

        this.tilte = tilte;
        this.mlistId = mlistId;
        this.scename = scename;
        this.cover = photo;

        // A null or empty list keeps the current items but still replaces the topic fields above.
        if (datas != null && datas.size() > 0) {
            mDatas.clear();

            // With more than three movies, the placeholder is added to the caller's own list
            // before copying, so that list also grows by one. Five movies become six items, the
            // last being the placeholder.
            if (datas.size() > 3) {
                // placeholder item that opens the full list
                HomePageResponse.DataBeanX.DataBean.Movies20Bean bean = new HomePageResponse.DataBeanX.DataBean.Movies20Bean();
                bean.setId("-100");
                datas.add(bean);
            }

            mDatas.addAll(datas);
        }
    }
}
