/*
 * Loads download records from AppRepository on the io scheduler and keeps those with status 8. It
 * sorts them into three named groups and passes the groups to the view on the main thread. A
 * failed load is shown as an empty list. confirmDelete shows a dialog whose positive button calls
 * deleteVideos. deleteVideos removes each record, hands its file's parent folder to
 * MediaFileUtils.deletePath, and then loads again. All three public methods return at once when
 * activity is null.
 */
package com.sy.syfoo.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.sy.syfoo.data.AppRepository;
import com.sy.syfoo.data.bean.DownloadVideo;
import com.sy.syfoo.data.bean.DvbChannelGroup;
import com.sy.syfoo.view.ListDataView;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.MediaFileUtils;
import com.sy.syfoo.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompletedPresenter extends BasePresenter<ListDataView> {
    /**
     * Used for the repository query, the dialog and the toasts.
     */
    private Activity activity;

    public CompletedPresenter(Activity activity, ListDataView listDataView) {
        super(listDataView);
        this.activity = activity;
    }

    /**
     * Keeps only non-null records whose getDownStatus() is 8. It splits them into non-audio
     * records, audio records with videofrom other than 2, and audio records with videofrom 2.
     * Example: A(video, status 8), B(audio, videofrom 1, status 8), C(audio, videofrom 2, status
     * 8) and D(video, status 3) give the groups [A], [B] and [C]. D is dropped.
     */
    private void buildGroups(@Nullable List<DownloadVideo> downloadVideos, boolean isCallMethod) {
        List<DvbChannelGroup> list = new ArrayList<>();
        List<DownloadVideo> videoList = new ArrayList<>();
        List<DownloadVideo> audioList = new ArrayList<>();
        List<DownloadVideo> audiofromVideoList = new ArrayList<>();
        // Null or empty input leaves list empty, so the view gets no groups at all. Any non-empty
        // input adds all three groups, even if some of them are empty.
        if (downloadVideos != null && downloadVideos.size() > 0) {
            for (int i = 0; i < downloadVideos.size(); i++) {
                if (downloadVideos.get(i) != null
                        && downloadVideos.get(i).getDownStatus() == 8) {

                    if (downloadVideos.get(i).isAudio()) {
                        if (downloadVideos.get(i).getVideofrom() != 2) {
                            audioList.add(downloadVideos.get(i));
                        } else {
                            audiofromVideoList.add(downloadVideos.get(i));
                        }
                    } else {
                        videoList.add(downloadVideos.get(i));
                    }
                }
            }

            DvbChannelGroup group = new DvbChannelGroup();
            // Group names are looked up from LocaleTextManager by numeric index.
            group.setName(LocaleTextManager.getInstance().getStringByIndex(138));
            // Each group is reversed, so its items appear in the opposite of the repository's
            // order.
            Collections.reverse(videoList);
            group.setDvbList(videoList);
            list.add(group);
            //音频
            DvbChannelGroup audioGroup = new DvbChannelGroup();
            audioGroup.setName(LocaleTextManager.getInstance().getStringByIndex(461));
            Collections.reverse(audioList);
            audioGroup.setDvbList(audioList);
            list.add(audioGroup);

            DvbChannelGroup audiofromVideoGroup = new DvbChannelGroup();
            audiofromVideoGroup.setName(LocaleTextManager.getInstance().
                    getStringByIndex(607));
            Collections.reverse(audiofromVideoList);
            audiofromVideoGroup.setDvbList(audiofromVideoList);
            list.add(audiofromVideoGroup);
        }

        // By the time the async result arrives, detachView may already have cleared view. When
        // isCallMethod is true, the view is also asked to reload.
        if (view != null) {
            view.showItems(list);
            if (isCallMethod)
                view.reload();
        }
    }

    public void loadCompleted(boolean isCallMethod) {
        if (activity == null) {
            return;
        }
        // The subscription is tracked, so detachView stops a load that is still pending.
        addSubscription(AppRepository.getInstance()
                .getDownloads(activity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DownloadVideo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<DownloadVideo> downloads) {
                        buildGroups(downloads, isCallMethod);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A load error gives the same view state as an empty result, and the error
                        // itself is not passed on.
                        buildGroups(null, isCallMethod);
                    }
                }));
    }


    public void deleteVideos(List<DownloadVideo> videos) {
        if (activity == null) {
            return;
        }
        if (videos != null && videos.size() > 0) {
            for (int i = 0; i < videos.size(); i++) {
                DownloadVideo video = videos.get(i);
                // getAddress() must not be null, because the File constructor throws
                // NullPointerException for a null path.
                File file = new File(video.getAddress());
                // The record removal runs on the io scheduler. Its Subscription is not kept, so
                // detachView does not cancel it, and this loop does not wait for it.
                AppRepository.getInstance().removeDownVideo(video)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
                // The path given to deletePath is the file's parent folder, not the file itself.
                MediaFileUtils.deletePath(file.getParent());
            }
            // Passing false loads again without asking the view to reload.
            loadCompleted(false);
        } else {
            // A null or empty selection only shows a toast.
            ToastUtils.showToast(activity,
                    LocaleTextManager.getInstance().getStringByIndex(372));
        }
    }

    public void confirmDelete(List<DownloadVideo> videos) {
        if (activity == null) {
            return;
        }
        if (videos != null && videos.size() > 0) {
            // show() has already displayed the dialog here. This matters because AlertDialog
            // creates its buttons only when shown, so getButton would return null before this
            // point.
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setTitle(LocaleTextManager.getInstance().getStringByIndex(664))
                    .setMessage(LocaleTextManager.getInstance().getStringByIndex(644))
                    .setPositiveButton(LocaleTextManager.getInstance().getStringByIndex(598),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteVideos(videos);
                                }
                            }
                    )
                    .setNegativeButton(LocaleTextManager.getInstance().getStringByIndex(589),
                            null)
                    .show();
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).
                    setTextColor(Color.BLACK);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).
                    setTextColor(Color.BLACK);
        } else {
            ToastUtils.showToast(activity,
                    LocaleTextManager.getInstance().getStringByIndex(372));
        }
    }
}
