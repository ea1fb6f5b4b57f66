package com.sy.syfoo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import com.sy.syfoo.json.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The utilities the jobs rest on: preferences and the settings cache, the event bus,
 * the request signature, and the duration/size formatting.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesAndSettingsCacheKeepValuesByType() throws Exception {
        assertFalse(PrefUtil.getBoolean(context, "DOWNLOAD_MODE", false));
        PrefUtil.putBoolean(context, "DOWNLOAD_MODE", true);
        PrefUtil.putString(context, "PERSONAL_UID", "u42");
        PrefUtil.putLong(context, "GP_TIME_VIP_START_TIME", 1700000000000L);
        assertTrue(PrefUtil.getBoolean(context, "DOWNLOAD_MODE", false));
        assertEquals("u42", DeviceUtils.getLoginUserId());
        assertEquals(1700000000000L, PrefUtil.getLong(context, "GP_TIME_VIP_START_TIME", 0));
        // PrefUtil and SpUtils are one store
        assertTrue(SpUtils.getBoolean2("DOWNLOAD_MODE", false));

        assertEquals(1, SettingsStore.get(context, "SUPER_VIP_TEST", 1));
        SettingsStore.put(context, "SUPER_VIP_TEST", 0);
        SettingsStore.put(context, "PRIORITY_SWITCH_STATUS", true);
        SettingsStore.put(context, "INTEREST_CHOOSE", "US");
        assertEquals(0, SettingsStore.get(context, "SUPER_VIP_TEST", 1));
        assertEquals(true, SettingsStore.get(context, "PRIORITY_SWITCH_STATUS", false));
        assertEquals("US", DeviceUtils.getInterestChoose());

        // the first launch time is kept
        long first = DeviceUtils.getFirstInstallTime();
        Thread.sleep(5);
        assertEquals(first, DeviceUtils.getFirstInstallTime());
    }

    @Test
    public void rxBusDeliversEveryEventToEachSubscriberUntilUnsubscribed() {
        final List<Object> a = new ArrayList<>();
        final List<Object> b = new ArrayList<>();
        Subscription sa = RxBus.getInstance().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                a.add(o);
            }
        });
        Subscription sb = RxBus.getDefault().toObservable().doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                b.add(o);
            }
        }).subscribe(RxBus.defaultSubscriber());
        RxBus.getInstance().post("RX_RED_POINT");
        RxBus.getInstance().post(3);
        sa.unsubscribe();
        RxBus.getDefault().post("after");
        sb.unsubscribe();
        assertEquals(List.of("RX_RED_POINT", 3), a);
        assertEquals(List.of("RX_RED_POINT", 3, "after"), b);
    }

    @Test
    public void scriptFunctionsAreCalledWithTheirArguments() {
        // the signing script itself comes from the API server (see ApiClientTest)
        assertEquals("en-42", MediaFileUtils.callJavaScriptFunction(context,
                "function join(a, b) { return a + '-' + (b * 2); }", "join", new Object[]{"en", 21}));
        assertEquals("", MediaFileUtils.callJavaScriptFunction(context, "var x = 1;", "missing", new Object[0]));
    }

    @Test
    public void durationsNumbersAndSizesAreFormatted() {
        assertEquals("0:59", DurationFormatter.format(59));
        assertEquals("1:01:01", DurationFormatter.format(3661));
        assertEquals("1:01:01:01", DurationFormatter.format(90061));
        assertEquals("01:05", TimeUtils.formatMillis(65_000));
        assertEquals("1.5KB", AppContextHolder.formatSize(1536));
        assertEquals("2.00GB", AppContextHolder.formatSize(2L * 1024 * 1024 * 1024));
        assertEquals(List.of("https://www.example.com/watch?v=1"),
                StringFormatter.extractUrls("see https://www.example.com/watch?v=1 now"));
    }

    @Test
    public void secondClickWithinHalfASecondIsADoubleClick() {
        SystemClock.sleep(1000);
        assertFalse(ClickUtils.isDoubleClick());
        assertTrue(ClickUtils.isDoubleClick());
        SystemClock.sleep(600);
        assertFalse(ClickUtils.isDoubleClick());
    }
}
