package com.sy.syfoo.ui.adapter;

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
import com.sy.syfoo.data.bean.SeriesEpisodesResponse;
import com.sy.syfoo.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int screenWidth;
    private List<SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private ItemClickListener lister;

    public SearchResultAdapter(Context context) {
        super();
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return 20;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchResultHolder) {
            setHolder_SearHolder((SearchResultHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View inflate = inflater.inflate(R.layout.l8nicholas_magnify, parent, false);
        return new SearchResultHolder(inflate);
    }

    public void setDatas(List<SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2> episodesResponse) {
        if (episodesResponse != null) {
            datas.clear();
            datas.addAll(episodesResponse);
        }
    }

    public void setOnItemClick(ItemClickListener lister) {
        this.lister = lister;
    }

    public interface ItemClickListener {
        void onItemClick(SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2 episodesBean, int pos);
    }

    private void setHolder_SearHolder(SearchResultHolder holder, int position) {
    }

    private class SearchResultHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        TextView title, subtitle;
        RelativeLayout posterLayout;
        LinearLayout infoLayout, footerLayout;

        public SearchResultHolder(View rootView) {
            super(rootView);
            posterLayout = (RelativeLayout) rootView.findViewById(R.id.dbOd);
            poster = (ImageView) rootView.findViewById(R.id.dGTL);
            title = (TextView) rootView.findViewById(R.id.dECY);
            subtitle = (TextView) rootView.findViewById(R.id.dfGb);
            infoLayout = (LinearLayout) rootView.findViewById(R.id.dexa);
            footerLayout = (LinearLayout) rootView.findViewById(R.id.daTf);
            // 每行三个，按182:268的比例设置海报尺寸
            int itemWidth = (screenWidth - 160) / 3;
            ViewGroup.LayoutParams params = posterLayout.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth * 268 / 182;
            posterLayout.setLayoutParams(params);
            ViewGroup.LayoutParams paramst = infoLayout.getLayoutParams();
            paramst.width = itemWidth;
            paramst.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(paramst);
        }
    }
}
