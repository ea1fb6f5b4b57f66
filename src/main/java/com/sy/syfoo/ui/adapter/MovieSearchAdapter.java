/*
 * Shows Movies20Bean entries as poster-and-title rows in a RecyclerView that has a single view
 * type. Each view holder sizes its poster and info areas once, from the screen width read in the
 * constructor. Tapping a row sends two reports tagged with the id and title given at construction,
 * then opens the collection page for that movie. setDatas replaces the content without notifying
 * the RecyclerView, so callers must trigger the refresh themselves.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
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
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieSearchAdapter extends RecyclerView
	.Adapter<RecyclerView.ViewHolder> {
    
    private Activity context;
    private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    
    /**
     * Read once in the constructor; holders created later keep using this value even if the width
     * changes.
     */
    private final int screenWidth;
    
    private String mID;
    private String mtitle;
	
	private LayoutInflater inflater;
	
	private OnMovieItemClickListener onMovieItemClick;
	
	public MovieSearchAdapter(Activity context,String id,String title) {
		this.context = context;
		screenWidth = DeviceUtils.getScreenWidth(context);
		this.mID = id;
		this.mtitle = title;
	}
	
	private void setHolder_SearHolder(MovieViewHolder holder, int position) {
        
        // position must be within datas; movie is captured by the click listener, so a tap acts on
        // the item bound at this time.
        HomePageResponse.DataBeanX.DataBean.Movies20Bean movie = datas.get(position);
        
        holder.titleText.setText(movie.getTitle());
        ImageLoader.loadUrl(AppContextHolder.getContext(), holder.posterImage, movie.getCover(),
            R.mipmap.b23attributed_edge);
        
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both reports are sent before navigation starts, so they go out even if opening
                // the page fails.
                ReportHelper.reportIdShow(3);
                ReportHelper.reportItemDetail(14, mID + "", mtitle, "", "", 3, "", "", movie.getId(), movie.getStar_name());
                AppNavigator.openCollectionPage(context, movie.getId(), movie.getTitle(), movie.getCover());
            }
        });
        
    }

    @Override
    public int getItemCount(
    
    ) {
        return datas.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        // Keeps the default type, so every row shares one view type and onCreateViewHolder ignores
        // viewType.
        return super.getItemViewType(position);
    }
    
    @Override
    public void onBindViewHolder(
    
    @NonNull RecyclerView.ViewHolder holder, int position) {
        
        // onCreateViewHolder only builds MovieViewHolder, so this check only guards the cast.
        if (holder instanceof MovieViewHolder) {
            setHolder_SearHolder((MovieViewHolder) holder, position);
        }
        
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
    
    @NonNull ViewGroup parent, int viewType) {
        
        // The inflater is created on the first call and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
		{
			// attachToRoot is false because the RecyclerView adds the returned view to parent
			// itself.
			View view = inflater
				.inflate(R.layout.o4unleashed_mode, parent,
					false);
			return new MovieViewHolder(view);
		}
        
    }
    
    public void setDatas(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> newDatas) {
        // The incoming list is copied, so later changes to it do not affect the adapter; a null
        // argument makes addAll throw after the list has already been cleared.
        datas.clear();
        datas.addAll(newDatas);
    }

    public void setOnMovieItemClick(OnMovieItemClickListener onMovieItemClick) {
        this.onMovieItemClick = onMovieItemClick;
    }

    public interface OnMovieItemClickListener {
        
        void onClick();
    }
    
    private class MovieViewHolder extends RecyclerView.ViewHolder {
        
        ImageView posterImage;
        TextView titleText;
        LinearLayout infoLayout;
        RelativeLayout posterContainer;
        
        View rootView;
        
        public MovieViewHolder(View view) {
            super(view);
            
            posterContainer = view.findViewById(R.id.dbOd);
            posterImage = view.findViewById(R.id.dGTL);
            titleText = view.findViewById(R.id.dfGb);
            infoLayout = view.findViewById(R.id.dexa);
            
            rootView = view;
            
            // 处理封面图高宽
            int horizontalPadding = 160;
            
            // Four posters share the width that remains after 160 is taken off. For example, a
            // width of 1080 gives (1080 - 160) / 4 = 230 and a height of 230 * 268 / 182 = 338,
            // since integer division drops the fraction.
            int width = (screenWidth - horizontalPadding) / 4;
            // Multiplying before dividing keeps the 182:268 ratio from losing precision in integer
            // arithmetic.
            int height = (width * 268) / 182;
            
            // layoutParams
            ViewGroup.LayoutParams params = posterContainer.getLayoutParams();
            params.width = width;
            params.height = height;
            posterContainer.setLayoutParams(params);
            
            ViewGroup.LayoutParams infoParam = infoLayout.getLayoutParams();
            // The info area matches the poster width so the title lines up beneath it, while its
            // height fills the parent.
            infoParam.width = width;
            infoParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            infoLayout.setLayoutParams(infoParam);
        
        }
    }
}
