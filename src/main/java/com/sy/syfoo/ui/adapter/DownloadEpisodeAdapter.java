/*
 * Backs a series' episode picker list: each row shows an episode title, marks the playing episode
 * with a different background, and shows a download icon when that episode's stored download task
 * has status 8. The series id fixed at construction is joined with each episode id into a task key
 * that is looked up in DataManager on every getView call. Items come from setItems and may be
 * null, which gives an empty list.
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
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.data.bean.EpisodeListResponse;
import com.sy.syfoo.data.bean.CachedItemBean;
import com.sy.syfoo.downservice.movieservice.DataManager;

import java.util.LinkedHashMap;
import java.util.List;

public class DownloadEpisodeAdapter extends BaseAdapter {

    private Context context;
    private List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> items;
    /**
     * Used as the second segment of every download task key built in getView.
     */
    private final String seriesId;

    public DownloadEpisodeAdapter(Context context, String seriesId) {
        this.context = context;
        this.seriesId = seriesId;
    }

    public List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> getItems() {
        return items;
    }

    /**
     * Only stores the reference and does not call notifyDataSetChanged, so the list redraws only
     * when the caller triggers it.
     */
    public void setItems(List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view does not ask for rows before setItems
        // has supplied one.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder2 viewHolder = null;

        // View-holder pattern: a row is inflated and its child views looked up only once, then the
        // holder rides in the view's tag for recycled rows.
        if (convertView == null) {

            viewHolder = new ViewHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.b19left_number, null, false);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.dfGb);
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.dDsb);
            viewHolder.downloadIcon = convertView.findViewById(R.id.dgUn);

            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder2) convertView.getTag();
        }

        viewHolder.titleView.setText(items.get(position).title);

        // Both branches set a background so a recycled row never keeps the previous row's
        // highlight.
        if (items.get(position).isPlaying) {
            viewHolder.container.setBackground(context.getResources().getDrawable(R.drawable.l13skip_quaver));
        } else {
            viewHolder.container.setBackground(context.getResources().getDrawable(R.drawable.z25pouches_flags));
        }

        // task key: episode id, series id, type and format
        DownTvBean tvBean = findDownloadTask(items.get(position).id + "@@" + seriesId + "@@TV@@mp4");

        // Example: episode id 12 in series 345 gives key 12@@345@@TV@@mp4; the icon shows only if
        // a task exists for that key with status 8, and is otherwise INVISIBLE, which keeps its
        // space in the row.
        if (tvBean != null) {
            if (tvBean.getDownStatus() == 8) {
                viewHolder.downloadIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.downloadIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.downloadIcon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private LinkedHashMap<Integer, CachedItemBean> itemCache = new LinkedHashMap<Integer, CachedItemBean>();

    /**
     * Queries the DataManager singleton with the full key and returns the first matching task, or
     * null when the result is null or empty; this runs for each row every time it is bound.
     */
    private DownTvBean findDownloadTask(String cacheKey) {

        List<DownTvBean> downMovieBeans = DataManager.getInstance().getTasksByTvId(cacheKey);
        if (downMovieBeans != null && downMovieBeans.size() > 0) {
            return downMovieBeans.get(0);
        }
        return null;
    }

    /**
     * Holds the three child views found once per inflated row.
     */
    static class ViewHolder2 {
        public TextView titleView;
        public LinearLayout container;
        public View downloadIcon;
    }
}
