/*
 * Builds interscroller ads, which are full-height feed placements framed by a "Sponsored" header
 * and a "Scroll to continue" footer, in an HTML form and a video form. createAd picks the class
 * from the ad type and records the markup. Each ad class builds its header and footer through the
 * shared static builders, either in loadInternal (display) or in initialize (video). The ad's base
 * class and the placement's scroll logic then drive hideControls and release to show or hide that
 * frame. Both classes read the "reveal", "sticky" and "holdPeriod" keys of the ad JSON when they
 * are constructed, and each keeps its own ViewabilityMeasurer.
 */
package com.calsavex.ads.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsavex.ads.Controller;
import com.calsavex.ads.R;
import com.calsavex.ads.ScrollAdManager;
import com.calsavex.ads.ads.components.AdComponent;
import com.calsavex.ads.ads.components.AdStore;
import com.calsavex.ads.ads.components.CustomVideoView;
import com.calsavex.ads.ads.components.ViewabilityMeasurer;
import com.calsavex.ads.ads.infeed.AdViewControls;
import com.calsavex.ads.ads.infeed.BaseVideoAd;
import com.calsavex.ads.ads.infeed.HtmlAd;
import com.calsavex.ads.ads.media.VideoFetcher;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.exceptions.DioSdkInternalException;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static factory and view builders; all views are built on the application context held by
 * Controller, so Controller must already have a context when any method here runs.
 */
public class InterscrollerFactory {

    /**
     * Placement type string reported by both ad classes through getPlacementType.
     */
    public static final String PLACEMENT_TYPE = "Interscroller";
    /**
     * Height of the header and of the footer text. The display ad also uses it as the web view's
     * top margin and as the distance release slides its views.
     */
    public static final int BANNER_HEIGHT_DP = 40;
    /**
     * Vertical offset used by the video ad for its player, footer and header, and by hideControls
     * in both classes.
     */
    public static final int OFFSET_DP = 40;

