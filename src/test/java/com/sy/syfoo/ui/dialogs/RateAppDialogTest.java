package com.sy.syfoo.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sy.syfoo.R;
import com.sy.syfoo.util.ChannelUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rate prompt (ChannelUtil.showStartGuide) shows once; "love it" opens the app's store page and leaves. */
@RunWith(RobolectricTestRunner.class)
public class RateAppDialogTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsOnceAndLoveItOpensTheStorePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ChannelUtil.showStartGuide(activity));
        ShadowDialog.getLatestDialog().findViewById(R.id.dFtW).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.sy.syfoo", store.getDataString());
        assertTrue(activity.isFinishing());

        assertFalse(ChannelUtil.showStartGuide(Robolectric.buildActivity(Activity.class).setup().get()));
    }
}
