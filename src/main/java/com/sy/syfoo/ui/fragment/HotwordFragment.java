/*
 * Fetches one page of entries for search type mPtype through ApiClient.getSearchPageByType, parses
 * it into a ChannelListResponse cached in hotwordBean, and shows its data in a two-column grid
 * through HotSearchAdapter. Once a response is cached, every later loadData call only repaints
 * that cache and makes no request. Pull-to-refresh and load-more are both switched off in
 * initView.
 */
package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.data.bean.ChannelListResponse;
import com.sy.syfoo.ui.adapter.HotSearchAdapter;
import com.sy.syfoo.view.ScrollViewGridLayoutManager;

import java.util.List;

public class HotwordFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
  /**
   * Search type passed both to the request and to the adapter; the no-arg constructor leaves it 0
   * and lister null.
   */
  private int mPtype;
  @BindView(R.id.dbVj)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.dAwY)
  RecyclerView rcyv;
  /** 加载的界面*/
  @BindView(R.id.dewl)
  TextView tvProgress;
  @BindView(R.id.dCye)
  Button btnRetry;
  @BindView(R.id.dbsu)
  LinearLayout ly_progress;
  private List<String> dataList;
  private boolean forceLoad;
  private int page = 1;
  private int page_size = 30;
  private boolean load = false;
  private boolean viewCreated = false;
  private SearchFragment.OnTagClickListener lister;
  private HotSearchAdapter mVerAdapter;
  /**
   * Cached parsed response; it stays null after a failure or an unparsable body, so the next
   * loadData sends the request again.
   */
  private ChannelListResponse hotwordBean;
  private int mSource;

  public HotwordFragment(SearchFragment.OnTagClickListener lister, int ptype) {
    this.lister = lister;
    this.mPtype = ptype;
  }

  public HotwordFragment() {
  }

  @Override
  protected void setViewText() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.f2surety_stall;
  }

  @Override
  protected void lazyLoad() {
  }

  /** 加载数据失败重载*/
  @OnClick(R.id.dCye)
  public void retryClick() {
    page = 1;
    loadData();
  }

  private void finishRefresh() {
    if (smartRefreshLayout != null) {
      smartRefreshLayout.finishRefresh();
    }
  }

  /**
   * With more true, the no-more-data footer is never set; both callbacks pass true.
   */
  private void finishLoadMore(boolean more) {
    if (smartRefreshLayout != null) {
      smartRefreshLayout.finishLoadMore();
      if (!more) {
        smartRefreshLayout.setNoMoreData(true);
      }
    }
  }
  //刷新时触发
  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Resets page and reruns loadData, which only repaints once a response is cached.
    page = 1;
    loadData();
  }

  //加载更多时触发
  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    page++;
    loadData();
  }
  //初始化
  private void initView() {
    smartRefreshLayout.setOnRefreshListener(this);
    // Load-more and refresh are disabled here.
    smartRefreshLayout.setEnableLoadMore(false);
    smartRefreshLayout.setEnableRefresh(false);
    ScrollViewGridLayoutManager linearLayoutManager=new ScrollViewGridLayoutManager(getActivity(),2);
    rcyv.setLayoutManager(linearLayoutManager);
    mVerAdapter = new HotSearchAdapter(getActivity(),mPtype,lister,mSource);
    rcyv.setAdapter(mVerAdapter);
    mVerAdapter.notifyDataSetChanged();
  }

  /**
   * Returns early when views are not bound.
   */
  private void loadData() {
    if (ly_progress == null) {
      return;
    }
    // A cached response skips the network entirely, and a cached but empty data list leaves the
    // grid untouched and is never re-fetched.
    if(hotwordBean!=null){
      if(hotwordBean!=null&&hotwordBean.data!=null&&hotwordBean.data.size()>0){
        mVerAdapter.setDatas(hotwordBean.data);
        mVerAdapter.notifyDataSetChanged();
      }
      return;
    }
    ly_progress.setVisibility(View.VISIBLE);
   btnRetry.setVisibility(View.GONE);
    ApiClient.getSearchPageByType(mPtype, new ResultCallback() {
      @Override
      public void onFailure(int errorNo, String strMsg) {
        ly_progress.setVisibility(View.GONE);
        finishRefresh();
        // On failure the indicators are stopped and the retry button shown, while hotwordBean
        // stays null so retrying re-requests.
        finishLoadMore(true);
        if (btnRetry != null) {
          btnRetry.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onSuccess(int respCode, String resp) {
        finishRefresh();
        finishLoadMore(true);
        ly_progress.setVisibility(View.GONE);
        // The parsed bean is cached even when its data is empty.
        hotwordBean= JsonUtils.parseObject(resp, ChannelListResponse.class);
        if(hotwordBean!=null&&hotwordBean.data!=null&&hotwordBean.data.size()>0){
          mVerAdapter.setDatas(hotwordBean.data);
          mVerAdapter.notifyDataSetChanged();
        }
      }
    });
  }
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // mSource is read from the host activity's intent, with a default of 0, before initView
    // because the adapter constructor takes it.
    mSource= getActivity().getIntent().getIntExtra("source",0);
    viewCreated = true;
    initView();
    loadData();
  }

  /**
   * Public hook to show the data; after the first success it only repaints the cache.
   */
  public void setshowData(){
    loadData();
  }
}
