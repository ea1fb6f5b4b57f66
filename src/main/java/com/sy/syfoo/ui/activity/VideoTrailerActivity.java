package com.sy.syfoo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sy.syfoo.R;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.data.DataSource;
import com.sy.syfoo.data.bean.ShareResponse;
import com.sy.syfoo.data.bean.TrailerResponse;
import com.sy.syfoo.data.event.ICallback;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.ui.adapter.TrailerAdapter;
import com.sy.syfoo.util.DurationFormatter;
import com.sy.syfoo.util.NumberFormatUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 预告片播放页：播放列表中选中的预告片，播完自动播下一个，下方是预告片列表
 */
public class VideoTrailerActivity extends BaseActivity implements Player.EventListener, SeekBar.OnSeekBarChangeListener {

    private static final int PROGRESS_LOOP_INTERVAL = 500;

    @BindView(R.id.dEuV)
    PlayerView player_view;
    @BindView(R.id.daPI)
    SeekBar progressSeekBar;
    @BindView(R.id.dbyz)
    TextView end_time;
    @BindView(R.id.dEwU)
    TextView progressCurrentTime;
    @BindView(R.id.dCWc)
    ImageView startOrStop;
    @BindView(R.id.dfgg)
    RelativeLayout rl_control;
    @BindView(R.id.dCiX)
    TextView tv_tltle;
    @BindView(R.id.dCQe)
    TextView tv_count;
    @BindView(R.id.dgTp)
    TextView tv_list_title;
    @BindView(R.id.dCye)
    Button btn_retry;
    @BindView(R.id.dcgP)
    ImageView iv_back;
    @BindView(R.id.dAqF)
    LinearLayout ly_button;
    @BindView(R.id.dFxY)
    LinearLayout ly_screen_da;
    @BindView(R.id.dbsu)
    LinearLayout ly_progress;
    @BindView(R.id.dCFm)
    RelativeLayout rl_playerview_container;
    @BindView(R.id.dgLv)
    ProgressBar control_progress_bar;
    @BindView(R.id.dfWx)
    RecyclerView rv_trailer;

