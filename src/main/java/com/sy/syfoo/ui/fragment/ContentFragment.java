/*
 * Shows how full the device's external storage is and a home list whose second section mirrors the
 * download queue, kept current by a bound download service and by broadcasts. On resume,
 * loadTrindingData may fetch a trending page once. It then calls initData, which reads the stored
 * downloads on a worker thread and passes them to setData on the main thread; setData builds
 * Datalist, and loadData rebuilds the adapter's sections from it. While the service is bound it
 * replies through DownloadHandler, and its status and progress messages patch the first Datalist
 * row in place through upDataUi or upDateProgress. A local-library import is started through
 * setScanStart, and the registered refresh receiver also calls initData.
 */
package com.sy.syfoo.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.EventKeys;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.c.control.BroadcastUtils;
import com.sy.syfoo.core.db.SongDao;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.data.bean.DownMovieBean;
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.data.bean.MovieItemBean;
import com.sy.syfoo.data.bean.MovieListResult;
import com.sy.syfoo.data.bean.PlaylistDetailResponse;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.downservice.movieservice.DownloadMovieFileService;
import com.sy.syfoo.downservice.movieservice.FileMovieInfo;
import com.sy.syfoo.ui.adapter.HomeAdapter;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.DownloadTaskManager;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.RxBus;
import com.sy.syfoo.util.SettingsStore;
import com.sy.syfoo.util.StringFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ContentFragment extends BaseFragment2 {
    private Context context;
    @BindView(R.id.dDQW)
    ProgressBar down_progress;
    @BindView(R.id.dbYU)
    TextView tv_used;
    @BindView(R.id.dFkx)
    TextView tv_available;


    @BindView(R.id.dAwY)
    RecyclerView rcyv;

    @BindView(R.id.dgyb)
    TextView tv_used_title;
    @BindView(R.id.dCnW)
    TextView tv_available_title;

    /**
     * Guards setScanStart so that each instance schedules the import only once; it is reset only
     * when importLocalMovies throws, which lets a later initData try again.
     */
    private boolean isCheck = false;



    /**
     * Trending response kept after the first successful fetch; once it is non-null,
     * loadTrindingData skips the network and only reloads the list.
     */
    private PlaylistDetailResponse movieTreadingBean;
    private HomeAdapter madapter;

    /**
     * Adapter sections rebuilt by loadData: a type 0 header, a type 1 downloads section, and an
     * optional type 2 trending section.
     */
    private List<MovieListResult> dataList = new ArrayList<>();
    /**
     * Download rows built by setData. At most one leading row stands for a live task and is
     * created without a movie id; upDataUi and upDateProgress use that empty id to tell it apart
     * from the finished records that follow.
     */
    private List<DownMovieBean> Datalist = new ArrayList<>();


    /**
     * Created in onViewCreated; it must exist before the service connects, because
     * onServiceConnected wraps it in the reply Messenger.
     */
    private ContentFragment.DownloadHandler mHandler;
    /**
     * Result of bindService; it turns unbindServiceDownloadService into a no-op when binding
     * failed or has already been undone.
     */
    private boolean isConnected = false;


    private Messenger mServiceMessenger;

    /**
     * Built with no Looper argument in onViewCreated, so it takes the main thread's Looper and can
     * touch Datalist and the adapter directly. Codes it does not list are ignored.
     */
    private class DownloadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // message codes sent by the download service
            switch (msg.what) {
                // Codes -2, -1 and 5 reload the whole list, code 16 updates progress only, and
                // codes 6, 7, 8, 17 and 18 copy the full status.
                case -2:
                    initData();
                    break;
                case -1:
                    initData();
                    break;
                case 5:
                    initData();
                    break;
                case 6:
                    upDataUi((FileMovieInfo) msg.obj);
                    break;
                case 7:
                    FileMovieInfo obj = (FileMovieInfo) msg.obj;
                    upDataUi(obj);
                    break;
                case 8:
                    upDataUi((FileMovieInfo) msg.obj);
                    break;
                case 16:
                    upDateProgress((FileMovieInfo) msg.obj);
                    break;
                case 17:
                    upDataUi((FileMovieInfo) msg.obj);
                    break;
                case 18:
                    upDataUi((FileMovieInfo) msg.obj);
                    break;
            }
        }
    }


    /**
     * bind service connection
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        // Registers this fragment's own Messenger under code 2 as replyTo, so that the service can
        // send messages to mHandler; a failed send is only logged.
        public void onServiceConnected(ComponentName className, IBinder service) {
            mServiceMessenger = new Messenger(service);
            Messenger messenger = new Messenger(mHandler);

            Message msg = new Message();
            msg.what = 2;
            msg.replyTo = messenger;

            try {
                mServiceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // Left empty; isConnected stays true until onPause unbinds.
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };

    /**
     * bind service
     */
    private void bindServiceDownloadService() {
        Intent service = new Intent(context, DownloadMovieFileService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. Binding in onResume and
        // unbinding in onPause keep the calls paired.
        isConnected = context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void unbindServiceDownloadService() {
        if (isConnected) {
            context.unbindService(serviceConnection);
            isConnected = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f12timeout_more;
    }

    @Override
    protected void lazyLoad() {

    }


    /**
     * Counter used only in the log line below.
     */
    long tim = 1;
    private void upDateProgress(FileMovieInfo fileInfo) {
        Log.d("upDateProgress2", tim++ +"");
        if (fileInfo == null) return;
        // Reloads when there is no row, or when the first row is a stored record with a movie id.
        // initData finishes later on the main thread, so the patch below still works on the list
        // as it stands now.
        if ((Datalist.size() == 0 || !TextUtils.isEmpty(Datalist.get(0).getMovie_id()))) {
            initData();
        }
        if (Datalist.size() > 0 && TextUtils.isEmpty(Datalist.get(0).getMovie_id())) {
            DownMovieBean downMovieBean = Datalist.get(0);
            // Forces type 3 and status 2 whatever fileInfo.status says, whereas upDataUi copies
            // the service's status.
            downMovieBean.setType(3);
            downMovieBean.setTotalSize(fileInfo.totalSize);
            downMovieBean.setProgress(fileInfo.progress);
            downMovieBean.setDownStatus(2);
            downMovieBean.loadingLength = fileInfo.loadingLength;
            downMovieBean.speed = fileInfo.speed;
            downMovieBean.downPosterUrl = fileInfo.posterUrl;
            try {
                // With videoFrom 0 the title is the text after the last "_Movie_", e.g.
                // "abc_Movie_Title" gives "Title". Otherwise the last two "&&" parts are joined
                // with "-", e.g. "x&&Show&&E01" gives "Show-E01". A name with no "&&" indexes -1
                // and throws, and a null name throws too; either way the catch leaves the title
                // empty.
                if (fileInfo.videoFrom == 0) {
                    String name = fileInfo.name;
                    String[] titless = name.split("_Movie_");
                    String zimu = titless[titless.length - 1];
                    downMovieBean.title = zimu;
                } else {
                    String name = fileInfo.name;
                    String[] titless = name.split("&&");
                    String zimu = titless[titless.length - 2] + "-" + titless[titless.length - 1];
                    downMovieBean.title = zimu;
                }

            } catch (Exception ex) {
                downMovieBean.title = "";
            }
            // Hands the patched bean, which is the same object held in Datalist, to the adapter
            // for an in-place item update.
            madapter.upItemData(downMovieBean);
        }
    }

    /**
     * Same reload-then-patch steps as upDateProgress, but it copies the service's status, and for
     * videoFrom other than 0 it joins the parts without a separator: "x&&Show&&E01" gives
     * "ShowE01".
     */
    private void upDataUi(FileMovieInfo fileInfo) {
        if (fileInfo == null) return;

        if ((Datalist.size() == 0 || !TextUtils.isEmpty(Datalist.get(0).getMovie_id()))) {
            initData();
        }
        if (Datalist.size() > 0 && TextUtils.isEmpty(Datalist.get(0).getMovie_id())) {
            DownMovieBean downMovieBean = Datalist.get(0);
            downMovieBean.setType(3);
            downMovieBean.setTotalSize(fileInfo.totalSize);
            downMovieBean.setProgress(fileInfo.progress);
            downMovieBean.setDownStatus(fileInfo.status);
            downMovieBean.loadingLength = fileInfo.loadingLength;
            downMovieBean.speed = fileInfo.speed;
            downMovieBean.downPosterUrl = fileInfo.posterUrl;

            try {
                if (fileInfo.videoFrom == 0) {
                    String name = fileInfo.name;
                    String[] titless = name.split("_Movie_");
                    String zimu = titless[titless.length - 1];
                    downMovieBean.title = zimu;
                } else {
                    String name = fileInfo.name;
                    String[] titless = name.split("&&");
                    String zimu = titless[titless.length - 2] + titless[titless.length - 1];
                    downMovieBean.title = zimu;
                }

            } catch (Exception ex) {
                downMovieBean.title = "";
            }
            madapter.upItemData(downMovieBean);
        }
    }


    /**
     * Sets up the RecyclerView with focus disabled, nested scrolling off, a cache of 300 item
     * views and its own recycled pool, and creates the adapter that loadData fills later.
     */
    private void initview() {
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        rcyv.setItemViewCacheSize(300);
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        madapter = new HomeAdapter(context);

        // The adapter's download callback reloads through loadTrindingData; item clicks do nothing
        // here.
        madapter.setOnMoreClick(new HomeAdapter.MoreClickListener() {
            @Override
            public void download() {
                loadTrindingData();
            }

            @Override
            public void onClick(MovieItemBean cc, int mtype) {
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rcyv.setLayoutManager(llm);
        rcyv.setAdapter(madapter);

    }

    /**
     * Always adds the header and downloads sections. The trending section is added only when there
     * are no download rows and the cached response holds at least one movie. downTop.dlData shares
     * the Datalist reference, so later in-place patches show up without a rebuild.
     */
    private void loadData() {
        dataList.clear();
        MovieListResult topBean = new MovieListResult();
        topBean.type = 0;
        MovieListResult downTop = new MovieListResult();
        downTop.type = 1;
        downTop.dlData = Datalist;
        dataList.add(topBean);
        dataList.add(downTop);
        if (Datalist.size()<1) {
            if (movieTreadingBean != null && movieTreadingBean.getData().getMovies_info() != null && movieTreadingBean.getData().getMovies_info().size() > 0) {
                MovieListResult bean = new MovieListResult();
                bean.type = 2;
                bean.MData =movieTreadingBean.getData().getMovies_info();
                dataList.add(bean);
            }
        }
        madapter.setDatas(dataList);
        madapter.notifyDataSetChanged();

    }

    /**
     * An empty saved region skips trending and just reloads. "en-GB" maps to request code "2" and
     * any other region to "1", and page 1 with 20 items is asked for. Both callbacks call
     * initData, so the list refreshes even when the request fails.
     */
    private void loadTrindingData() {
        String region = PrefUtil.getString(AppContextHolder.getContext(), "n_region", "");
        if (TextUtils.isEmpty(region)) {
            initData();
            return;
        }
        String refion;
        if (TextUtils.equals(region, "en-GB")) {
            refion = "2";
        } else {
            refion = "1";
        }

        if (movieTreadingBean!=null){
            initData();
            return;
        }

        ApiClient.getMlistPageMainInfo(refion,1, 20, new ResultCallback() {
            @Override
            public void onFailure(int code, String e) {
                initData();
                System.out.println();
            }

            @Override
            public void onSuccess(int id, String data) {
                // Caches the parsed response, so every later call takes the early return above.
                movieTreadingBean = JsonUtils.parseObject(data, PlaylistDetailResponse.class);
                initData();
            }
        });
    }

    /**
     * The first pass builds at most one live row from the first unfinished (type != 6) entry. For
     * videofrom 0 it copies the record itself; otherwise it copies the first unfinished episode
     * that DataManager returns for that movie id. The second pass appends finished records.
     * Example: with A (videofrom 0, type 3) and B (episodes of type 6 and 2), Datalist becomes
     * [copy of A, B].
     */
    private void setData(final List<DownMovieBean> list) {
        Datalist.clear();
        for (DownMovieBean data : list) {
            // Stops the scan as soon as the single live row exists.
            if (Datalist.size() > 0) break;
            if (data.videofrom == 0) {
                if (data.type != 6 && Datalist.size() == 0) {
                        DownMovieBean downMovieBean = new DownMovieBean();
                        downMovieBean.title = data.title;
                        downMovieBean.downPosterUrl = data.downPosterUrl;
                        downMovieBean.setProgress(data.getProgress());
                        downMovieBean.setDownStatus(data.getDownStatus());
                        downMovieBean.type = data.type;
                        Datalist.add(downMovieBean);

                }
                continue;
            }

            List<DownTvBean> subdata = DataManager.getInstance().getTasksByListId(data.getMovie_id());
            for (DownTvBean subbean : subdata) {
                if (Datalist.size() > 0) break;
                if (subbean.type != 6 && Datalist.size() == 0) {
                    DownMovieBean downMovieBean = new DownMovieBean();
                    downMovieBean.title = subbean.title;
                    downMovieBean.downPosterUrl = subbean.downPosterUrl;
                    downMovieBean.setProgress(subbean.getProgress());
                    downMovieBean.setDownStatus(subbean.getDownStatus());
                    Datalist.add(downMovieBean);
                }
            }

        }

        // A videofrom 0 record is added when it is itself type 6. Any other record is added once
        // if any of its episodes is type 6; the break prevents duplicates.
        for (DownMovieBean data : list) {
            if (data.videofrom == 0) {
                if (data.type == 6) {
                    Datalist.add(data);
                }
                continue;
            }

            List<DownTvBean> subdata = DataManager.getInstance().getTasksByListId(data.getMovie_id());
            for (DownTvBean subbean : subdata) {
                if (subbean.type == 6) {
                    Datalist.add(data);
                    break;
                }
            }
        }
        loadData();
    }

    //扫描本地 下载
    private void initData() {
        // The first call ever flips the flag and starts the import. The next check starts it again
        // while the scanning flag is false, but setScanStart sets that flag, and isCheck makes a
        // repeat call within this instance a no-op.
        if (PrefUtil.getBoolean(context, "LOCAL_OR_SQLITEmovie", true)) {
            PrefUtil.putBoolean(context, "LOCAL_OR_SQLITEmovie", false);
            setScanStart();
        }

        if (!PrefUtil.getBoolean(context, "DOWNLOAD_SaoMiaoKU_Scaning", false)) {
            setScanStart();
        }
        // The query runs off the main thread, while the sync and setData run on it, so Datalist
        // and the adapter are only changed on the main thread.
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                final List<DownMovieBean> list = SongDao.queryDownloads();
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        SongDao.syncList(list);
                        setData(list);
                    }
                });
            }
        });
    }

    /**
     * Synchronized together with isCheck, so concurrent callers schedule the import at most once.
     */
    private synchronized void setScanStart() {
        if(!isCheck){
            PrefUtil.putBoolean(context, "DOWNLOAD_SaoMiaoKU_Scaning", true);
            isCheck=true;
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    try {
                        // When the import succeeds it hides the dialog, records the finish flag
                        // and sends a refresh broadcast.
                        DownloadTaskManager.getInstance().importLocalMovies(context, new DownloadTaskManager.SuccessCallback() {
                            @Override
                            public void onSuccess() {
                                dismissProgressDialog();
                                PrefUtil.putBoolean(context, "DOWNLOAD_SaoMiaoKU_Finish", true);
                                BroadcastUtils.sendBroadcast("DownloadMovies_Refresh");
                            }
                        });
                    }catch (Exception ex){
                        isCheck=false;
                    }

                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so the receiver outlives view
        // recreation; each broadcast it receives runs initData.
        BroadcastUtils.registerReceiver(new String[]{EventKeys.DOWNLOAD_MOVIES_REFRESH}, refreshReceiver);
    }

    /**
     * 本地扫描完成后刷新下载列表
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initData();
        }
    };

    @Override
    public void onDestroy() {
        BroadcastUtils.unregisterReceiver2(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        unbindServiceDownloadService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list, or fetches trending first, and binds the service again.
        loadTrindingData();
        bindServiceDownloadService();
        // The flag is read from SettingsStore; madapter is checked for null because it is only
        // created in onViewCreated.
        boolean isRefash = (Boolean) SettingsStore.get(context, "MY_CENTER_CONTEXT1", false);
        if (isRefash) {
            if (madapter != null) {
                madapter.setisonResume(true);
            }
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context is set here, and binding, initData and readSDCard all rely on it, so they depend
        // on onViewCreated running before onResume.
        context = getActivity();
        mHandler = new ContentFragment.DownloadHandler();
        initview();

        readSDCard();
    }



    /**
     * Reads external storage only when it is mounted; otherwise the bar and labels stay as they
     * are. It runs once, from onViewCreated.
     */
    public void readSDCard() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();//文件系统数据块的块大小（字节数）
            long blockCount =sf.getBlockCount();//获取Block的总个数
            long availCount = sf.getAvailableBlocks();//获取空闲数据块的数量
            // The block product is a long before the float divisions. For example, 1,000,000
            // blocks of 4096 bytes is 4,096,000,000 bytes, which divided by 1024³ is about 3.81
            // GB.
            float sdTotalSize = blockCount * blockSize / 1024f / 1024f / 1024f;//sd卡总大小
            float sdAvailSize = availCount * blockSize / 1024.f / 1024f / 1024f;//sd卡可用大小
            float sdUsedSize = sdTotalSize - sdAvailSize;//sd卡使用大小
            try {
                // 0.1 GB, about 102 MB, is the threshold at which the bar switches drawables.
                if (sdAvailSize <= 0.1) {
                    down_progress.setProgressDrawable(App.getAppContext().getResources().getDrawable(R.drawable.z14language_inactive));
                } else {
                    down_progress.setProgressDrawable(App.getAppContext().getResources().getDrawable(R.drawable.w22listen_width));
                }

                // The percentage is truncated: 30.5 GB used of 64 GB is 47.65, which gives 47.
                int present = (int) (sdUsedSize / sdTotalSize * 100);
                down_progress.setProgress(present);
                String strTotalSize = StringFormatter.format("%.2f", sdTotalSize);//sd卡总大小
                String strUsedSize = StringFormatter.format("%.2f", sdUsedSize);//sd卡使用大小
                String strAvailSize = StringFormatter.format("%.2f", sdAvailSize);//sd卡可用大小
                tv_used.setText("  " + strUsedSize + "GB");
                tv_available.setText("  " + strAvailSize + "GB");

            } catch (Exception ex) {

            }
        }
    }


    @Override
    protected void setViewText() {
        // Both titles come from LocaleTextManager by index, so they follow the chosen language.
        tv_used_title.setText(LocaleTextManager.getInstance().getStringByIndex(502));
        tv_available_title.setText(LocaleTextManager.getInstance().getStringByIndex(414));
    }

    @Override
    protected Subscription subscribeEvents() {
        // Watches every RxBus event on the main thread; only "DOWN_POINT" redraws the adapter, and
        // the default subscriber handles the rest.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o.equals("DOWN_POINT")) {
                            madapter.notifyDataSetChanged();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }


}
