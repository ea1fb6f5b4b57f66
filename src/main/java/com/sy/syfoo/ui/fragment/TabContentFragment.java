/*
 * Shows one tab's paged list of topic sections in a pull-to-refresh RecyclerView. The arguments
 * give the request URL, tab name, filter params and whether to load at once. onActivityCreated
 * reads them, registers on EventBus and builds the list, then loads page 1 if forceLoad is set;
 * otherwise lazyLoad loads it later. loadData fetches page_size items for the current page, turns
 * each into a section row, and shares page, load and dataList with the refresh, load-more and
 * retry handlers, which set page before calling it.
 */
package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.data.bean.HomeSectionItem;
import com.sy.syfoo.data.bean.FlexHomeResponse;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.ui.adapter.RadioAdapter;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选项卡内容
 */
public class TabContentFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.dAwY)
    RecyclerView rcyv;
    @BindView(R.id.dbVj)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dCye)
    Button btnRetry;
    @BindView(R.id.dbsu)
    LinearLayout ly_progress;
    @BindView(R.id.dewl)
    TextView tvProgress;


    /**
     * Rows given to RadioAdapter. A successful page-1 load clears them; later pages append to
     * them.
     */
    private List<HomeSectionItem> dataList;//显示的数据
    private RadioAdapter mVerAdapter;

    /**
     * Page numbers start at 1. Load-more raises the number before the request, and a failed
     * request takes it back down.
     */
    private int page = 1;//请求下一页
    private int page_size = 30;

    /**
     * Set on the first load, so lazyLoad does not fetch a second time.
     */
    private boolean load = false;//是否已经请求数据
    /**
     * Set in onActivityCreated; lazyLoad does nothing before then.
     */
    private boolean viewCreated = false;//视图是否已经绘制
    private boolean forceLoad = false;//是否强制加载

    private String tabName;
    private String tabUrl;//刷新数据时使用
    private ArrayList<FlexHomeResponse.Params> mParams;



    /**
     * The title argument is stored as tabUrl, the address used for every request.
     */
    public static TabContentFragment newInstance(String title,boolean forceLoad,String tabName) {
        Bundle args = new Bundle();
        args.putBoolean("forceLoad", forceLoad);
        args.putString("tabName",tabName);
        args.putString("tabUrl", title);
        TabContentFragment fragment = new TabContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as above, and also stores the filter params as a Serializable ArrayList.
     */
    public static TabContentFragment newInstance(String title, boolean forceLoad, String tabName, ArrayList<FlexHomeResponse.Params> mParams) {
        Bundle args = new Bundle();
        args.putBoolean("forceLoad", forceLoad);
        args.putString("tabName",tabName);
        args.putString("tabUrl", title);
        args.putSerializable("params",mParams);
        TabContentFragment fragment = new TabContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewCreated = true;

        if(getArguments()!=null){
            forceLoad = getArguments().getBoolean("forceLoad");
            tabName = getArguments().getString("tabName");
            tabUrl = getArguments().getString("tabUrl");
            mParams = (ArrayList<FlexHomeResponse.Params>) getArguments().getSerializable("params");

        }
        // initView must run before loadData, because the load uses dataList and the adapter.
        initView();

        if(forceLoad){
            loadData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 加载数据
     * @param track 是否需要上报
     */
    private void loadData(boolean track){
        // The flags are set before the request, so a lazyLoad call during it does not start
        // another load.
        load = true;
        forceLoad = false;
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        final long startTime = System.currentTimeMillis();

        ApiClient.getDynamicFilterPage(tabUrl,mParams,page,page_size, new ResultCallback() {
            @Override
            public void onSuccess(int code,String json) {

                final long duration = System.currentTimeMillis() - startTime;

                // Page 1 is emptied only once a response arrives, so the old rows stay visible
                // while a refresh is running.
                if(page == 1){
                    dataList.clear();
                    mVerAdapter.setDatas(dataList);
                    mVerAdapter.notifyDataSetChanged();
                }

                finishRefresh();
                // true only closes the load-more footer; the empty-result branch below calls it
                // again with false to mark no more data.
                finishLoadMore(true);
                ly_progress.setVisibility(View.GONE);

                HomePageResponse mTabResponse = JsonUtils.parseObject(json, HomePageResponse.class);
                // An unparsable or empty body reports status "3" and marks no more data. On page 1
                // the rows have already been cleared by then.
                if(mTabResponse==null||mTabResponse.getData()==null||mTabResponse.getData().size()<=0){

                    finishLoadMore(false);

                    if (track && !TextUtils.isEmpty(tabName)){
                        ReportHelper.reportPageView("3", "", tabName, duration + "");
                    }
                    return ;
                }

                if (track && !TextUtils.isEmpty(tabName)){
                    ReportHelper.reportPageView("1", "", tabName, duration + "");
                }

                //设置子项中的标签数据,根据当前子项的类型进行加载数据
                HomeSectionItem contentCard = new HomeSectionItem();
                // Type 12 gathers every item whose top_coll is "1" into one card, and type 10
                // wraps each other item alone. On page 1 with at least seven items, a type 2 row
                // goes in after item 6 is handled. Example: nine items with no top_coll give items
                // 0 to 6, the type 2 row, then items 7 and 8.
                contentCard.type = 12;
                contentCard.newTopicData = new ArrayList<>();

                for (int j = 0; j < mTabResponse.getData().size(); j++) {
                    HomePageResponse.DataBeanX newHotTopic = mTabResponse.getData().get(j);
                    HomeSectionItem dataVerBean = new HomeSectionItem();
                    if (TextUtils.equals(newHotTopic.getTop_coll(),"1")){
                        contentCard.newTopicData.add(newHotTopic);
                    }else {
                        dataVerBean.type = 10;
                        dataVerBean.newTopicData = new ArrayList<>();
                        dataVerBean.newTopicData.add(newHotTopic);
                        dataList.add(dataVerBean);
                    }


                    if(page == 1  && mTabResponse.getData().size() >= 7 && j == 6) {
                        HomeSectionItem cardad = new HomeSectionItem();
                        cardad.type = 2;
                        dataList.add(cardad);
                    }



                }

                // The gathered card is put at index 0, and only on page 1; on later pages it is
                // not added.
                if(contentCard.newTopicData.size() >0 && page == 1){
                    dataList.add(0,contentCard);
                }

                mVerAdapter.setDatas(dataList);
                mVerAdapter.notifyDataSetChanged();



            }

            @Override
            public void onFailure(int code,String msg) {

                if (track && !TextUtils.isEmpty(tabName)){
                    long duration = System.currentTimeMillis() - startTime;
                    // Code -2 is reported as status "2"; any other failure is reported as "4"
                    // along with the message.
                    if (code == -2){
                        ReportHelper.reportPageView("2", "", tabName, duration+"");
                    }else{
                        ReportHelper.reportPageView("4", msg, tabName, duration+"");
                    }

                }


                // This undoes the increment from onLoadMore, so the next attempt asks for the same
                // page; page never drops below 1.
                if (page > 1) {
                    page = page - 1;
                }
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);

                if(btnRetry != null){
                    btnRetry.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * 当显示此类型的子项时，主动刷新数据
     */
    @Subscribe
    public void onEvent(String event){
        if(this.getParentFragment().getUserVisibleHint() && this.getUserVisibleHint()){
            if(TextUtils.equals(event,"DOUBLE_CLICK_REFRESH")){
                if(rcyv != null){
                    rcyv.scrollToPosition(0);
                    // autoRefresh runs onRefresh, which sets page back to 1 and reloads.
                    smartRefreshLayout.autoRefresh();
                }

            }
        }


    }

    private void initView(){
        dataList = new ArrayList<>();//数据集合

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rcyv.setLayoutManager(manager);
        mVerAdapter = new RadioAdapter(getActivity(),0,tabName);

        rcyv.setAdapter(mVerAdapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.f2surety_stall;
    }

    @Override
    protected void lazyLoad() {
        // Loads only once, after onActivityCreated has run; after that, refresh, load-more and
        // retry fetch the data.
        if(viewCreated && !load){
            loadData(true);
        }

    }

    private void finishRefresh(){
        // The null check covers callbacks that arrive after the view fields have been cleared.
        if(smartRefreshLayout !=null)
            smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        this.loadData(false);
    }

    private void finishLoadMore(boolean enableLoadMore){
        if(smartRefreshLayout !=null){
            smartRefreshLayout.finishLoadMore();
            // false also sets no-more-data on the layout.
            if (!enableLoadMore) {
                smartRefreshLayout.setNoMoreData(true);
            }

        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request; onFailure lowers it again.
        page = page + 1;
        this.loadData(false);
    }


    @OnClick(R.id.dCye)
    public void retryClick(){
        // Starts again from page 1 and sends a report, as a first load does.
        page = 1;
        this.loadData(true);
    }

    @Override
    protected void setViewText() {

    }
}
