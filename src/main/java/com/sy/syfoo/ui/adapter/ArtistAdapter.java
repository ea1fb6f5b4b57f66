/*
 * Binds artist search results into list rows, each showing a cover image, the artist name with the
 * first case-insensitive match of the search word colored red, and a secondary artist_name line.
 * Taps on one child view go to the registered OnArtistClickListener with a position relative to
 * the data list; with no listener set, those taps do nothing.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.ArtistResponse;
import com.sy.syfoo.util.ImageLoader;

import java.util.List;

public class ArtistAdapter extends BaseMultiItemQuickAdapter<ArtistResponse.DataBean.ArtistBean, BaseViewHolder> implements View.OnClickListener {

    private Context context;
    private List<ArtistResponse.DataBean.ArtistBean> data;
    private OnArtistClickListener listener;
    /**
     * Search term to highlight; convert lowercases it, so it must be non-null before any row
     * binds.
     */
    private String word;

    public ArtistAdapter(Context context, List<ArtistResponse.DataBean.ArtistBean> data,String word) {
        super(data);
        this.context = context;
        this.data = data;
        this.word = word;
        // Only item type 0 is registered, so every item must report type 0 to get this row layout.
        addItemType(0, R.layout.z17figures_enabled);
    }

    public void setListener(OnArtistClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    protected void convert(BaseViewHolder helper, ArtistResponse.DataBean.ArtistBean item) {
        ImageView ivImg=helper.getView(R.id.dgIu);
        ImageLoader.loadUrlWithPlaceholder(context,ivImg,""+item.getCover());
        String name = item.getName();
        String lowName = name.toLowerCase();
        String lowWord = word.toLowerCase();
        if(lowName.contains(lowWord)){
            // Only the first occurrence is colored. For example, name "Adele" and word "de" give
            // lowName "adele", index 1 and length 2, so the span covers characters 1 to 3.
            int index = lowName.indexOf(lowWord);
            int length = lowWord.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(name);
            builder.setSpan(new ForegroundColorSpan(Color.RED), index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            helper.setText(R.id.dfGb,builder);
        } else{
            helper.setText(R.id.dfGb, ""+item.getName());
        }
        helper.setText(R.id.dEyB, ""+item.getArtist_name());
        helper.getView(R.id.dbjd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Header rows are subtracted so the position indexes the data list rather than
                    // the adapter.
                    listener.onChildClick(view, helper.getLayoutPosition() - getHeaderLayoutCount(),item);
                }
            }
        });
    }

    public interface OnArtistClickListener {

        void onChildClick(View view, int position, ArtistResponse.DataBean.ArtistBean item);

    }
}
