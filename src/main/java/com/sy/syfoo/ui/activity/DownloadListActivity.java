package com.sy.syfoo.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.StatFs;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.data.bean.DownMovieBean;
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.data.bean.DownloadItem;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.downservice.movieservice.DownloadMovieFileService;
import com.sy.syfoo.downservice.movieservice.FileMovieInfo;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.ui.adapter.DownloadListAdapter;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.StringFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载中列表：电影和剧集未完成的下载，全部暂停/开始，编辑删除，存储空间
 */
public class DownloadListActivity extends BaseActivity {

    @BindView(R.id.dcgP)
    ImageView iv_back;
    @BindView(R.id.ddoC)
    TextView toolbar_title;
    @BindView(R.id.deMZ)
    ImageView iv_icon_play;
    @BindView(R.id.dcqS)
    RecyclerView rcyv;
    @BindView(R.id.dgVx)
    LinearLayout ly_type_all;
    @BindView(R.id.dfdF)
    ImageView iv_type;
    @BindView(R.id.dcXx)
    TextView tv_type;
    @BindView(R.id.dDGm)
    TextView tv_done;
    @BindView(R.id.dBTA)
    LinearLayout ly_button_view;
    @BindView(R.id.dgPr)
    TextView tv_select_all;
    @BindView(R.id.dBqf)
    TextView tv_delete;
    @BindView(R.id.dbYU)
    TextView tv_used;
    @BindView(R.id.dFkx)
    TextView tv_available;
    @BindView(R.id.dDQW)
    ProgressBar down_progress;
    @BindView(R.id.dgyb)
    TextView tv_used_title;
    @BindView(R.id.dCnW)
    TextView tv_available_title;

    private DownloadListAdapter madapter;
    private List<DownloadItem> datas = new ArrayList<>();
    private boolean isEdit = false;
    private int type;

    private Messenger mServiceMessenger;
    private boolean isConnected = false;
    private DownloadHandler mHandler;

    public static void startMyActivity(Context context, int type) {
        Intent intent = new Intent(context, DownloadListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_list;
    }

    @Override
    protected String pageName() {
        return "DownloadList";
    }

    @Override
    protected void setViewText() {
        toolbar_title.setText(LocaleTextManager.getInstance().getStringByIndex(18));
        tv_used_title.setText(LocaleTextManager.getInstance().getStringByIndex(502));
        tv_available_title.setText(LocaleTextManager.getInstance().getStringByIndex(414));
        tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(540));
        tv_delete.setText(LocaleTextManager.getInstance().getStringByIndex(661));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        mHandler = new DownloadHandler(Looper.getMainLooper());
        initView();
    }

