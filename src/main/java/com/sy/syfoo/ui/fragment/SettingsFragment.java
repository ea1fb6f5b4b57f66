package com.sy.syfoo.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.mvc.activity.ServiceActivity;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.LanguageUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.SettingsStore;
import com.sy.syfoo.util.ToastUtils;

public class SettingsFragment extends BaseFragment {

    @BindView(R.id.dejc)
    View mUpdate;

    @BindView(R.id.dbKt)
    TextView tv_version;

    @BindView(R.id.dCtb)
    View policy;

    @BindView(R.id.dFny)
    ImageView imgLogo;
    private int count = 0;
    private int countVIP = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.l25should_sourly;
    }

    @Override
    protected void lazyLoad() {
    }

    long mPreTime = 0L;
    int choosed = 1;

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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_version.setText("V" + LanguageUtils.getVersionName(getContext()));
        ReportHelper.reportSettingsOpen();
    }

    @OnClick({R.id.dCtb, R.id.dbRf, R.id.dejc})
    public void onClickAction(View view) {
        switch (view.getId()) {
            case R.id.dbRf:// 客服支持
                Intent intent = new Intent(getActivity(), ServiceActivity.class);
                intent.putExtra("BUNDLE_URL", AppContextHolder.getAppString(R.string.Service));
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

}
