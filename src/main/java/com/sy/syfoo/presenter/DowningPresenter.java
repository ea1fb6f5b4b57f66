/*
 * Shows download records whose status is anything but 8, split into video, audio and
 * audio-from-video lists. It lets the user remove one record or clear everything. Removing a
 * record, clearing everything, or receiving the RxBus event "RX_RED_POINT" each end in
 * loadDownloads. loadDownloads reads records on the io scheduler and passes them to
 * dispatchDownloads on the main thread. The three lists are fields reused across loads: each
 * dispatch clears them, refills them and hands the same objects to the view. clearAllDownloads
 * also removes entries from the system DownloadManager, and showClearDialog asks for confirmation
 * before calling it.
 */
package com.sy.syfoo.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.sy.syfoo.data.AppRepository;
import com.sy.syfoo.data.bean.DownloadVideo;
import com.sy.syfoo.view.MultiListView;
import com.sy.syfoo.util.DialogUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.json.LogUtils;
import com.sy.syfoo.util.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DowningPresenter extends BasePresenter<MultiListView> {

    public static final String TAG = "DowningFragPresenter";
    private Activity activity;
    /**
     * The same three list objects are passed to showSongLists every time. The view therefore sees
     * them cleared and refilled on the next load instead of receiving new lists.
     */
    private List<DownloadVideo> videoList;
    private List<DownloadVideo> audioList;
    private List<DownloadVideo> videoAudioList;
    /**
     * Kept as a field so the button listeners can dismiss the dialog that holds them.
     */
    private Dialog dialog;

    /**
     * loadDownloads and showClearDialog return early when activity is null.
     */
    public DowningPresenter(Activity activity, MultiListView mTv) {
        super(mTv);
        this.activity = activity;
        this.audioList = new ArrayList<DownloadVideo>();
        this.videoAudioList = new ArrayList<DownloadVideo>();
        this.videoList = new ArrayList<>();
    }

    /**
     * 进行分发业务
     */
    private void dispatchDownloads(@Nullable List<DownloadVideo> beans, boolean isCallMethod) {
        // Clearing the lists first means null or empty input still sends three empty lists to the
        // view.
        videoList.clear();
        videoAudioList.clear();
        audioList.clear();
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                // Keeps non-null records with any status other than 8, in repository order. Audio
                // records with videofrom 2 go to videoAudioList, other audio records go to
                // audioList, and the rest go to videoList.
                if (beans.get(i) != null
                        && beans.get(i).getDownStatus() != 8) {
                    if (beans.get(i).isAudio()) {
                        if (beans.get(i).getVideofrom() != 2) {
                            audioList.add(beans.get(i));
                        } else {
                            videoAudioList.add(beans.get(i));
                        }
                    } else {
                        videoList.add(beans.get(i));
                    }
                }
            }
        }
        if (view != null) {
            view.showSongLists(videoList,
                    audioList,
                    videoAudioList);
            if (isCallMethod)
                view.reload();
        }
    }

    /**
     * Runs from the BasePresenter constructor, before activity and the lists are assigned in this
     * class. It must therefore only subscribe here. The callback that uses those fields runs
     * later, through the main-thread scheduler.
     */
    @Override
    protected void onViewAttached() {
        // The event stream is tracked with the RxJava 1 subscriptions, so detachView ends it.
        // doOnNext handles each event before RxBus.defaultSubscriber receives it.
        subscribeRxIoMain(
                RxBus.getInstance().toObservable().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        LogUtils.log("DowningFragPresenter=======" + o.toString());
                        // Only an event equal to the string "RX_RED_POINT" starts a reload. Other
                        // events are logged and ignored. The toString call above needs events to
                        // be non-null.
                        if (o.equals("RX_RED_POINT")) {
                            loadDownloads(false);
                        }

                    }
                }), RxBus.defaultSubscriber());
    }

    /**
     * Two independent requests run here and are not ordered against each other. One reads records
     * and removes their system download entries, and it is skipped when activity is null. The
     * other clears the repository's video records and then reloads.
     */
    public void clearAllDownloads() {
        //删除正在下载的
        if (activity != null) {
            addSubscription(AppRepository.getInstance().
                    getDownloads(activity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<DownloadVideo>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(List<DownloadVideo> downloadVideos) {
                            if (downloadVideos != null && downloadVideos.size() > 0) {
                                DownloadManager downloadManager = (DownloadManager)
                                        activity.getSystemService(Context.DOWNLOAD_SERVICE);
                                for (int i = 0; i < downloadVideos.size(); i++) {
                                    // Records with status 2 are skipped. Every other record's
                                    // getDownTagId is passed to DownloadManager.remove.
                                    if (downloadVideos.get(i).getDownStatus() ==
                                            2
                                    ) {
                                        continue;
                                    }
                                    downloadManager.remove(downloadVideos
                                            .get(i).getDownTagId());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    })
            );
        }

        //删除所有视频
        addSubscription(AppRepository.getInstance().clearVideo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        LogUtils.log("========delete-all" + aBoolean);
                        // Both success and failure reload without asking the view to reload.
                        loadDownloads(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadDownloads(false);
                    }
                }));

    }


    /**
     * Each call adds a new tracked subscription, so several loads may be in flight at once. Each
     * one calls dispatchDownloads when it finishes.
     */
    public void loadDownloads(boolean isCallMethod) {
        if (activity == null) {
            return;
        }
        addSubscription(AppRepository.getInstance()
                .getDownloads(activity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DownloadVideo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<DownloadVideo> downloadVideos) {
                        dispatchDownloads(downloadVideos, isCallMethod);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed read is shown as no records.
                        dispatchDownloads(null, isCallMethod);
                    }
                }));
    }

    /**
     * There is no activity check here. The reload that follows returns early if activity is null.
     */
    public void removeDownload(DownloadVideo down) {
        addSubscription(AppRepository.getInstance().removeDownVideo(down)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        loadDownloads(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadDownloads(false);
                    }
                }));
    }


    public void showClearDialog() {
        if (activity == null) return;
        // The dialog field is assigned when showTwoButtonDialog returns, before any button can be
        // pressed, so both listeners can call dismiss on it. The first listener clears everything
        // and then dismisses; the second only dismisses. Texts come from LocaleTextManager by
        // numeric index.
        dialog = DialogUtils.showTwoButtonDialog(activity,
                LocaleTextManager.getInstance().getStringByIndex(153),
                LocaleTextManager.getInstance().getStringByIndex(589),
                LocaleTextManager.getInstance().getStringByIndex(586),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearAllDownloads();
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
    }
}
