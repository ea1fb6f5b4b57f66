package com.sy.syfoo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.ui.fragment.DownloadSelectFragment;
import com.sy.syfoo.util.LocaleTextManager;

/**
 * 观看历史全部列表，可进入编辑模式多选删除
 */
public class HistoryDetailActivity extends BaseActivity {

    private static final String KEY_TYPE = "type";
    private static final String KEY_SOURCE = "source";

    private DownloadSelectFragment selectFragment;
    private TextView tvEdit;
    private boolean isEdit = false;

    public static void startMyActivity(Activity activity, int type, int source) {
        Intent intent = new Intent(activity, HistoryDetailActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_SOURCE, source);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar(LocaleTextManager.getInstance().getStringByIndex(101));
        tvEdit = findViewById(R.id.history_edit);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdit = !isEdit;
                selectFragment.setSelect(isEdit);
                setViewText();
            }
        });
        selectFragment = DownloadSelectFragment.newInstance("" + getIntent().getIntExtra(KEY_TYPE, 0));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.dcwq, selectFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_detail;
    }

    @Override
    protected String pageName() {
        return "history";
    }

    @Override
    protected void setViewText() {
        if (tvEdit != null) {
            tvEdit.setText(isEdit ? R.string.history_done : R.string.history_edit);
        }
    }
}
