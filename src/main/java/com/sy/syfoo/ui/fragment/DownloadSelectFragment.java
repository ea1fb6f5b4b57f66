/*
 * Shows a three-column grid of history entries merged from two stores, MovieDownloadManager's play
 * history and DataManager's history converted by BeanConverter2, and lets the user select and
 * delete them in an edit mode. onActivityCreated runs initview and then loadData, and views must
 * already be bound by onCreateView. Selection lives in each MovieHistory's isSelect flag, which
 * the adapter and the select-all and delete handlers all read and write. setSelect switches edit
 * mode from outside. A delete writes to both stores, then either finishes the activity or reloads
 * the grid.
 */
package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sy.syfoo.R;
import com.sy.syfoo.ads.BannerAdManager;
import com.sy.syfoo.data.bean.MovieTvHistory;
import com.sy.syfoo.data.bean.MovieHistory;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.mvc.fragment.BaseInitialFragment;
import com.sy.syfoo.ui.adapter.PlayHistoryEditAdapter;
import com.sy.syfoo.util.BeanConverter2;
import com.sy.syfoo.util.LocaleTextManager;

import java.util.ArrayList;
import java.util.List;

public class DownloadSelectFragment extends BaseInitialFragment  {
  /**
   * Holds the Unbinder from ButterKnife.bind in onCreateView; calling unbind on it nulls the bound
   * view fields.
   */
  Unbinder unBind;
  /**
   * Merged, date-sorted entries from both stores; loadData refills this same list in place and
   * setDataNotify hands it to the adapter.
   */
  private List<MovieHistory> dataList;
  @BindView(R.id.dcqS)
  RecyclerView rcyv;
  @BindView(R.id.dbsu)
  View ly_progress;
  @BindView(R.id.dCye)
  Button btnRetry;

  @BindView(R.id.dgPr)
  TextView tv_select_all;
  @BindView(R.id.dBqf)
  TextView tv_delete;
  private PlayHistoryEditAdapter radioAdapter;
  @BindView(R.id.dAqF)
  LinearLayout ly_button;

  @Override
  protected void lazyLoad() {
  }

  private int page = 1;
  private int pagesize = 30;
  @BindView(R.id.dAkY)
  LinearLayout banner_container;

