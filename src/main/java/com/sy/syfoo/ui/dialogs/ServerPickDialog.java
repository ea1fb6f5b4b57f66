/*
 * Shows a right-side panel of up to six server choices for a VideoSourceResponse and reports the
 * chosen server's tag to a ServerPickListener. The constructor stores the server order, the
 * response and the tag to pre-select. onCreate then runs setupServers, which labels the first
 * three views from that order, gives the last three fixed numbers, hides views by tag and
 * highlights the pre-selected one. A click passes the view's tag to the listener and re-highlights
 * using the view's text, while the dialog stays open. Both hiding and highlighting find views by
 * substring match on their displayed text.
 */
package com.sy.syfoo.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.VideoSourceResponse;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.LocaleTextManager;

public class ServerPickDialog extends BaseDialog implements DialogInterface.OnKeyListener, View.OnClickListener {
    /**
     * Server numbers without the '#', in display order; only the first three entries ever reach
     * the views in this class.
     */
    private String[] serverOrder;
    private VideoSourceResponse detail;
    /**
     * Matched by substring against each view's text to choose the highlighted view. It must not be
     * null, because String.contains throws NullPointerException on null when onCreate runs
     * setupServers.
     */
    private String selectedTag;
    @BindView(R.id.dAKa)
    TextView tv_server1;
    @BindView(R.id.dAkL)
    TextView tv_server2;
    @BindView(R.id.dAkS)
    TextView tv_server3;
    @BindView(R.id.dAmU)
    TextView tv_server4;
    @BindView(R.id.dDHv)
    TextView tv_server5;
    @BindView(R.id.dAlo)
    TextView tv_server6;


