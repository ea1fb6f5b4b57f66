/*
 * Offsets an ad view and its overlays as the ad's row scrolls through a RecyclerView. On each
 * scroll it looks up the row at adPosition. If that row is visible and has a child, it translates
 * the child and the host's overlay by the row's top offset, choosing the direction by whether the
 * host reports completion. While the host is not playing, it also moves the controls.
 */
package com.calsavex.ads.listeners;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavex.ads.ads.infeed.AdViewControls;
import com.calsavex.ads.ads.infeed.HtmlAd;

final public class InterScrollListener extends RecyclerView.OnScrollListener {
    public static final String TAG = "InterScrollListener";

    private int adPosition;
    private AdViewControls scrollHost;

    public InterScrollListener(int adPosition, AdViewControls scrollHost) {
        this.scrollHost = scrollHost;
        this.adPosition = adPosition;
    }

    /**
     * Only for HtmlAd hosts: redraws the view three levels down the first-child chain; a missing
     * level or a non-ViewGroup throws, and the exception is only printed.
     */
    private void invalidateAdView(ViewGroup adContainer) {
        if (this.scrollHost instanceof HtmlAd) {
            try {
                ((ViewGroup) ((ViewGroup) adContainer.getChildAt(0)).getChildAt(0)).getChildAt(0).invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RelativeLayout scrollHostLayout = null;

        try {
            // Returns null when the row isn't laid out, for example when it is scrolled well off
            // screen; a wrong view type or a missing layout manager throws, and the error is
            // logged.
            scrollHostLayout = (RelativeLayout) recyclerView.getLayoutManager().findViewByPosition(this.adPosition);
        } catch (Exception e) {
            Log.e(TAG, "Failed to get AD view.");
            e.printStackTrace();
        }

        if (scrollHostLayout != null && scrollHostLayout.getChildAt(0) != null && scrollHostLayout.getVisibility() == View.VISIBLE) {
            // The row's offset within the RecyclerView: negative once its top has scrolled above
            // the list's top edge, positive while it is below.
            int scrolledY = scrollHostLayout.getTop();
            // Once completed, the child is offset by -top so it holds still on screen: a top of
            // -120 moves it down 120 px.
            if (this.scrollHost.isCompleted()) {
                // cropping vertical frame, in order to limit ad view scrolling
                scrollHostLayout.getChildAt(0).setTranslationY(-scrolledY);

                ViewGroup overlay = this.scrollHost.getOverlayLayout();
                // The overlay moves down only while the row's top is below the list's top edge (a
                // top of 80 gives 80); once the top is negative it stays at 0.
                overlay.setTranslationY(Math.max(scrolledY, 0.0F));

                // Controls follow the row upward only: setY gets the top when it is negative
                // (-120), otherwise 0.
                if (!this.scrollHost.isPlaying()) {
                    // moving controls along with the ad view
                    this.scrollHost.getControlsLayout().setY(Math.min(scrolledY, 0));
                }

                invalidateAdView(scrollHostLayout);
            } else {
                // Before completion the overlay moves the opposite way: a top of -120 gives 120,
                // and a top of 80 gives 0.
                scrollHost.getOverlayLayout().setTranslationY(Math.max(-scrolledY, 0.0F));
            }
        }
    }
}
