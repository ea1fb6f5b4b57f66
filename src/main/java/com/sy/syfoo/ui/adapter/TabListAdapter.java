/*
 * Shows topic items as full-width banner cards, each half as tall as the screen is wide, with
 * poster, title, description, item count and browse count. A tap is ignored if ClickUtils flags it
 * as a double click; otherwise it sends three reports through ReportHelper and opens
 * MovieSearchActivity with the item's ids and types and the adapter's tab name. setDatas replaces
 * the list, and callers must notify the adapter themselves.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.MovieTopicItem;
import com.sy.syfoo.ui.activity.MovieSearchActivity;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.StringFormatter;

import java.util.ArrayList;
import java.util.List;

public class TabListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Activity context;
    /**
     * Owned by the adapter; setDatas copies entries into it.
     */
    private List<MovieTopicItem> datas = new ArrayList<>();
    private String tabName;
    private final int screenWidth;

    public TabListAdapter(Activity context, String tabName) {

        this.context = context;
        this.tabName = tabName;
        this.screenWidth = DeviceUtils.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {

        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only returns TabItemHolder, so this always passes.
        if (holder instanceof TabItemHolder) {
            setHolder_SearHolder((TabItemHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View f7layour = inflater.inflate(R.layout.c7first_time, parent, false);
        return new TabItemHolder(f7layour);


    }

    private void setHolder_SearHolder(TabItemHolder holder, int position) {

        MovieTopicItem item = datas.get(position);
        // The drawable is the placeholder passed to ImageLoader for the poster image.
        ImageLoader.loadUrl(context, holder.cover, item.postUrl, R.drawable.v9bakers_common);

        holder.title.setText(item.title);
        holder.desc.setText(item.desc);


        // A total of 12 shows as "12 " followed by localized string 124.
        holder.total.setText(item.total + " " + LocaleTextManager.getInstance().getStringByIndex(124));

        // The browse count is inserted into the localized template 338 by StringFormatter.
        holder.browser.setText(StringFormatter.format(LocaleTextManager.getInstance().getStringByIndex(338), item.browser));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The double-click guard returns before both the reports and the navigation, so a
                // rapid second tap does neither.
                if (ClickUtils.isDoubleClick()){
                    return;
                }
                // The tab name given at construction is sent with the report and passed on to the
                // opened screen.
                ReportHelper.reportPairJ(4, item.movieId, item.title);
                ReportHelper.reportDetailClick(tabName,  "6",  "",  "", "1",item.title, item.movieId, item.title);
                ReportHelper.reportItemDetail( 17, item.movieId, "", "", "", 5,
                        item.title, item.title, "", "");
                // Passed to the activity as the string "2".
                int type=2;

                MovieSearchActivity.startMyActivity(context, item.movieId, item.title, item.info_type_2, item.data_type, "" + type, tabName);

            }
        });

    }


    /**
     * Null or empty input clears the list instead of keeping old entries; nothing is notified
     * here.
     */
    public void setDatas(List<MovieTopicItem> datas) {

        this.datas.clear();
        if (datas != null && datas.size() > 0) {
            this.datas.addAll(datas);
        }

    }

    private class TabItemHolder extends RecyclerView.ViewHolder {

        RelativeLayout root;
        ImageView cover;
        TextView title;
        TextView desc;
        TextView browser;
        TextView total;


        public TabItemHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.dfGK);
            cover = itemView.findViewById(R.id.dCHj);
            title = itemView.findViewById(R.id.dEPC);
            desc = itemView.findViewById(R.id.daBh);
            browser = itemView.findViewById(R.id.dGUi);
            total = itemView.findViewById(R.id.daNW);

            // Full screen width and half as tall: 1080 pixels gives 1080 by 540.
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth / 2;
            root.setLayoutParams(layoutParams);

        }
    }
}
