package com.sy.syfoo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.data.bean.FlexHomeResponse;
import com.sy.syfoo.ui.fragment.SearchListFragment;

import java.util.ArrayList;

/**
 * 首页小标签打开的列表页：按标签给出的接口和参数加载
 */
public class ContentActivity extends BaseActivity {

    public static void startActivity(Context context, String type, String title, String api, ArrayList<FlexHomeResponse.Params> params) {
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("api", api);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s19chunk_delete;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        String api = getIntent().getStringExtra("api");
        ArrayList<FlexHomeResponse.Params> params = (ArrayList<FlexHomeResponse.Params>) getIntent().getSerializableExtra("params");

        Toolbar toolbar = findViewById(R.id.dEcc);
        TextView tv_title = findViewById(R.id.ddoC);
        tv_title.setText(title);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.dcwq, SearchListFragment.newInstance(api, true, title, params));
        transaction.commitAllowingStateLoss();
    }
}
