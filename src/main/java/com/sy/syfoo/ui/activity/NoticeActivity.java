/*
 * Shows the user's notices in a vertical list, with an edit mode for marking several as read or
 * deleting them, plus a prompt to enable system notifications. onCreate builds the list and calls
 * loadData, which fetches notices from AppRepository on an IO thread and refills the list on the
 * main thread. Edit mode is keyed off the visibility of the select-all checkbox: resetUI flips it,
 * and item taps and the back key check it. Bulk read and delete send the adapter's checked notices
 * to the repository, then reload and toggle edit mode when the request completes.
 */
package com.sy.syfoo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.ads.BannerAdManager;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.data.AppRepository;
import com.sy.syfoo.data.bean.MessageListResponse;
import com.sy.syfoo.ui.adapter.MessageNewAdapter;
import com.sy.syfoo.util.DownloadNotifyUtil;
import com.sy.syfoo.util.JumpHandler;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Receives item taps and check changes from MessageNewAdapter through the ResourceItemListener
 * callbacks below.
 */
public class NoticeActivity extends BaseActivity implements MessageNewAdapter.ResourceItemListener {

    @BindView(R.id.dAkY)
    LinearLayout banner_container;

    @BindView(R.id.dcfp)
    CheckBox cbEditParent;
    /**
     * Created in iniView, which onCreate calls before loadData; several methods still test it for
     * null before use.
     */
    private MessageNewAdapter messageNewAdapter;

    @BindView(R.id.dcgP)
    ImageView ivBack;

    @BindView(R.id.deMZ)
    ImageView ivIconPlay;

    @BindView(R.id.ddIi)
    ImageView ivNotifyClose;

    @BindView(R.id.dduM)
    LinearLayout llManager;

    @BindView(R.id.ddnN)
    LinearLayout lyHeaderAll;
    /**
     * The same list instance passed to the adapter's constructor; loadData replaces its contents
     * and then notifies the adapter.
     */
    private List<MessageListResponse.DataBean> mNotices;

    @BindView(R.id.dDGt)
    RecyclerView rcyView;

    @BindView(R.id.dgSr)
    RelativeLayout rlNotice;

    @BindView(R.id.ddoC)
    TextView toolbarTitle;

    @BindView(R.id.dCFa)
    TextView tvDeleteLl;

    @BindView(R.id.dATA)
    TextView tvNotifyOpen;

    @BindView(R.id.dgxk)
    TextView tvNotifyTxt;

    @BindView(R.id.desN)
    TextView tvReadLl;

