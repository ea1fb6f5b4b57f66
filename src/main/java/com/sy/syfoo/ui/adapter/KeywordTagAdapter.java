/*
 * Builds one flow-layout chip per keyword string, each made of a text label and a delete icon. A
 * long press on the label toggles the icon between GONE and VISIBLE; a normal tap hides a visible
 * icon and then hands the keyword to the listener registered with setListener. The icon's tag
 * stores the chip's position, and both handlers check it against the captured position before
 * touching the icon.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.view.flowlayout.FlowLayout;
import com.sy.syfoo.view.flowlayout.TagAdapter;

import java.util.List;

public class KeywordTagAdapter extends TagAdapter<String> {

    private Context context;
    private OnTagSelectListener listener;

    public interface OnTagSelectListener {
        void onTagSelected(String keyword);
    }

    public KeywordTagAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, final String keyword) {
        // With a null context from the constructor, the application instance is used to inflate
        // instead.
        if (this.context == null) {
            this.context = App.getInstance();
        }
        // A fresh view is inflated on every call; nothing is recycled.
        View view = View.inflate(this.context, R.layout.k15tracking_table, null);
        TextView tvKeyword = (TextView) view.findViewById(R.id.dDPV);
        final ImageView imgDelete = (ImageView) view.findViewById(R.id.dceg);

        // If the layout lacks either child view, the chip is returned with no text and no
        // handlers.
        if (tvKeyword != null && imgDelete != null) {
            imgDelete.setTag(Integer.valueOf(position));

            tvKeyword.setText(keyword);
            tvKeyword.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    try {
                        // A failed tag read or cast throws into the empty catch, so the long press
                        // still returns true with no visible change.
                        int pos = (Integer) imgDelete.getTag();
                        if (imgDelete != null && pos == position) {
                            imgDelete.setVisibility(imgDelete.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                        }
                    } catch (Exception e) {
                    }

                    // Returning true consumes the long press, so the label's click listener does
                    // not also fire for it.
                    return true;
                }
            });

            tvKeyword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        int pos = (Integer) imgDelete.getTag();
                        if (imgDelete != null && pos == position) {
                            if (imgDelete.getVisibility() == View.VISIBLE) {
                                imgDelete.setVisibility(View.GONE);
                            }
                        }

                        // The listener is optional; a tap with none set still hides the icon.
                        if (listener != null) {
                            listener.onTagSelected(keyword);
                        }
                    } catch (Exception e) {
                    }
                }
            });

            // Taps on the delete icon are consumed here with no effect.
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        return view;
    }

    public void setListener(OnTagSelectListener listener) {
        this.listener = listener;
    }
}
