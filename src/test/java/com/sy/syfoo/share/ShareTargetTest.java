package com.sy.syfoo.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sharing a title from the share popup: each target gets the title and its link.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTargetTest {

    @Test
    public void eachTargetSendsTitleAndLinkToItsApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareContent content = new ShareContent();
        content.setTitle("Quiet Orbit");
        content.setLink("http://127.0.0.1/invite?para1=1004");

        ShareTargetFactory.createTarget(2).share(activity, content);
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        assertEquals(SocialApps.whatsApp, whatsApp.getPackage());
        assertEquals("Quiet Orbit\nhttp://127.0.0.1/invite?para1=1004", whatsApp.getStringExtra(Intent.EXTRA_TEXT));

        ShareTargetFactory.createTarget(3).share(activity, content);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:", sms.getDataString());
        assertEquals("Quiet Orbit\nhttp://127.0.0.1/invite?para1=1004", sms.getStringExtra("sms_body"));

        assertNull(ShareTargetFactory.createTarget(5));
    }
}