    private void initView() {
        iv_icon_play.setVisibility(View.GONE);
        ly_button_view.setVisibility(View.GONE);
        rcyv.setLayoutManager(new LinearLayoutManager(this));
        madapter = new DownloadListAdapter(this);
        madapter.setDatas(datas);
        madapter.setItemClickLister(new DownloadListAdapter.DataChangeListener() {
            @Override
            public void onDataChanged() {
                upSelectText();
            }
        });
        rcyv.setAdapter(madapter);
        setEdit(false);
        iv_back.setOnClickListener(this::onViewClicked);
        tv_done.setOnClickListener(this::onViewClicked);
        ly_type_all.setOnClickListener(this::onViewClicked);
        tv_select_all.setOnClickListener(this::onViewClicked);
        tv_delete.setOnClickListener(this::onViewClicked);
        readSDCard();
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

    /**
     * 读取未完成的下载（type 6 为已完成）
     */
    private void loadData() {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                final List<DownloadItem> list = new ArrayList<>();
                if (type != 2) {
                    ArrayList<DownMovieBean> movies = LiteOrmHelper.getInstance().query(DownMovieBean.class);
                    for (DownMovieBean bean : movies) {
                        if (bean.videofrom == 0 && bean.type != 6) {
                            DownloadItem item = new DownloadItem();
                            item.setData(bean);
                            list.add(item);
                        }
                    }
                }
                if (type != 1) {
                    ArrayList<DownTvBean> tvs = LiteOrmHelper.getInstance().query(DownTvBean.class);
                    for (DownTvBean bean : tvs) {
                        if (bean.type != 6) {
                            DownloadItem item = new DownloadItem();
                            item.setData(bean);
                            list.add(item);
                        }
                    }
                }
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        datas.clear();
                        datas.addAll(list);
                        madapter.notifyDataSetChanged();
                        upTypeText();
                    }
                });
            }
        });
    }

    private boolean hasRunning() {
        for (DownloadItem item : datas) {
            if (item.downStatus != 300 && item.downStatus != 8) {
                return true;
            }
        }
        return false;
    }

    private void upTypeText() {
        ly_type_all.setVisibility(datas.size() > 0 ? View.VISIBLE : View.GONE);
        tv_type.setText(LocaleTextManager.getInstance().getStringByIndex(hasRunning() ? 293 : 18));
    }

    private void upSelectText() {
        boolean isHaveUnSelect = false;
        for (DownloadItem item : datas) {
            if (!item.isSelect) {
                isHaveUnSelect = true;
            }
        }
        tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(isHaveUnSelect ? 540 : 246));
    }

    private void setEdit(boolean edit) {
        isEdit = edit;
        for (DownloadItem item : datas) {
            item.isSelect = false;
        }
        madapter.setEditType(edit);
        madapter.setIsShowPop(edit);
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
            case R.id.dgVx:
                //全部暂停 / 全部开始
                String action = hasRunning() ? DownloadMovieFileService.ALL_STOP_ACTION : DownloadMovieFileService.ALL_START_ACTION;
                for (DownloadItem item : datas) {
                    item.downStatus = action.equals(DownloadMovieFileService.ALL_STOP_ACTION) ? 300 : 1;
                }
                Intent intent = new Intent(this, DownloadMovieFileService.class);
                intent.setAction(action);
                intent.putExtra("downloadType", action);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
                madapter.notifyDataSetChanged();
                upTypeText();
                break;
            case R.id.dgPr:
                boolean isHaveUnSelect = false;
                for (DownloadItem item : datas) {
                    if (!item.isSelect) {
                        isHaveUnSelect = true;
                    }
                }
                for (DownloadItem item : datas) {
                    item.isSelect = isHaveUnSelect;
                }
                madapter.notifyDataSetChanged();
                upSelectText();
                break;
            case R.id.dBqf:
                List<DownloadItem> selectItem = new ArrayList<>();
                for (DownloadItem item : datas) {
                    if (item.isSelect) {
                        selectItem.add(item);
                    }
                }
                for (DownloadItem item : selectItem) {
                    datas.remove(item);
                    madapter.sendDeleteFileInfo(item);
                }
                setEdit(false);
                upTypeText();
                if (datas.size() < 1) {
                    finish();
                }
                break;
        }
    }

    private void upDataUi(FileMovieInfo fileInfo) {
        if (fileInfo == null || fileInfo.movieId == null) {
            loadData();
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            DownloadItem item = datas.get(i);
            if (fileInfo.movieId.equals(item.getTvId())) {
                item.totalSize = fileInfo.totalSize;
                item.loadingLength = fileInfo.loadingLength;
                item.progress = fileInfo.progress;
                item.speed = fileInfo.speed;
                item.downStatus = fileInfo.status;
                if (fileInfo.status == 8) {
                    datas.remove(i);
                    madapter.notifyDataSetChanged();
                } else {
                    madapter.notifyItemChanged(i);
                }
                upTypeText();
                return;
            }
        }
        loadData();
    }

    public void readSDCard() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        File sdcardDir = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(sdcardDir.getPath());
        long blockSize = sf.getBlockSizeLong();
        float sdTotalSize = sf.getBlockCountLong() * blockSize / 1024f / 1024f / 1024f;
        float sdAvailSize = sf.getAvailableBlocksLong() * blockSize / 1024f / 1024f / 1024f;
        float sdUsedSize = sdTotalSize - sdAvailSize;
        if (sdTotalSize > 0) {
            down_progress.setProgress((int) (sdUsedSize / sdTotalSize * 100));
        }
        tv_used.setText("  " + StringFormatter.format("%.2f", sdUsedSize) + "GB");
        tv_available.setText("  " + StringFormatter.format("%.2f", sdAvailSize) + "GB");
    }

    private class DownloadHandler extends Handler {
        DownloadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // 下载服务发来的消息
            switch (msg.what) {
                case -2:
                case -1:
                case 5:
                case 1793:
                    loadData();
                    break;
                case 6:
                case 7:
                case 8:
                case 16:
                case 17:
                case 18:
                    upDataUi((FileMovieInfo) msg.obj);
                    break;
            }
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
