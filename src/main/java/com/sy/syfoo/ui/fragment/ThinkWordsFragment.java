/*
 * Shows search suggestions for the text being typed. As a SearchTextWatcher, afterTextChanged
 * requests suggestions for non-empty text through DataSource.getThinkWords and clears the list for
 * empty text. A usable response replaces datas, with the typed keyword as the first entry, and is
 * handed to GossipResultAdapter. Taps on a suggestion arrive at onItemClick and are passed on to
 * the listener given to setListener, if there is one.
 */
package com.sy.syfoo.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.data.DataSource;
import com.sy.syfoo.data.bean.SearchGossipResponse;
import com.sy.syfoo.data.event.ICallback;
import com.sy.syfoo.ui.adapter.GossipResultAdapter;
import com.sy.syfoo.ui.adapter.ItemClickListener;
import com.sy.syfoo.ui.widget.SearchTextWatcher;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ThinkWordsFragment extends BaseFragment implements SearchTextWatcher,
    ItemClickListener<SearchGossipResponse.GossipBean.ResultsBean> {

  @BindView(R.id.dagh)
  RecyclerView mListView;

  /**
   * Created in initList; it stays null when initList skips its setup, and every reader checks for
   * that.
   */
  List<SearchGossipResponse.GossipBean.ResultsBean> datas;
  GossipResultAdapter mAdapter;
  /**
   * Optional; clicks are dropped while it is null.
   */
  ItemClickListener<SearchGossipResponse.GossipBean.ResultsBean> listener;

  public static ThinkWordsFragment getInstance() {
    ThinkWordsFragment fragment = new ThinkWordsFragment();
    return fragment;
  }

  public void setListener(
      ItemClickListener<SearchGossipResponse.GossipBean.ResultsBean> listener) {
    this.listener = listener;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.z2title_frames;
  }

  @Override
  protected void lazyLoad() {
  }

  @Override
  protected void setViewText() {
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initList();
  }

  private void initList() {
    // Skipped when mListView is null or the fragment is not added; datas and mAdapter then remain
    // null.
    if (mListView != null && isAdded()) {
      mListView.setLayoutManager(
          new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
      datas = new ArrayList<>(10);
      mAdapter = new GossipResultAdapter(getActivity(), datas);
      mAdapter.setListener(this);
      mListView.setAdapter(mAdapter);
    }
  }

  private void getDatas(String keyword) {
    DataSource.getThinkWords(keyword, new ICallback<SearchGossipResponse>() {

      @Override
      public void onFailure(Call<SearchGossipResponse> call, Throwable t) {
        super.onFailure(call, t);
      }

      @Override
      public void onResponse(Call<SearchGossipResponse> call, Response<SearchGossipResponse> response) {
        super.onResponse(call, response);
        // Only a successful response with a body is used; in every other case the list keeps what
        // it shows.
        if (response.isSuccessful() && response.body() != null) {
          SearchGossipResponse body = response.body();
          if (datas != null) {
            if (body == null) {
              return;
            }
            if (body.getGossip() == null) {
              return;
            }
            List<SearchGossipResponse.GossipBean.ResultsBean> data = body.getGossip()
                .getResults();
            // An empty result list leaves the current suggestions in place.
            if (data != null && data.size() > 0) {
              // the typed keyword itself is shown as the first suggestion
              SearchGossipResponse.GossipBean.ResultsBean bean = new SearchGossipResponse.GossipBean.ResultsBean();
              bean.setKey(keyword);
              // The keyword is prepended to the response's own list, which is what setDatas
              // receives, while datas gets a copy. For example, keyword "ab" with results [abc,
              // abd] gives [ab, abc, abd].
              data.add(0, bean);
              datas.clear();
              datas.addAll(data);
              if (mAdapter != null) {
                mAdapter.setDatas(data);
              }
            }
          }
        }
      }
    });
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Empties the suggestions when the fragment leaves its activity, so a later attach starts
    // blank.
    if (datas != null && mAdapter != null) {
      datas.clear();
      mAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onItemClick(int position, SearchGossipResponse.GossipBean.ResultsBean resultsBean,
      View view) {
    if (listener != null) {
      listener.onItemClick(position, resultsBean, view);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    // Each non-empty edit sends its own request, and every usable reply replaces the list.
    if (editable.toString().length() > 0) {
      getDatas(editable.toString());
    } else {
      // Empty text clears the list locally without sending a request.
      if (datas != null && mAdapter != null) {
        datas.clear();
        mAdapter.setDatas(datas);
        mAdapter.notifyDataSetChanged();
      }
    }
  }
}
