/*
 * Collects a feedback description and a contact email, prefilling the description and reading a
 * feedback type from the host activity's intent. The submit click checks that both fields are
 * non-empty, sends them through DataSource.onFeedBackNew and finishes the host activity straight
 * away, without waiting for the reply.
 */
package com.sy.syfoo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.json.ToastUtils;
import com.sy.syfoo.data.DataSource;
import com.sy.syfoo.data.bean.FeedBackBean;
import com.sy.syfoo.data.event.ICallback;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.json.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

public class FeedbackFragment extends BaseFragment {

  @BindView(R.id.dCKn)
  EditText mEtDesc;
  @BindView(R.id.dfkw)
  EditText mEtEmail;
  @BindView(R.id.dhdi)
  TextView tv_remove_ads;

  /**
   * Taken from the intent extra "fb_type" (0 when absent) and sent with every submission.
   */
  private int fb_type;

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The host activity's intent is read instead of this fragment's arguments; the "text" extra
    // prefills the description only when it is non-empty.
    Intent intent = getActivity().getIntent();
    if (intent != null) {
      String text = intent.getStringExtra("text");
      fb_type = intent.getIntExtra("fb_type", 0);
      if (!TextUtils.isEmpty(text)) {
        mEtDesc.setText(text);
      }
    }
    initView();
  }

  private void initView(){


  }

  @Override
  protected int getLayoutId() {
    return R.layout.u22open_recommend;
  }

  @Override
  protected void setViewText() {

  }

  @Override
  protected void lazyLoad() {

  }

  @OnClick({R.id.dBRs})
  public void onViewClicked() {
    // Each empty field stops the submission with its own toast, description first.
    if (TextUtils.isEmpty(mEtDesc.getText())) {
      ToastUtils.showToast(getContext(), getString(R.string.please_enter_your_advice));
      return;
    }
    if (TextUtils.isEmpty(mEtEmail.getText())) {
      ToastUtils.showToast(getContext(), getString(R.string.please_enter_your_email));
      return;
    }
    // The callbacks only log and show toasts through AppContextHolder strings; they do not touch
    // this fragment's views.
    DataSource.onFeedBackNew(fb_type, "" + mEtEmail.getText().toString()
            , "" + mEtDesc.getText().toString(), new ICallback<FeedBackBean>() {
              @Override
              public void onFailure(Call<FeedBackBean> call, Throwable t) {
                super.onFailure(call, t);
                LogUtils.log("feedback failed");
                ToastUtils.showShort(AppContextHolder.getString(R.string.submit_feedback_failed));
              }

              @Override
              public void onResponse(Call<FeedBackBean> call,
                      Response<FeedBackBean> response) {
                super.onResponse(call, response);
                    // The success toast needs both a body and status 200; any other reply is
                    // silent.
                    if (response.body() != null && response.body().getStatus() == 200) {
                      LogUtils.log("feedback success");
                      ToastUtils.showShort(AppContextHolder.getString(R.string.submit_feedback) );
                    }
              }
            });
    // Runs right after the request is queued, so the activity closes whatever the outcome.
    getActivity().finish();
  }
}
