/*
 * Builds the home list from MovieListResult rows, each drawn as one of three sections chosen by
 * the row's type field: 0 for the history and collection entry row, 1 for a section with a nested
 * vertical list of DownMovieBean, and 2 for a section with a nested horizontal list. Data moves
 * from setDatas through getItemViewType to onCreateViewHolder, and onBindViewHolder then
 * dispatches on the holder's class. Each holder creates its nested adapter once, in its
 * constructor, and binding only pushes new data into it. The isonresume flag and the
 * MoreClickListener are held here and handed to the nested adapters at bind time. The last
 * download holder created is kept so upItemData can refresh its first row without rebinding the
 * whole section.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.data.bean.DownMovieBean;
import com.sy.syfoo.data.bean.MovieListResult;
import com.sy.syfoo.data.bean.MovieItemBean;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.ui.activity.MyCollectionActivity;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.ui.activity.HistoryActivity;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LanguageUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list; setDatas replaces its contents with a copy of the caller's
     * items.
     */
    private List<MovieListResult> datas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private HistoryHolder historyHolder;
    /**
     * Overwritten each time a download section holder is created, so it points at the newest one;
     * upItemData reads it.
     */
    private DownloadHolder dlmHolder;
    private TrendingHolder tredingHolder;

    private final int screenWidth;

    public HomeAdapter(Context context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created lazily on the first call and reused after that.
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // viewType is the row's type field as returned by getItemViewType; for example, a row with
        // type 2 inflates the trending layout.
        switch (viewType) {
            case 0://历史记录
                view = inflater.inflate(R.layout.n14fade_expand, parent, false);
                // Each new holder replaces the one stored in the field, so the field always refers
                // to the holder created most recently for this kind.
                historyHolder = new HistoryHolder(view);
                holder = historyHolder;
                break;
            case 1://正在下载和已下载数据
                view = inflater.inflate(R.layout.o7observer_reward, parent, false);
                dlmHolder = new DownloadHolder(view);
                holder = dlmHolder;
                break;
            case 2://热门推荐数据
                view = inflater.inflate(R.layout.i23insertion_available, parent, false);
                tredingHolder = new TrendingHolder(view);
                holder = tredingHolder;
                break;
            default:
                break;


        }


        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by view type, so any holder of another class is left
        // unbound.
        if(holder instanceof HistoryHolder){
            bindHistoryHolder((HistoryHolder)holder,position);
        }else if(holder instanceof DownloadHolder){
            bindDownloadHolder((DownloadHolder)holder,position);
        }else if(holder instanceof TrendingHolder){
            bindTrendingHolder((TrendingHolder)holder,position);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the row's own type, which selects the layout in onCreateViewHolder.
        if(datas != null && datas.size() > 0){
            return datas.get(position).type;
        }
        return super.getItemViewType(position);
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list have no
     * effect here. It does not notify, so the caller must refresh the view. Passing null makes
     * addAll throw a NullPointerException.
     */
    public void setDatas(List<MovieListResult>datas){
        this.datas.clear();
        this.datas.addAll(datas);
    }

    private void bindTrendingHolder(TrendingHolder holder, final int position) {
        // This is an unchecked cast, so any row of type 2 must carry a list of Movies20Bean in
        // MData.
        List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> movie20Bean = (List<HomePageResponse.DataBeanX.DataBean.Movies20Bean>)(datas.get(position).MData);
        holder.trendingAdapter.setDatas(movie20Bean);
        // The listener is handed over on every bind, so a later setOnMoreClick takes effect at the
        // next bind.
        holder.trendingAdapter.setOnClickListener(mOnMoreClickListener);
        holder.trendingAdapter.notifyDataSetChanged();
    }

    private MoreClickListener mOnMoreClickListener;
    public void setOnMoreClick(MoreClickListener moreClickListener){
        this.mOnMoreClickListener = moreClickListener;
    }
    public interface MoreClickListener{
        void download();
        void onClick(MovieItemBean item, int position);
    }


    /**
     * Forwarded to the download adapter only when a download section is bound, so changing it has
     * no effect until that section is bound again.
     */
    private boolean isonresume = false;
    public void setisonResume(boolean isresume){
        isonresume = isresume;
    }

    private void bindDownloadHolder(DownloadHolder holder, int position) {
        List<DownMovieBean> dlData = datas.get(position).dlData;
        // A null or empty download list hides the nested list and shows moreText in its place.
        if (dlData != null && dlData.size() > 0) {
            holder.moreText.setVisibility(View.GONE);
            holder.downloadList.setVisibility(View.VISIBLE);
            holder.downloadAdapter.setDatas((List<DownMovieBean>) dlData);
            holder.downloadAdapter.setisOnResume(isonresume);
            holder.downloadAdapter.notifyDataSetChanged();
        }else {
            holder.moreText.setVisibility(View.VISIBLE);
            holder.downloadList.setVisibility(View.GONE);
        }
        // Attached on every bind, whatever the data. It only acts when the context is
        // MainActivity, where it reports code 6 and moves the view pager to page 0.
        holder.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(context instanceof MainActivity){
                    ReportHelper.reportCodeShow(6);
                    ((MainActivity)context).mViewPager.setCurrentItem(0);
                }
            }
        });

    }

    private void bindHistoryHolder(HistoryHolder holder, int position) {
        // The red-dot state is read from the TOPIC_SAVE_RED_DOT preference on every bind (default
        // false), so rebinding picks up any change to it.
        if (PrefUtil.getBoolean(AppContextHolder.getContext(), "TOPIC_SAVE_RED_DOT", false)) {
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.redDot.setVisibility(View.GONE);
        }
        holder.historyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportHelper.reportCodeShow(1);
                HistoryActivity.startActivity(context);
            }
        });
        // This click handler clears the flag before opening the collection screen and then calls
        // notifyDataSetChanged, so the rebind reads false and hides the dot.
        holder.clearRedDotItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportHelper.reportCodeShow(2);
                PrefUtil.putBoolean(AppContextHolder.getContext(), "TOPIC_SAVE_RED_DOT", false);
                MyCollectionActivity.startActivity(context);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Precondition: index 1 of datas must be the download section, with a non-null dlData that has
     * at least one item. The first download is updated in place through setData, and then only the
     * nested row 0 is refreshed.
     */
    public void upItemData(DownMovieBean data){
        (datas.get(1).dlData.get(0)).setData(data);
        // No download holder exists until the section has been created, and in that case the data
        // is updated without redrawing.
        if(dlmHolder != null && dlmHolder.downloadAdapter != null){
            dlmHolder.downloadAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Holder for the history row, with two clickable areas. Its fixed texts are set once here, and
     * the red dot is set both here and again in bindHistoryHolder.
     */
    private class HistoryHolder extends RecyclerView.ViewHolder {

        RelativeLayout historyItem;
        RelativeLayout clearRedDotItem;
        TextView historyTitle;
        TextView redDot;
        TextView moreText;


        public HistoryHolder(View itemView) {
            super(itemView);
            historyItem = itemView.findViewById(R.id.dEaT);
            clearRedDotItem = itemView.findViewById(R.id.dBIq);
            historyTitle = itemView.findViewById(R.id.ddKh);
            redDot = itemView.findViewById(R.id.dGZE);
            moreText = itemView.findViewById(R.id.dgEY);

            // These texts do not depend on row data, so they are set once when the holder is
            // created.
            historyTitle.setText(LocaleTextManager.getInstance().getStringByIndex(101));
            moreText.setText(LocaleTextManager.getInstance().getStringByIndex(758));
            if (PrefUtil.getBoolean(AppContextHolder.getContext(), "TOPIC_SAVE_RED_DOT", false)) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for the download section; it creates its nested vertical list and adapter once and
     * keeps them.
     */
    private class DownloadHolder extends RecyclerView.ViewHolder{

        TextView titleText;
        TextView subtitleText;
        RecyclerView downloadList;
        TextView moreText;

        DownloadMovieAdapter downloadAdapter;

        public DownloadHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.daCY);
            subtitleText = itemView.findViewById(R.id.dFBH);
            downloadList = itemView.findViewById(R.id.dAVG);
            moreText = itemView.findViewById(R.id.dcke);

            titleText.setText(LanguageUtils.getDownloadTitle(App.getInstance()));
            // The nested list cannot take focus and does not use nested scrolling, so the outer
            // list does the scrolling.
            downloadList.setFocusableInTouchMode(false);
            downloadList.setFocusable(false);
            downloadList.setHasFixedSize(true);
            downloadList.setNestedScrollingEnabled(false);
            // This list gets its own new recycled view pool. The line below turns off change
            // animations, so notifyItemChanged from upItemData redraws the row without a
            // cross-fade. That cast relies on the list's default item animator.
            downloadList.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            ((SimpleItemAnimator)downloadList.getItemAnimator()).setSupportsChangeAnimations(false);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            downloadList.setLayoutManager(linearLayoutManager);

            downloadAdapter = new DownloadMovieAdapter(context);
            downloadList.setAdapter(downloadAdapter);

            subtitleText.setText(LocaleTextManager.getInstance().getStringByIndex(14));
            moreText.setText(LocaleTextManager.getInstance().getStringByIndex(754));

        }
    }

    /**
     * Holder for the trending section, with a horizontal nested list whose adapter is created once
     * here.
     */
    private class TrendingHolder extends RecyclerView.ViewHolder{

        TextView trendingTitle;
        RecyclerView trendingList;
        DownloadableMovieAdapter trendingAdapter;

        public TrendingHolder(View itemView) {
            super(itemView);

            trendingTitle = (TextView)itemView.findViewById(R.id.dDRp);
            trendingList = (RecyclerView)itemView.findViewById(R.id.dAVG);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            trendingList.setLayoutManager(linearLayoutManager);

            trendingAdapter = new DownloadableMovieAdapter(context);
            trendingList.setAdapter(trendingAdapter);

            trendingTitle.setText(LocaleTextManager.getInstance().getStringByIndex(755));
        }
    }
}
