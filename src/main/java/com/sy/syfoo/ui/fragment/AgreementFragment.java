/*
 * Shows the agreement page: once the view exists, getData loads into the bound WebView the URL
 * held in the Agreement string resource.
 */
package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.util.AppContextHolder;

public class AgreementFragment extends BaseFragment {


    @BindView(R.id.dBky)
    WebView web;

    /**
     * Dereferences web, so it works only after the view binding has filled that field.
     */
    public void getData() {
        web.loadUrl(AppContextHolder.getString(R.string.Agreement));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the super call, so the page loads each time the view is created.
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m23innately_background;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setViewText() {

    }
}
