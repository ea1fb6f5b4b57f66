/*
 * Lists subtitle languages as single-choice rows and marks the chosen one with an icon. Selection
 * lives in each item's isSclect flag: a row click clears every flag, sets the clicked one, passes
 * that item to the listener set through setcallback and redraws the whole list. The list holds the
 * same item objects it was given, so the flags change on the caller's items too.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.SubtitleResponse;
import com.sy.syfoo.ui.dialogs.SubtitleSettingsDialog;
import com.sy.syfoo.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class SubtitleLanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<SubtitleResponse.SubtitleItem> subtitleList = new ArrayList<>();
    private final int screenWidth;
    private SubtitleSettingsDialog.SubtitleListener onCallback;

    @Override
    public int getItemCount() {
        return subtitleList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LangHolder langHolder = (LangHolder) holder;
        // The icon is reset to INVISIBLE first because holders are recycled; without this, a row
        // could keep a previous row's mark.
        langHolder.selectedIcon.setVisibility(View.INVISIBLE);
        SubtitleResponse.SubtitleItem bean = subtitleList.get(position);
        if (bean.isSclect) {
            langHolder.selectedIcon.setVisibility(View.VISIBLE);
        }
        // Prefers the display name and falls back to the lang field when l_display is empty.
        if (TextUtils.isEmpty(bean.l_display)) {
            langHolder.langText.setText(bean.lang);
        } else {
            langHolder.langText.setText(bean.l_display);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when none was given to the constructor.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        RecyclerView.ViewHolder holder = null;
        View itemView = inflater.inflate(R.layout.o20decreases_super, parent, false);
        holder = new LangHolder(itemView);
        return holder;
    }


    private class LangHolder extends RecyclerView.ViewHolder {
        public TextView langText;
        ImageView selectedIcon;
        private final View rootView;

        public LangHolder(View itemView) {
            super(itemView);
            selectedIcon = itemView.findViewById(R.id.dciB);
            langText = itemView.findViewById(R.id.dfGb);
            rootView = itemView;
            bindClickListener();
        }

        /**
         * setcallback must be called before any row is clicked, since the listener is invoked
         * without a null check. Example: with three items and the second clicked, all three flags
         * go false, the second is set true and notifyDataSetChanged redraws all rows.
         */
        private void bindClickListener() {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < subtitleList.size(); i++) {
                        SubtitleResponse.SubtitleItem bean = subtitleList.get(i);
                        bean.isSclect = false;
                    }
                    int position = getLayoutPosition();
                    SubtitleResponse.SubtitleItem bean = subtitleList.get(position);
                    bean.isSclect = true;
                    onCallback.onSubtitleSelected(bean);
                    notifyDataSetChanged();

                }
            });
        }


    }

    public SubtitleLanguageAdapter(Context context) {
        this.context = context;
        this.screenWidth = DeviceUtils.getScreenWidth(context);
    }


    /**
     * Replaces the items without notifying the adapter, so callers must notify it themselves.
     */
    public void setData(List<SubtitleResponse.SubtitleItem> datas) {
        this.subtitleList.clear();
        this.subtitleList.addAll(datas);
    }

    public void setcallback(SubtitleSettingsDialog.SubtitleListener onCallback) {
        this.onCallback = onCallback;
    }


}
