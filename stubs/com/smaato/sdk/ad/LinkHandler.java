package com.smaato.sdk.ad;

import android.content.Intent;
import android.net.Uri;

import com.smaato.sdk.flow.Flow;
import com.smaato.sdk.res.IntentLauncher;

/**
 * Stand-in for Smaato's click-through handler: opens the url with a view intent and gives
 * whether something took it.
 */
public class LinkHandler {

    public Flow<Boolean> handleUrl(String url, IntentLauncher launcher) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return Flow.just(url != null && !url.isEmpty() && launcher.launch(intent));
    }
}
