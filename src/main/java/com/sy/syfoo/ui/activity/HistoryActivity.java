/*
 * Shows two horizontal lists of playback history, one from MovieDownloadManager and one converted
 * from DataManager's list, and lets the user clear a whole list or delete single entries. onCreate
 * calls initView, which attaches two PlayHistoryAdapters to the shared lists mMoiveDatas and
 * mTvDatas and starts getHistoryData. That reloads both lists on a background task, sorts them by
 * save date, then posts notifyAllData to the main thread. Later changes from the clear buttons or
 * the per-item options dialog edit a list in place and end in notifyAllData, which hides an empty
 * section.
 */
package com.sy.syfoo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.sy.syfoo.data.bean.MovieHistory;
import com.sy.syfoo.data.bean.MovieTvHistory;
import com.sy.syfoo.data.bean.RadioFavorite;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.ui.adapter.PlayHistoryAdapter;
import com.sy.syfoo.ui.dialogs.ConfirmDialog;
import com.sy.syfoo.ui.dialogs.VideoOptionsDialog;
import com.sy.syfoo.util.BeanConverter2;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.StringFormatter;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity implements PlayHistoryAdapter.OnMoreClickListener{


	@BindView(R.id.ddKm)
	RecyclerView rvMovies;
	@BindView(R.id.dBjG)
	RecyclerView rvTv;
	@BindView(R.id.dbSs)
	TextView redPoint;
	@BindView(R.id.deMZ)
	ImageView ivIconPlay;
	@BindView(R.id.dDNH)
	TextView tvTitleTvDelete;
	@BindView(R.id.dFBH)
	TextView tvTitleMovie;
	@BindView(R.id.dDRp)
	TextView tvTitleTv;
	@BindView(R.id.dBMh)
	TextView tvTitleMovieDelete;
	@BindView(R.id.ddoC)
	TextView toolbarTitle;
	@BindView(R.id.dcgP)
	ImageView ivBack;
	@BindView(R.id.ddnN)
	LinearLayout lyHeaderAll;
	@BindView(R.id.dBrP)
	RelativeLayout rlMovies;
	@BindView(R.id.dCdm)
	RelativeLayout rlTvs;
	@BindView(R.id.dAkY)
	LinearLayout adContainer;

	/**
	 * Backing lists handed to the adapters; they are filled in place rather than replaced, so the
	 * adapters and the loader keep pointing at the same instances.
	 */
	private List<MovieHistory> mMoiveDatas = new ArrayList<>();
	private List<MovieHistory> mTvDatas = new ArrayList<>();

	private PlayHistoryAdapter mMoviesAdapter;
	private PlayHistoryAdapter mTVAdapter;

	private boolean isOnResume = false;

	/**
	 * Starts the screen with no extras; everything shown is loaded from the managers, not passed
	 * in.
	 */
	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, HistoryActivity.class));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.e12public_middle;
	}

	@Override
	protected String pageName() {
		return null;
	}

	protected void initView() {

		ivIconPlay.setVisibility(View.GONE);

		// The second argument marks the list kind: 0 for the movie adapter and 1 for the TV
		// adapter, the same codes deleteData and onClickMore use for these lists.
		mMoviesAdapter = new PlayHistoryAdapter(this,0);
		mTVAdapter = new PlayHistoryAdapter(this,1);
		// Each row gets its own horizontal manager because a RecyclerView LayoutManager can be
		// attached to only one RecyclerView.
		LinearLayoutManager managerMovie = new LinearLayoutManager(this);
		managerMovie.setOrientation(LinearLayoutManager.HORIZONTAL);
		LinearLayoutManager managerTV = new LinearLayoutManager(this);
		managerTV.setOrientation(LinearLayoutManager.HORIZONTAL);
		LinearLayoutManager managerTVF = new LinearLayoutManager(this);
		managerTVF.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvMovies.setLayoutManager(managerMovie);
		rvTv.setLayoutManager(managerTV);
		mMoviesAdapter.setDatas(mMoiveDatas);
		mMoviesAdapter.setOnClickListener(this);
		mTVAdapter.setDatas(mTvDatas);
		mTVAdapter.setOnClickListener(this);
		rvMovies.setAdapter(mMoviesAdapter);
		rvTv.setAdapter(mTVAdapter);
		// Adapters are attached to the still-empty lists first, so the screen renders before the
		// load finishes.
		getHistoryData();

	}

	/**
	 * Runs both reads off the main thread through ThreadUtils.scheduleNow. A null result leaves
	 * that list as it was, so earlier contents are kept. The view update is posted back with
	 * runOnMain because views may only be touched on the main thread.
	 */
	private void getHistoryData() {
		ThreadUtils.scheduleNow(new Runnable() {
			@Override
			public void run() {
				//movie history data
				ArrayList<MovieHistory> historyMovie = MovieDownloadManager.getInstance().getPlayHistory();
				if (historyMovie != null){
					// Sorted before copying so the adapter receives the entries already in
					// save-date order.
					BeanConverter2.sortBySaveDate(historyMovie);
					mMoiveDatas.clear();
					mMoiveDatas.addAll(historyMovie);
				}
				//tv history data
				ArrayList<MovieHistory> historyList = BeanConverter2.toPlayHistoryEntities(DataManager.getInstance().getHistoryList());
				// DataManager's items are converted to MovieHistory so both rows use the same
				// adapter type; like the movie list, this one is replaced only when the result is
				// non-null.
				if (historyList != null){
					BeanConverter2.sortBySaveDate(historyList);
					mTvDatas.clear();
					mTvDatas.addAll(historyList);
				}
				ThreadUtils.runOnMain(new Runnable() {
					@Override
					public void run() {
						notifyAllData();
					}
				});
			}
		});
	}

	/**
	 * Handles each section on its own: a non-empty list shows the section and refreshes its
	 * adapter, while an empty list hides the whole section.
	 */
	private void notifyAllData(){
		if (mMoiveDatas.size()>0){
			rlMovies.setVisibility(View.VISIBLE);
			mMoviesAdapter.setDatas(mMoiveDatas);
			mMoviesAdapter.notifyDataSetChanged();
		}else rlMovies.setVisibility(View.GONE);
		if (mTvDatas.size()>0){
			rlTvs.setVisibility(View.VISIBLE);
			mTVAdapter.setDatas(mTvDatas);
			mTVAdapter.notifyDataSetChanged();
		}else rlTvs.setVisibility(View.GONE);
	}

	/**
	 * TV delete label calls deleteData(1), movie delete label calls deleteData(0), and the back
	 * arrow calls onBackPressed.
	 */
	@OnClick({R.id.dDNH, R.id.dBMh, R.id.dcgP})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.dDNH:
				deleteData(1);
				break;
			case R.id.dBMh:
				deleteData(0);
				break;
			case R.id.dcgP:
				onBackPressed();
				break;
		}
	}

	/**
	 * type 0 means movies and 1 means TV; the matching localized name is inserted into the confirm
	 * message through StringFormatter. Nothing is deleted until the user confirms.
	 */
	private void deleteData(final int type){
		String typeStr = "";
		switch (type){
			case 0:
				typeStr = LocaleTextManager.getInstance().getStringByIndex(124);
				break;
			case 1:
				typeStr = LocaleTextManager.getInstance().getStringByIndex(187);;
				break;
			case 2:
				typeStr = LocaleTextManager.getInstance().getStringByIndex(461);
				break;
		}
		//confirm delete
		String str = StringFormatter.format(LocaleTextManager.getInstance().getStringByIndex(711), typeStr);
		ConfirmDialog confirmDialog = new ConfirmDialog(HistoryActivity.this,"",str, LocaleTextManager.getInstance().getStringByIndex(707));
		confirmDialog.show();
		confirmDialog.setListener(new ConfirmDialog.DownloadListener() {
			@Override
			public void onCancel() {

			}

			@Override
			public void onConfirm() {
				//confirm
				if (type == 0){
					// An empty list skips the manager call; notifyAllData still runs and keeps
					// that section hidden.
					if (mMoiveDatas.size() > 0) {
						MovieDownloadManager.getInstance().deleteHistory(mMoiveDatas);
						mMoiveDatas.clear();
					}
				}
				else if (type == 1){
					if (mTvDatas.size() > 0) {
						// The TV clear hands DataManager its own current history list rather than
						// the converted entries held in mTvDatas.
						DataManager.getInstance().deleteHistory(DataManager.getInstance().getHistoryList());
						mTvDatas.clear();
					}
				}
				notifyAllData();
			}
		});
	}

	@Override
	public void onClickMore(int type, final MovieHistory datas, final int position) {
		VideoOptionsDialog videoOptionsDialog = new VideoOptionsDialog(this, datas.movieId, datas.title, 0, 0, true);
		videoOptionsDialog.setListener(new VideoOptionsDialog.VideoOptionsListener() {
			@Override
			public void onPlay() {

			}

			@Override
			public void onDelete() {
				// A TV entry is converted back to MovieTvHistory for DataManager; a movie entry is
				// passed to MovieDownloadManager unchanged.
				if (type == 1){
					List<MovieTvHistory> data = new ArrayList<>();
					data.add(BeanConverter2.toPlayHistoryItem(datas));
					DataManager.getInstance().deleteHistory(data);
					mTvDatas.remove(position);
				}else {
					List<MovieHistory> data = new ArrayList<>();
					data.add(datas);
					MovieDownloadManager.getInstance().deleteHistory(data);
					mMoiveDatas.remove(position);
				}
				notifyAllData();
			}

			@Override
			public void onItemChosen(RadioFavorite radioFavorite) {

			}
		});
		videoOptionsDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The banner is requested on every resume, so it is shown again whenever the screen
		// returns to the foreground.
		isOnResume = true;
		super.onResume();
		// ---------- adView ---------
		BannerAdManager.getInstance().showHomeBanner(adContainer);
	}

	@Override
	protected void onStop() {
		isOnResume = false;
		super.onStop();
	}

	/**
	 * Titles come from LocaleTextManager by index; the movie and TV delete labels share index 707.
	 */
	@Override
	protected void setViewText() {
		toolbarTitle.setText(LocaleTextManager.getInstance().getStringByIndex(101));
		tvTitleMovie.setText(LocaleTextManager.getInstance().getStringByIndex(124));
		tvTitleTv.setText(LocaleTextManager.getInstance().getStringByIndex(204));
		tvTitleMovieDelete.setText(LocaleTextManager.getInstance().getStringByIndex(707));
		tvTitleMovieDelete.setText(LocaleTextManager.getInstance().getStringByIndex(707));
		tvTitleTvDelete.setText(LocaleTextManager.getInstance().getStringByIndex(707));
	}
}
