/*
 * Binds TabContentFragment's list, refresh layout, retry button and progress views by id, and
 * sends debounced taps on the retry button to retryClick. unbind clears those fields and the
 * button's listener, and throws if it is called a second time.
 */
package com.sy.syfoo.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sy.syfoo.R;

public class TabContentFragment_ViewBinding implements Unbinder {
  private TabContentFragment target;

  /**
   * Kept so that unbind can detach the retry listener.
   */
  private View clickView;

  @UiThread
  public TabContentFragment_ViewBinding(final TabContentFragment target, View source) {
    this.target = target;

    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dAwY, "field 'rcyv'", RecyclerView.class);
    // The retry button is looked up once; it serves both as the btnRetry field and as the click
    // source.
    clickView = Utils.findRequiredView(source, R.id.dCye, "field 'btnRetry' and method 'retryClick'");
    // castView throws if the view found under this id is not a Button.
    target.btnRetry = Utils.castView(clickView, R.id.dCye, "field 'btnRetry'", Button.class);
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dbVj, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.dewl, "field 'tvProgress'", TextView.class);
    target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dbsu, "field 'ly_progress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabContentFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so any later unbind call fails at once.
    this.target = null;

    target.rcyv = null;
    target.btnRetry = null;
    target.smartRefreshLayout = null;
    target.tvProgress = null;
    target.ly_progress = null;

    // Removing the listener stops taps from reaching a fragment whose fields are now null.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
