/*
 * Renders each SearchHistory as a tag in a FlowLayout, made of a text label and a hidden remove
 * icon. A long press on the label toggles the icon. A plain tap hides the icon and passes the text
 * to GenreActionListener.onGenreClick. Tapping the icon passes the whole item to onGenreRemove.
 * Events fire only while a listener is set; with none set they are dropped.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.SearchHistory;
import com.sy.syfoo.view.flowlayout.FlowLayout;
import com.sy.syfoo.view.flowlayout.TagAdapter;

import java.util.List;

public class GenreTagAdapter extends TagAdapter<SearchHistory> {

    private Context context;
    private GenreActionListener listener;

    public GenreTagAdapter(Context ct, List<SearchHistory> data) {
        super(data);
        this.context = ct;
    }

    @Override
    public View getView(FlowLayout parent, final int position, final SearchHistory hotMovie) {
        View view = null;
        try {
            view = View.inflate(context, R.layout.k15tracking_table, null);
            TextView translate_name = (TextView) view.findViewById(R.id.dDPV);
            final ImageView x = (ImageView) view.findViewById(R.id.dceg);
            // The icon's tag holds the position, and both label handlers act only while it still
            // equals the captured position.
            x.setTag(((Integer) position));

            translate_name.setText(hotMovie.getText());

            translate_name.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (x.getTag() != null && ((int) x.getTag()) == position && x != null) {
                        if (x.getVisibility() == View.GONE){
                            x.setVisibility(View.VISIBLE);
                        }else{
                            x.setVisibility(View.GONE);
                        }
                    }
                    // Returning true consumes the long press, so the click handler does not also
                    // run and re-hide the icon.
                    return true;
                }
            });
            translate_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A plain tap first hides a visible remove icon, then reports the click.
                    if (x.getTag() != null && ((int) x.getTag()) == position && x != null) {
                        if (x.getVisibility() == View.VISIBLE){
                            x.setVisibility(View.GONE);
                        }
                    }

                    if (listener != null){
                        listener.onGenreClick(hotMovie.getText());
                    }
                }
            });

            // Removal hands the listener the whole SearchHistory, not just its text.
            x.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onGenreRemove(hotMovie);
                    }
                }
            });
        } catch (Exception e) {
        }
        return view;
    }

    public void setListener(GenreActionListener listener) {
        this.listener = listener;
    }

    public interface GenreActionListener{
         void onGenreRemove(SearchHistory item);
         void onGenreClick(String cola);
    }


}
