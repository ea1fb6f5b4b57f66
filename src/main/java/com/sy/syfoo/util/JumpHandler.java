package com.sy.syfoo.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sy.syfoo.data.bean.MessageListResponse;

// 打开通知指向的页面：带链接的打开链接，带搜索词的打开搜索页
public class JumpHandler {

    public static void openByDataBean(Activity activity, MessageListResponse.DataBean dataBean) {
        if (activity == null || dataBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(dataBean.getUrl())) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataBean.getUrl()));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (!TextUtils.isEmpty(dataBean.getWord())) {
            AppNavigator.openSearchPageWithWord(activity, dataBean.getType(), dataBean.getWord());
        }
    }
}
