/*
 * Runs the settings screen. onViewCreated wires click listeners, sets the background-play switch
 * and the ads row, and subscribes to RxBus; onActivityCreated shows the version and reports that
 * the screen opened. onResume recomputes the login area and the reward-video dot on every resume.
 * Clicks are sent by view id to report codes, to web, policy, store or hosted pages, to a
 * cache-clearing dialog, or to the shared DataSource.playBackground flag. Labels come from
 * LocaleTextManager by numeric index, and the RxBus subscription is released in onDestroyView.
 */
package com.sy.syfoo.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.mopub.mobileads.MoPubRewardedVideos;
import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.data.DataSource;
import com.sy.syfoo.data.event.UserInfoEvent;
import com.sy.syfoo.mvc.model.PersonalInfo;
import com.sy.syfoo.personal.UserDataCache;
import com.sy.syfoo.ui.activity.PageHostActivity;
import com.sy.syfoo.ui.activity.PageType;
import com.sy.syfoo.ui.activity.WebViewActivity;
import com.sy.syfoo.ui.dialogs.ClearCacheDialog;
import com.sy.syfoo.ui.widget.SwitchButton;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ExoCacheUtils;
import com.sy.syfoo.util.LanguageUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.RxBus;
import com.sy.syfoo.util.SettingsStore;
import com.sy.syfoo.util.ToastUtils;
import com.sy.syfoo.view.CircleImageView;

