package com.sy.syfoo.view.card;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.ui.activity.MovieSearchActivity;
import com.sy.syfoo.ui.widget.MyViewPager;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题卡片叠放的 ViewPager 适配器：当前卡片在最上面，后面 layerAmount - 1 张依次缩小露出右边，无限循环
 */
public class SimpleOverlayAdapter extends PagerAdapter {

    private static final float SCALE_STEP = 0.08f;
    private static final float DEFAULT_MIN_PAGE_OFFSET = 0.06f;

    private final Activity activity;
    private final String tabName;
    private final List<HomePageResponse.DataBeanX> datas = new ArrayList<>();

    public SimpleOverlayAdapter(Activity activity, String tabName) {
        this.activity = activity;
        this.tabName = tabName;
    }

    /**
     * 设置数据并把叠放效果装到 viewPager 上
     *
     * @param layerAmount 同时可见的卡片层数
     */
    public void setImgUrlsAndBindViewPager(ViewPager viewPager, List<HomePageResponse.DataBeanX> imgUrls, final int layerAmount) {
        datas.clear();
        if (imgUrls != null) {
            datas.addAll(imgUrls);
        }
        final float minPageOffset = viewPager instanceof MyViewPager && ((MyViewPager) viewPager).getMinPageOffset() > 0
                ? ((MyViewPager) viewPager).getMinPageOffset() : DEFAULT_MIN_PAGE_OFFSET;
        viewPager.setOffscreenPageLimit(Math.max(1, layerAmount));
        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                if (position <= 0) {
                    // 当前和划走的卡片正常移动
                    page.setTranslationX(0);
                    page.setScaleX(1);
                    page.setScaleY(1);
                    page.setAlpha(1);
                } else if (position < layerAmount) {
                    // 后面的卡片叠在当前卡片下面，每层缩小一点、向右露出一条
                    float scale = 1 - SCALE_STEP * position;
                    page.setPivotX(page.getWidth());
                    page.setPivotY(page.getHeight() / 2f);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    page.setTranslationX(-page.getWidth() * position + page.getWidth() * minPageOffset * position);
                    page.setAlpha(1);
                } else {
                    page.setAlpha(0);
                }
            }
        });
        notifyDataSetChanged();
        final ViewPager pager = viewPager;
        pager.post(new Runnable() {
            @Override
            public void run() {
                // 调用方 setAdapter 之后从中间开始，左右都能滑
                if (pager.getAdapter() == SimpleOverlayAdapter.this && datas.size() > 1) {
                    int middle = getCount() / 2;
                    pager.setCurrentItem(middle - middle % datas.size(), false);
                }
            }
        });
    }

    @Override
    public int getCount() {
        return datas.size() > 1 ? datas.size() * 1000 : datas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final HomePageResponse.DataBeanX d = datas.get(position % datas.size());
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String cover = d.getData() != null && !d.getData().isEmpty() ? d.getData().get(0).getCover() : d.getCover();
        Glide.with(activity).load(cover).placeholder(R.drawable.v9bakers_common).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) return;
                ReportHelper.reportDetailClick(tabName, "6", "", "", "1", d.getSecname(), d.getPlaylist_key(), d.getName());
                MovieSearchActivity.startMyActivity(activity, d.getPlaylist_key(), d.getName(), d.getInfo_type(), d.getData_type(),
                        "2", tabName);
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
