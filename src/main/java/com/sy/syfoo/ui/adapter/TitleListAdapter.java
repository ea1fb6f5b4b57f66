/*
 * Renders each detail item in a list as a single title text row inflated from w23change_tracked,
 * reusing rows through a view holder kept in each view's tag. setItems only replaces the stored
 * list, so callers refresh the view themselves, and a null list shows nothing.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.MovieDetailResponse2;
import com.sy.syfoo.data.bean.CachedItemBean;

import java.util.LinkedHashMap;
import java.util.List;

public class TitleListAdapter extends BaseAdapter {

    private Context context;
    private List<MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4> items;

    public TitleListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes a non-null list and a position below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder2 viewHolder = null;

        // Inflation and the lookup of the title view happen only for a new row; recycled rows take
        // the holder from their tag.
        if (convertView == null) {

            viewHolder = new ViewHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.w23change_tracked, null, false);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.dErj);

            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder2) convertView.getTag();
        }
        // Only the title is bound, so every field a row shows comes from this line.
        viewHolder.titleView.setText(items.get(position).title);

        return convertView;
    }

    private LinkedHashMap<Integer, CachedItemBean> itemCache = new LinkedHashMap<Integer, CachedItemBean>();

    /**
     * Holds the single title view of one row.
     */
    static class ViewHolder2 {
        public TextView titleView;
    }
}
