package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.MessageListResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

// 通知列表：普通模式点击打开通知，编辑模式勾选后批量已读/删除
public class MessageNewAdapter extends RecyclerView.Adapter<MessageNewAdapter.MessageHolder> {
    private final Context context;
    private final List<MessageListResponse.DataBean> datas;
    private final Set<MessageListResponse.DataBean> checked = new HashSet<>();
    private boolean editAll = false;
    private ResourceItemListener listener;

    public interface ResourceItemListener {
        void checkItemOnClickListener();

        void itemOnClickListener(MessageListResponse.DataBean dataBean, int position);
    }

    public MessageNewAdapter(Context context, List<MessageListResponse.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setItemOnClickListener(ResourceItemListener listener) {
        this.listener = listener;
    }

    public void setEditAll(boolean editAll) {
        this.editAll = editAll;
        notifyDataSetChanged();
    }

    public void setCheckAlls(boolean checkAll) {
        checked.clear();
        if (checkAll) {
            checked.addAll(datas);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.checkItemOnClickListener();
        }
    }

    public List<MessageListResponse.DataBean> getCheckedResources() {
        List<MessageListResponse.DataBean> list = new ArrayList<>();
        for (MessageListResponse.DataBean bean : datas) {
            if (checked.contains(bean)) {
                list.add(bean);
            }
        }
        return list;
    }

    public void clearDatas() {
        datas.clear();
        checked.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_new, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, final int position) {
        final MessageListResponse.DataBean bean = datas.get(position);
        String title = bean.getSongname();
        if (TextUtils.isEmpty(title)) {
            title = bean.getMname();
        }
        holder.title.setText(title);
        holder.text.setText(TextUtils.isEmpty(bean.getText()) ? bean.getWord() : bean.getText());
        holder.time.setText(bean.getPush_time() > 0
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(bean.getPush_time() * 1000L))
                : "");
        // unread 为 1 表示已读
        holder.unread.setVisibility(bean.getUnread() == 1 ? View.INVISIBLE : View.VISIBLE);
        holder.check.setVisibility(editAll ? View.VISIBLE : View.GONE);
        holder.check.setChecked(checked.contains(bean));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editAll) {
                    if (!checked.remove(bean)) {
                        checked.add(bean);
                    }
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.checkItemOnClickListener();
                    }
                } else if (listener != null) {
                    listener.itemOnClickListener(bean, position);
                }
            }
        });
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {
        CheckBox check;
        ImageView unread;
        TextView title;
        TextView text;
        TextView time;

        MessageHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.message_check);
            unread = itemView.findViewById(R.id.message_unread);
            title = itemView.findViewById(R.id.message_title);
            text = itemView.findViewById(R.id.message_text);
            time = itemView.findViewById(R.id.message_time);
            check.setClickable(false);
        }
    }
}
