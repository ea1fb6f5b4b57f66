/*
 * RecyclerView adapter for section rows. Each row holds a title, a "more" label and a nested
 * horizontal RecyclerView backed by its own HorizontalAdapter. The row count is fixed at two
 * whatever datas holds. Binding sets nothing, so a row shows only what its holder configured when
 * it was created. setDatas replaces the list only when given a non-null one.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.SeriesEpisodesResponse;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;

import java.util.ArrayList;
import java.util.List;

//nested moviews
public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;

    /**
     * Measured from the constructor's context.
     */
    private final int screenWidth;

    private SectionClickListener lister;

    private List<SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2> datas = new ArrayList<>();

    public SectionAdapter(Context context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SectionHolder) {
            setHolder_SearHolder((SectionHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Always two rows, independent of the size of datas.
        return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent's context when the field is null, before the inflater is built from it.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View vItem = inflater.inflate(R.layout.c23origin_status, parent, false);
        RecyclerView.ViewHolder holder = new SectionHolder(vItem);

        return holder;
    }

    /**
     * A null list is ignored, keeping the previous contents.
     */
    public void setDatas( List<SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2> beans) {
        if (beans != null) {
            datas.clear();
            datas.addAll(beans);
        }
    }

    public void setOnItemClick(SectionClickListener listener) {
        this.lister = listener;
    }






    /**
     * Binding sets nothing per position, so both rows keep their creation-time state.
     */
    private void setHolder_SearHolder(SectionHolder holder, int position) {


    }


    /**
     * Each holder builds its nested list once: a horizontal LinearLayoutManager and a new
     * HorizontalAdapter. These are kept for as long as the holder is reused.
     */
    class SectionHolder extends RecyclerView.ViewHolder {
        TextView sectionTv,moreTv;
        LinearLayout sectionLayout;
        RecyclerView listRv;
        HorizontalAdapter adapter;
        public SectionHolder(View itemView) {
            super(itemView);
            sectionTv = (TextView) itemView.findViewById(R.id.dfGb);
            sectionLayout = (LinearLayout) itemView.findViewById(R.id.daMO);
            moreTv = (TextView) itemView.findViewById(R.id.dbTE);
            // The "more" label is always shown, with its text from the localized string table.
            moreTv.setVisibility(View.VISIBLE);
            listRv = (RecyclerView) itemView.findViewById(R.id.dcqS);
            LinearLayoutManager ll = new LinearLayoutManager(context);
            ll.setOrientation(LinearLayoutManager.HORIZONTAL);
            listRv.setLayoutManager(ll);
            adapter = new HorizontalAdapter(context);
            listRv.setAdapter(adapter);
            moreTv.setText(LocaleTextManager.getInstance().getStringByIndex(443));
        }
    }

    /**
     * Reports an episode bean and its position.
     */
    public interface SectionClickListener {
        void onSectionItemClick(SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2 data, int position);
    }


}