    /**
     * Deletes the checked notices. The report is sent whenever an adapter exists, even with
     * nothing checked, but the repository is only called when at least one item is checked.
     */
    private void deleteData() {
        if (this.messageNewAdapter == null) {
            return;
        }
        ReportHelper.reportNoticeAction("", 5);
        List<MessageListResponse.DataBean> checkedResources = this.messageNewAdapter.getCheckedResources();
        if (checkedResources.size() > 0) {
            // Repository work runs on an IO thread and the callbacks on the main thread, so the
            // callbacks can touch views.
            AppRepository.getInstance().deleteNotice(checkedResources).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<MessageListResponse.DataBean>>() {
                @Override
                public void onCompleted() {
                    // Only completion triggers the follow-up: the list is fetched again and edit
                    // mode is toggled by resetUI; an error leaves both the list and the mode as
                    // they were.
                    NoticeActivity.this.loadData();
                    NoticeActivity.this.resetUI();
                }

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onNext(List<MessageListResponse.DataBean> list) {
                }
            });
        }
    }

    /**
     * Must run before loadData and before any resetUI call, since loadData's callback clears
     * mNotices and resetUI calls the adapter, neither checking for null.
     */
    private void iniView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        this.rcyView.setLayoutManager(linearLayoutManager);
        ArrayList arrayList = new ArrayList();
        this.mNotices = arrayList;
        MessageNewAdapter messageNewAdapter = new MessageNewAdapter(this, arrayList);
        this.messageNewAdapter = messageNewAdapter;
        messageNewAdapter.setItemOnClickListener(this);
        this.rcyView.setAdapter(this.messageNewAdapter);
        // The select-all checkbox drives the adapter's check state. Android also fires this
        // listener when setChecked changes the state in code, so resetUI's setChecked makes
        // setCheckAlls run a second time with the same value.
        this.cbEditParent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (NoticeActivity.this.messageNewAdapter != null) {
                    NoticeActivity.this.messageNewAdapter.setCheckAlls(z);
                }
            }
        });
    }

    /**
     * Fetches the notice list and replaces the displayed items. A non-empty result overwrites
     * mNotices and refreshes the whole adapter, a null or empty result clears the adapter instead,
     * and errors are ignored, leaving whatever was shown before.
     */
    private void loadData() {
        AppRepository.getInstance().noticeList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<MessageListResponse.DataBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onNext(List<MessageListResponse.DataBean> list) {
                if (list != null && list.size() > 0) {
                    NoticeActivity.this.mNotices.clear();
                    NoticeActivity.this.mNotices.addAll(list);
                    if (NoticeActivity.this.messageNewAdapter != null) {
                        NoticeActivity.this.messageNewAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                if (NoticeActivity.this.messageNewAdapter != null) {
                    NoticeActivity.this.messageNewAdapter.clearDatas();
                }
            }
        });
    }

    // Toggles between edit mode (all items checked) and normal mode.
    private void resetUI() {
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a visible checkbox means edit mode
        // is on and this branch turns it off.
        if (this.cbEditParent.getVisibility() == 0) {
            this.cbEditParent.setVisibility(8);
            this.llManager.setVisibility(8);
            this.messageNewAdapter.setEditAll(false);
            this.messageNewAdapter.setCheckAlls(false);
            this.cbEditParent.setChecked(false);
            return;
        }
        this.cbEditParent.setVisibility(0);
        this.llManager.setVisibility(0);
        this.messageNewAdapter.setEditAll(true);
        this.messageNewAdapter.setCheckAlls(true);
        this.cbEditParent.setChecked(true);
    }

    /**
     * Marks the checked notices through updateNotices, following the same steps as deleteData:
     * report when the adapter exists, send only a non-empty selection, then reload and toggle edit
     * mode on completion.
     */
    private void updateData() {
        if (this.messageNewAdapter == null) {
            return;
        }
        ReportHelper.reportNoticeAction("", 6);
        List<MessageListResponse.DataBean> checkedResources = this.messageNewAdapter.getCheckedResources();
        if (checkedResources.size() > 0) {
            AppRepository.getInstance().updateNotices(checkedResources).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<MessageListResponse.DataBean>>() {
                @Override
                public void onCompleted() {
                    NoticeActivity.this.loadData();
                    NoticeActivity.this.resetUI();
                }

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onNext(List<MessageListResponse.DataBean> list) {
                }
            });
        }
    }

    /**
     * Called by the adapter when a check changes; the delete and read labels get one colour while
     * nothing is checked and the other once at least one notice is checked.
     */
    @Override
    public void checkItemOnClickListener() {
        MessageNewAdapter messageNewAdapter = this.messageNewAdapter;
        if (messageNewAdapter != null) {
            if (messageNewAdapter.getCheckedResources().size() <= 0) {
                this.tvDeleteLl.setTextColor(getResources().getColor(R.color.aDZ));
                this.tvReadLl.setTextColor(getResources().getColor(R.color.aDZ));
            } else {
                this.tvDeleteLl.setTextColor(getResources().getColor(R.color.aCI));
                this.tvReadLl.setTextColor(getResources().getColor(R.color.aCI));
            }
        }
    }

    /**
     * Item taps open a notice only outside edit mode; while the select-all checkbox is visible the
     * tap returns here without any request.
     */
    @Override
    public void itemOnClickListener(MessageListResponse.DataBean dataBean, int i) {
        if (this.cbEditParent.getVisibility() == 0) {
            return;
        }
        // Sends the single-notice update in the background and ignores its outcome; the local flag
        // and the navigation below do not wait for it.
        AppRepository.getInstance().updateNotice(dataBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MessageListResponse.DataBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onNext(MessageListResponse.DataBean dataBean2) {
            }
        });
        // The item is changed in place and only position i is redrawn, so the row shows the new
        // flag before the next loadData.
        dataBean.setUnread(1);
        MessageNewAdapter messageNewAdapter = this.messageNewAdapter;
        if (messageNewAdapter != null) {
            messageNewAdapter.notifyItemChanged(i);
        }
        // Navigation receives the clicked data object after its flag has been set.
        JumpHandler.openByDataBean(this, dataBean);
    }

    /**
     * Back first leaves edit mode; only when edit mode is off does the activity handle back
     * normally.
     */
    @Override
    public void onBackPressed() {
        if (this.cbEditParent.getVisibility() == 0) {
            resetUI();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reports 1 when notifications are disabled, otherwise 0.
        ReportHelper.reportNotificationState(!DownloadNotifyUtil.areNotificationsEnabled(this) ? 1 : 0);
        // iniView must come first so loadData's callback finds the list and adapter in place.
        iniView();
        loadData();
    }

    /**
     * Runs on every return to the screen: the banner ad is shown in banner_container, and the
     * notification prompt is made visible if notifications are off. Nothing here hides the prompt;
     * only the close button does.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BannerAdManager.getInstance().showHomeBanner(this.banner_container);
        if (DownloadNotifyUtil.areNotificationsEnabled(this)) {
            return;
        }
        this.rlNotice.setVisibility(0);
    }

    /**
     * Dispatches the six views bound to this method: back finishes, the icon toggles edit mode,
     * the two text actions run bulk delete and read, and the prompt's open and close views report
     * their action before opening settings or hiding the prompt.
     */
    @OnClick({R.id.dcgP, R.id.deMZ, R.id.dCFa, R.id.desN, R.id.dATA, R.id.ddIi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dATA:
                ReportHelper.reportNoticeAction("", 7);
                DownloadNotifyUtil.openNotificationSettings(this);
                break;
            case R.id.dCFa:
                deleteData();
                break;
            case R.id.dcgP:
                finish();
                break;
            case R.id.ddIi:
                ReportHelper.reportNoticeAction("", 8);
                this.rlNotice.setVisibility(8);
                break;
            case R.id.deMZ:
                resetUI();
                break;
            case R.id.desN:
                updateData();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a14introduce_truncation;
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * Fills labels from LocaleTextManager by string index, so the visible text comes from that
     * table rather than Android string resources.
     */
    @Override
    protected void setViewText() {
        this.toolbarTitle.setText(LocaleTextManager.getInstance().getStringByIndex(582));
        this.tvReadLl.setText(LocaleTextManager.getInstance().getStringByIndex(369));
        this.tvDeleteLl.setText(LocaleTextManager.getInstance().getStringByIndex(661));
        this.cbEditParent.setText(LocaleTextManager.getInstance().getStringByIndex(540));
        this.ivIconPlay.setImageResource(R.drawable.o25shewed_mannered);
        this.tvDeleteLl.setText(LocaleTextManager.getInstance().getStringByIndex(661));
        this.tvNotifyTxt.setText(LocaleTextManager.getInstance().getStringByIndex(708));
        this.tvNotifyOpen.setText(LocaleTextManager.getInstance().getStringByIndex(701));
    }
}
