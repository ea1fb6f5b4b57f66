package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.util.LanguageUtils;

/**
 * 关于
 */
public class AboutFragment extends BaseFragment {

    private TextView tv_version;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_version = view.findViewById(R.id.about_version);
        tv_version.setText("V" + LanguageUtils.getVersionName(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void setViewText() {
    }
}
