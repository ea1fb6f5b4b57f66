package com.sy.syfoo.ui.dialogs;

import android.content.Context;

import com.sy.syfoo.R;

/**
 * 清除视频缓存确认
 */
public class ClearCacheDialog extends BaseDialog {
    private DownloadListener listener;

    public ClearCacheDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public interface DownloadListener {
        void onConfirm();

        void onDismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.clear_cache_dialog;
    }

    @Override
    public void initViews() {
        findViewById(R.id.clear_cache_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
        findViewById(R.id.clear_cache_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDismiss();
            }
            dismiss();
        });
    }
}
