/*
 * Runs a subscription screen for removing ads: it sells weekly, yearly and a second monthly plan
 * through the Play Billing library, and also shows invite-friend progress and a rewarded-video
 * button. On resume it either reuses a connected BillingClient or builds and connects a new one. A
 * successful connection queries the three products, fills the price rows, tags each row with its
 * SkuDetails, and then derives the subscribed markers from the client's cached purchases. Tapping
 * a row launches billing from that tag, and completed purchases come back through the
 * purchases-updated listener to be acknowledged. Invite progress is fetched from the server on
 * view creation, on becoming visible and on pull-to-refresh.
 */
package com.sy.syfoo.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.ads.BannerAdManager;
import com.sy.syfoo.ads.RewardedAdManager;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.json.ToastUtils;
import com.sy.syfoo.data.DataSource;
import com.sy.syfoo.data.bean.ConfigResponse;
import com.sy.syfoo.data.bean.HomeResponse2;
import com.sy.syfoo.ui.dialogs.ShareDialog;
import com.sy.syfoo.ui.popwindow.LoadingDialog;
import com.sy.syfoo.ui.widget.ProgressLineView;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppStorage;
import com.sy.syfoo.util.LanguageUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.NetUtils;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.SettingsStore;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Create instances with newInstance so that mSource and mtID arrive in the arguments. Without
 * arguments, mSource keeps its default of 1 and mtID stays null.
 */
public class RemoveAdsFragment extends BaseFragment {