  /**
   * Needs the views bound by onCreateView, and must run before loadData because it creates
   * dataList and radioAdapter.
   */
  private void initview(){
    tv_delete.setText(LocaleTextManager.getInstance().getStringByIndex(661));
    tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(540));
    dataList = new ArrayList<MovieHistory>();
    rcyv.setFocusableInTouchMode(false);
    rcyv.setFocusable(false);
    rcyv.setHasFixedSize(true);
    rcyv.setNestedScrollingEnabled(false);
    // Up to 300 off-screen item views stay cached and are reused without rebinding, and the
    // private pool below keeps recycled views from being shared with other lists.
    rcyv.setItemViewCacheSize(300);
    RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    rcyv.setRecycledViewPool(recycledViewPool);
    GridLayoutManager mLayoutManager = new GridLayoutManager(mActivity,3);
    rcyv.setLayoutManager(mLayoutManager);
    radioAdapter = new PlayHistoryEditAdapter(mActivity);
    rcyv.setAdapter(radioAdapter);
    // The adapter reports select-mode changes here, and the label is only refreshed when entering
    // select mode with at least one item.
    radioAdapter.setClickCallBack(new PlayHistoryEditAdapter.SelectListener() {
      @Override
      public void onSelectModeChanged(boolean isSelectMode) {
        if(isSelectMode){
          List<MovieHistory> historyItems = radioAdapter.getDatas();
          if (historyItems != null && historyItems.size() > 0) {
            boolean canSelect = false;
            // canSelect ends true if at least one item is unselected, so for three items with one
            // unselected the label shows string 540, and with all three selected it shows string
            // 246.
            for (MovieHistory item : historyItems) {
              if(!item.isSelect) canSelect = true;
            }
            if(canSelect) tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(540));
            else tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(246));
          }
        }
      }
    });
    // Toggles selection: if any item is unselected all become selected, otherwise all are cleared,
    // and the label switches between strings 246 and 540 to match.
    tv_select_all.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        List<MovieHistory> historyItems = radioAdapter.getDatas();
        if (historyItems != null && historyItems.size() > 0) {
          boolean canSelect = false;
          for (MovieHistory item : historyItems) {
            if(!item.isSelect) canSelect = true;
          }
          if(canSelect){
            for (MovieHistory item : historyItems) {
              item.isSelect = true;
            }
            radioAdapter.notifyDataSetChanged();
            tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(246));
          } else {
            for (MovieHistory item : historyItems) {
              item.isSelect = false;
            }
            radioAdapter.notifyDataSetChanged();
            tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(540));
          }
        }
      }
    });
    // Deletes the selected items from whichever store they came from, then re-reads both stores to
    // decide whether to leave or refresh.
    tv_delete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        List<MovieHistory> historyItems = radioAdapter.getDatas();
        if (historyItems != null && historyItems.size() > 0) {
          ArrayList<MovieHistory> oldHistories = new ArrayList<>();
          ArrayList<MovieTvHistory> newHistories = new ArrayList<>();
          for (MovieHistory item : historyItems) {
            if(item.isSelect){
              // Items with videofrom 0 go back to MovieDownloadManager unchanged, and any other
              // value is converted to a MovieTvHistory for DataManager.
              if(item.videofrom == 0) oldHistories.add(item);
              else newHistories.add( BeanConverter2.toPlayHistoryItem(item));
            }
          }
          //开始删除
          MovieDownloadManager.getInstance().deleteHistory(oldHistories);
          // Both deletes run even when one of the lists is empty.
          DataManager.getInstance().deleteHistory(newHistories);
        }
        // The stores are re-read whether or not anything was selected.
        ArrayList<MovieHistory> oldList1 = MovieDownloadManager.getInstance().getPlayHistory();
        ArrayList<MovieHistory> newList1 = BeanConverter2.toPlayHistoryEntities(DataManager.getInstance().getHistoryList());
        // The activity is finished only when both stores are empty and the fragment is still
        // attached; if getActivity() is null the code falls through to loadData.
        if((oldList1 == null || oldList1.size() < 1) && (newList1 == null || newList1.size() < 1 ) && getActivity() != null){
          getActivity().finish();
        }else {
          loadData();
        }
      }
    });
  }

  private void loadData() {
    dataList.clear();
    // The local list shadows the field so entries are gathered and sorted before the field is
    // refilled.
    ArrayList<MovieHistory> dataList = new ArrayList<>();
    ArrayList<MovieHistory> oldList = MovieDownloadManager.getInstance().getPlayHistory();
    ArrayList<MovieHistory> newList = BeanConverter2.toPlayHistoryEntities(DataManager.getInstance().getHistoryList());
    if(oldList != null) dataList.addAll(oldList);
    if(newList != null) dataList.addAll(newList);
    // When both stores are empty nothing is added and the adapter is not notified.
    if(dataList.size() > 0){
      // Entries from the two stores are interleaved by save date, in whatever order
      // BeanConverter2.sortBySaveDate uses.
      BeanConverter2.sortBySaveDate(dataList);
      this.dataList.addAll(dataList);
      setDataNotify();
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View v =  inflater.inflate(R.layout.y13refreshing_louisiana, container,false);
    // Binding here lets initview and loadData use the view fields once onActivityCreated runs.
    unBind = ButterKnife.bind(this, v);
    return v;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initview();
    loadData();
  }

  @Override
  public void setViewText() {
  }

  /**
   * param1 is stored in the arguments bundle under the key "param".
   */
  public static DownloadSelectFragment newInstance(String param1) {
    Bundle args = new Bundle();
    args.putString("param",param1);
    DownloadSelectFragment fragment = new DownloadSelectFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  private void setDataNotify(){
    radioAdapter.setDatas(dataList);
    radioAdapter.notifyDataSetChanged();
  }
  @Override
  public void onResume() {
    super.onResume();
    // The banner is requested again on every resume and placed into banner_container.
    BannerAdManager.getInstance().showHomeBanner(banner_container);
  }

  /** 加载数据失败重载*/
  @OnClick(R.id.dCye)
  public void retryClick() {
    // Resets page to 1 and then reloads both stores.
    page = 1;
    loadData();
  }
  /**
   * Must only be called after initview, since radioAdapter and the bound views are null before it;
   * it clears every selection so both entering and leaving edit mode start with nothing selected,
   * and it shows the button bar only in edit mode.
   */
  public void setSelect(boolean isEdit){
    List<MovieHistory> historyItems = radioAdapter.getDatas();
    radioAdapter.setSelectType(isEdit);
    if (historyItems != null && historyItems.size() > 0) {
      for (MovieHistory item : historyItems) {
         item.isSelect = false;
      }
      radioAdapter.notifyDataSetChanged();
    }
    tv_select_all.setText(LocaleTextManager.getInstance().getStringByIndex(540));
    if(isEdit) ly_button.setVisibility(View.VISIBLE);
    else ly_button.setVisibility(View.GONE);
  }
}
