/*
 * Lists trailers as full-width cover images with a name and a formatted view count, and passes the
 * tapped row's position to an OnItemClickListener. setDatas replaces the rows, and
 * onCreateViewHolder inflates a row whose holder sizes the cover from the screen width. Binding
 * fills the text, hides the count when it is zero and attaches the cover's click handler.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.TrailerResponse;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class TrailerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TrailerResponse.TrailerBean> datas = new ArrayList<>();
    private Activity context;
    private final int screenWidth;
    private LayoutInflater inflater;
    private OnItemClickListener onClickListener;

    public TrailerAdapter(Activity context) {
        this.context = context;
        this.screenWidth = DeviceUtils.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TrailerViewHolder) {
            setHolder_SearHolder((TrailerViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        View convertView= inflater.inflate(R.layout.e12navi_forward, parent, false);
        return new TrailerViewHolder(convertView);
    }

    private void setHolder_SearHolder(TrailerViewHolder holder, final int position) {
        TrailerResponse.TrailerBean trailer = datas.get(position);
        holder.nameText.setText(trailer.getName());
        // A zero count is hidden with INVISIBLE rather than GONE, so the view keeps its space and
        // the row does not shift; the else branch makes it visible again on recycled rows.
        if(trailer.getBrowser_count() == 0) {
            holder.countText.setVisibility(View.INVISIBLE);
        } else {
            holder.countText.setText(NumberFormatUtils.formatCount(trailer.getBrowser_count()));
            holder.countText.setVisibility(View.VISIBLE);
        }

        // The drawable is shown as a placeholder while the cover loads.
        ImageLoader.loadUrl(context, holder.coverImage, trailer.getCover(), R.drawable.v9bakers_common);

        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; taps made before setOnClickListener is called are
                // ignored.
                if (onClickListener != null) {
                    // The position passed is the one captured when this row was bound.
                    onClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * The list is cleared first, so null or empty input leaves the adapter with no rows; no change
     * notification is sent.
     */
    public void setDatas(List<TrailerResponse.TrailerBean> trailers) {
        datas.clear();
        if (trailers != null && trailers.size() > 0) {
            datas.addAll(trailers);
        }
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.onClickListener = listener;
    }

    /**
     * Callback that receives the adapter position of a tapped cover.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private class TrailerViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView nameText;
        TextView countText;

        public TrailerViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.dCTx);
            nameText = itemView.findViewById(R.id.dfGb);
            countText = itemView.findViewById(R.id.dCQe);

            // full-width cover with a 20:11 aspect ratio
            ViewGroup.LayoutParams lp = coverImage.getLayoutParams();
            lp.width = screenWidth;
            // Dividing before multiplying truncates first: a 1080 px width gives 1080 / 20 = 54,
            // times 11 = 594, and a 1090 px width also gives 54 * 11 = 594.
            lp.height = screenWidth / 20 * 11;
            coverImage.setLayoutParams(lp);
        }
    }


}
