package com.sy.syfoo.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.downservice.movieservice.DownloadMovieFileService;
import com.sy.syfoo.downservice.movieservice.FileMovieInfo;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.ui.adapter.DownloadMovieAdapter2;
import com.sy.syfoo.util.LocaleTextManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 一季剧集的下载：剧集列表、播放已完成的剧集、编辑删除
 */
public class DownloadEditActivity extends BaseActivity {

    @BindView(R.id.dcgP)
    ImageView iv_back;
    @BindView(R.id.ddoC)
    TextView toolbar_title;
    @BindView(R.id.deMZ)
    ImageView iv_icon_play;
    @BindView(R.id.dcqS)
    RecyclerView rcyv;
    @BindView(R.id.dDGm)
    TextView tv_done;
    @BindView(R.id.dBTA)
    LinearLayout ly_button_view;
    @BindView(R.id.dgPr)
    TextView tv_select_all;
    @BindView(R.id.dBqf)
    TextView tv_delete;

    private DownloadMovieAdapter2 madapter;
    private List<DownTvBean> datas = new ArrayList<>();
    private String listId;
    private boolean isEdit = false;

    private Messenger mServiceMessenger;
    private boolean isConnected = false;
    private Handler mHandler;

    /**
     * @param listId 剧集的 list_id（movieId@@TVseasonId）
     * @param type   1 打开即进入编辑
     */
    public static void startMyActivity(Context context, String listId, String title, int type) {
        Intent intent = new Intent(context, DownloadEditActivity.class);
        intent.putExtra("list_id", listId);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_edit;
    }

    @Override
    protected String pageName() {
        return "DownloadEdit";
    }

    @Override
    protected void setViewText() {
        toolbar_title.setText(getIntent().getStringExtra("title"));
        tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(540));
        tv_delete.setText(LocaleTextManager.getInstance().getStringByIndex(661));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listId = getIntent().getStringExtra("list_id");
        iv_icon_play.setVisibility(View.GONE);
        rcyv.setLayoutManager(new LinearLayoutManager(this));
        madapter = new DownloadMovieAdapter2(this);
        madapter.setDatas(datas);
        madapter.setItemClickLister(new DownloadMovieAdapter2.DownloadItemClickListener() {
            @Override
            public void onItemClick() {
                upSelectText();
            }
        });
        rcyv.setAdapter(madapter);
        iv_back.setOnClickListener(this::onViewClicked);
        tv_done.setOnClickListener(this::onViewClicked);
        tv_select_all.setOnClickListener(this::onViewClicked);
        tv_delete.setOnClickListener(this::onViewClicked);
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 下载服务发来的进度和状态
                if (msg.obj instanceof FileMovieInfo) {
                    upDataUi((FileMovieInfo) msg.obj);
                } else if (msg.what == 5 || msg.what == 1793) {
                    loadData();
                }
            }
        };
        setEdit(getIntent().getIntExtra("type", 0) == 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
        bindService(new Intent(this, DownloadMovieFileService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        isConnected = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isConnected) {
            unbindService(serviceConnection);
            isConnected = false;
        }
    }

    private void loadData() {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                final List<DownTvBean> list = DataManager.getInstance().getTasksByListId(listId);
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        datas.clear();
                        if (list != null) {
                            datas.addAll(list);
                        }
                        madapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void upDataUi(FileMovieInfo fileInfo) {
        for (int i = 0; i < datas.size(); i++) {
            DownTvBean bean = datas.get(i);
            if (bean.getTvId() != null && bean.getTvId().equals(fileInfo.movieId)) {
                bean.setTotalSize(fileInfo.totalSize);
                bean.setLoadingLength(fileInfo.loadingLength);
                bean.setProgress(fileInfo.progress);
                bean.setSpeed(fileInfo.speed);
                bean.setDownStatus(fileInfo.status);
                if (fileInfo.status == 8) {
                    bean.type = 6;
                }
                madapter.notifyItemChanged(i);
                return;
            }
        }
    }

    private void upSelectText() {
        boolean isHaveUnSelect = false;
        for (DownTvBean bean : datas) {
            if (!bean.isSelect) {
                isHaveUnSelect = true;
            }
        }
        tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(isHaveUnSelect ? 540 : 246));
    }

    private void setEdit(boolean edit) {
        isEdit = edit;
        for (DownTvBean bean : datas) {
            bean.isSelect = false;
        }
        madapter.setEditType(edit);
        madapter.notifyDataSetChanged();
        ly_button_view.setVisibility(edit ? View.VISIBLE : View.GONE);
        tv_done.setText(edit ? R.string.download_done : R.string.download_edit);
        upSelectText();
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dcgP:
                onBackPressed();
                break;
            case R.id.dDGm:
                setEdit(!isEdit);
                break;
            case R.id.dgPr:
                boolean isHaveUnSelect = false;
                for (DownTvBean bean : datas) {
                    if (!bean.isSelect) {
                        isHaveUnSelect = true;
                    }
                }
                for (DownTvBean bean : datas) {
                    bean.isSelect = isHaveUnSelect;
                }
                madapter.notifyDataSetChanged();
                upSelectText();
                break;
            case R.id.dBqf:
                List<DownTvBean> selectItem = new ArrayList<>();
                for (DownTvBean bean : datas) {
                    if (bean.isSelect) {
                        selectItem.add(bean);
                    }
                }
                for (DownTvBean bean : selectItem) {
                    madapter.sendDeleteFileInfo(bean);
                }
                setEdit(false);
                if (selectItem.size() == datas.size()) {
                    finish();
                }
                break;
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            mServiceMessenger = new Messenger(service);
            Message msg = new Message();
            msg.what = 2;
            msg.replyTo = new Messenger(mHandler);
            try {
                mServiceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        public void onServiceDisconnected(ComponentName arg0) {
            mServiceMessenger = null;
        }
    };
}
