/*
 * Full-screen share sheet. On construction it reports an open event, shows itself at the bottom
 * and fills a four-column grid with one ShareContent per installed social app, followed by
 * Messages and More. Each entry carries a label, an icon id and a media type, plus the shared
 * title and link. Tapping an entry dismisses the sheet and asks ShareTargetFactory for the handler
 * of its media type; if one exists, the tap is reported and shared. The cancel text and the root
 * view just dismiss.
 */
package com.sy.syfoo.ui.popwindow;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sy.syfoo.R;
import com.sy.syfoo.share.ShareContent;
import com.sy.syfoo.share.ShareTarget;
import com.sy.syfoo.share.ShareTargetFactory;
import com.sy.syfoo.share.SocialApps;
import com.sy.syfoo.ui.adapter.BottomMenuAdapter;
import com.sy.syfoo.ui.adapter.ItemClickListener;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class SharePopupWindow extends PopupWindow implements ItemClickListener<ShareContent> {
    @BindView(R.id.dAQp)
    LinearLayout root_view;
    @BindView(R.id.dcVp)
    RecyclerView rv;
    @BindView(R.id.dElH)
    TextView tv_cancel;
    /**
     * Created in setupView and shared with BottomMenuAdapter, so addShareTargets appends to the
     * same list the adapter displays and then notifies it.
     */
    private List<ShareContent> shareItems;
    private BottomMenuAdapter adapter;
    private String shareUrl;
    private String shareTitle;
    /**
     * Kept for onItemClick, which passes it to the share target.
     */
    public Activity activity;

    public SharePopupWindow(final Activity activity, String shareTitle, String shareUrl) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Title and URL are stored before setupView, because setupView calls addShareTargets,
        // which copies them into every entry.
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.activity = activity;
        setupView(activity);
    }

    private void addShareTargets(Activity activity) {
        // Apps are checked in a fixed order, and the grid shows entries in that order. The label
        // goes in imageUrl, the icon drawable in flags and the target selector in mediaType.
        if (SocialApps.isInstalled(activity, SocialApps.instagram)) {
            ShareContent item = new ShareContent();
            item.setImageUrl("Instagram");
            item.setFlags(R.drawable.i4refreshing_comments);
            item.setMediaType(4);
            shareItems.add(item);
        }

        if (SocialApps.isInstalled(activity, SocialApps.snapchat)) {
            ShareContent item = new ShareContent();
            item.setImageUrl("SnapChat");
            item.setFlags(R.drawable.y9pompous_comments);
            item.setMediaType(11);
            shareItems.add(item);
        }


        if (SocialApps.isInstalled(activity, SocialApps.messenger)) {
            ShareContent item = new ShareContent();
            item.setImageUrl("Messenger");
            item.setFlags(R.drawable.x23callback_guide);
            item.setMediaType(6);
            shareItems.add(item);
        }

        if (SocialApps.isInstalled(activity, SocialApps.facebookLite)) {
            ShareContent item = new ShareContent();
            item.setImageUrl("Messenger Lite");
            item.setFlags(R.drawable.r5view_trigger);
            item.setMediaType(9);
            shareItems.add(item);
        }

        if (SocialApps.isInstalled(activity, SocialApps.whatsApp)) {
            ShareContent item = new ShareContent();
            item.setImageUrl("WhatsApp");
            item.setFlags(R.drawable.e23morsels_expected);
            item.setMediaType(2);
            shareItems.add(item);
        }

        if (SocialApps.isInstalled(activity, SocialApps.discord)) {
            ShareContent item = new ShareContent();
            item.setImageUrl("Discord");
            item.setFlags(R.drawable.f8insertion_operations);
            item.setMediaType(8);
            shareItems.add(item);
        }


        if (SocialApps.isInstalled(activity, SocialApps.facebook)) {
            ShareContent item = new ShareContent();
            item.setImageUrl("FaceBook");
            item.setFlags(R.drawable.m19trace_events);
            item.setMediaType(1);
            shareItems.add(item);
        }

        if (SocialApps.isInstalled(activity, SocialApps.reddit)) {
            ShareContent item = new ShareContent();
            item.setImageUrl("Reddit");
            item.setFlags(R.drawable.f23comment_blur);
            item.setMediaType(10);
            shareItems.add(item);
        }

        if (SocialApps.isInstalled(activity, SocialApps.telegram)) {
            ShareContent item = new ShareContent();
            item.setImageUrl("Telegram");
            item.setFlags(R.drawable.q14control_inhale);
            item.setMediaType(7);
            shareItems.add(item);
        }

        if (SocialApps.isInstalled(activity, SocialApps.textNow)) {
            ShareContent item = new ShareContent();
            item.setImageUrl("TextNow");
            item.setFlags(R.drawable.v9font_openwork);
            item.setMediaType(12);
            shareItems.add(item);
        }


        // Messages and More are added whatever is installed, so the grid holds between 2 and 12
        // entries.
        ShareContent item = new ShareContent();
        item.setImageUrl("Messages");
        item.setFlags(R.drawable.s1parent_middle);
        item.setMediaType(3);
        shareItems.add(item);


        ShareContent item2 = new ShareContent();
        item2.setImageUrl("More");
        item2.setFlags(R.drawable.g1handle_long);
        item2.setMediaType(13);
        shareItems.add(item2);

        // Every entry gets the same title and link.
        for (ShareContent share : shareItems) {
            share.setTitle(shareTitle);
            share.setLink(shareUrl);
        }
        // Needed because the items were appended after the adapter was created with the empty
        // list.
        adapter.notifyDataSetChanged();

    }

    private void setupView(Activity activity) {
        if (activity == null) {
            return;
        }

        // Reported only when activity is non-null, before the view is built.
        ReportHelper.reportSourceOnly("8");
        final View view = LayoutInflater.from(activity)
                .inflate(R.layout.f15item_location, null, false);
        ButterKnife.bind(this, view);
        setContentView(view);
        setTouchable(true);
        setOutsideTouchable(true);
        // Shown immediately, before the grid is filled. Entries appear once addShareTargets
        // notifies the adapter.
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        shareItems = new ArrayList<>();
        adapter = new BottomMenuAdapter(activity, shareItems);
        GridLayoutManager gLayoutManager = new GridLayoutManager(activity, 4);
        rv.setLayoutManager(gLayoutManager);
        rv.setAdapter(adapter);
        adapter.setListener(this);


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // A tap on the root that no child handles dismisses the sheet, just as the cancel text
        // does.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // One LayoutParams object is given to both the grid and the cancel text, so both get this
        // width and a WRAP_CONTENT height. The width comes from the screen height in landscape and
        // the screen width in portrait.
        ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();

        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            layoutParams.width = DeviceUtils.getScreenHeight(activity);
        } else {
            //否则是竖屏
            layoutParams.width = DeviceUtils.getScreenWidth(activity);
        }


        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rv.setLayoutParams(layoutParams);
        tv_cancel.setLayoutParams(layoutParams);

        addShareTargets(activity);
    }

    @Override
    public void onItemClick(int position, ShareContent share, View view) {
        // Dismissed before the lookup, so the sheet closes even when no target exists for the
        // media type.
        dismiss();
        ShareTarget shareTarget = ShareTargetFactory.createTarget(share.getMediaType());
        // Null means ShareTargetFactory has no handler for this media type, and then nothing is
        // reported or shared.
        if (shareTarget != null) {
            // The report carries the entry's label, which is stored in imageUrl.
            ReportHelper.reportStateChange(8, share.getImageUrl(), 1);
            shareTarget.share(activity, share);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
