package com.sy.syfoo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.sy.syfoo.R;
import com.sy.syfoo.ui.activity.BrowserActivity;
import com.sy.syfoo.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-app browser opens the first link of text shared to it, and back leaves it when there is no
 * page behind; a web page (WebViewActivity) goes back through the pages followed in it.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @Test
    public void sharedTextOpensItsFirstLinkAndBackLeaves() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "watch this http://127.0.0.1:8765/policy.html or http://127.0.0.1:8765/support.html");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, share).setup().get();

        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:8765/policy.html", shadowOf(webView).getLastLoadedUrl());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageGoesBackThroughThePagesFollowed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.WEB_URL, "http://127.0.0.1:8765/support.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.dgcD);
        assertEquals("http://127.0.0.1:8765/support.html", shadowOf(webView).getLastLoadedUrl());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadowOf(webView).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        shadowOf(webView).setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }
}
