/*
 * Shows search results as a list whose rows are one of two kinds, chosen per item by
 * SearchResultBean.type: type 3 is a row of related words in a two-column grid, and type 0 is a
 * movie row holding a vertical list and a three-column grid. Callers supply data through setDatas,
 * setWord and the listener setters, then refresh the adapter themselves. When a row is bound, the
 * shared word and that row's slice of the data are pushed into its nested adapters, which are then
 * refreshed. The listeners are read when each holder is constructed, so setItemClickLister and
 * setRadioClickLister must be called before the rows are created.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.SearchAllResponse;
import com.sy.syfoo.data.bean.DownloadVideo;
import com.sy.syfoo.data.bean.SearchResultBean;
import com.sy.syfoo.ui.fragment.SearchTabFragment;
import com.sy.syfoo.ui.widget.BetterRecyclerView;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.view.StartSnapHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果列表，包含热词和M
 */
public class SearchResultAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list. setDatas replaces its contents in place, so this reference never changes.
     */
    private List<SearchResultBean> datas = new ArrayList<>();

    private Activity context;
    private LayoutInflater inflater;

    private final int screenWidth;

    /**
     * Search word copied into every nested adapter on each bind.
     */
    private String word;

    private SearchClickListener lister;
    private Map<String, DownloadVideo> downMap;

    /**
     * Reassigned each time a type-0 row is created, so it refers to the most recently created
     * movie row.
     */
    public SearMHolder searMHolder;

    public SearchResultAdapter4(Activity context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    private SearchTabFragment baseFragment;

    /**
     * Keeps the fragment whose view pager is moved to page 1 when the see-all area is tapped. With
     * the one-argument constructor it stays null, and that page switch is skipped.
     */
    public SearchResultAdapter4(Activity context,SearchTabFragment baseFragment) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
        this.baseFragment=baseFragment;
    }
    /**
     * Callback for the filter buttons and the related-word rows. checked receives 0 to 3 as mapped
     * in onCheckedChanged, and the whole listener is handed to HotWordAdapter.
     */
    public interface SearchClickListener {
        void checked(int index); // M 的选择

        void hotwordclick(String word); //热词被点击
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // viewType is the bean's type from getItemViewType: 3 builds a related-word row, 0 builds
        // a movie row.
        switch (viewType) {
            case 3:
                View view = inflater.inflate(R.layout.j13register_history, parent, false);
                holder = new HotWordHolder(view);
                break; //热词
            case 0:
                View view1 = inflater.inflate(R.layout.c5eggnog_mannered, parent, false);
                // The chained assignment also publishes this holder through the public searMHolder
                // field.
                holder = searMHolder = new SearMHolder(view1);
                break; //m搜索结果
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearMHolder) {
            //M 搜索结果
            setHolder_SearMHolder((SearMHolder) holder, position);
        }
        if (holder instanceof HotWordHolder) {
            setHolder_SearHotWordHolder((HotWordHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's own type field. The fallback only runs on an empty list, when
        // getItemCount is 0.
        if (datas.size() > 0) {
            return datas.get(position).type;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private SearchGridAdapter.ItemClickListener Mlister;

    public void setItemClickLister(SearchGridAdapter.ItemClickListener gridItemClickLister) {
        this.Mlister = gridItemClickLister;
    }

    /**
     * A null argument leaves the current rows untouched. Nothing is refreshed here, so the caller
     * must call notifyDataSetChanged.
     */
    public void setDatas(List<SearchResultBean> data) {
        if (data != null) {
            datas.clear();
            datas.addAll(data);

        }
    }

    public void setDownMap(Map<String, DownloadVideo> downMap) {
        this.downMap = downMap;
    }

    public void setRadioClickLister(SearchClickListener lister) {
        this.lister = lister;
    }

    /**
     * Builds its nested adapters once, in the constructor. Binding only swaps their data.
     */
    public class SearMHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        RadioGroup rg_select;
        public RadioButton rb_all;
        public RadioButton rb_tv_show;
        public RadioButton rb_mov;
        public RadioButton rb_trailers;

        BetterRecyclerView rcyv;

        SearchGridAdapter mVerAdapter;

        TextView tv_title;
        RelativeLayout ll_movie_more;
        TextView tv_movie_more;

        View view_div;

        BetterRecyclerView rcyv2;
        private final SearchResultAdapter mVerAdapter2;

        public SearMHolder(View itemView) {
            super(itemView);
            rg_select = itemView.findViewById(R.id.dARv);
            rb_all = itemView.findViewById(R.id.dbcR);
            rb_tv_show = itemView.findViewById(R.id.dFhe);
            rb_mov = itemView.findViewById(R.id.dACE);
            rb_trailers = itemView.findViewById(R.id.dBJr);
            rcyv = itemView.findViewById(R.id.dcqS);
            rcyv2 = itemView.findViewById(R.id.dDea);
            tv_title = itemView.findViewById(R.id.dfGb);
            ll_movie_more = itemView.findViewById(R.id.dGEs);
            tv_movie_more = itemView.findViewById(R.id.dfjP);
            view_div = itemView.findViewById(R.id.dBXR);
            tv_movie_more.setText(LocaleTextManager.getInstance().getStringByIndex(443));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rcyv.setLayoutManager(linearLayoutManager);
            // The filter group is hidden, although its buttons still get texts and listeners
            // below.
            rg_select.setVisibility(View.GONE);
            StartSnapHelper startSnapHelper = new StartSnapHelper();
            startSnapHelper.attachToRecyclerView(rcyv);
            mVerAdapter = new SearchGridAdapter(context);
            // Mlister is read now, so a later setItemClickLister call does not reach this holder's
            // adapters.
            mVerAdapter.setItemClickLister(Mlister);
            rcyv.setAdapter(mVerAdapter);
            rcyv2.setLayoutManager(new GridLayoutManager(context, 3));
            mVerAdapter2 = new SearchResultAdapter(context);
            mVerAdapter2.setItemClickLister(Mlister);
            rcyv2.setAdapter(mVerAdapter2);

            tv_title.setText(LocaleTextManager.getInstance().getStringByIndex(9));
            ll_movie_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Notifies the item listener first, then moves the fragment's pager to page 1
                    // when a fragment was given.
                    Mlister.itemClickMSeeall();
                    if (null!=baseFragment){
                        baseFragment.mViewPager.setCurrentItem(1);
                    }

                }
            });

            rb_all.setText(LocaleTextManager.getInstance().getStringByIndex(358));
            rb_tv_show.setText(LocaleTextManager.getInstance().getStringByIndex(204));
            rb_mov.setText(LocaleTextManager.getInstance().getStringByIndex(124));
            rb_trailers.setText(LocaleTextManager.getInstance().getStringByIndex(736));

            rb_all.setOnCheckedChangeListener(this);
            rb_tv_show.setOnCheckedChangeListener(this);
            rb_mov.setOnCheckedChangeListener(this);
            rb_trailers.setOnCheckedChangeListener(this);
        }

        /**
         * Called both for the button that gains the check and the one that loses it. Forwarding
         * only when b is true gives one callback per selection. The indices do not follow button
         * order: the second button sends 2 and the third sends 1.
         */
        @Override
        public void onCheckedChanged(CompoundButton button, boolean b) {
            //m 选中
            switch (button.getId()) {
                case R.id.dbcR:
                    if (b) {
                        lister.checked(0);
                    }
                    break;
                case R.id.dFhe:
                    if (b) {
                        lister.checked(2);
                    }
                    break;
                case R.id.dACE:
                    if (b) {
                        lister.checked(1);
                    }
                    break;
                case R.id.dBJr:
                    if (b) {
                        lister.checked(3);
                    }
                    break;
            }
        }
    }

    /**
     * Reuses the same view ids as the movie row for its list, title, more area and divider. The
     * more area is hidden, and the grid shows two columns.
     */
    private class HotWordHolder extends RecyclerView.ViewHolder {
        BetterRecyclerView hotWordRecycler;
        TextView titleView;
        RelativeLayout moreLayout;
        TextView moreText;
        HotWordAdapter adapter;
        View divider;

        public HotWordHolder(View view) {
            super(view);
            hotWordRecycler = view.findViewById(R.id.dcqS);
            titleView = view.findViewById(R.id.dfGb);
            moreLayout = view.findViewById(R.id.dGEs);
            moreText = view.findViewById(R.id.dfjP);
            divider = view.findViewById(R.id.dBXR);

            titleView.setText(LocaleTextManager.getInstance().getStringByIndex(737));
            moreText.setText(LocaleTextManager.getInstance().getStringByIndex(443));
            moreLayout.setVisibility(View.GONE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            hotWordRecycler.setLayoutManager(gridLayoutManager);
            adapter = new HotWordAdapter(context);
            // lister is read at construction, the same way Mlister is in the movie row.
            adapter.setItemClickLister(lister);
            hotWordRecycler.setAdapter(adapter);
        }
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Pushes the bean's rltd_word list and the current word into the nested adapter, then
     * refreshes it.
     */
    private void setHolder_SearHotWordHolder(HotWordHolder holder, int position) {
        SearchResultBean dataBean = datas.get(position);
        holder.adapter.setDatas(dataBean.rltd_word);
        holder.adapter.setWord(word);
        holder.adapter.notifyDataSetChanged();
    }

    /**
     * Uses only the first group in mtt_list, so that list must be non-empty. Entries with medit 1
     * all go to the vertical list. The others fill the three-column grid in order, up to 6 (two
     * rows) when the vertical list has any item and up to 9 (three rows) when it has none. For
     * example, 2 entries with medit 1 and 10 others give a vertical list of 2 and a grid of the
     * first 6 others; with no medit 1 entries, the grid gets the first 9.
     */
    private void setHolder_SearMHolder(final SearMHolder holder, int position) {
        SearchResultBean dataBean = datas.get(position);
        List<SearchAllResponse.SearceAllSearchMovieDetail> mov = dataBean.mtt_list.get(0);
        ArrayList<SearchAllResponse.SearceAllSearchMovieDetail> moveList1 = new ArrayList<>();
        ArrayList<SearchAllResponse.SearceAllSearchMovieDetail> moveList2 = new ArrayList<>();

        for (SearchAllResponse.SearceAllSearchMovieDetail detaile : mov) {
            if (1 == detaile.medit) {
                moveList1.add(detaile);
            }
        }
        // The caps are checked against the grid's current size, so extra entries are dropped in
        // order rather than replacing earlier ones.
        for (SearchAllResponse.SearceAllSearchMovieDetail detaile : mov) {
            if (1 != detaile.medit) {
                if (moveList1.size() > 0) {
                    if (moveList2.size() < 6) {
                        moveList2.add(detaile);
                    }
                } else {
                    if (moveList2.size() < 9) {
                        moveList2.add(detaile);
                    }
                }
            }
        }


        holder.mVerAdapter.setDatas(moveList1);
        holder.mVerAdapter.setWord(word);
        holder.mVerAdapter.notifyDataSetChanged();
        holder.mVerAdapter2.setDatas(moveList2);
        holder.mVerAdapter2.setWord(word);
        holder.mVerAdapter2.notifyDataSetChanged();
        // Both branches set visibility because holders are recycled, and the previous row's
        // divider state would otherwise carry over.
        if (dataBean.isShowLine) {
            holder.view_div.setVisibility(View.VISIBLE);
        } else {
            holder.view_div.setVisibility(View.GONE);
        }
    }
}
