package com.sy.syfoo.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ToastUtils;

/**
 * 一个分享目标：把标题和链接发到指定的应用、短信，或交给系统选择
 */
public class ShareTarget {

    public static final int SMS = 1;
    public static final int CHOOSER = 2;

    private final String packageName;
    private final int kind;

    public ShareTarget(String packageName) {
        this(packageName, 0);
    }

    public ShareTarget(String packageName, int kind) {
        this.packageName = packageName;
        this.kind = kind;
    }

    public void share(Activity activity, ShareContent content) {
        if (activity == null || content == null) {
            return;
        }
        String text = TextUtils.isEmpty(content.getTitle())
                ? content.getLink() : content.getTitle() + "\n" + content.getLink();
        Intent intent;
        if (kind == SMS) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", text);
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            if (kind == CHOOSER) {
                intent = Intent.createChooser(intent, LocaleTextManager.getInstance().getStringByIndex(331));
            } else {
                intent.setPackage(packageName);
            }
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(activity, LocaleTextManager.getInstance().getStringByIndex(275));
        }
    }
}
