/*
 * Shows a series' episode titles in a list and highlights the row whose isPlaying flag is set by
 * choosing one of two background drawables. Rows use the same layout and view ids as the download
 * episode picker, without the download icon lookup. setItems only stores the list, and a null list
 * yields zero rows.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.SeriesEpisodesResponse;
import com.sy.syfoo.data.bean.CachedItemBean;

import java.util.LinkedHashMap;
import java.util.List;

public class PlayingEpisodeAdapter extends BaseAdapter {

    private Context context;
    private List<SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2> items;

    public PlayingEpisodeAdapter(Context context) {
        this.context = context;
    }

    public List<SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2> getItems() {
        return items;
    }

    public void setItems(List<SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Null list means zero rows, so getView and getItem are not reached before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder2 viewHolder = null;

        // A new row is inflated and its views cached in a holder only when there is no recycled
        // view to reuse.
        if (convertView == null) {

            viewHolder = new ViewHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.b19left_number, null, false);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.dfGb);
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.dDsb);

            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder2) convertView.getTag();
        }

        viewHolder.titleView.setText(items.get(position).title);

        // Each bind sets one of the two drawables, so recycled rows drop an old highlight;
        // Context.getDrawable needs API level 21 or higher.
        if (items.get(position).isPlaying) {
            viewHolder.container.setBackground(context.getDrawable(R.drawable.l13skip_quaver));
        } else {
            viewHolder.container.setBackground(context.getDrawable(R.drawable.z25pouches_flags));
        }

        return convertView;
    }


    private LinkedHashMap<Integer, CachedItemBean> itemCache = new LinkedHashMap<Integer, CachedItemBean>();

    /**
     * Caches the title and container views of one inflated row.
     */
    static class ViewHolder2 {
        public TextView titleView;
        public LinearLayout container;
    }
}
