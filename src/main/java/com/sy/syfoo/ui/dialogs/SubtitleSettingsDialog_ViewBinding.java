/*
 * Looks up the 22 views of a SubtitleSettingsDialog by id and stores each one in the matching
 * dialog field. No click handling is wired here, because the dialog attaches its own listeners in
 * initViews2 and through its setters. unbind sets every one of those fields back to null. After
 * that, the dialog's null-guarded methods, such as updateTime, onSubtitleLoaded and the
 * click-listener setters, skip the work they would do on those views. A second unbind throws.
 */
package com.sy.syfoo.ui.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sy.syfoo.R;
import com.sy.syfoo.view.SrtView.SrtView;

public class SubtitleSettingsDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the binding as already released.
   */
  private SubtitleSettingsDialog target;

  @UiThread
  public SubtitleSettingsDialog_ViewBinding(SubtitleSettingsDialog target) {
    // Uses the decor view of the dialog's window as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubtitleSettingsDialog_ViewBinding(SubtitleSettingsDialog target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing from the layout or the view has
    // another class.
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dcqS, "field 'rcyv'", RecyclerView.class);
    target.tv_calcle = Utils.findRequiredViewAsType(source, R.id.dcPx, "field 'tv_calcle'", TextView.class);
    target.cb_subtitle_select = Utils.findRequiredViewAsType(source, R.id.dheh, "field 'cb_subtitle_select'", CheckBox.class);
    target.llLangChang = Utils.findRequiredViewAsType(source, R.id.dEjX, "field 'llLangChang'", LinearLayout.class);
    target.tvShowSubtitle = Utils.findRequiredViewAsType(source, R.id.dBsB, "field 'tvShowSubtitle'", TextView.class);
    target.tvChangeLanguage = Utils.findRequiredViewAsType(source, R.id.dGQw, "field 'tvChangeLanguage'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.dewl, "field 'tv_progress'", TextView.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.dDyZ, "field 'llChoose'", LinearLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.dBou, "field 'llHeader'", LinearLayout.class);
    // The preview view has its own class, so the cast is checked against SrtView.
    target.srtView = Utils.findRequiredViewAsType(source, R.id.dBlQ, "field 'srtView'", SrtView.class);
    target.forwardSec = Utils.findRequiredViewAsType(source, R.id.dbhN, "field 'forwardSec'", TextView.class);
    target.resetProgress = Utils.findRequiredViewAsType(source, R.id.dEjF, "field 'resetProgress'", ImageView.class);
    target.delaySec = Utils.findRequiredViewAsType(source, R.id.daeM, "field 'delaySec'", TextView.class);
    target.llAdjustTime = Utils.findRequiredViewAsType(source, R.id.dgZx, "field 'llAdjustTime'", RelativeLayout.class);
    target.llSrtSetting = Utils.findRequiredViewAsType(source, R.id.daJT, "field 'llSrtSetting'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.dfGb, "field 'mTvTitle'", TextView.class);
    target.tvReportSubError = Utils.findRequiredViewAsType(source, R.id.dGIy, "field 'tvReportSubError'", TextView.class);
    // The second set of timing controls, whose clicks the dialog forwards to the first set.
    target.delaySec2 = Utils.findRequiredViewAsType(source, R.id.dGvz, "field 'delaySec2'", TextView.class);
    target.resetProgress2 = Utils.findRequiredViewAsType(source, R.id.dfXc, "field 'resetProgress2'", ImageView.class);
    target.forwardSec2 = Utils.findRequiredViewAsType(source, R.id.dhiw, "field 'forwardSec2'", TextView.class);
    target.llSrtSetting2 = Utils.findRequiredViewAsType(source, R.id.dhGh, "field 'llSrtSetting2'", LinearLayout.class);
    // The loading row that onSubtitleLoaded shows and updateTime hides.
    target.lyProgress = Utils.findRequiredViewAsType(source, R.id.dbsu, "field 'lyProgress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubtitleSettingsDialog target = this.target;
    // Stops a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so later calls that guard on these fields skip their work.
    target.rcyv = null;
    target.tv_calcle = null;
    target.cb_subtitle_select = null;
    target.llLangChang = null;
    target.tvShowSubtitle = null;
    target.tvChangeLanguage = null;
    target.tv_progress = null;
    target.llChoose = null;
    target.llHeader = null;
    target.srtView = null;
    target.forwardSec = null;
    target.resetProgress = null;
    target.delaySec = null;
    target.llAdjustTime = null;
    target.llSrtSetting = null;
    target.mTvTitle = null;
    target.tvReportSubError = null;
    target.delaySec2 = null;
    target.resetProgress2 = null;
    target.forwardSec2 = null;
    target.llSrtSetting2 = null;
    target.lyProgress = null;
  }
}
