/*
 * Binds home-page banner entries to banner item views and turns a tap on a banner's image into a
 * navigation action. The constructor stores the hosting activity plus the list tag, source,
 * channel, category and position values that are later passed to reporting and to the screens it
 * starts. bindView fills the title, subtitle and image, then attaches a click handler that filters
 * double clicks, sends two report events, and branches on the entry's new_conf_type. Types other
 * than 3 to 10 are still reported but start nothing.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.data.bean.MovieHomeResponse;
import com.sy.syfoo.ui.activity.MovieSearchActivity;
import com.sy.syfoo.ui.activity.SeriesDetailActivity;
import com.sy.syfoo.ui.widget.sivin.BaseBannerAdapter;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LanguageUtils;
import com.sy.syfoo.util.ReportHelper;

import java.util.List;

public class BannerAdapter extends BaseBannerAdapter<HomePageResponse.DataBeanX.DataBean> {

    private final Activity activity;
    private OnBannerClickListener banner;
    private String listTag;
    private String source;
    private String channel;
    private int screenWidth;
    private String category;
    /**
     * Slot of this banner on its page; position 0 makes clicks report resId 3, any other value
     * reports 4.
     */
    private int position;

    public void setOnBannerClickListener(OnBannerClickListener banner) {
        this.banner = banner;
    }

    public BannerAdapter(Activity activity, List<HomePageResponse.DataBeanX.DataBean> data, String listTag, String source, String category, int position, String channel) {
        super(data);
        this.activity = activity;
        this.listTag = listTag;
        this.source = source;
        this.channel = channel;
        this.category = category;
        // Screen width is read once, at construction, from the activity passed in.
        screenWidth = DeviceUtils.getScreenWidth(activity);
        this.position = position;
    }

    /**
     * Empty body: the base adapter's title hook sets nothing, because bindView sets the title text
     * itself.
     */
    @Override
    protected void bindTitle(TextView tv, HomePageResponse.DataBeanX.DataBean title) {
    }

    @Override
    public void bindView(final View itemView, final HomePageResponse.DataBeanX.DataBean model) {

        final ImageView imgPoster = itemView.findViewById(R.id.ddKb);
        ImageView daSJ = itemView.findViewById(R.id.daSJ);
        TextView title = itemView.findViewById(R.id.dgRN);
        TextView subtitle = itemView.findViewById(R.id.dGri);
        title.setText(model.getNew_conf_name());
        ImageLoader.loadUrlSkipCache(activity, imgPoster, model.getImg(), false);

	// Captured as a final local so the click lambda can read it; the value is fixed at bind time,
	// and binding the view to another model installs a new listener with that model's type.
	final int type = model.getNew_conf_type();

        // This view is hidden on every bind, whatever the model holds.
        daSJ.setVisibility(View.GONE);
        subtitle.setText(model.getNew_conf_name_2());
        // TextUtils.isEmpty is true for both null and "", so either hides the subtitle; the
        // explicit VISIBLE branch restores a subtitle that an earlier bind of the same view hid.
        if (TextUtils.isEmpty(model.getNew_conf_name_2())) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setVisibility(View.VISIBLE);
        }
        imgPoster.setOnClickListener(v -> {

            // Returning here skips both the reports and the navigation, so a rapid second tap is
            // not counted or acted on twice.
            if (ClickUtils.isDoubleClick()) {
                return;
            }
            int resId = 4;
            if (position == 0) {
                resId = 3;
            }

            // Both report calls run before the type switch, for every type including ones the
            // switch does not handle.
            ReportHelper.reportDetailClick(channel, "4", model.getNew_conf_value(), model.getNew_conf_name(), "", source, model.getNew_conf_value(), category);
            ReportHelper.reportItemDetail(9, model.getNew_conf_value() + "", model.getNew_conf_name(), "", "", resId, source, category, "", "");

            if (type == 3) {
                SeriesDetailActivity.startMyActivity(activity, model.getNew_conf_value(), "", 1, "7");
            } else if (type == 4) {
                LanguageUtils.showLanguageDialog(activity);
            } else if (type == 5) {
                AppNavigator.startDownloadIfAllowed(activity, model.getNew_conf_value(), model.getNew_conf_name(), 1, 9, "", "", false);
            } else if (type == 6) {
                // Types 6 and 7 make the same call and differ only in the sixth argument, 1 here
                // and 2 below; both also pass the resId chosen from position.
                AppNavigator.playEpisodeAndRefresh(activity, model.getNew_conf_value(), model.getT_sid(), model.getT_eid(), 9, 1, model.getNew_conf_name(), resId, "", "", false);
            } else if (type == 7) {
                AppNavigator.playEpisodeAndRefresh(activity, model.getNew_conf_value(), model.getT_sid(), model.getT_eid(), 9, 2, model.getNew_conf_name(), resId, "", "", false);
            } else if (type == 8) {
                MovieSearchActivity.startMyActivity(activity, model.getNew_conf_value(), model.getNew_conf_name(), MovieSearchActivity.VIDEO_MOVIE, listTag, "3", channel);
            } else if (type == 9) {
                MovieSearchActivity.startMyActivity(activity, model.getNew_conf_value(), model.getNew_conf_name(), MovieSearchActivity.VIDEO_TV, listTag, "3", channel);
            } else if (type == 10) {
                // Type 10 treats new_conf_value as a URI and hands it to the system with
                // ACTION_VIEW, so Android picks the app that opens it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getNew_conf_value()));
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Callback type stored by setOnBannerClickListener; bindView's click handling goes through the
     * type switch and does not call it.
     */
    public interface OnBannerClickListener {
        void onBannerClick(MovieHomeResponse.MovieHomeBean2 model);
    }

}
