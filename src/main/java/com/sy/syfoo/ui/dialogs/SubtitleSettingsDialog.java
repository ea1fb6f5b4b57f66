/*
 * A subtitle settings panel for a player. It lists subtitle languages, has a checkbox that turns
 * subtitles on or off, and previews subtitle text in an SrtView with delay, forward and reset
 * controls. The constructor takes the orientation, language list, bottom offset and listener.
 * onCreate builds the list and sizes the window: a full-width sheet at the bottom in portrait, or
 * a half-width full-height panel on the right in landscape. The header buttons switch sections by
 * toggling visibility. The player sends loaded subtitles and the playback time through
 * onSubtitleLoaded and updateTime, and sets the timing button actions through the setters. Every
 * dismiss also calls listener.onCancel.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.avery.subtitle.model.Subtitle;
import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.SubtitleResponse;
import com.sy.syfoo.ui.adapter.SubtitleLanguageAdapter;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LanguageUtils;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.view.SrtView.SrtView;

import java.util.List;

public class SubtitleSettingsDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    public interface SubtitleListener{
        void onSubtitleChecked(boolean checked);
        void onSubtitleSelected(SubtitleResponse.SubtitleItem subittleInfo);
        void onCancel();
    }

    @BindView(R.id.dcqS)
    RecyclerView rcyv;

    @BindView(R.id.dcPx)
    TextView tv_calcle;

    @BindView(R.id.dheh)
    CheckBox cb_subtitle_select;

    @BindView(R.id.dEjX)
    LinearLayout llLangChang;

    @BindView(R.id.dBsB)
    TextView tvShowSubtitle;
    @BindView(R.id.dGQw)
    TextView tvChangeLanguage;

    @BindView(R.id.dewl)
    TextView tv_progress;
    @BindView(R.id.dDyZ)
    LinearLayout llChoose;

    @BindView(R.id.dBou)
    LinearLayout llHeader;
    @BindView(R.id.dBlQ)
    SrtView srtView;
    @BindView(R.id.dbhN)
    TextView forwardSec;
    @BindView(R.id.dEjF)
    ImageView resetProgress;
    @BindView(R.id.daeM)
    TextView delaySec;
    @BindView(R.id.dgZx)
    RelativeLayout llAdjustTime;
    @BindView(R.id.daJT)
    LinearLayout llSrtSetting;
    @BindView(R.id.dfGb)
    TextView mTvTitle;
    @BindView(R.id.dGIy)
    TextView tvReportSubError;

    @BindView(R.id.dGvz)
    TextView delaySec2;
    @BindView(R.id.dfXc)
    ImageView resetProgress2;
    @BindView(R.id.dhiw)
    TextView forwardSec2;
    @BindView(R.id.dhGh)
    LinearLayout llSrtSetting2;

    @BindView(R.id.dbsu)
    LinearLayout lyProgress;

    private SubtitleListener listener;
    /**
     * Only ORIENTATION_PORTRAIT gets the portrait layout, and every other value is laid out as
     * landscape.
     */
    private final int orientation;
    /**
     * Shared with the adapter, and initViews2 may set isSclect on one of its items.
     */
    private final List<SubtitleResponse.SubtitleItem> subtitleList;
    private String subtitleLanguage;
    /**
     * Subtracted from the screen height, and used only in portrait.
     */
    private final int bottomOffset;//底部偏移高度
    /**
     * Section-switch reports are sent only when this is non-empty, and the short constructor
     * leaves it null.
     */
    private String movieId;
    private String movieName;
    private int sourceType;
    private Activity activity;
    /**
     * Starting state of the subtitle checkbox, false when the short constructor is used.
     */
    private boolean subtitleChecked;

    private void initViews2() {
        // Matched against each item's l_short to pick a default language.
        String slang = LanguageUtils.getLanguageCode();
        boolean selected = false;
        // Checks whether any item is already selected, and if one is, the default pick below is
        // skipped.
        for(SubtitleResponse.SubtitleItem s: subtitleList){
            if(s.isSclect){
                selected = true;
            }
        }

        // Preselect the subtitle matching the current language if none is selected yet
        for(SubtitleResponse.SubtitleItem s: subtitleList){
            // Example: items [en, fr] with none selected and a language code of "fr" mark fr as
            // selected and tell the listener, while an existing selection stops this loop before
            // any match.
            if(selected) break;
            if(s.l_short != null && s.l_short.equals(slang)){
                s.isSclect = true;
                // The listener hears of the automatic pick through the same callback the adapter
                // receives for user choices.
                listener.onSubtitleSelected(s);
                break;
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rcyv.setLayoutManager(layoutManager);
        SubtitleLanguageAdapter adapter = new SubtitleLanguageAdapter(context);
        adapter.setData(subtitleList);
        adapter.setcallback(listener);
        rcyv.setAdapter(adapter);

        // Only one of the two timing rows is visible at a time, and the preview text sizes switch
        // between the _v and _h dimensions to match.
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            llSrtSetting2.setVisibility(View.GONE);
            llSrtSetting.setVisibility(View.VISIBLE);
            srtView.setCurrentTextSize(context.getResources().getDimension(R.dimen.srt_text_current_size_v));
            srtView.setNormalTextSize(context.getResources().getDimension(R.dimen.srt_text_normal_size_v));
        }
        else{
            llSrtSetting2.setVisibility(View.VISIBLE);
            llSrtSetting.setVisibility(View.GONE);
            srtView.setCurrentTextSize(context.getResources().getDimension(R.dimen.srt_text_current_size_h));
            srtView.setNormalTextSize(context.getResources().getDimension(R.dimen.srt_text_normal_size_h));
        }

        tv_calcle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss, so listener.onCancel also runs.
                dismiss();
            }
        });
        // The state is set before the change listener is attached, so this initial value does not
        // call onSubtitleChecked.
        cb_subtitle_select.setChecked(subtitleChecked);
        cb_subtitle_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onSubtitleChecked(isChecked);
            }
        });

        // Switches to the language section by showing llLangChang and hiding the other sections
        // and the checkbox.
        tvChangeLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(movieId)) {
                    ReportHelper.reportTypeShow(7, movieId, movieName, "", "", sourceType);
                }
                mTvTitle.setText(LocaleTextManager.getInstance().getStringByIndex(647));
                llAdjustTime.setVisibility(View.GONE);
                llChoose.setVisibility(View.GONE);
                cb_subtitle_select.setVisibility(View.GONE);
                llLangChang.setVisibility(View.VISIBLE);
            }
        });

        // Switches to the timing section by showing llAdjustTime and hiding the rest.
        tvShowSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(movieId)) {
                    ReportHelper.reportTypeShow(1, movieId, movieName, "", "", sourceType);
                }
                mTvTitle.setText(LocaleTextManager.getInstance().getStringByIndex(655));
                llAdjustTime.setVisibility(View.VISIBLE);
                llChoose.setVisibility(View.GONE);
                cb_subtitle_select.setVisibility(View.GONE);
                llLangChang.setVisibility(View.GONE);
            }
        });

        // The landscape buttons click the portrait ones, so one listener set through
        // setDelayClickListener, setForwardClickListener or setResetClickListener serves both
        // rows.
        delaySec2.setOnClickListener(v -> delaySec.performClick());
        forwardSec2.setOnClickListener(v -> forwardSec.performClick());
        resetProgress2.setOnClickListener(v -> resetProgress.performClick());
    }
    /**
     * A seek of 0 shows the loading row. Any other seek goes to updateTime, which moves the
     * preview and hides that row. If lyProgress is null, a seek of 0 also goes to updateTime(0).
     */
    public void onSubtitleLoaded(List<Subtitle> subtitleItems, long seek){
        if(srtView != null){
            srtView.onLrcLoaded(subtitleItems);
            if(lyProgress != null && seek == 0){
                lyProgress.setVisibility(View.VISIBLE);
            }
            else{
                updateTime(seek);
            }

        }
    }
    /**
     * The loading row is hidden once the first time update arrives.
     */
    public void updateTime(long time){
        if(srtView != null){
            srtView.updateTime(time);
        }
        if(lyProgress!=null && lyProgress.getVisibility() == View.VISIBLE){
            lyProgress.setVisibility(View.GONE);
        }
    }
    /**
     * listener.onCancel runs after every dismiss, including the one from the cancel text.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        listener.onCancel();
    }

    @Override
    public void initViews() {

        mTvTitle.setText(LocaleTextManager.getInstance().getStringByIndex(218));

        tvShowSubtitle.setText(LocaleTextManager.getInstance().getStringByIndex(655));
        tvChangeLanguage.setText(LocaleTextManager.getInstance().getStringByIndex(647));
        tvReportSubError.setText(LocaleTextManager.getInstance().getStringByIndex(382));


        // The only label taken from an Android string resource instead of a LocaleTextManager
        // index.
        tv_progress.setText(AppContextHolder.getString(R.string.text_loading));
        tv_calcle.setText(LocaleTextManager.getInstance().getStringByIndex(589));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the list and sections before the window is sized.
        initViews2();
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: on a 1080x2340 screen with a bottomOffset of 600, portrait gives 1080x1740 at
        // the bottom, and landscape on 2340 width gives 1170 wide at full height on the right.
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            params.width = DeviceUtils.getScreenWidth(context);
            params.height = DeviceUtils.getScreenHeight(context) - bottomOffset;
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.buttom_to_up);
        }
        else{
            params.width = DeviceUtils.getScreenWidth(context) / 2;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.RIGHT);
            window.setWindowAnimations(R.style.right_to_left);
        }
        window.setAttributes(params);
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void show() {
        // The window size is set in onCreate, so show only checks the activity. This requires the
        // context to be an Activity.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();


    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    // Consumes every key event
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.l4stared_step;
    }

    /**
     * Each setter drops the listener while its view field is null, for example after unbind.
     */
    public void setDelayClickListener(View.OnClickListener listener) {
        if (delaySec != null) delaySec.setOnClickListener(listener);
    }

    public void setForwardClickListener(View.OnClickListener listener) {
        if (forwardSec != null) forwardSec.setOnClickListener(listener);
    }

    public void setReportErrorClickListener(View.OnClickListener listener) {
        if (tvReportSubError != null) tvReportSubError.setOnClickListener(listener);
    }

    public void setResetClickListener(View.OnClickListener listener) {
        if (resetProgress != null) resetProgress.setOnClickListener(listener);
    }

    /**
     * Makes the preview draggable and passes the listener to the SrtView.
     */
    public void enableDragging(SrtView.OnPlayClickListener listener){
        if (srtView != null){
            srtView.setDraggable(true, listener);
        }
    }

    /**
     * This form leaves movieId, movieName and sourceType unset and subtitleChecked false.
     */
    public SubtitleSettingsDialog(Context context, int orientation, List<SubtitleResponse.SubtitleItem> list, int bottomOffset,
                                  SubtitleListener listener){
        super(context, R.style.NoBackGroundDialog);
        // Overwrites the inherited context field with the given context.
        this.context = context;
        this.orientation = orientation;
        subtitleList = list;
        this.bottomOffset = bottomOffset;
        this.listener = listener;
    }

    public SubtitleSettingsDialog(Context context,  boolean subtitleChecked, String movieId, String movieName, int orientation, List<SubtitleResponse.SubtitleItem> list, int bottomOffset,
                                  SubtitleListener listener, int sourceType){
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.orientation = orientation;
        subtitleList = list;
        this.bottomOffset = bottomOffset;
        this.listener = listener;
        this.movieId = movieId;
        this.movieName = movieName;
        this.subtitleChecked = subtitleChecked;
        this.sourceType = sourceType;
    }
}