    /**
     * A pull calls loadData, and both of its callbacks finish the refresh animation.
     */
    @BindView(R.id.daMY)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.ddol)
    LinearLayout ly_restore;
    @BindView(R.id.dgvr)
    TextView tvAllFull;
    @BindView(R.id.dbOn)
    TextView tvInvite;
    @BindView(R.id.dAjH)
    ProgressLineView progressLine;
    @BindView(R.id.dGqW)
    View rl_invite;
    @BindView(R.id.dfGb)
    TextView tv_title;
    @BindView(R.id.dGNU)
    TextView tv_title2;
    @BindView(R.id.dEYk)
    TextView tv_month_price;
    /**
     * Despite its name, this row holds the weekly plan: setText tags it with the week SkuDetails,
     * and the click handler launches billing from that tag.
     */
    @BindView(R.id.dfla)
    LinearLayout ly_month;// 周ly
    /**
     * Row for the second monthly plan. findProductDetails hides it when the store returns fewer
     * than three products.
     */
    @BindView(R.id.ddDw)
    LinearLayout ly_month2;
    @BindView(R.id.dcrP)
    LinearLayout ly_year;
    @BindView(R.id.ddpY)
    TextView tv_month_m;
    @BindView(R.id.ddPk)
    TextView tv_month_s;
    @BindView(R.id.dgNT)
    TextView tvWatchVideo;
    /**
     * Discount labels: setPrice writes each plan's saving as a percentage here and in
     * tv_year_price3.
     */
    @BindView(R.id.dAhf)
    TextView tv_month_price3;
    @BindView(R.id.dDTh)
    TextView tv_year_price3;
    @BindView(R.id.dcef)
    TextView tv_year_m;
    @BindView(R.id.dDNK)
    TextView tv_year_s;
    @BindView(R.id.dEcS)
    TextView tv_title3;
    @BindView(R.id.dhBD)
    TextView tv_month_s2;
    @BindView(R.id.dDvt)
    TextView tv_month_m2;
    /**
     * Extrapolated full prices written by setPrice. initView strikes through this label and
     * tv_year_price2 when the MOVIE_TYPE setting is true.
     */
    @BindView(R.id.dcOv)
    TextView tv_month_price2;
    @BindView(R.id.ddgx)
    TextView tv_year_price2;
    @BindView(R.id.dgdN)
    TextView tvITitle;
    @BindView(R.id.daCY)
    TextView tv_item_remove_ad_dev;
    @BindView(R.id.dAkY)
    LinearLayout banner_container;

    private String mtID;
    private boolean isadshowing;
    /**
     * Passed unchanged to every reportClick and reportPageView call; onViewCreated overwrites it
     * from the arguments.
     */
    private int mSource = 1;

    /**
     * A new client is built on each initGooglePay call. It stays null until the first onResume,
     * which is why setTextSub and the acknowledge callback check it for null.
     */
    private BillingClient billingClient;

    public static RemoveAdsFragment newInstance(int mSource, String mtID) {
        Bundle args = new Bundle();
        args.putInt("mSource", mSource);
        args.putString("mtID", mtID);
        RemoveAdsFragment fragment = new RemoveAdsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set true only when billing setup reports code 0 (OK), and cleared when the service
     * disconnects. onResume and the restore tap read it to choose between reusing the client and
     * rebuilding it.
     */
    private boolean inifGoogleType = false;

    /**
     * Reads the weekly price as one currency character followed by a number and scales it to a
     * 30-day month and a 365-day year. It writes those as full prices and shows each plan's saving
     * against them. For "$4.99": per day ≈ 0.713, month ≈ 21.39, year ≈ 260.19. A yearly product
     * at "$39.99" then gives 1 − 39.99/260.19 ≈ 0.846, shown as "85%". A parse exception lands in
     * the catch, so labels past that point stay unchanged.
     */
    private void setPrice(List<SkuDetails> skuDetailsList, String mPrice) {
        try {
            // The first character becomes the prefix of both computed prices. The rest must be
            // valid Java float syntax, or Float.valueOf throws, for example on a comma decimal
            // separator.
            String pix = mPrice.substring(0, 1);
            String pxValue = mPrice.substring(1, mPrice.length());
            // The per-day cost is the base; the month and year figures below multiply it by 30 and
            // 365.
            float m = Float.valueOf(pxValue) / 7;//一天的钱
            //计算月价格：
            float me = m * 30;
            //计算年价格
            float ye = m * 365;
            // The "##0.00" pattern keeps two decimals and at least one integer digit, so 21.386
            // becomes "21.39".
            DecimalFormat dfe = new DecimalFormat("##0.00");
            String mn = dfe.format(me);
            String mye = dfe.format(ye);

            //计算折扣
            NumberFormat nf = NumberFormat.getPercentInstance();
            for (int i = 0; i < skuDetailsList.size(); i++) {
                SkuDetails skuDetails = skuDetailsList.get(i);
                String sku = skuDetails.getSku();
                String price = skuDetails.getPrice();
                // Only the yearly and second monthly products get computed prices here; the weekly
                // product matches neither branch.
                if (TextUtils.equals(sku, AppContextHolder.getString(R.string.adfree_year_id))) {
                    tv_year_price2.setText(pix + mye);
                    String pxY = price.substring(1, price.length());
                    float y = Float.valueOf(pxY);
                    // The saving is the share of the extrapolated yearly price not charged. It is
                    // positive when the yearly product costs less than 365 days at the weekly
                    // rate, and the percent format rounds it to a whole number.
                    float vv = 1 - y / ye;
                    String ms = nf.format(vv);
                    tv_year_price3.setText(String.format(AppContextHolder.getString(R.string.off), ms));
                } else if (TextUtils.equals(sku, AppContextHolder.getString(R.string.adfree_month_id2))) {
                    tv_month_price2.setText(pix + mn);
                    String pxM = price.substring(1, price.length());
                    float mV = Float.valueOf(pxM);
                    // Same rule for the month: "$9.99" against 21.39 gives about 0.533, shown as
                    // "53%".
                    float vv = 1 - mV / me;
                    String ms = nf.format(vv);
                    tv_month_price3.setText(String.format(AppContextHolder.getString(R.string.off), ms));
                }
            }
        } catch (Exception e) {
            System.out.println();
        }
    }

    private void initGooglePay() {
        PurchasesUpdatedListener purchasesUpdatedListener =
                (billingResult, purchases) -> {
                    // Code 0 is OK, and each returned purchase goes to handlePurchase. Code 1 is
                    // user cancellation, which, like any other code, leaves the screen as it is.
                    if (billingResult.getResponseCode() == 0
                            && purchases != null) {
                        for (Purchase purchase : purchases) {
                            handlePurchase(purchase);
                        }
                    } else if (billingResult.getResponseCode() == 1) {
                        System.out.println();
                    } else {
                        System.out.println();
                    }
                };
        // Pending purchases are enabled, so they can reach the listener, but handlePurchase acts
        // only on those in the purchased state.
        billingClient = BillingClient.newBuilder(getActivity())
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        // Connecting is asynchronous, so prices are filled only from inside onBillingSetupFinished
        // after setup succeeds.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    inifGoogleType = true;
                    findProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                System.out.println();
                // Clearing the flag makes the next onResume or restore tap build a fresh client
                // and connect again.
                inifGoogleType = false;
            }
        });
    }

    private void findProductDetails() {
        Purchase.PurchasesResult result = billingClient.queryPurchases("subs");
        if (null != result) {
            List<Purchase> list_buy = result.getPurchasesList();
            if (list_buy != null && list_buy.size() > 0) {
                for (int y = 0; y < list_buy.size(); y++) {
                    Purchase purchase = list_buy.get(y);
                    purchase.getSku();
                }
            }
        }
        System.out.println();
        // All three subscription products are requested in one call. The same string resources
        // identify the products in setPrice, setText and setTextSub, so they must match the store
        // ids.
        List<String> skuList = new ArrayList<>();
        skuList.add(AppContextHolder.getString(R.string.adfree_year_id));
        skuList.add(AppContextHolder.getString(R.string.adfree_week_id));
        skuList.add(AppContextHolder.getString(R.string.adfree_month_id2));

        SkuDetailsParams.Builder params =
                SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("subs");

        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                        if (skuDetailsList == null || skuDetailsList.size() <= 0) {
                        } else {
                            // The weekly product is located first because its price is the base
                            // that setPrice scales. Without it no computed prices or discounts
                            // appear, though each row still gets its own price from setText.
                            SkuDetails sku = null;
                            for (int i = 0; i < skuDetailsList.size(); i++) {
                                SkuDetails skuDetails = skuDetailsList.get(i);
                                String skuId = skuDetails.getSku();
                                if (TextUtils.equals(skuId, AppContextHolder.getString(R.string.adfree_week_id))) {
                                    sku = skuDetails;
                                    break;
                                }
                            }
                            if (null != sku) {
                                String mPrice = sku.getPrice();
                                if (!TextUtils.isEmpty(mPrice)) {
                                    setPrice(skuDetailsList, mPrice);
                                }
                            }
                            for (int i = 0; i < skuDetailsList.size(); i++) {
                                SkuDetails skuDetails = skuDetailsList.get(i);
                                setText(skuDetails, i);
                            }
                            // The check is on count alone: when fewer than the three requested
                            // products come back, the second monthly row is hidden.
                            if (skuDetailsList.size() < 3) {
                                ly_month2.setVisibility(View.GONE);
                            }
                        }
                        // Runs even when no details came back, so the markers and title still
                        // reflect cached purchases.
                        setTextSub(false);
                    }
                }
        );
    }

    /**
     * Writes the price plus the product description into the plan's row and stores the SkuDetails
     * as the row's tag, which onViewClicked reads to launch billing. A row whose product never
     * arrived keeps a null tag. The index argument is not read.
     */
    private void setText(SkuDetails skuDetails, int index) {
        String mPrice = skuDetails.getPrice();
        String mPricePeriod = skuDetails.getDescription();
        String sku = skuDetails.getSku();
        if (TextUtils.equals(sku, AppContextHolder.getString(R.string.adfree_week_id))) {
            tv_month_m.setText(mPrice + " " + mPricePeriod);
            ly_month.setTag(skuDetails);
        } else if (TextUtils.equals(sku, AppContextHolder.getString(R.string.adfree_year_id))) {
            tv_year_m.setText(mPrice + " " + mPricePeriod);
            ly_year.setTag(skuDetails);
        } else if (TextUtils.equals(sku, AppContextHolder.getString(R.string.adfree_month_id2))) {
            tv_month_m2.setText(mPrice + " " + mPricePeriod);
            ly_month2.setTag(skuDetails);
        }
    }

    /**
     * Acknowledges a purchase only when its state is 1 (purchased) and it is not yet acknowledged;
     * pending or already acknowledged purchases are left alone. After a successful
     * acknowledgement, the markers are refreshed and every cached subscription is reported.
     */
    private void handlePurchase(Purchase purchase) {
        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    // isReport is false here, so no toast is shown; the loop below does the
                    // reporting instead.
                    setTextSub(false);
                    if (null != billingClient) {
                        Purchase.PurchasesResult result = billingClient.queryPurchases("subs");
                        if (null != result) {
                            List<Purchase> list_buy = result.getPurchasesList();
                            if (list_buy != null && list_buy.size() > 0) {
                                for (int y = 0; y < list_buy.size(); y++) {
                                    Purchase purchase = list_buy.get(y);
                                    ReportHelper.reportSubscription(purchase.getSku(), 1, 3);
                                }
                            }
                        }
                    }
                }
                System.out.println();
            }
        };
        if (purchase.getPurchaseState() == 1) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }

    //重置内购数据
    private void resetSub(boolean isReport) {
        // Only the restore tap passes true, so the "not subscribed" toast and report follow an
        // explicit user check and not every refresh.
        if (isReport) {
            ToastUtils.showLong(AppContextHolder.getString(R.string.Not_subscribed));
            ReportHelper.reportSubscription("", 2, 2);
        }
        AdConfig.getInstance().setSubscribed(false);
    }

    //设置内购结果
    private void setTextSub(boolean isReport) {
        // Markers are hidden first so that a plan no longer owned loses its marker.
        tv_month_s.setVisibility(View.GONE);
        tv_month_s2.setVisibility(View.GONE);
        tv_year_s.setVisibility(View.GONE);
        if (null != billingClient) {
            Purchase.PurchasesResult result = billingClient.queryPurchases("subs");
            if (null != result) {
                List<Purchase> list_buy = result.getPurchasesList();
                if (list_buy != null && list_buy.size() > 0) {
                    AdConfig.getInstance().setSubscribed(true);
                    if (isReport)
                        ToastUtils.showLong(AppContextHolder.getString(R.string.prodcat_sub_success));
                    for (int y = 0; y < list_buy.size(); y++) {
                        Purchase purchase = list_buy.get(y);
                        String skuId = purchase.getSku();
                        if (isReport)
                            ReportHelper.reportSubscription(skuId, 1, 2);
                        if (TextUtils.equals(skuId, AppContextHolder.getString(R.string.adfree_week_id)))
                            tv_month_s.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(skuId, AppContextHolder.getString(R.string.adfree_year_id)))
                            tv_year_s.setVisibility(View.VISIBLE);
                        if (TextUtils.equals(skuId, AppContextHolder.getString(R.string.adfree_month_id2)))
                            tv_month_s2.setVisibility(View.VISIBLE);
                    }
                } else {
                    resetSub(isReport);
                }
            } else {
                resetSub(isReport);
            }
        }
        // The title follows AdConfig, not the query result directly, so with no client it shows
        // whatever state was stored before.
        if (AdConfig.getInstance().isSubscribed()) {
            tv_title.setText("\u00b7 " + AppContextHolder.getString(R.string.all_ads_removed));
        } else {
            tv_title.setText("\u00b7 " + AppContextHolder.getString(R.string.all_ads_removed_on));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.w15left_maggot;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAdManager.getInstance().showHomeBanner(banner_container);
        // A connected client refreshes the markers, for example after returning from the purchase
        // sheet. Otherwise a new client is built, and it fills prices and markers once connected.
        if (inifGoogleType) {
            setTextSub(false);
        } else {
            initGooglePay();
        }
    }

    @OnClick({R.id.dGqW, R.id.dcrP, R.id.ddDw, R.id.ddol, R.id.dfla, R.id.dgNT})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dGqW:
                ReportHelper.reportClick(6, mSource);
                showShareDialog(1);
                break;
            case R.id.ddol:
                ReportHelper.reportClick(5, mSource);
                // The restore button re-reads cached purchases with reporting on. Without a
                // connection, it starts one and asks the user via toast to retry.
                if (inifGoogleType) {
                    setTextSub(true);
                } else {
                    initGooglePay();
                    ToastUtils.showLong(AppContextHolder.getString(R.string.no_login_google_text));
                }
                break;
            case R.id.dfla:// 周ly
                ReportHelper.reportClick(7, mSource);
                // A tag exists only after product details arrived on a connected client, so
                // billingClient is non-null on this path. Without a tag, the client is rebuilt and
                // a toast is shown.
                Object objm = ly_month.getTag();
                if (null != objm && objm instanceof SkuDetails) {
                    SkuDetails skuDetails = (SkuDetails) objm;
                    BillingFlowParams billingFlowParams = BillingFlowParams
                            .newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();
                    // The returned response code is discarded; the purchase outcome arrives
                    // asynchronously through the listener set in initGooglePay.
                    billingClient.launchBillingFlow(getActivity(), billingFlowParams).getResponseCode();
                } else {
                    initGooglePay();
                    ToastUtils.showLong(AppContextHolder.getString(R.string.no_login_google_text));
                }
                break;
            case R.id.ddDw:
                ReportHelper.reportClick(2, mSource);
                //月2按钮
                Object objm2 = ly_month2.getTag();
                if (null != objm2 && objm2 instanceof SkuDetails) {
                    SkuDetails skuDetails = (SkuDetails) objm2;
                    BillingFlowParams billingFlowParams = BillingFlowParams
                            .newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();
                    billingClient.launchBillingFlow(getActivity(), billingFlowParams).getResponseCode();
                } else {
                    initGooglePay();
                    ToastUtils.showLong(AppContextHolder.getString(R.string.no_login_google_text));
                }
                break;
            case R.id.dcrP:
                ReportHelper.reportClick(3, mSource);
                //年按钮
                Object objy = ly_year.getTag();
                if (null != objy && objy instanceof SkuDetails) {
                    SkuDetails skuDetails = (SkuDetails) objy;
                    BillingFlowParams billingFlowParams = BillingFlowParams
                            .newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();
                    billingClient.launchBillingFlow(getActivity(), billingFlowParams).getResponseCode();
                } else {
                    initGooglePay();
                    ToastUtils.showLong(AppContextHolder.getString(R.string.no_login_google_text));
                }
                break;
            case R.id.dgNT:
                ReportHelper.reportClick(4, mSource);
                showAdRewardedDialog();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != getArguments()) {
            // getInt returns 0 if the key is missing from a non-null bundle; newInstance always
            // sets it.
            mSource = getArguments().getInt("mSource");
            mtID = getArguments().getString("mtID");
        }
        loadData();
        initView();
        // The creation-time page view is skipped when mSource is 7. setUserVisibleHint reports
        // page views without this check.
        if (mSource != 7) {
            ReportHelper.reportPageView(mSource);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before the view is bound. loadData's callback guards against that by
        // checking swipeRefresh and progressLine for null.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            ReportHelper.reportPageView(mSource);
            BannerAdManager.getInstance().showHomeBanner(banner_container);
            loadData();
        }
        try {
            // The invite-only title replaces the normal one and the video button hides when the
            // screen becomes visible while interstitialCount equals 1, or whenever isMovieShown is
            // true, even on a hide call. The null check skips this before binding, and the catch
            // swallows any other exception.
            if ((isVisibleToUser && AdConfig.getInstance().interstitialCount == 1) || AdConfig.getInstance().isMovieShown()) {
                if (tvITitle != null) {
                    tvITitle.setText(AppContextHolder.getString(R.string.invite_friends_or_watch_a_video3));
                    tvWatchVideo.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    private void initView() {
        // Pull-to-refresh reloads only the invite progress; billing state is refreshed separately
        // in onResume.
        swipeRefresh.setOnRefreshListener(refreshLayout -> {
            loadData();
        });
        if (DataSource.isDowbload()) {
            rl_invite.setVisibility(View.VISIBLE);
            // SettingsStore returns an Object, which is cast to Boolean here with false as the
            // default when nothing is stored.
            boolean segmentPoint = (Boolean) SettingsStore.get(AppContextHolder.getContext(), "MOVIE_TYPE", false);
            if (segmentPoint) {
                tv_title2.setVisibility(View.VISIBLE);
                tv_title3.setVisibility(View.VISIBLE);
                tv_month_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                tv_year_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                tv_title2.setText("\u00b7 " + LocaleTextManager.getInstance().getStringByIndex(779));
                tv_title3.setText("\u00b7 " + LocaleTextManager.getInstance().getStringByIndex(778));
            }
        }
    }

    @Override
    public void setViewText() {
        // Refills locale-dependent labels. The title uses the stored subscribed flag because
        // billing may not have reported yet.
        tvAllFull.setText(LocaleTextManager.getInstance().getStringByIndex(517));
        tvWatchVideo.setText(LocaleTextManager.getInstance().getStringByIndex(314));
        tvITitle.setText(AppContextHolder.getString(R.string.invite_friends_or_watch_a_video3));

        if (AdConfig.getInstance().isSubscribed()) {
            tv_title.setText("\u00b7 " + AppContextHolder.getString(R.string.all_ads_removed));
        } else {
            tv_title.setText("\u00b7 " + AppContextHolder.getString(R.string.all_ads_removed_on));
        }

        // Suffix text for the three owned-plan markers; setTextSub controls their visibility.
        tv_month_s.setText(" (" + AppContextHolder.getString(R.string.prodcat_sub_success) + ")");
        tv_month_s2.setText(" (" + AppContextHolder.getString(R.string.prodcat_sub_success) + ")");
        tv_year_s.setText(" (" + AppContextHolder.getString(R.string.prodcat_sub_success) + ")");

        tv_item_remove_ad_dev.setText(LanguageUtils.getDeviceText(App.getInstance()));
    }

    /**
     * 加载数据
     */
    private void loadData() {
        ApiClient.verifyShareLink(new ResultCallback() {
            @Override
            public void onFailure(int statusCode, String response) {
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
                HomeResponse2 bean = JsonUtils.parseObject(response, HomeResponse2.class);
                // The progressLine check also stops work when the callback arrives after the view
                // is gone.
                if (null != bean && null != bean.getData() && progressLine != null) {
                    int cnts = bean.getData().getCnts();
                    int cur_cnts = bean.getData().getCur_cnts();
                    // With cnts 5 and cur_cnts 2, the bar shows and the invite label reads
                    // "(2/5)". With cur_cnts 5 or more, the bar hides, the full label shows and
                    // INVITE_FRIEND_FULL_NEW is stored as true. Because this branch is tested
                    // first, cnts 0 with cur_cnts 0 counts as full, not empty.
                    if (cur_cnts >= cnts) {
                        progressLine.setVisibility(View.GONE);
                        tvInvite.setVisibility(View.GONE);
                        tvAllFull.setVisibility(View.VISIBLE);
                        PrefUtil.putBoolean(getContext(), "INVITE_FRIEND_FULL_NEW", true);
                    } else if (cur_cnts == 0) {
                        progressLine.setVisibility(View.GONE);
                        tvInvite.setVisibility(View.GONE);
                        tvAllFull.setVisibility(View.GONE);
                    } else {
                        // Partial progress clears both stored flags before the bar is drawn.
                        PrefUtil.putBoolean(getContext(), "INVITE_FRIEND_FULL_NEW", false);
                        PrefUtil.putBoolean(getContext(), "IS_SHOW_GUIDE_INVITE_DIALOG", false);
                        tvAllFull.setVisibility(View.GONE);
                        progressLine.setVisibility(View.VISIBLE);
                        progressLine.setProgress(cnts, cur_cnts);
                        tvInvite.setVisibility(View.VISIBLE);
                        tvInvite.setText("(" + cur_cnts + "/" + cnts + ")");
                    }
                }
            }
        });
    }

    private void showAdRewardedDialog() {
        // The ad event is reported whenever the MoPub SDK says a rewarded video is available,
        // independent of the display decision below.
        if (MoPubRewardedVideos.hasRewardedVideo("YOUR_MOPUB_REWARDED_AD_UNIT_ID")) {
            ReportHelper.reportAdEvent(3);
        }
        // When RewardedAdManager is not ready, this tap only preloads and shows nothing; a later
        // tap may then show the video.
        if (RewardedAdManager.getInstance().canShowRewarded()) {
            RewardedAdManager.getInstance().showRewarded();
        } else {
            RewardedAdManager.getInstance().preloadRewarded();
        }
    }

    /**
     * 弹出分享
     */
    public void showShareDialog(int type) {
        // The loading dialog is dismissed on both outcomes. A failure shows a localized toast, and
        // a response that parses to no data closes the dialog silently.
        LoadingDialog loadingDialog = new LoadingDialog(mActivity);
        loadingDialog.show();
        ApiClient.getTakePartInfo(new ResultCallback() {
            @Override
            public void onFailure(int statusCode, String response) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showToast(mActivity, LocaleTextManager.getInstance().getStringByIndex(275));
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ConfigResponse bean = JsonUtils.parseObject(response, ConfigResponse.class);
                if (null != bean && null != bean.getData()) {
                    // The invite link, invite text and client IP are kept in static AppStorage
                    // fields, so later readers see the latest server values.
                    AppStorage.filePath = bean.getData().getInvite_link();
                    AppStorage.cachePath = bean.getData().getInvite_text();
                    AppStorage.rootPath = bean.getData().getClient_ip();
                    // The pinged URL is the invite link plus the stored IDFA value (empty if
                    // unset), "&para2=" with appId and "&para3=" with the client IP. The link
                    // handed to ShareDialog has the same form without para3.
                    String copyUrl = AppStorage.filePath + PrefUtil.getString(App.getAppContext(), "IDFA", "") + "&para2=" + AppStorage.appId + "&para3=" + AppStorage.rootPath;
                    NetUtils.pingUrl(copyUrl);
                    String cpTxtStr = bean.getData().getInvite_text();
                    ShareDialog shareDialog = new ShareDialog(mActivity, cpTxtStr, bean.getData().getInvite_link() + PrefUtil.getString(App.getAppContext(), "IDFA", "") + "&para2=" + AppStorage.appId, type, mtID);
                    shareDialog.show();
                }
            }
        });

    }
}
