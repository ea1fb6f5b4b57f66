/*
 * Turns search-word entries into clickable flow-layout chips, using one layout for positions 0 to
 * 2 and another for the rest. Tapping a chip sends its displayed text to the listener registered
 * with setListener.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.SearchWordResponse;
import com.sy.syfoo.view.flowlayout.FlowLayout;
import com.sy.syfoo.view.flowlayout.TagAdapter;

import java.util.List;

public class WordTagAdapter extends TagAdapter<SearchWordResponse.DataBean> {

    private final List<SearchWordResponse.DataBean> words;
    private OnTagClickListener listener;
    private final Context context;

    public WordTagAdapter(List<SearchWordResponse.DataBean> words, Context context) {
        super(words);
        this.context = context;
        this.words = words;
    }

    @Override
    public View getView(FlowLayout parent, int position, final SearchWordResponse.DataBean word) {
        TextView view = null;
        // Any exception from inflation, the cast or setText is swallowed; if it happens before
        // view is assigned, null is returned.
        try {
            // Example: position 2 gets h25betrayed_load and position 3 gets w19ignored_header.
            if (position <= 2) {
                view = (TextView) View.inflate(this.context, R.layout.h25betrayed_load, null);
            } else {
                view = (TextView) View.inflate(this.context, R.layout.w19ignored_header, null);
            }

            view.setText(word.word);
            // The anonymous listener needs an effectively final reference, which view is not
            // because it is assigned in two branches.
            final TextView finalView = view;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the chip's current text, which is the word set just above, rather than
                    // the entry itself.
                    listener.onTagClick(finalView.getText().toString());
                }
            });

        } catch (Exception e) {

        }
        return view;
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public interface OnTagClickListener {
        void onTagClick(String word);
    }
}