    /**
     * Converts dp to whole pixels with Controller's display metrics; the float result is
     * truncated, so at density 1.5, 5dp gives 7.5 and returns 7, while 40dp at density 2.0 gives
     * 80.
     */
    private static int dpToPx(int dp) {

        DisplayMetrics displayMetrics = Controller.getInstance().getContext().getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,displayMetrics);
        return px;
    }

    // Builds the display or video interscroller for the given ad type; unknown types give null.
    static BaseAd2 createAd(String adType, String placement, JSONObject adJson, JSONObject videoVastJson) {

        // Stays null when no case matches. A switch on a null adType would throw before reaching
        // this default.
        BaseAd2 ad = null;

        // "videoVast" maps to the video ad with markup "video". "html", "mraidTag" and "jsTag"
        // fall through to the display ad with markup "html". createFooter later reads that markup
        // to decide whether to add the tap-to-learn-more strip.
        switch (adType){
            case "videoVast":
                ad = new InterscrollerVideoAd(placement, adJson, videoVastJson);
                ad.setMarkup("video");
                break;
            case "html":
            case "mraidTag":
            case "jsTag":
                ad = new InterscrollerDisplayAd(placement, adJson, videoVastJson);
                ad.setMarkup("html");
                break;
        }

        return ad;
    }

    /**
     * Builds the "Sponsored" header. It is a transparent container sized to fill the width and
     * BANNER_HEIGHT_DP tall, pinned to the top through FrameLayout parameters. The placement's
     * colours go only on the text view.
     */
    private static RelativeLayout createHeader(String placement){
        Context context = Controller.getInstance().getContext().getApplicationContext();

        int textColor;
        int backgroundColor;

        // Header colours come from the placement's ScrollAdManager; if the lookup throws
        // DioSdkException, the header falls back to white text on
        // ScrollAdManager.DEFAULT_BACKGROUND_COLOR.
        try{
            ScrollAdManager scrollAdManager = (ScrollAdManager)Controller.getInstance().getPlacement(placement);
            textColor = scrollAdManager.getHeaderTextColor();
            backgroundColor = scrollAdManager.getHeaderBackgroundColor();
        } catch (DioSdkException e){
            e.printStackTrace();
            textColor = Color.WHITE;
            backgroundColor = ScrollAdManager.DEFAULT_BACKGROUND_COLOR;
        }

        RelativeLayout headerLayout;
        FrameLayout.LayoutParams headerLayoutParams;
        headerLayout = new RelativeLayout(context);
        headerLayout.setBackgroundColor(Color.TRANSPARENT);
        headerLayout.setPadding(0,0,0,0);
        headerLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, dpToPx(BANNER_HEIGHT_DP));
        headerLayoutParams.gravity = Gravity.TOP;
        headerLayout.setLayoutParams(headerLayoutParams);

        final TextView headerText;
        headerText = new TextView(context);
        headerText.setText("Sponsored");
        headerText.setTextSize(18);
        headerText.setTypeface(null, Typeface.BOLD);
        headerText.setPadding(dpToPx(5),dpToPx(8), dpToPx(5),dpToPx(8));
        headerText.setGravity(Gravity.CENTER_HORIZONTAL);
        headerText.setTextColor(textColor);
        headerText.setBackgroundColor(backgroundColor);
        RelativeLayout.LayoutParams headerTextLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        headerText.setLayoutParams(headerTextLayoutParams);
        // The text is wrapped in a horizontal LinearLayout before it goes into the RelativeLayout,
        // so the returned header has exactly one direct child.
        LinearLayout headerLinearLayout = new LinearLayout(context);
        headerLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLinearLayout.setBackgroundColor(Color.TRANSPARENT);
        headerLinearLayout.setPadding(0,0,0,0);
        RelativeLayout.LayoutParams headerLinearLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerLinearLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        headerLinearLayout.setLayoutParams(headerLinearLayoutParams);
        headerLinearLayout.addView(headerText);
        headerLayout.addView(headerLinearLayout);

        return headerLayout;
    }

    /**
     * Builds the footer: a bottom-aligned container whose first child is always the footer text
     * view. Lint's resource-type check is silenced because string resource ids are used as view
     * ids below. Callers fetch the text with getChildAt(0), so it must stay the first view added.
     */
    @SuppressLint("ResourceType")
    private static RelativeLayout createFooter(String placement, String markup) {
        Context context = Controller.getInstance().getContext().getApplicationContext();

        int textColor;
        int backgroundColor;

        // Same colour lookup and fallback as the header, but using the footer getters.
        try{
            ScrollAdManager scrollAdManager = (ScrollAdManager)Controller.getInstance().getPlacement(placement);
            textColor = scrollAdManager.getFooterTextColor();
            backgroundColor = scrollAdManager.getFooterBackgroundColor();
        } catch (DioSdkException e){
            e.printStackTrace();
            textColor = Color.WHITE;
            backgroundColor = ScrollAdManager.DEFAULT_BACKGROUND_COLOR;
        }

        RelativeLayout footerLayout;
        footerLayout = new RelativeLayout(context);
        footerLayout.setBackgroundColor(Color.TRANSPARENT);
        footerLayout.setGravity(Gravity.BOTTOM);
        RelativeLayout.LayoutParams footerLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        footerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        footerLayout.setLayoutParams(footerLayoutParams);

        TextView footerText = new TextView(context);
        // The text view needs an id because the tap strip is placed ABOVE it by id. generateViewId
        // exists only from API 17, so older devices use a fixed resource id instead.
        if(Build.VERSION.SDK_INT >= 17){
            footerText.setId(View.generateViewId());
        } else{
            footerText.setId(R.string.footerTextId);
        }
        footerText.setText("Scroll to continue with content");
        footerText.setTextSize(18);
        footerText.setTypeface(null, Typeface.BOLD);
        footerText.setPadding(dpToPx(5),dpToPx(8), dpToPx(5),dpToPx(8));
        footerText.setGravity(Gravity.CENTER_HORIZONTAL);
        footerText.setTextColor(textColor);
        footerText.setBackgroundColor(backgroundColor);

        // The text is fixed at BANNER_HEIGHT_DP and aligned to the container's bottom, so the
        // container's wrap_content height grows to hold the tap strip above it when one is added.
        RelativeLayout.LayoutParams footerTextLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                dpToPx(BANNER_HEIGHT_DP));
        footerTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        footerTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        footerText.setLayoutParams(footerTextLayoutParams);

        footerLayout.addView(footerText);

        // Only video markup gets the tap strip. Its fixed id lets InterscrollerVideoAd.initialize
        // find it with findViewById and attach the click handler; for a display ad that lookup
        // finds nothing.
        if(markup.equals("video")){
            LinearLayout tapToLearnMoreLayout = new LinearLayout(context);
            tapToLearnMoreLayout.setId(R.string.tapToLearnMoreLayout);
            tapToLearnMoreLayout.setOrientation(LinearLayout.HORIZONTAL);
            tapToLearnMoreLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            // setBackground needs API 16, so on older devices the strip is drawn without the
            // gradient.
            if(Build.VERSION.SDK_INT >= 16){
                tapToLearnMoreLayout.setBackground(Controller.getInstance().getContext().getResources().getDrawable(R.drawable.gray_gradient));
            }

            // The strip is 125dp tall with 60dp of top padding, which pushes the icon and label
            // into its lower part, just above the footer text.
            tapToLearnMoreLayout.setPadding(5, dpToPx(60), 5, 0);
            RelativeLayout.LayoutParams tapToLearnMoreLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(125));
            tapToLearnMoreLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tapToLearnMoreLayoutParams.addRule(RelativeLayout.ABOVE, footerText.getId());
            tapToLearnMoreLayout.setLayoutParams(tapToLearnMoreLayoutParams);
            ImageView tapImage = new ImageView(context);
            tapImage.setImageResource(R.drawable.ic_tap);
            tapImage.setBackgroundColor(Color.TRANSPARENT);

            TextView tapToLearnMore = new TextView(context);
            tapToLearnMore.setText("Tap to Learn More");
            tapToLearnMore.setTextSize(18);
            tapToLearnMore.setTypeface(null, Typeface.BOLD);
            tapToLearnMore.setPadding(5,5, 5,8);
            tapToLearnMore.setGravity(Gravity.START);
            tapToLearnMore.setTextColor(Color.WHITE);
            tapToLearnMore.setBackgroundColor(Color.TRANSPARENT);

            LinearLayout tapLinearLayout = new LinearLayout(context);
            // Half transparency on the inner row applies to both the icon and the label together.
            tapLinearLayout.setAlpha(0.5f);
            tapLinearLayout.addView(tapImage);
            tapLinearLayout.addView(tapToLearnMore);

            tapToLearnMoreLayout.addView(tapLinearLayout);
            footerLayout.addView(tapToLearnMoreLayout);
        }

        return footerLayout;
    }

    /**
     * Creates a thin horizontal progress bar. It is 4dp tall, bottom-aligned in FrameLayout terms,
     * starts at 0 and stays GONE until a caller makes it visible.
     */
    public static ProgressBar createProgressBar(){
        Context context = Controller.getInstance().getContext().getApplicationContext();
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgress(0);
        // Progress tint lists exist from API 21; older devices take the colour-filter branch
        // instead.
        if(Build.VERSION.SDK_INT >= 21) {
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.WHITE));
        } else{
            progressBar.getIndeterminateDrawable().setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
        }

        FrameLayout.LayoutParams progressBarLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        progressBarLayoutParams.gravity = Gravity.BOTTOM;
        progressBarLayoutParams.height = dpToPx(4);
        progressBar.setLayoutParams(progressBarLayoutParams);

        progressBar.setBackgroundColor(Color.TRANSPARENT);
        progressBar.setVisibility(View.GONE);

        return progressBar;
    }

    /**
     * HTML form of the interscroller. Its web view sits below the header and its footer is slid
     * out of sight until release. Impressions are fired from viewability callbacks rather than on
     * load, and only when the ad is not sticky.
     */
    public static class InterscrollerDisplayAd extends HtmlAd implements AdViewControls{
        public final static String TAG2 = "InterscrollerDisplay";
        private boolean revealed;
        private boolean sticky;
        private int holdPeriod;
        private RelativeLayout headerLayout;
        private RelativeLayout footerLayout;
        private TextView footerText;
        private ProgressBar progressBar;
        /**
         * The measurer is created with each instance, so its listener and start call in initialize
         * act on this ad only.
         */
        private ViewabilityMeasurer viewabilityMeasurer = new ViewabilityMeasurer(5L);
        public boolean visible;

        /**
         * Flags are read once from the ad JSON, and each missing key falls back to false or 0.
         * sticky can change later through setProgressVisible.
         */
        public InterscrollerDisplayAd(String placementId, JSONObject adJson, JSONObject adData) {
            super(placementId, adJson, adData);
            this.revealed = adJson.optBoolean("reveal", false);
            this.sticky = adJson.optBoolean("sticky", false);
            this.holdPeriod = adJson.optInt("holdPeriod", 0);
        }

        @Override
        public int getCountdownSeconds() {
            return holdPeriod;
        }

        /**
         * Creates the bar on first use and then moves it. It detaches the bar from any current
         * parent and appends it to rootLayout, so repeated calls reuse one bar and move it to the
         * top of the stack instead of adding copies. rootLayout must be non-null here.
         */
        @Override
        public ProgressBar getProgressBar() {
            if(progressBar == null){
                progressBar = InterscrollerFactory.createProgressBar();
            }

            ViewGroup parent = (ViewGroup) progressBar.getParent();
            if (parent != null) {
                parent.removeView(progressBar);
            }

            rootLayout.addView(progressBar);

            return progressBar;
        }

        @Override
        public RelativeLayout getControlsLayout() {
            return footerLayout;
        }

        @Override
        public void useCustomClose(boolean value) {

        }

        @Override
        public void setProgressVisible(boolean value) {
            sticky = value;
        }

        @Override
        public void setSkipVisible(boolean value) {
            visible = value;
        }

        @Override
        public void setupLayout() {

        }

        /**
         * After the base class handles the load, the render listener, when set, hears that the
         * page is rendered.
         */
        @Override
        public void onLoaded(Uri uri) {
            super.onLoaded(uri);
            if (renderListener != null)
                renderListener.onRender();
        }

        @Override
        public boolean isSoundOn() {
            return sticky;
        }

        @Override
        public RelativeLayout getOverlayLayout() {
            return headerLayout;
        }

        @Override
        public ViewabilityMeasurer getViewabilityMeasurer() {
            return viewabilityMeasurer;
        }

        /**
         * A fallback counts as a finished preload: the flag is set, a "fallback" beacon is sent,
         * and each preload listener gets onPreloadComplete rather than an error.
         */
        @Override
        public void onFallback() {
            setFallback(true);
            fireMetricBeacon("fallback");
            for(PreloadListener listener: preloadListeners){
                listener.onPreloadComplete();
            }
        }

        /**
         * Adds the frame after the base load. Without a rootLayout nothing is built, and the
         * footer, header and timer getters keep returning null.
         */
        @Override
        public void loadInternal() {
            super.loadInternal();

            if(rootLayout == null)
                return;

            footerLayout = InterscrollerFactory.createFooter(getPlacementId(), this.getMarkup());
            // Inserting at getChildCount appends the footer, so it is drawn over the web view; the
            // header is appended after it and ends up on top.
            rootLayout.addView(footerLayout, rootLayout.getChildCount());
            footerText = (TextView)footerLayout.getChildAt(0);
            // A non-sticky footer text is GONE and takes no space. A sticky one is INVISIBLE,
            // which keeps its 40dp slot so release can later show it in place.
            if(!this.sticky) footerText.setVisibility(View.GONE);
            else footerText.setVisibility(View.INVISIBLE);

            // The footer starts one banner height below its laid-out spot. release later slides it
            // up by the same amount, for example +80px then -80px at density 2.0, which brings it
            // back to zero translation.
            footerLayout.setTranslationY(BaseAd2.dpToPx(BANNER_HEIGHT_DP));
            setSkipVisible(true);

            headerLayout = InterscrollerFactory.createHeader(getPlacementId());
            rootLayout.addView(headerLayout, rootLayout.getChildCount());

            // For sticky ads the bar is only created here; it is attached to rootLayout when
            // getProgressBar is called.
            if(this.sticky){
                progressBar = InterscrollerFactory.createProgressBar();
            }
        }

        /**
         * Does nothing before an impression. Afterwards it drops the web view OFFSET_DP down,
         * hides the timer text and footer, and shows the header, so loadInternal must have built
         * them first.
         */
        @Override
        public void hideControls() {
            if(!hasImpressed()) return;

            webView.setY(BaseAd2.dpToPx(OFFSET_DP));
            getTimerView().setVisibility(View.GONE);
            getOverlayLayout().setVisibility(View.VISIBLE);
            getControlsLayout().setVisibility(View.GONE);
        }

        @Override
        public TextView getTimerView() {
            return footerText;
        }

        @Override
        public String getPlacementType() {
            return PLACEMENT_TYPE;
        }

        @Override
        public View getView() {
            return adContainer.getView();
        }

        @Override
        public boolean isPlaying() {
            return this.visible;
        }

        /**
         * Sets up the web view and layout for full-height display. The ready callback reads
         * footerLayout and progressBar when it runs, not when it is registered, so the session
         * gets whatever loadInternal has assigned by then.
         */
        @Override
        public void initialize(Context context) {
            this.contextRef = new WeakReference<>(context);
            this.setupWebView(context);
            adContainer.setReadyListener(new AdComponent.ReadyListener() {
                @Override
                public void onReady() {
                    // Everything in the ready callback happens only while the ad has not been
                    // shown, so a ready signal after showing starts no new session or measurement.
                    if(!shown){

                        // The ad session is created for the web view, with the footer and progress
                        // bar passed in alongside it.
                        setAdSession(AdStore.getInstance().createSession(
                                webView,
                                new View[]{footerLayout, progressBar}
                        ));

                        if(errorListener != null){
                            errorListener.onError();
                        }

                        viewabilityMeasurer.setListener(new ViewabilityMeasurer.ViewabilityListener() {
                            @Override
                            public void onViewabilityChanged(int visibilityPercent, ViewabilityMeasurer.POSISTION position) {
                                // Each viewability change is forwarded both as an exposure
                                // percentage and as a "viewabilityPosition" event carrying
                                // [percent, position].
                                fireExposureChange(visibilityPercent);
                                fireEvent("viewabilityPosition", new JSONArray()
                                        .put(visibilityPercent)
                                        .put(position)
                                );
                                // The impression fires at the Controller threshold only for
                                // non-sticky, not-yet-shown ads. With a threshold of 50, a reading
                                // of 60 fires it, 40 does not, and a sticky ad never fires it
                                // here.
                                if(visibilityPercent >= Controller.getInstance().getImpressionThreshold()
                                        && !sticky && !shown)
                                {
                                    InterscrollerDisplayAd.this.onImpression();
                                }
                            }
                        });
                        viewabilityMeasurer.start(InterscrollerDisplayAd.this.getView());
                    }
                }
            });
            // The web view is transparent and its top margin is one banner height, so the page
            // starts under the header. The casts require the web view to sit in a FrameLayout and
            // rootLayout in a RelativeLayout.
            webView.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams webViewFrameLayoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
            webViewFrameLayoutParams.topMargin = BaseAd2.dpToPx(BANNER_HEIGHT_DP);
            RelativeLayout.LayoutParams rootLayoutRelativeLayoutParams =
                    (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
            // The root is forced to fill its parent with no margins, so the ad takes the full
            // height of its slot.
            rootLayoutRelativeLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            rootLayoutRelativeLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            rootLayoutRelativeLayoutParams.setMargins(0,0,0,0);
        }

        @Override
        public boolean isCompleted() {
            return revealed;
        }

        public AdComponent getViewComponent(){
            return adContainer;
        }

        /**
         * Shows the timer text and slides the web view, footer and header up by one banner height.
         * The header is hidden once its animation ends. translationYBy is relative, so the
         * footer's +40dp start from loadInternal ends at 0.
         */
        @Override
        public void release() {
            getTimerView().setVisibility(View.VISIBLE);
            Runnable visibilityRunnable = new Runnable() {
                @Override
                public void run() {
                    getOverlayLayout().setVisibility(View.GONE);
                }
            };
            // View.animate's withEndAction needs API 16. Older devices jump straight to absolute Y
            // positions and hide the header at once.
            if(Build.VERSION.SDK_INT >= 16) {
                webView.animate().translationYBy(-BaseAd2.dpToPx(BANNER_HEIGHT_DP)).start();
                getControlsLayout().animate().translationYBy(-BaseAd2.dpToPx(BANNER_HEIGHT_DP)).start();
                getOverlayLayout().animate()
                    .translationYBy(-BaseAd2.dpToPx(BANNER_HEIGHT_DP))
                    .withEndAction(visibilityRunnable).start();
            } else {
                webView.setY(-BaseAd2.dpToPx(BANNER_HEIGHT_DP));
                getControlsLayout().setY(-BaseAd2.dpToPx(BANNER_HEIGHT_DP));
                getOverlayLayout().setY(-BaseAd2.dpToPx(BANNER_HEIGHT_DP));
                getOverlayLayout().setVisibility(View.GONE);
            }
        }

        /**
         * Collapses the ad after the base close. The view's height is set to 0 and re-laid out so
         * it stops taking space in its container, and the measurer is stopped in that same step.
         * The active ad is then cleared and the web view destroyed last, after nothing else
         * touches it.
         */
        @Override
        public void onClose() {
            super.onClose();
            if(getView() != null && getView().getLayoutParams() != null){
                getView().getLayoutParams().height = 0;
                getView().requestLayout();
                if(viewabilityMeasurer != null) {
                    viewabilityMeasurer.stop();
                }
            }
            Controller.getInstance().setActiveAd(null);

            if(webView != null) {
                webView.destroy();
            }
        }

    }

    /**
     * Video form of the interscroller. It builds its header, footer and optional tap strip on the
     * player layout during initialize and plays or pauses from viewability readings. Loading only
     * fetches the media file.
     */
    public static class InterscrollerVideoAd extends BaseVideoAd implements AdViewControls {

        public final static String TAG = "InterscrollerVideoAd";
        public boolean visible;
        private boolean revealed;
        private boolean sticky;
        private int holdPeriod;
        private RelativeLayout headerLayout;
        private RelativeLayout footerLayout;
        private TextView footerText;
        private ProgressBar progressBar;
        private ViewabilityMeasurer viewabilityMeasurer = new ViewabilityMeasurer(5L);

        public InterscrollerVideoAd(String aid, JSONObject adsJson, JSONObject videoVastJson) {
            super(aid, adsJson, videoVastJson);
            this.revealed = adsJson.optBoolean("reveal", false);
            this.sticky = adsJson.optBoolean("sticky", false);
            this.holdPeriod = adsJson.optInt("holdPeriod", 0);
        }

        @Override
        public int getCountdownSeconds() {
            return holdPeriod;
        }

        @Override
        public ProgressBar getProgressBar() {
            if(progressBar == null){
                progressBar = InterscrollerFactory.createProgressBar();
                videoPlayer.getLayout().addView(progressBar);
                RelativeLayout.LayoutParams progressBarRelativeLayoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
                progressBarRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            return progressBar;
        }

        @Override
        public RelativeLayout getControlsLayout() {
            return footerLayout;
        }

        @Override
        public void setProgressVisible(boolean value) {
            sticky = value;
        }

        @Override
        public void setSkipVisible(boolean value) {
            visible = value;
        }

        @Override
        public boolean isSoundOn() {
            return sticky;
        }

        @Override
        public RelativeLayout getOverlayLayout() {
            return headerLayout;
        }

        @Override
        public ViewabilityMeasurer getViewabilityMeasurer() {
            return viewabilityMeasurer;
        }

        /**
         * Parses the media file; a parse failure is only printed, and the null check that follows
         * decides the outcome. With no media file, every preload listener gets onPreloadError and
         * loading stops.
         */
        @Override
        public void loadInternal() {
            try {
                parseMediaFile();
            } catch (DioSdkInternalException e) {
                e.printStackTrace();
            }

            if(mediaFile == null){
                for(PreloadListener listener: preloadListeners){
                    listener.onPreloadError();
                }
                return;
            }

            // The fetcher reports back asynchronously: onFailed sends onPreloadError and onSuccess
            // sends onPreloadSuccess to every listener. onLoadRequested runs right after start,
            // without waiting for either.
            mediaUrl = mediaFile.optString("url");
            VideoFetcher videoFetcher =
                    new VideoFetcher(mediaUrl);
            videoFetcher.setListener(new VideoFetcher.Listener() {
                @Override
                public void onFailed() {
                    for(PreloadListener listener: preloadListeners){
                        listener.onPreloadError();
                    }
                }

                @Override
                public void onSuccess() {
                    Log.i(TAG, "Media file loaded successfully");
                    Controller.getInstance().log("Media file loaded successfully", 3, TAG);

                    for(PreloadListener listener: preloadListeners){
                        listener.onPreloadSuccess();
                    }
                }
            });
            videoFetcher.start();
            onLoadRequested();
        }

        /**
         * Same as the display version, but it moves the player view instead of a web view.
         */
        @Override
        public void hideControls() {
            if(!hasImpressed()) return;
            videoPlayer.getView().setY(BaseAd2.dpToPx(OFFSET_DP));
            getTimerView().setVisibility(View.GONE);
            getOverlayLayout().setVisibility(View.VISIBLE);
            getControlsLayout().setVisibility(View.GONE);

        }

        @Override
        public TextView getTimerView() {
            return footerText;
        }

        /**
         * Only "defaultMute" comes from the ad JSON, defaulting to false; the other player
         * features are fixed.
         */
        @Override
        protected void configurePlayer() {
            videoPlayer.setFeature("defaultMute", this.adJson.optBoolean("defaultMute", false));
            videoPlayer.setFeature("soundControl", true);
            videoPlayer.setFeature("interscrollerStyle", true);
            videoPlayer.setFeature("showTimer", false);
            videoPlayer.setFeature("continuous", true);
            videoPlayer.setFeature("viewabilityChange", true);
        }

        @Override
        public boolean isPlaying() {
            return this.visible;
        }

        /**
         * Builds the player and its frame. createPlayer must run first because every later step
         * uses videoPlayer, and finishInitialization runs last, after all views and listeners
         * exist.
         */
        @SuppressLint("ResourceType")
        @Override
        public void initialize(Context context) throws DioSdkInternalException {
            contextRef = new WeakReference<>(context);

            createPlayer();

            // The video view is pushed down by OFFSET_DP as a top margin and shifted by half that
            // again. At density 2.0 that is 80px of margin and 40px of translation; the int
            // division truncates odd values, so 81 becomes 40.
            CustomVideoView videoView = (CustomVideoView) videoPlayer.getLayout().findViewById(R.string.videoView);
            RelativeLayout.LayoutParams videoViewLayoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            videoViewLayoutParams.topMargin = BaseAd2.dpToPx(OFFSET_DP);
            videoView.setTranslationY(BaseAd2.dpToPx(OFFSET_DP) / 2);

            skippable = true;

            viewabilityMeasurer.setListener(new ViewabilityMeasurer.ViewabilityListener() {
                @Override
                public void onViewabilityChanged(int visibilityPercent, ViewabilityMeasurer.POSISTION posistion) {
                    // A reading counts as visible only above 50 percent. Because the impression
                    // check sits inside that branch, a threshold of 30 with a reading of 40 pauses
                    // the video and fires nothing.
                    final boolean visible = visibilityPercent > 50;
                    videoPlayer.setInViewport(visible);
                    if(visible){
                        if(!shown && !sticky
                                && visibilityPercent >= Controller.getInstance().getImpressionThreshold())
                        {
                            InterscrollerVideoAd.this.onImpression();
                        }
                        // Resumes only when the player is stopped and the measurer's current
                        // viewability is also above 50 percent.
                        if(!videoPlayer.isPlaying() && viewabilityMeasurer.getViewability() > 50) {
                            videoPlayer.resume();
                        }
                    } else{

                        if (videoPlayer.isPlaying())
                            videoPlayer.pause();
                    }
                }
            });
            // The measurer watches the whole player layout, including the header and footer added
            // below.
            viewabilityMeasurer.start(videoPlayer.getLayout());

            footerLayout = InterscrollerFactory.createFooter(getPlacementId(), this.getMarkup());
            videoPlayer.getLayout().addView(footerLayout, videoPlayer.getLayout().getChildCount());
            footerText = (TextView)footerLayout.getChildAt(0);
            // A non-sticky footer text is kept but set to zero height, where the display ad makes
            // it GONE; a sticky one stays INVISIBLE at full height.
            if(!this.sticky)
                footerText.setHeight(0);
            else footerText.setVisibility(View.INVISIBLE);

            // The footer starts one OFFSET_DP below its spot, and release slides it back by the
            // same amount.
            footerLayout.setTranslationY(BaseAd2.dpToPx(OFFSET_DP));
            setSkipVisible(true);

            headerLayout = InterscrollerFactory.createHeader(getPlacementId());
            videoPlayer.getLayout().addView(headerLayout, videoPlayer.getLayout().getChildCount());

            videoPlayer.getLayout().setBackgroundColor(Color.BLACK);

            // The strip exists only when the markup is "video", as set by createAd; when it is
            // missing the null check skips the click handler. Tapping it opens clickUrl.
            LinearLayout tapToLearnMoreLayout = (LinearLayout)footerLayout.findViewById(
                    R.string.tapToLearnMoreLayout);
            if(tapToLearnMoreLayout != null){
                tapToLearnMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openClickUrl(clickUrl);
                    }
                });
            }

            finishInitialization();
        }

        @Override
        public boolean isCompleted() {
            return revealed;
        }

        @Override
        public void onClose() {
            super.onClose();
            Controller.getInstance().setActiveAd(null);
        }

        /**
         * Same reveal as the display ad but by OFFSET_DP and on the player view. The older-API
         * branch sets absolute translations instead of animating, then hides the header at once.
         */
        @Override
        public void release() {
            getTimerView().setVisibility(View.VISIBLE);
            Runnable visibilityRunnable = new Runnable() {
                @Override
                public void run() {
                    getOverlayLayout().setVisibility(View.GONE);
                }
            };
            if(Build.VERSION.SDK_INT >= 16) {
                videoPlayer.getView().animate().translationYBy(-BaseAd2.dpToPx(OFFSET_DP)).start();
                getControlsLayout().animate().translationYBy(-BaseAd2.dpToPx(OFFSET_DP)).start();
                getOverlayLayout().animate()
                        .translationYBy(-BaseAd2.dpToPx(OFFSET_DP))
                        .withEndAction(visibilityRunnable).start();
            } else {
                videoPlayer.getView().setTranslationY(-BaseAd2.dpToPx(OFFSET_DP));
                getControlsLayout().setTranslationY(-BaseAd2.dpToPx(OFFSET_DP));
                getOverlayLayout().setTranslationY(-BaseAd2.dpToPx(OFFSET_DP));
                getOverlayLayout().setVisibility(View.GONE);
            }
        }

    }


}
