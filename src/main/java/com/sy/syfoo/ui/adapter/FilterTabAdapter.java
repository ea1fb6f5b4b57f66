/*
 * Shows a list of tag labels in a RecyclerView, tints each one with a colour picked from its order
 * value, and on tap reports the click and opens a screen chosen by the tag's type. The caller
 * fills the adapter through setDatas, which copies the given items into the adapter's own list.
 * onCreateViewHolder inflates one row layout, and onBindViewHolder hands each row to a helper that
 * sets its text, colour and click listener. The eight colours are read once in the constructor
 * from the application resources, and getTxtColor cycles through them.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.ui.activity.MovieSearchActivity;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签列表 Adapter
 */
public class FilterTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private LayoutInflater inflater;
    /**
     * Adapter-owned list; setDatas replaces its contents rather than the reference, so later
     * changes to the caller's list do not reach the rows.
     */
    private List<HomePageResponse.DataBeanS> datas = new ArrayList<>();
    /**
     * Palette of eight colours in fixed order; a tag's order value indexes into it through
     * getTxtColor.
     */
    List<Integer> mColorList;
    private String tabName;
    /**
     * In the item-detail report, 0 is sent as 3 and any other value as 4.
     */
    private int mAdapterType;
    public FilterTabAdapter(Activity context, int mAdapterType,String tabName) {
        mColorList = new ArrayList<>();
        mColorList.add(App.getInstance().getResources().getColor(R.color.aBY));
        mColorList.add(App.getInstance().getResources().getColor(R.color.aFb));
        mColorList.add(App.getInstance().getResources().getColor(R.color.aFe));
        mColorList.add(App.getInstance().getResources().getColor(R.color.aFj));
        mColorList.add(App.getInstance().getResources().getColor(R.color.abA));
        mColorList.add(App.getInstance().getResources().getColor(R.color.aAu));
        mColorList.add(App.getInstance().getResources().getColor(R.color.acT));
        mColorList.add(App.getInstance().getResources().getColor(R.color.aEH));

        this.context = context;
        this.tabName = tabName;
        this.mAdapterType = mAdapterType;
    }

    private class FilterTabViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public FilterTabViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.dgAs);
        }
    }

    private void setHolder_SearHolder(final FilterTabViewHolder holder, final int position) {
        final HomePageResponse.DataBeanS tab = datas.get(position);
        holder.nameText.setText(tab.getName());
        // The order string must be a decimal integer, as Integer.parseInt requires; for example,
        // order "10" selects palette slot 10 % 8 = 2.
        int txtColor = getTxtColor(Integer.parseInt(tab.getOrder()));
        holder.nameText.setTextColor(txtColor);
        // 设置整项点击事件：按标签类型跳转
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickUtils counts as a repeat is dropped before anything is reported,
                // so neither the reports nor the navigation fire twice.
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                // Both reports are sent before the switch, so they go out even when the type
                // matches no case.
                ReportHelper.reportDetailClick(tabName, "5", "", "", "", tab.getName(), tab.getVal(), tab.getName());
                ReportHelper.reportItemDetail(18, tab.getVal(), tab.getName(), "", "", mAdapterType == 0 ? 3 : 4, tab.getName(), tab.getName(),"","");
                // Each destination accepts either a numeric code or a word code for the type; any
                // other value reports the click but navigates nowhere.
                switch (tab.getType()) {
                    case "2":
                    case "tid":
                        AppNavigator.playEpisodeAndRefresh(context, tab.getVal(), "", "", 9, 2, tab.getName(), 3, "","",false);
                        break;
                    case "1":
                    case "mid":
                        AppNavigator.startDownloadIfAllowed(context, tab.getVal(), tab.getName(), 1, 9, "", "", false);
                        break;
                    case "3":
                    case "mlist":
                        MovieSearchActivity.startMyActivity(context, tab.getVal(), tab.getName(), MovieSearchActivity.VIDEO_MOVIE, "1","1",tabName);
                        break;
                    case "4":
                    case "tlist":
                        // Identical to the list case above except for VIDEO_TV in place of
                        // VIDEO_MOVIE.
                        MovieSearchActivity.startMyActivity(context, tab.getVal(), tab.getName(), MovieSearchActivity.VIDEO_TV, "1","1",tabName);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * An index below the palette size is used as is, and a larger one wraps with modulo; for
     * example, 9 with eight colours gives slot 1.
     */
    public int getTxtColor(int index){
        if(index>=mColorList.size()){
            index=index%mColorList.size();
            return mColorList.get(index);
        }
        return  mColorList.get(index);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterTabViewHolder) {
            setHolder_SearHolder((FilterTabViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first row, from the activity given to the constructor,
        // and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.u3content_initial, parent, false);
        return new FilterTabViewHolder(view);
    }

    /**
     * Null or empty input leaves the adapter empty. This method does not call
     * notifyDataSetChanged, so the caller must refresh the list afterwards.
     */
    public void setDatas(List<HomePageResponse.DataBeanS> datas) {
        this.datas.clear();
        if (datas != null && datas.size() > 0)
            this.datas.addAll(datas);
    }

}
