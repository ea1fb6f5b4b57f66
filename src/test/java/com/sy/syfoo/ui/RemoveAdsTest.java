package com.sy.syfoo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.mopub.common.MoPub;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.syfoo.TestNetwork;
import com.sy.syfoo.R;
import com.sy.syfoo.ads.RewardedAdManager;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.ui.activity.MoviePlayerActivity;
import com.sy.syfoo.ui.activity.MtDetailActivity;
import com.sy.syfoo.ui.activity.SplashActivity;
import com.sy.syfoo.util.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import server.ApiServer;

/**
 * Removing ads: unpaid by default, a subscription bought and acknowledged turns ads off and
 * episode downloads on, restore finds it again; friends who open the invite link count towards ad-free.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void online() throws Exception {
        TestNetwork.wifiUp();
        server = ApiServer.start(ApiServer.PORT);
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static Activity removeAdsPage() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MtDetailActivity.class);
        intent.putExtra("mSource", 3);
        Activity page = Robolectric.buildActivity(MtDetailActivity.class, intent).setup().get();
        settle(30);
        return page;
    }

    /** Buys the yearly plan on the remove-ads page, as a user who pays. */
    public static void subscribe() throws InterruptedException {
        Activity page = removeAdsPage();
        BillingClient.approveNextPurchase();
        page.findViewById(R.id.dcrP).performClick();
        settle(5);
        assertTrue(AdConfig.getInstance().isSubscribed());
    }

    private static View firstEpisodeDownload(Activity player) {
        RecyclerView list = player.findViewById(R.id.dcqS);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dczS);
    }

    @Test
    public void subscriptionTurnsAdsOffAndDownloadsOn() throws Exception {
        Intent tv = new Intent(app, MoviePlayerActivity.class);
        tv.putExtra("movie_id", "2001");
        tv.putExtra("isTvSeries", true);
        Activity player = Robolectric.buildActivity(MoviePlayerActivity.class, tv).setup().get();
        settle(100);
        firstEpisodeDownload(player).performClick();
        Intent gate = shadowOf(player).getNextStartedActivity();
        assertEquals(MtDetailActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals(10, gate.getIntExtra("mSource", 0));

        Activity page = removeAdsPage();
        assertFalse(AdConfig.getInstance().isSubscribed());
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.dAkY)).getChildCount());
        assertEquals("$29.99 / year", ((TextView) page.findViewById(R.id.dcef)).getText().toString());
        page.findViewById(R.id.dfla).performClick();
        settle(5);
        assertFalse(AdConfig.getInstance().isSubscribed());

        BillingClient.approveNextPurchase();
        page.findViewById(R.id.dcrP).performClick();
        settle(5);
        assertTrue(AdConfig.getInstance().isSubscribed());
        assertEquals(View.VISIBLE, page.findViewById(R.id.dDNK).getVisibility());
        assertEquals(0, ((ViewGroup) removeAdsPage().findViewById(R.id.dAkY)).getChildCount());
        firstEpisodeDownload(player).performClick();
        assertEquals(1, DataManager.getInstance().getTasksByTvId("200111@@2001@@TV@@mp4").size());

        AdConfig.getInstance().setSubscribed(false);
        page.findViewById(R.id.ddol).performClick();
        assertTrue(AdConfig.getInstance().isSubscribed());
        assertEquals(app.getString(R.string.prodcat_sub_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendsOpeningTheInviteLinkCountTowardsAdFree() throws Exception {
        PrefUtil.putBoolean(app, "DOWNLOAD_MODE", true);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity page = removeAdsPage();
        page.findViewById(R.id.dGqW).performClick();
        settle(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.dfMq).performClick();
        String shared = app.getSystemService(ClipboardManager.class).getText().toString();
        String link = shared.substring(shared.indexOf("http"));
        // 启动时记下的设备号
        assertTrue(link.contains("para1=5a1f0c2e9b7d4e31&"));
        SmartRefreshLayout refresh = page.findViewById(R.id.daMY);

        new URL(link).openStream().close();
        refresh.autoRefresh();
        settle(50);
        assertEquals("(1/3)", ((TextView) page.findViewById(R.id.dbOn)).getText().toString());
        assertFalse(PrefUtil.getBoolean(app, "INVITE_FRIEND_FULL_NEW", false));

        new URL(link).openStream().close();
        new URL(link).openStream().close();
        refresh.autoRefresh();
        settle(50);
        assertEquals(View.VISIBLE, page.findViewById(R.id.dgvr).getVisibility());
        assertTrue(PrefUtil.getBoolean(app, "INVITE_FRIEND_FULL_NEW", false));
    }

    @Test
    public void watchingAVideoLoadsTheAdOnTheFirstTapAndShowsItOnTheNext() throws Exception {
        MoPub.setAdsFill(true);
        try {
            Activity page = removeAdsPage();
            page.findViewById(R.id.dgNT).performClick();
            settle(5);
            assertFalse(RewardedAdManager.rewardShowing);
            assertTrue(RewardedAdManager.getInstance().canShowRewarded());
            page.findViewById(R.id.dgNT).performClick();
            settle(5);
            assertTrue(RewardedAdManager.rewardShowing);
        } finally {
            MoPub.setAdsFill(false);
            RewardedAdManager.rewardShowing = false;
        }
    }
}