    public ServerPickDialog(Context context, String[] serverOrder, VideoSourceResponse detail, String userCacheTag) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.serverOrder = serverOrder;
        this.detail=detail;
        // A null or empty order falls back to the default order, so the loop below always has
        // entries to show.
        if (serverOrder==null || serverOrder.length<1) {
            this.serverOrder=new String[]{"1", "2", "5", "6", "3", "4"};
        }
        this.selectedTag=userCacheTag;


    }


    /**
     * Calls methods on all six bound TextViews, so they must be in place first. Worked example
     * with the default order: views 1 to 3 read label+'#1', '#2' and '#5', and views 4 to 6 read
     * label+'#3', '#4' and '#5'. The unconditional hides of '#3', '#4' and '#5' then remove views
     * 4, 5 and 6 and also view 3, leaving at most views 1 and 2.
     */
    private void setupServers() {
        tv_server1.setOnClickListener(this);
        tv_server2.setOnClickListener(this);
        tv_server3.setOnClickListener(this);
        tv_server4.setOnClickListener(this);
        tv_server5.setOnClickListener(this);
        tv_server6.setOnClickListener(this);

        // Localized caption fetched by index; every label is this caption followed by '#' and a
        // server number.
        String serverLabel1 = LocaleTextManager.getInstance().getStringByIndex(480);


        // Entries after the third are skipped. Views 1 to 3 are made visible here and may be
        // hidden again below. Each gets the caption plus '#n' as text and just '#n' as tag, and
        // the tag is what the listener receives.
        for (int i = 0; i < serverOrder.length; i++) {
            if (i==0){
                tv_server1.setText(serverLabel1+"#"+serverOrder[i]);
                tv_server1.setTag("#"+serverOrder[i]);
                tv_server1.setVisibility(View.VISIBLE);
            }
            if (i==1){
                tv_server2.setText(serverLabel1+"#"+serverOrder[i]);
                tv_server2.setTag("#"+serverOrder[i]);
                tv_server2.setVisibility(View.VISIBLE);
            }
            if (i==2){
                tv_server3.setText(serverLabel1+"#"+serverOrder[i]);
                tv_server3.setTag("#"+serverOrder[i]);
                tv_server3.setVisibility(View.VISIBLE);
            }


        }

        // Views 4 to 6 take fixed numbers rather than values from the order array.
        tv_server4.setText(serverLabel1+"#3");
        tv_server4.setTag("#3");
        tv_server5.setText(serverLabel1+"#4");
        tv_server5.setTag("#4");
        tv_server6.setText(serverLabel1+"#5");
        tv_server6.setTag("#5");

        // Server #1 is kept only if at least one of these five links is non-empty;
        // TextUtils.isEmpty counts null as empty. detail and detail.data must be non-null.
        if (TextUtils.isEmpty(detail.data.v_1080p)
                &&TextUtils.isEmpty(detail.data.v_720p)
                &&TextUtils.isEmpty(detail.data.v_360p)
                &&TextUtils.isEmpty(detail.data.mflx_fast)
                &&TextUtils.isEmpty(detail.data.mflx_vid)){
            hideServers("#1");
        }

        if (TextUtils.isEmpty(detail.data.cflink)  ){
            hideServers("#6");
        }
        // These three are hidden whatever the data holds. Because matching is by substring on
        // text, any of views 1 to 3 whose order entry is 3, 4 or 5 is hidden as well.
        hideServers("#3");
        hideServers("#4");
        hideServers("#5");


        // Runs last, after every label has its final text, so the substring match sees the same
        // text the user does.
        highlightSelected(selectedTag);

    }

    /**
     * Resets all six views to the normal colour, then gives the highlight colour to every view
     * whose text contains selectedTag. More than one view can light up this way; for example, '#1'
     * also matches a label ending in '#10'.
     */
    private void  highlightSelected(String selectedTag){


        tv_server1.setTextColor(AppContextHolder.getColor(R.color.aDu));
        tv_server2.setTextColor(AppContextHolder.getColor(R.color.aDu));
        tv_server3.setTextColor(AppContextHolder.getColor(R.color.aDu));
        tv_server4.setTextColor(AppContextHolder.getColor(R.color.aDu));
        tv_server5.setTextColor(AppContextHolder.getColor(R.color.aDu));
        tv_server6.setTextColor(AppContextHolder.getColor(R.color.aDu));


        String server1_text = tv_server1.getText().toString();
        String server2_text = tv_server2.getText().toString();
        String server3_text = tv_server3.getText().toString();
        String server4_text = tv_server4.getText().toString();
        String server5_text = tv_server5.getText().toString();
        String server6_text = tv_server6.getText().toString();

        if (server1_text.contains(selectedTag)){
            tv_server1.setTextColor(AppContextHolder.getColor(R.color.aeE));
        }

        if (server2_text.contains(selectedTag)){
            tv_server2.setTextColor(AppContextHolder.getColor(R.color.aeE));
        }

        if (server3_text.contains(selectedTag)){
            tv_server3.setTextColor(AppContextHolder.getColor(R.color.aeE));
        }

        if (server4_text.contains(selectedTag)){
            tv_server4.setTextColor(AppContextHolder.getColor(R.color.aeE));
        }
        if (server5_text.contains(selectedTag)){
            tv_server5.setTextColor(AppContextHolder.getColor(R.color.aeE));
        }
        if (server6_text.contains(selectedTag)){
            tv_server6.setTextColor(AppContextHolder.getColor(R.color.aeE));
        }
    }

    /**
     * Sets GONE on every view whose text contains serverwhat. Nothing here makes a view visible
     * again, so once a view is hidden it stays hidden for the rest of setupServers.
     */
    private void  hideServers(String serverwhat){

        String server1_text = tv_server1.getText().toString();
        String server2_text = tv_server2.getText().toString();
        String server3_text = tv_server3.getText().toString();
        String server4_text = tv_server4.getText().toString();
        String server5_text = tv_server5.getText().toString();
        String server6_text = tv_server6.getText().toString();

        if (server1_text.contains(serverwhat)){
            tv_server1.setVisibility(View.GONE);
        }

        if (server2_text.contains(serverwhat)){
            tv_server2.setVisibility(View.GONE);
        }

        if (server3_text.contains(serverwhat)){
            tv_server3.setVisibility(View.GONE);
        }

        if (server4_text.contains(serverwhat)){
            tv_server4.setVisibility(View.GONE);
        }
        if (server5_text.contains(serverwhat)){
            tv_server5.setVisibility(View.GONE);
        }
        if (server6_text.contains(serverwhat)){
            tv_server6.setVisibility(View.GONE);
        }
    }




    public void dismiss() {

        super.dismiss();
    }


    @Override
    public void initViews() {

    }

    /**
     * Must be called before any server is clicked, because onClick calls the listener without a
     * null check.
     */
    public void setListener(ServerPickListener listener) {
        this.listener = listener;
    }


    private ServerPickListener listener;

    @Override
    public void onClick(View v) {
        // Each case sends the tag, for example '#2', to the listener but re-highlights using the
        // full text, for example caption+'#2'; the clicked view's own text always contains that
        // text. The dialog is not dismissed, and onCancel is not called anywhere in this class.
        switch (v.getId()) {
            case R.id.dAKa:
                listener.onServerSelected(tv_server1.getTag().toString());
                highlightSelected(tv_server1.getText().toString());
                break;
            case R.id.dAkL:
                listener.onServerSelected(tv_server2.getTag().toString());
                highlightSelected(tv_server2.getText().toString());
                break;
            case R.id.dAkS:
                listener.onServerSelected(tv_server3.getTag().toString());
                highlightSelected(tv_server3.getText().toString());
                break;
            case R.id.dAlo:
                listener.onServerSelected(tv_server6.getTag().toString());
                highlightSelected(tv_server6.getText().toString());
                break;
            case R.id.dAmU:
                listener.onServerSelected(tv_server4.getTag().toString());
                highlightSelected(tv_server4.getText().toString());
                break;
            case R.id.dDHv:
                listener.onServerSelected(tv_server5.getTag().toString());
                highlightSelected(tv_server5.getText().toString());
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupServers();

        // The window is one third of the screen width (a 1080 px wide screen gives 360) at full
        // height, anchored to the right edge with a right-to-left animation style.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width =  DeviceUtils.getScreenWidth(context)/3;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.RIGHT);
        dialogWindow.setWindowAnimations(R.style.right_to_left);
        dialogWindow.setAttributes(lp);


    }

    @Override
    public void show() {
        // context must be an Activity, or the cast throws ClassCastException. Showing is skipped
        // while that Activity is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.r4last_atlanta;
    }



    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }


    /**
     * onServerSelected receives the '#'-prefixed tag of the clicked view, not its displayed text.
     */
    public interface ServerPickListener {
        void onServerSelected(String serverTag);

        void onCancel();

    }
}
