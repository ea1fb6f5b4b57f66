/*
 * Bottom-anchored dialog that asks whether a download should continue in the background and shows
 * an ad beneath the choice. On create it restores the checkbox from the stored
 * "is_downloading_back" setting, shows or hides it per the constructor flag and fills the ad
 * container. On confirm it notifies the listener, stores the checkbox state, tells
 * DownloadFileService to show or close its notification, reports the choice and dismisses.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.NativeAd;
import com.sy.syfoo.R;
import com.sy.syfoo.ads.BannerAdManager;
import com.sy.syfoo.ads.NativeAdManager;
import com.sy.syfoo.base.App;
import com.sy.syfoo.downservice.DownloadFileService;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.SettingsStore;

public class BackgroundDownloadDialog extends BaseDialog {
    @BindView(R.id.dBWB)
    Button install_app;

    @BindView(R.id.dBGM)
    CheckBox cb_downloadding_select;

    @BindView(R.id.ddCd)
    LinearLayout ad_container;

    private DownloadDialogListener listener;
    /**
     * When false the checkbox is hidden in onCreate, yet onYes still reads its restored checked
     * state.
     */
    private boolean showDownloadOption;

    public BackgroundDownloadDialog(Context context, boolean showDownloadOption) {
        super(context, R.style.NoBackGroundDialog);
        this.showDownloadOption = showDownloadOption;
    }

    @Override
    public int getLayoutId() {
        return R.layout.x23platform_color;
    }

    @Override
    public void initViews() {
    }

    @OnClick(R.id.dBWB)
    public void onYes() {
        // listener is only set through setListener and is not null-checked, so it must be assigned
        // before the button can be clicked.
        listener.onConfirm();
        if (cb_downloadding_select.isChecked()) {
            SettingsStore.put(App.getInstance(), "is_downloading_back", true);
            showNotification();
            // The second argument records the branch: 1 for background on, 2 for off.
            ReportHelper.reportDownloadBackChoice(1, 1);
        } else {
            SettingsStore.put(App.getInstance(), "is_downloading_back", false);
            closeNotification();
            ReportHelper.reportDownloadBackChoice(1, 2);
        }

        dismiss();
    }

    @Override
    public void show() {
        // context is cast to Activity, so this dialog must be built with an Activity; when that
        // Activity is finishing, nothing is shown.
        if (((Activity)context).isFinishing()) return;

        super.show();
        // Window attributes are changed after super.show so the dialog spans the full width, sizes
        // to its content and sits at the bottom.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setListener(DownloadDialogListener listener) {
        this.listener = listener;
    }

    // Shows the banner ad when available, otherwise the preloaded native ad
    private void loadAdIntoContainer() {
        // A configured banner id takes priority; the native path runs only without one, and it
        // does nothing if no native ad has been preloaded.
        if (BannerAdManager.getInstance().hasAdAppId()) {
            BannerAdManager.getInstance().showGlowBanner(ad_container);
        } else {
            NativeAd nativeAd = NativeAdManager.getInstance().nativeAdThree;
            if (nativeAd != null) {
                AdapterHelper mAdapterHelper = new AdapterHelper(getContext(), 0, 3);
                ad_container.removeAllViews();
                NativeAdManager.getInstance().renderNativeAd(ad_container, nativeAd, mAdapterHelper);
                // Once the preloaded ad is rendered, another native request is started through the
                // manager's loader.
                NativeAdManager.getInstance().requestNative(NativeAdManager.getInstance().mopubNative);
            }
        }
    }

    public void showNotification() {
        Intent intent = new Intent(context, DownloadFileService.class);
        intent.setAction("ACTION_SHOW_Notification");
        // From Android O on, the service is started as a foreground service and must then call
        // startForeground; earlier versions use plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public void closeNotification() {
        Intent intent = new Intent(context, DownloadFileService.class);
        intent.setAction("ACTION_close_Notification");
        // Same version split as showNotification, differing only in the action string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true, so the box starts checked until the user first declines.
        boolean downloading = (boolean) SettingsStore.get(App.getInstance(), "is_downloading_back", true);
        cb_downloadding_select.setChecked(downloading);
        cb_downloadding_select.setText(LocaleTextManager.getInstance().getStringByIndex(167));
        if(showDownloadOption) {
            cb_downloadding_select.setVisibility(View.VISIBLE);
        }else {
            cb_downloadding_select.setVisibility(View.GONE);
        }

        loadAdIntoContainer();
    }

    public interface DownloadDialogListener {
        void onConfirm();
        void onCancel();
    }
}
