package com.sy.syfoo.ui.x;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.ui.x.bean.ImageFilterBean;
import com.sy.syfoo.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片网格：封面 + 标题
 */
public class ImageFilterAdapter extends RecyclerView.Adapter<ImageFilterAdapter.ImageHolder> {

    private final Activity context;
    private final List<ImageFilterBean.ImageFilterBean1> datas = new ArrayList<>();
    private LayoutInflater inflater;

    public ImageFilterAdapter(Activity context) {
        this.context = context;
    }

    public void setDatas(List<ImageFilterBean.ImageFilterBean1> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new ImageHolder(inflater.inflate(R.layout.item_image_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        ImageFilterBean.ImageFilterBean1 item = datas.get(position);
        holder.title.setText(item.title);
        ImageLoader.loadUrlNoFade(context, holder.cover, item.cover, R.drawable.g22forget_test);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;

        ImageHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.dGTL);
            title = itemView.findViewById(R.id.dfGb);
        }
    }
}
