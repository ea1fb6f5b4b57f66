package com.sy.syfoo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.sy.syfoo.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字标签的流式布局(搜索历史)：标签按行排列，setMaxLines 限制显示的行数
 */
public class LabelsView extends FlowLayout implements View.OnClickListener {

    private final List<Object> mLabels = new ArrayList<>();
    private OnLabelClickListener mLabelClickListener;
    private final int mWordMargin;
    private final int mLineMargin;
    private final int mPaddingH;
    private final int mPaddingV;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mWordMargin = (int) (8 * density);
        mLineMargin = (int) (8 * density);
        mPaddingH = (int) (12 * density);
        mPaddingV = (int) (5 * density);
    }

    /**
     * 设置标签列表
     */
    public void setLabels(List<String> labels) {
        removeAllViews();
        mLabels.clear();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            mLabels.add(label);
            addView(newLabel(label, i));
        }
    }

    public List<Object> getLabels() {
        return mLabels;
    }

    private TextView newLabel(String text, int position) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setTextColor(Color.WHITE);
        label.setSingleLine(true);
        label.setPadding(mPaddingH, mPaddingV, mPaddingH, mPaddingV);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x33FFFFFF);
        bg.setCornerRadius(100);
        label.setBackground(bg);
        label.setTag(position);
        label.setOnClickListener(this);
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, mWordMargin, mLineMargin);
        label.setLayoutParams(lp);
        return label;
    }

    public void setOnLabelClickListener(OnLabelClickListener l) {
        mLabelClickListener = l;
    }

    @Override
    public void onClick(View v) {
        if (mLabelClickListener != null && v instanceof TextView) {
            int position = (Integer) v.getTag();
            mLabelClickListener.onLabelClick((TextView) v, mLabels.get(position), position);
        }
    }

    public interface OnLabelClickListener {
        /**
         * @param label    标签
         * @param data     标签对应的数据
         * @param position 标签位置
         */
        void onLabelClick(TextView label, Object data, int position);
    }
}
