/*
 * Shows episode-number cells from MovieTVSeriesDetailBean2 beans as a grid of squares, eight to a
 * row, sized from the screen width. The cell whose bean has isPlaying set gets a highlighted
 * background and text colour. Tapping a cell clears isPlaying on every bean, reports the tapped
 * bean to the optional listener, marks it and rebinds the whole list.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.MovieTVSeriesDetailResponse;
import com.sy.syfoo.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class NumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MovieTVSeriesDetailResponse.MovieTVSeriesDetailBean2> datas = new ArrayList<>();

    private OnItemClickListener lister;

    private LayoutInflater inflater;

    /**
     * Read once in the constructor; every NumberHolder sizes its cell from it.
     */
    private final int screenWidth;
    public interface OnItemClickListener {
        void onItemClick(MovieTVSeriesDetailResponse.MovieTVSeriesDetailBean2 tvBean, int pos);
    }

    public void setOnItemClick(OnItemClickListener lister) {
        this.lister = lister;
    }


    public NumberAdapter(Context context) {
        this.context = context;

        screenWidth = DeviceUtils.getScreenWidth(context);

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof NumberHolder) {
            bindNumberHolder((NumberHolder) holder, position);
        }
    }

    private void bindNumberHolder(NumberHolder holder, int pos) {
        final int position = pos;
        MovieTVSeriesDetailResponse.MovieTVSeriesDetailBean2 tvBean = datas.get(position);
        holder.numberText.setText(tvBean.order);
        if(tvBean.isPlaying) {
            holder.itemView.setBackgroundResource(R.drawable.z19prompt_encoding);
            holder.numberText.setTextColor(context.getResources().getColor(R.color.aAy));
        }else {
            holder.itemView.setBackgroundResource(R.drawable.t14token_been);
            holder.numberText.setTextColor(context.getResources().getColor(R.color.aDu));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the tapped bean is marked, so during the callback every
                // bean reads isPlaying as false.
                for(int i = 0; i < datas.size(); i++) {
                    datas.get(i).isPlaying = false;
                }
                if(lister != null) {
                    lister.onItemClick(tvBean, position);
                }
                tvBean.isPlaying = true;
                NumberAdapter.this.notifyDataSetChanged();
            }
        });
    }



    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null context from the constructor is replaced by the parent's, so inflation and the
        // colour lookups in bindNumberHolder have one.
        if (context == null) {
            context = parent.getContext();
        }

        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.w22dotage_bawled, parent, false);

        return new NumberHolder(itemView);
    }

    /**
     * A null list is ignored and the current items stay. Otherwise the contents are copied, and no
     * notify call is made.
     */
    public void setDatas(List<MovieTVSeriesDetailResponse.MovieTVSeriesDetailBean2> datas) {
        if(datas == null) return;
        this.datas.clear();
        this.datas.addAll(datas);
    }

    private class NumberHolder extends RecyclerView.ViewHolder {

        TextView numberText;
        View itemView;
        public NumberHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            numberText = itemView.findViewById(R.id.dBiR);

            // square cells, eight per row
            int itemWidth = (screenWidth - 144) / 8;
            // With a width of 1080 each cell is (1080 - 144) / 8 = 117, and the remainder is
            // dropped. Inflating with a parent and attachToRoot false gives the view layout
            // params, which are edited here.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            itemView.setLayoutParams(layoutParams);
        }
    }

}
