/*
 * Shows topic playlists as full-width cards, one per HomePageResponse.DataBeanX. The title comes
 * from the item itself, while the cover, description, item count and browse count come from the
 * first entry of its data list. Tapping a card reports two events and opens MovieSearchActivity
 * with the playlist key, name, info type and data type. setDatas replaces the list without
 * notifying, so the caller has to refresh the view.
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
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.ui.activity.MovieSearchActivity;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.StringFormatter;

import java.util.ArrayList;
import java.util.List;

public class TopicCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Activity context;
    private List<HomePageResponse.DataBeanX> datas = new ArrayList<>();
    /**
     * Read once at construction and used by every holder to make its card the full screen width.
     */
    private final int screenWidth;
    private String tabName;

    public TopicCardAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicCardHolder) {
            setHolder_SearHolder((TopicCardHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view;
        view = inflater.inflate(R.layout.j12refresh_operation, parent, false);
        return new TopicCardHolder(view);
    }

    public void setDatas(List<HomePageResponse.DataBeanX> ds) {
        datas.clear();
        // A null or empty list simply leaves the adapter empty.
        if (ds != null && ds.size()>0) 
            datas.addAll(ds);
    }

    private void setHolder_SearHolder(TopicCardHolder holder, int pos) {
        HomePageResponse.DataBeanX d = datas.get(pos);
        // Each item must carry at least one DataBean, because only the first one is read.
        HomePageResponse.DataBeanX.DataBean data = datas.get(pos).getData().get(0);
        ImageLoader.loadUrl(context, holder.coverView, data.getCover(), R.drawable.v9bakers_common);
        holder.titleView.setText(d.getName());
        holder.descView.setText(data.getDesc());
        // The count text is the total, a space, and then a localized word.
        holder.countView.setText(data.getTotal() + " " + LocaleTextManager.getInstance().getStringByIndex(124));
        // The browse count is put into a localized template through StringFormatter.
        holder.browseView.setText(StringFormatter.format(LocaleTextManager.getInstance().getStringByIndex(338), data.getBrowser()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quick repeat taps are ignored, so one tap opens the page once and reports each
                // event once.
                if (ClickUtils.isDoubleClick()) return;
                ReportHelper.reportDetailClick(tabName, "6", "", "", "1", d.getSecname(), d.getPlaylist_key(), d.getName());
                ReportHelper.reportItemDetail(17,d.getPlaylist_key(),"","","",5,d.getSecname(),d.getName(),"","");
                MovieSearchActivity.startMyActivity(context, d.getPlaylist_key(), d.getName(), d.getInfo_type(), d.getData_type(),
                        "2", tabName);
            }
        });
    }

    private class TopicCardHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardLayout;
        ImageView coverView;
        TextView titleView;
        TextView descView;
        TextView browseView;
        TextView countView;

        public TopicCardHolder(@NonNull View itemView) {
            super(itemView);
            cardLayout = (RelativeLayout) itemView.findViewById(R.id.dfGK);
            coverView =  itemView.findViewById(R.id.dCHj);
            titleView =  itemView.findViewById(R.id.dEPC);
            descView =  itemView.findViewById(R.id.daBh);

            browseView =  itemView.findViewById(R.id.dGUi);
            countView =  itemView.findViewById(R.id.daNW);


            // The card fills the screen width at a 2:1 ratio; for example, a width of 1080 gives a
            // height of 540.
            int w = screenWidth;
            ViewGroup.LayoutParams p = cardLayout.getLayoutParams();
            p.width = w;
            p.height = screenWidth / 2;
            cardLayout.setLayoutParams(p);
        }
    }
}
