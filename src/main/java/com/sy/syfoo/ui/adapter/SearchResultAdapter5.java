/*
 * Shows collection groups as rows, each with a group cover and up to four movie slots whose
 * covers, ratings and titles come from the group's cmlist. Binding hides all four slots, then
 * fills and reveals one slot per movie in order, so recycled rows do not keep stale slots. Taps go
 * to the ItemSelectCallback from the constructor before navigating. The group cover calls
 * onItemClicked and opens the collection page, while a movie slot calls onCancelled and starts the
 * download flow. Every row uses one layout and one holder type, whose root is set to a quarter of
 * the screen width.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.sy.syfoo.data.bean.CollectionListBean;
import com.sy.syfoo.ui.popwindow.ItemSelectPopup;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter5 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be an Activity by the time a slot is tapped, since the slot listeners cast it; any
     * other Context throws ClassCastException on that tap.
     */
    private Context context;
    private List<CollectionListBean.CategoryGroup> datas = new ArrayList<>();
    private ItemClickListener lister;
    private final int screenWidth;
    private final int screenHeight;
    /**
     * Receives onItemClicked for a group-cover tap and onCancelled for a movie-slot tap, each
     * before navigation begins.
     */
    private final ItemSelectPopup.ItemSelectCallback mlister;
    private LayoutInflater inflater;
    private String word;

    public SearchResultAdapter5(Context context,ItemSelectPopup.ItemSelectCallback lister) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
        screenHeight = DeviceUtils.getScreenHeight(context);
        this.mlister = lister;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the default type, so onCreateViewHolder needs no switch.
        return super.getItemViewType(position);
    }

    private void setHolder_SearHolder(ResultHolder holder, int position) {
        final CollectionListBean.CategoryGroup category = datas.get(position);
        // Order matters: all four slots are set INVISIBLE first, keeping their space in the row,
        // and only slots that receive a movie are shown again. Example: a group with 2 movies
        // bound into a holder that last showed 4 leaves slots 3 and 4 hidden instead of showing
        // the old movies.
        holder.clickLayout1.setVisibility(View.INVISIBLE);
        holder.clickLayout2.setVisibility(View.INVISIBLE);
        holder.clickLayout3.setVisibility(View.INVISIBLE);
        holder.clickLayout4.setVisibility(View.INVISIBLE);
        ImageLoader.loadCircleUrl(AppContextHolder.getAppContext(), holder.coverImage, category.ccover, R.mipmap.b23attributed_edge);
        // The listener captures this group and replaces any listener from an earlier bind of the
        // recycled holder.
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlister.onItemClicked();
                AppNavigator.openCollectionPage(context, category.cid, category.cname, category.ccover);
            }
        });
        // Only the first four movies have slots. With 6 movies, indexes 4 and 5 match no branch
        // and are not shown, and an empty cmlist leaves all four slots hidden.
        for (int i = 0; i < category.cmlist.size(); i++) {
            final CollectionListBean.CollectionMovie item = category.cmlist.get(i);
            if (i == 0) {
                setitem1(holder, item);
                holder.clickLayout1.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                setitem2(holder, item);
                holder.clickLayout2.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                setitem3(holder, item);
                holder.clickLayout3.setVisibility(View.VISIBLE);
            } else if (i == 3) {
                setitem4(holder, item);
                holder.clickLayout4.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills slot 1 with the movie's rating, title and cover, and makes a slot tap notify the
     * callback and then start the download flow for this movie with fixed arguments. setitem2 to
     * setitem4 repeat this for their own views.
     */
    private void setitem1(ResultHolder holder, final CollectionListBean.CollectionMovie item) {
        holder.rateBadge1.setVisibility(View.VISIBLE);
        holder.rateText1.setText(item.rate);
        holder.titleText1.setText(item.title);
        ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), holder.cover1, item.cover, R.mipmap.b23attributed_edge);
        holder.overlay1.setVisibility(View.VISIBLE);
        // item is final, so the listener acts on the movie bound now, not on one from a later
        // bind.
        holder.clickLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlister.onCancelled();
                AppNavigator.startDownloadIfAllowed((Activity) context, item.id, item.title,1, 15,"","",false);
            }
        });
    }

    /**
     * Same steps as setitem1, applied to the slot-2 views.
     */
    private void setitem2(ResultHolder holder, final CollectionListBean.CollectionMovie item) {
        holder.rateBadge2.setVisibility(View.VISIBLE);
        holder.rateText2.setText(item.rate);
        holder.titleText2.setText(item.title);
        ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), holder.cover2, item.cover, R.mipmap.b23attributed_edge);
        holder.overlay2.setVisibility(View.VISIBLE);
        holder.clickLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlister.onCancelled();
                AppNavigator.startDownloadIfAllowed((Activity) context, item.id, item.title,1, 15,"","",false);
            }
        });
    }

    /**
     * Same steps as setitem1, applied to the slot-3 views.
     */
    private void setitem3(ResultHolder holder, final CollectionListBean.CollectionMovie item) {
        holder.rateBadge3.setVisibility(View.VISIBLE);
        holder.rateText3.setText(item.rate);
        holder.titleText3.setText(item.title);
        ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), holder.cover3, item.cover, R.mipmap.b23attributed_edge);
        holder.overlay3.setVisibility(View.VISIBLE);
        holder.clickLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlister.onCancelled();
                AppNavigator.startDownloadIfAllowed((Activity) context, item.id, item.title,1, 15,"","",false);
            }
        });
    }

    /**
     * Same steps as setitem1, applied to the slot-4 views.
     */
    private void setitem4(ResultHolder holder, final CollectionListBean.CollectionMovie item) {
        holder.rateBadge4.setVisibility(View.VISIBLE);
        holder.rateText4.setText(item.rate);
        holder.titleText4.setText(item.title);
        ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), holder.cover4, item.cover, R.mipmap.b23attributed_edge);
        holder.overlay4.setVisibility(View.VISIBLE);
        holder.clickLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlister.onCancelled();
                AppNavigator.startDownloadIfAllowed((Activity) context, item.id, item.title,1, 15,"","",false);
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only ResultHolder is ever created, so this check passes for every holder from
        // onCreateViewHolder.
        if (holder instanceof ResultHolder) {
            this.setHolder_SearHolder((ResultHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is built once from the stored context and reused.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view;
        view = inflater.inflate(R.layout.n20innately_expand, parent, false);
        return new ResultHolder(view);
    }
    public void setDatas(List<CollectionListBean.CategoryGroup> datas) {
        // Null input is ignored and the previous rows stay. Otherwise the rows are replaced.
        // Neither path notifies RecyclerView, so a refresh has to be triggered by the caller.
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    /**
     * Single-method callback that can be registered through setItemClickLister.
     */
    public interface ItemClickListener {
        void onItemClick();
    }

    /**
     * Caches the group-cover view and every slot's views once per holder, so binds do not search
     * the view tree again.
     */
    private class ResultHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        RelativeLayout itemContainer;
        ImageView cover1;
        TextView rateBadge1;
        TextView rateText1;
        TextView titleText1;
        LinearLayout clickLayout1;
        LinearLayout overlay1;

        ImageView cover2;
        TextView rateBadge2;
        TextView rateText2;
        TextView titleText2;
        LinearLayout clickLayout2;
        LinearLayout overlay2;
        RelativeLayout frameLayout2;
        RelativeLayout frameLayout1;

        ImageView cover3;
        TextView rateBadge3;
        TextView rateText3;
        TextView titleText3;
        LinearLayout clickLayout3;
        LinearLayout overlay3;
        RelativeLayout frameLayout3;

        ImageView cover4;
        TextView rateBadge4;
        TextView rateText4;
        TextView titleText4;
        LinearLayout clickLayout4;
        LinearLayout overlay4;

        public ResultHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.dGTL);
            itemContainer = view.findViewById(R.id.dclC);
            cover1 = view.findViewById(R.id.dDvD);
            rateBadge1 = view.findViewById(R.id.ddHy);
            rateText1 = view.findViewById(R.id.dFZX);
            titleText1 = view.findViewById(R.id.dGOq);
            clickLayout1 = view.findViewById(R.id.dBuC);
            overlay1 = view.findViewById(R.id.dCCY);
            frameLayout1 = view.findViewById(R.id.dckQ);

            cover2 = view.findViewById(R.id.dDuM);
            rateBadge2 = view.findViewById(R.id.demH);
            rateText2 = view.findViewById(R.id.dFYm);
            titleText2 = view.findViewById(R.id.dGNU);
            clickLayout2 = view.findViewById(R.id.dBUQ);
            overlay2 = view.findViewById(R.id.dEdu);
            frameLayout2 = view.findViewById(R.id.dgOu);

            cover3 = view.findViewById(R.id.dFwX);
            rateBadge3 = view.findViewById(R.id.dCsi);
            rateText3 = view.findViewById(R.id.deiG);
            titleText3 = view.findViewById(R.id.dCyJ);
            clickLayout3 = view.findViewById(R.id.ddKi);
            overlay3 = view.findViewById(R.id.dCiJ);
            frameLayout3 = view.findViewById(R.id.dcpr);

            cover4 = view.findViewById(R.id.deby);
            rateBadge4 = view.findViewById(R.id.dDhP);
            rateText4 = view.findViewById(R.id.dfXQ);
            titleText4 = view.findViewById(R.id.dAxb);
            clickLayout4 = view.findViewById(R.id.delv);
            overlay4 = view.findViewById(R.id.dbea);

            // Root width becomes a quarter of the screen width; for example, 1080 px gives 270 px.
            // Editing the params in place takes effect because the freshly inflated view has not
            // been measured yet.
            view.getLayoutParams().width = screenWidth / 4;
            int width =  screenWidth / 4;
        }
        /**
         * Sizes a slot's cover frame to the given width with a 2:3 width-to-height ratio. The
         * overlay gets the same width and a height that wraps its content. Multiplying before
         * dividing keeps odd widths close: width 201 gives 603 / 2 = 301 in integer math.
         */
        private void applyItemSize(int width, RelativeLayout frame, LinearLayout overlay) {
            ViewGroup.LayoutParams coverParams = frame.getLayoutParams();
            coverParams.width = width;
            coverParams.height = width*3/2;
            frame.setLayoutParams(coverParams);
            ViewGroup.LayoutParams overlayParams = overlay.getLayoutParams();
            overlayParams.width = width;
            overlayParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            overlay.setLayoutParams(overlayParams);
        }
    }
    //adapter方法
    public void setItemClickLister(ItemClickListener lister) {
        this.lister = lister;
    }
    public void setWord(String s) {
        this.word = s;
    }
}