import java.util.Date;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Settings
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.dejc)
    View mUpdate;

    @BindView(R.id.dbKt)
    TextView tv_version;

    @BindView(R.id.dCtb)
    View policy;

    @BindView(R.id.dFny)
    ImageView imgLogo;

    @BindView(R.id.dECo)
    TextView tv_login;
    @BindView(R.id.dFjE)
    TextView tv_sign_out;
    @BindView(R.id.daZA)
    RelativeLayout rl_pro_info;
    @BindView(R.id.dhHg)
    LinearLayout ll_login;
    @BindView(R.id.dCAT)
    CircleImageView civ_user_head;
    @BindView(R.id.deDk)
    SwitchButton switchQuick;
    @BindView(R.id.dDEG)
    TextView tv_user_name;
    @BindView(R.id.dgoV)
    TextView tv_power_bg;
    @BindView(R.id.dcjj)
    View ly_ads_isshow;
    @BindView(R.id.dchg)
    TextView tv_pro;
    @BindView(R.id.dFfF)
    TextView tv_search;
    @BindView(R.id.dcZV)
    SwitchCompat mSwitchActivate;
    @BindView(R.id.dCRB)
    RelativeLayout rl_quick;
    @BindView(R.id.dcWG)
    View view_down_dot;

    private int count = 0;
    private int countVIP = 0;

    private FragmentActivity context;
    Dialog dialog;
    private boolean isOnResume;
    private Bitmap chooseHeader;
    /**
     * Held so onDestroyView can unsubscribe; a new one is made each time the view is created.
     */
    private Subscription mSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.l25should_sourly;
    }

    @Override
    protected void lazyLoad() {
    }

    long mPreTime = 0L;
    /**
     * Index picked in the dialog from showSuperVip. As a field it keeps its value between dialogs,
     * starting at 1.
     */
    int choosed = 1;

    /**
     * Builds a non-cancelable single-choice dialog over the back_choices array, preselecting the
     * index saved under SUPER_VIP_TEST (1 if none). Tapping an item only updates choosed. The
     * positive button saves choosed and toasts the chosen label; the negative button closes
     * without saving. If no item is tapped, choosed keeps its earlier value and that value is
     * saved.
     */
    private AlertDialog showSuperVip() {
        final int currentChoice = (Integer) SettingsStore.get(AppContextHolder.getAppContext(), "SUPER_VIP_TEST", 1);
        String[] choices = getResources().getStringArray(R.array.back_choices);
        return new AlertDialog.Builder(getActivity()).setTitle(LocaleTextManager.getInstance().getStringByIndex(668)).setCancelable(false)
                .setSingleChoiceItems(choices, currentChoice, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choosed = which;
                    }
                })
                .setPositiveButton(LocaleTextManager.getInstance().getStringByIndex(598), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (choosed == -1) {
                            choosed = currentChoice;
                        }
                        SettingsStore.put(getContext(), "SUPER_VIP_TEST", choosed);
                        ToastUtils.showToast(getContext(), LocaleTextManager.getInstance().getStringByIndex(207) + choices[choosed]);
                    }
                })
                .setNegativeButton(LocaleTextManager.getInstance().getStringByIndex(589), null)
                .create();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        initView(view);
        mSubscription = subscribeEvents();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_version.setText("V" + LanguageUtils.getVersionName(getContext()));
        ReportHelper.reportSettingsOpen();
    }

    /**
     * 初始化View
     */
    private void initView(View view) {
        tv_login.setOnClickListener(this);
        tv_sign_out.setOnClickListener(this);
        rl_pro_info.setOnClickListener(this);
        // Reflects the process-wide DataSource.playBackground flag; onAction writes the switch
        // state back to it.
        mSwitchActivate.setChecked(DataSource.playBackground);

        // The ads row is hidden when neither download mode nor the priority switch is stored as
        // on. When either is on, it is hidden unless the interstitial config reports shown;
        // otherwise it keeps the layout's visibility. For example, with download mode on and the
        // interstitial not shown, the row is hidden.
        boolean isDowbload = PrefUtil.getBoolean(App.getAppContext(), "DOWNLOAD_MODE", false);
        boolean isPrority = (boolean) SettingsStore.get(App.getAppContext(), "PRIORITY_SWITCH_STATUS", false);

        boolean isOpen = AdConfig.getInstance().isInterstitialShown();
        if (!isDowbload && !isPrority) {
            ly_ads_isshow.setVisibility(View.GONE);
        } else {
            if (!isOpen) {
                ly_ads_isshow.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.dCtb, R.id.dbRf, R.id.dejc})
    public void onClickAction(View view) {
        switch (view.getId()) {
            case R.id.dbRf:// 客服支持
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra(WebViewActivity.WEB_URL, AppContextHolder.getAppString(R.string.Service));
                getActivity().startActivity(intent);
                break;
            case R.id.dCtb://跳转法律页面
                ReportHelper.reportSettingsClick("1");
                AppNavigator.openPolicyPage(getActivity());
                break;
            case R.id.dejc://应用升级
                ReportHelper.reportSettingsClick("2");
                break;
        }
    }

    @OnClick({R.id.dAUO, R.id.dFny})
    public void onOpenBackGroundPlay(View view) {
        switch (view.getId()) {
            case R.id.dAUO:
            case R.id.dFny:
                break;
        }
    }

    @OnClick({R.id.dbap, R.id.deyH, R.id.dEUp, R.id.dcQK, R.id.dcZV, R.id.dGpi, R.id.deVo, R.id.dCUM})
    public void onAction(View v) {
        switch (v.getId()) {
            case R.id.dbap:
                gotoGP();
                ReportHelper.reportSettingsClick("2");
                break;
            case R.id.deyH:
                ReportHelper.reportSettingsClick("4");
                gotoDetail(PageType.ABOUT);
                break;
            case R.id.dEUp:
                ReportHelper.reportSettingsClick("6");
                gotoDetail(PageType.FEEDBACK);
                break;
            case R.id.dcZV:
                // A SwitchCompat toggles itself before its click listener runs, so isChecked
                // already gives the new state.
                DataSource.playBackground = mSwitchActivate.isChecked();
                break;
            case R.id.dcQK:
            case R.id.dGpi:
                showClearCacheDialog();
                ReportHelper.reportSettingsClick("19");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dECo:
                ReportHelper.reportSettingsClick("10");
                break;
        }
    }

    /**
     * Builds a new dialog on each call. Confirming clears the player cache through ExoCacheUtils
     * and shows a success toast; dismissing does nothing.
     */
    private void showClearCacheDialog() {
        final ClearCacheDialog dialog = new ClearCacheDialog(getContext());
        dialog.setListener(new ClearCacheDialog.DownloadListener() {
            @Override
            public void onConfirm() {
                ExoCacheUtils.clearCache();
                ToastUtils.showToast(getContext(), AppContextHolder.getString(R.string.setting_delete_success));
            }

            @Override
            public void onDismiss() {
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Listens on the shared RxBus and delivers on the main thread. The 'islogin' string is
     * skipped, and each UserInfoEvent's header bitmap is kept in chooseHeader. Errors go to
     * RxBus.errorAction(). The returned Subscription has to be unsubscribed, which onDestroyView
     * does.
     */
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (!o.equals("islogin")) {
                    if (o instanceof UserInfoEvent) {
                        UserInfoEvent u = (UserInfoEvent) o;
                        chooseHeader = u.getUserHeader();

                    }
                }
            }
        }).subscribe(RxBus.errorAction());
    }

    @Override
    public void onDestroyView() {
        // Unsubscribed before super, so bus events stop before the views are torn down.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * 登陆页面是否显示取决于用户是否登陆
     */
    public void setLoginStateUI() {
        // Returns early when not attached; nothing changes while ll_login or tv_sign_out is
        // unbound. With download mode on, a logged-in user gets the sign-out text, the profile row
        // and the user name, and a logged-out user gets the login block; with it off, all four
        // areas are hidden.
        if (!isAdded()) {
            return;
        }
        if (ll_login == null || tv_sign_out == null) {
        } else {
            boolean isDowbload = DataSource.isDowbload();
            if (isDowbload) {
                rl_quick.setVisibility(View.VISIBLE);
                // 如果已经登陆
                if (UserDataCache.isLoggedIn()) {
                    PersonalInfo user = UserDataCache.getCurrentUser();
                    ll_login.setVisibility(View.GONE);
                    tv_sign_out.setVisibility(View.VISIBLE);
                    rl_pro_info.setVisibility(View.VISIBLE);
                    tv_user_name.setText(user.user_name);
                } else {
                    ll_login.setVisibility(View.VISIBLE);
                    tv_sign_out.setVisibility(View.GONE);
                    rl_pro_info.setVisibility(View.GONE);
                }

            } else {
                rl_quick.setVisibility(View.GONE);
                ll_login.setVisibility(View.GONE);
                tv_sign_out.setVisibility(View.GONE);
                rl_pro_info.setVisibility(View.GONE);
            }
            // Applied after either branch, so rl_quick and ll_login end hidden here; only
            // tv_sign_out, rl_pro_info and the name follow the login state.
            rl_quick.setVisibility(View.GONE);
            ll_login.setVisibility(View.GONE);
        }
    }

    /**
     * check have rewardVudei on service, if have show view,default hide
     */
    private void isShowRewardVudeiRedPoint() {
        // reward video invoke interval time in hours
        float locaDate = (float) SettingsStore.get(getActivity(), "ADTIME_TIME_NEW4", 0f);
        //上一次调用的时间
        Long beforeTime = (Long) SettingsStore.get(getActivity(), "ADTIME_REWARDED_VIDEOS_END_TIME", 0L);
        // The int 3,600,000 is multiplied by the float hours, so fractional intervals work; an
        // interval of 0 makes any stored time count as expired.
        boolean isTimeOut = (new Date()).getTime() - beforeTime >= (1000 * 60 * 60 * locaDate) ? true : false;
        if (beforeTime == 0L) {
        } else if (!isTimeOut) {
            view_down_dot.setVisibility(View.GONE);
            return;
        }
        if (MoPubRewardedVideos.hasRewardedVideo("YOUR_MOPUB_AD_UNIT_ID")) {
            view_down_dot.setVisibility(View.VISIBLE);
        } else {
            view_down_dot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-evaluates the login area and the dot, so changes made on other screens
        // appear here.
        isOnResume = true;
        setLoginStateUI();
        isShowRewardVudeiRedPoint();
    }

    private void gotoDetail(PageType type) {
        // Passes the PageType's value under BUNDLE_KEY_PAGE.
        Intent intent = new Intent(getActivity(), PageHostActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", type.getValue());
        getActivity().startActivity(intent);
    }

    private void gotoGP() {
        // Opens the app store's web details page for this app's own package name with an
        // ACTION_VIEW intent.
        String packageName = getContext().getPackageName();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }

    @Override
    protected void setViewText() {
        // Texts are fetched by index from LocaleTextManager rather than from string resources.
        tv_power_bg.setText(LocaleTextManager.getInstance().getStringByIndex(609));
        tv_sign_out.setText(LocaleTextManager.getInstance().getStringByIndex(333));
        tv_pro.setText(LocaleTextManager.getInstance().getStringByIndex(492));
        tv_login.setText(LocaleTextManager.getInstance().getStringByIndex(231));
        tv_search.setText(LocaleTextManager.getInstance().getStringByIndex(274));
    }
}
