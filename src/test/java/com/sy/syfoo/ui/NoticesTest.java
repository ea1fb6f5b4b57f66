package com.sy.syfoo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.MessageListResponse;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.ui.activity.NoticeActivity;
import com.sy.syfoo.ui.activity.PageHostActivity;
import com.sy.syfoo.ui.activity.PageType;
import com.sy.syfoo.ui.activity.SearchActivity;
import com.sy.syfoo.ui.notifications.NotificationHelper;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.SettingsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import server.ApiServer;

/**
 * Notices: the main page fetches the server's notices into the local store, listed newest first;
 * a tap marks one read and opens the search it points to; select-all and delete empties the list.
 * The quick-search notification opens search or settings.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void noticesListMarkReadOpenAndDelete() throws Exception {
        ApiServer server = ApiServer.start(ApiServer.PORT);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            for (int i = 0; i < 250 && LiteOrmHelper.getInstance().query(MessageListResponse.DataBean.class).size() < 2; i++) {
                settle(1);
            }
        } finally {
            server.stop();
        }

        NoticeActivity page = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        settle(20);
        RecyclerView list = page.findViewById(R.id.dDGt);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Quiet Orbit", ((TextView) newest.findViewById(R.id.message_title)).getText().toString());
        newest.performClick();
        settle(10);
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Now showing", open.getStringExtra("searchWord"));
        List<MessageListResponse.DataBean> stored = LiteOrmHelper.getInstance().query(MessageListResponse.DataBean.class);
        assertEquals("New season 0, Now showing 1", stored.get(0).getWord() + " " + stored.get(0).getUnread()
                + ", " + stored.get(1).getWord() + " " + stored.get(1).getUnread());

        page.findViewById(R.id.deMZ).performClick();
        settle(2);
        page.findViewById(R.id.dCFa).performClick();
        settle(20);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, LiteOrmHelper.getInstance().query(MessageListResponse.DataBean.class).size());
    }

    @Test
    public void quickSearchNotificationOpensSearchOrSettings() throws Exception {
        SettingsStore.put(app, "NOTIFI_QUICK_SEARCH", 1);
        SettingsStore.put(app, "MOVIE_TYPE", true);
        PrefUtil.putBoolean(app, "DOWNLOAD_MODE", true);
        // the helper keeps the first context it is given: this test's application
        ReflectionHelpers.setStaticField(NotificationHelper.class, "instance", null);
        NotificationHelper.getInstance(app).showQuickSearchNotification();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        View bar = n.contentView.apply(app, new FrameLayout(app));
        bar.findViewById(R.id.dFfF).performClick();
        settle(5);
        assertEquals(SearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        bar.findViewById(R.id.dexh).performClick();
        settle(5);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(PageHostActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(PageType.SETTING.getValue(), settings.getIntExtra(PageHostActivity.BUNDLE_KEY_PAGE, 0));
    }
}