    private SimpleExoPlayer player;
    private TrailerAdapter mAdapter;
    private ArrayList<TrailerResponse.TrailerBean> trailers = new ArrayList<>();
    private int position;
    private String source;
    private String playingYid;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressLoop = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, PROGRESS_LOOP_INTERVAL);
        }
    };

    public static void startMyActivity(Context context, int position, ArrayList<TrailerResponse.TrailerBean> trailers, String source) {
        Intent intent = new Intent(context, VideoTrailerActivity.class);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("trailers", trailers);
        intent.putExtra("source", source);
        start(context, intent);
    }

    /**
     * 预告片合集：进入后按合集id拉取列表
     */
    public static void startMyActivity(Context context, int position, String mlistId, String source) {
        Intent intent = new Intent(context, VideoTrailerActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("mlist_id", mlistId);
        intent.putExtra("source", source);
        start(context, intent);
    }

    /**
     * 单个预告片（观看记录、标签页）
     */
    public static void startMyActivity(Context context, String yid, String title, String source) {
        TrailerResponse.TrailerBean trailer = new TrailerResponse.TrailerBean();
        trailer.setYid(yid);
        trailer.setName(title);
        ArrayList<TrailerResponse.TrailerBean> trailers = new ArrayList<>();
        trailers.add(trailer);
        startMyActivity(context, 0, trailers, source);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_trailer;
    }

    @Override
    protected String pageName() {
        return "VideoTrailer";
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        position = getIntent().getIntExtra("position", 0);
        source = getIntent().getStringExtra("source");

        player = new SimpleExoPlayer.Builder(this).build();
        player.addListener(this);
        player_view.setPlayer(player);
        player_view.setUseController(false);
        progressSeekBar.setOnSeekBarChangeListener(this);
        startOrStop.setOnClickListener(v -> {
            player.setPlayWhenReady(!player.getPlayWhenReady());
            startOrStop.setSelected(player.getPlayWhenReady());
        });
        iv_back.setOnClickListener(v -> finish());
        btn_retry.setOnClickListener(v -> playTrailer(position));

        mAdapter = new TrailerAdapter(this);
        mAdapter.setOnClickListener(this::playTrailer);
        rv_trailer.setLayoutManager(new LinearLayoutManager(this));
        rv_trailer.setAdapter(mAdapter);

        ArrayList<TrailerResponse.TrailerBean> list = getIntent().getParcelableArrayListExtra("trailers");
        String mlistId = getIntent().getStringExtra("mlist_id");
        if (list != null) {
            showTrailers(list);
        } else if (!TextUtils.isEmpty(mlistId)) {
            loadTrailers(mlistId);
        }
    }

    private void loadTrailers(String mlistId) {
        showLoading();
        ApiClient.getYtlistSeeAll(mlistId, 1, 20, new ResultCallback() {
            @Override
            public void onSuccess(int status, String result) {
                TrailerResponse response = JsonUtils.parseObject(result, TrailerResponse.class);
                if (response == null || response.getData() == null || response.getData().getTrailer() == null) {
                    showRetry();
                } else {
                    showTrailers(new ArrayList<>(response.getData().getTrailer()));
                }
            }

            @Override
            public void onFailure(int status, String expMsg) {
                showRetry();
            }
        });
    }

    private void showTrailers(ArrayList<TrailerResponse.TrailerBean> list) {
        trailers = list;
        tv_list_title.setText(trailers.size() + "");
        mAdapter.setDatas(trailers);
        mAdapter.notifyDataSetChanged();
        if (!trailers.isEmpty()) {
            playTrailer(Math.min(Math.max(position, 0), trailers.size() - 1));
        }
    }

    /**
     * 取预告片的共享mp4地址后播放
     */
    private void playTrailer(int index) {
        if (index < 0 || index >= trailers.size()) {
            return;
        }
        position = index;
        final TrailerResponse.TrailerBean trailer = trailers.get(index);
        playingYid = trailer.getYid();
        tv_tltle.setText(trailer.getName());
        tv_count.setText(NumberFormatUtils.formatCount(trailer.getBrowser_count()));
        player.stop();
        showLoading();
        DataSource.getYoutubeShare(trailer.getYid(), new ICallback<ShareResponse>() {
            @Override
            public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                super.onResponse(call, response);
                if (isFinishing() || !TextUtils.equals(playingYid, trailer.getYid())) {
                    return;
                }
                ShareResponse body = response.body();
                if (response.isSuccessful() && body != null && body.getData() != null && !body.getData().isEmpty()
                        && body.getData().get(0).getLink() != null && !TextUtils.isEmpty(body.getData().get(0).getLink().getMp4())) {
                    initPlayer(body.getData().get(0).getLink().getMp4());
                } else {
                    showRetry();
                }
            }

            @Override
            public void onFailure(Call<ShareResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (!isFinishing()) {
                    showRetry();
                }
            }
        });
    }

    private void initPlayer(String url) {
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        player.prepare();
        player.setPlayWhenReady(true);
        startOrStop.setSelected(true);
        handler.removeCallbacks(progressLoop);
        handler.post(progressLoop);
    }

    private void updateProgress() {
        long duration = Math.max(player.getDuration(), 0);
        long current = player.getCurrentPosition();
        progressSeekBar.setMax((int) (duration / 1000));
        progressSeekBar.setProgress((int) (current / 1000));
        progressCurrentTime.setText(DurationFormatter.format(current / 1000));
        end_time.setText(DurationFormatter.format(duration / 1000));
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY) {
            control_progress_bar.setVisibility(View.GONE);
            btn_retry.setVisibility(View.GONE);
        } else if (state == Player.STATE_BUFFERING) {
            control_progress_bar.setVisibility(View.VISIBLE);
        } else if (state == Player.STATE_ENDED && position + 1 < trailers.size()) {
            //播完自动播下一个
            playTrailer(position + 1);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        showRetry();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            player.seekTo(progress * 1000L);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressLoop);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.post(progressLoop);
    }

    private void showLoading() {
        control_progress_bar.setVisibility(View.VISIBLE);
        btn_retry.setVisibility(View.GONE);
    }

    private void showRetry() {
        control_progress_bar.setVisibility(View.GONE);
        btn_retry.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.setPlayWhenReady(false);
        startOrStop.setSelected(false);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressLoop);
        player.removeListener(this);
        player.release();
        super.onDestroy();
    }
}
