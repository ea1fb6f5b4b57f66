package com.calsavex.ads.ads.components;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The frame an html ad is shown in: the ad content, an overlay, and a close button that appears
 * and becomes active after the delays set as params.
 */
public class AdComponent {

    public interface ReadyListener {

        void onReady();
    }

    public interface CloseListener {

        void onCloseClicked();
    }

    public interface ExpandListener {

        void onExpanded();
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Boolean> flags = new HashMap<>();
    private final Map<String, Integer> params = new HashMap<>();

    private RelativeLayout layout;
    private RelativeLayout adLayout;
    private FrameLayout containerLayout;
    private View overlayView;
    private FrameLayout closeButtonContainer;
    private TextView closeButton;

    private ReadyListener readyListener;
    private CloseListener closeListener;
    private ExpandListener expandListener;
    private boolean shown;
    private boolean paused;

    public AdComponent(Context context) {
        this.context = context;
        layout = new RelativeLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adLayout = new RelativeLayout(context);
        layout.addView(adLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setFlag(String name, Boolean value) {
        flags.put(name, value);
    }

    public void setParam(String name, int value) {
        params.put(name, value);
    }

    private boolean flag(String name) {
        Boolean value = flags.get(name);
        return value != null && value;
    }

    private int param(String name) {
        Integer value = params.get(name);
        return value == null ? 0 : value;
    }

    public void setReadyListener(ReadyListener listener) {
        this.readyListener = listener;
    }

    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public void setExpandListener(ExpandListener listener) {
        this.expandListener = listener;
    }

    /**
     * Puts the ad content into the frame, taking it out of any other parent.
     */
    public void attachContent(FrameLayout content) {
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        if (containerLayout != null) {
            adLayout.removeView(containerLayout);
        }
        containerLayout = content;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                content.getLayoutParams() != null ? content.getLayoutParams().width : ViewGroup.LayoutParams.MATCH_PARENT,
                content.getLayoutParams() != null ? content.getLayoutParams().height : ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adLayout.addView(content, 0, params);
        adLayout.setPadding(param("paddingX"), param("paddingY"), param("paddingX"), param("paddingY"));
    }

    /**
     * Shows the frame; with the "closeButton" flag a close button appears after
     * "closeButtonAppearanceDelay" and closes the ad once "closeButtonDelay" has passed.
     */
    public void show() {
        layout.setVisibility(View.VISIBLE);
        if (flag("closeButton") && closeButtonContainer == null) {
            addCloseButton();
        }
        if (flag("mraidAd") && overlayView == null) {
            overlayView = new View(context);
            overlayView.setBackgroundColor(Color.TRANSPARENT);
            adLayout.addView(overlayView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        shown = true;
        if (expandListener != null) {
            expandListener.onExpanded();
        }
        // ready once the caller has finished setting the frame up
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (shown && readyListener != null) {
                    readyListener.onReady();
                }
            }
        });
    }

    private void addCloseButton() {
        int size = Math.round(30 * context.getResources().getDisplayMetrics().density);
        closeButtonContainer = new FrameLayout(context);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(size, size);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        closeButton = new TextView(context);
        closeButton.setText("\u2715");
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setEnabled(false);
        closeButtonContainer.addView(closeButton, new FrameLayout.LayoutParams(size, size));
        closeButtonContainer.setVisibility(View.INVISIBLE);
        layout.addView(closeButtonContainer, containerParams);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onCloseClicked();
                }
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (closeButtonContainer != null) {
                    closeButtonContainer.setVisibility(View.VISIBLE);
                }
            }
        }, param("closeButtonAppearanceDelay"));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (closeButton != null) {
                    closeButton.setEnabled(true);
                }
            }
        }, Math.max(param("closeButtonDelay"), param("closeButtonAppearanceDelay")));
    }

    public boolean isShown() {
        return shown;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void dismiss() {
        layout.setVisibility(View.GONE);
        shown = false;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        adLayout.removeAllViews();
        containerLayout = null;
        overlayView = null;
        closeButtonContainer = null;
        closeButton = null;
    }

    public int pxToDp(int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public View getView() {
        return layout;
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    public RelativeLayout getAdLayout() {
        return adLayout;
    }

    public FrameLayout getContainerLayout() {
        return containerLayout;
    }

    public View getOverlayView() {
        return overlayView;
    }

    public View getCloseButton() {
        return closeButton;
    }

    public View getCloseButtonContainer() {
        return closeButtonContainer;
    }
}
