package com.sy.syfoo.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.avery.subtitle.model.Subtitle;
import com.avery.subtitle.model.Time;
import com.sy.syfoo.view.SrtView.SrtView;
import com.sy.syfoo.view.videogesture.VideoGestureRelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The player screen's touch rules: a drag on the video turns into brightness, volume or seek;
 * the subtitle list follows the playing time and a picked line re-times the subtitles.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerGestureTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    private static void layout(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
    }

    /** Sends a touch gesture through the points (x0, y0, x1, y1, ...). */
    private static void drag(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        int last = xy.length - 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length * 20, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0));
    }

    private List<String> gesture(VideoGestureRelativeLayout layout, float... xy) {
        calls.clear();
        drag(layout, xy);
        List<String> kinds = new ArrayList<>();
        for (String call : calls) {
            if (kinds.isEmpty() || !kinds.get(kinds.size() - 1).equals(call)) {
                kinds.add(call);
            }
        }
        return kinds;
    }

    @Test
    public void dragOnVideoPicksBrightnessVolumeOrSeekOncePerGesture() {
        VideoGestureRelativeLayout layout = new VideoGestureRelativeLayout(context);
        layout.setVideoGestureListener(new VideoGestureRelativeLayout.VideoGestureListener() {
            public void onDown(MotionEvent e) { calls.add("down"); }
            public void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float dx, float dy) { calls.add("brightness"); }
            public void onVolumeGesture(MotionEvent e1, MotionEvent e2, float dx, float dy) { calls.add("volume"); }
            public void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float dx, float dy) { calls.add("seek"); }
            public void onSingleTapGesture(MotionEvent e) { calls.add("tap"); }
            public void onDoubleTapGesture(MotionEvent e) { calls.add("doubletap"); }
            public void onEndFF_REW(MotionEvent e) { calls.add("seekEnd"); }
        });
        layout(layout, 1000, 500);

        // left half up, then sideways: stays brightness for the whole gesture
        assertEquals(Arrays.asList("down", "brightness"), gesture(layout, 200, 400, 200, 300, 200, 200, 600, 200));
        // right half down
        assertEquals(Arrays.asList("down", "volume"), gesture(layout, 800, 100, 800, 200, 800, 300));
        // sideways: seek, ended when the finger lifts
        assertEquals(Arrays.asList("down", "seek", "seekEnd"), gesture(layout, 300, 250, 450, 260, 600, 270));
    }

    private static Subtitle line(int start, int end, String text) {
        Subtitle s = new Subtitle();
        s.start = new Time("hh:mm:ss,ms", "00:00:0" + start / 1000 + "," + start % 1000);
        s.end = new Time("hh:mm:ss,ms", "00:00:0" + end / 1000 + "," + end % 1000);
        s.content = text;
        return s;
    }

    @Test
    public void subtitleListFollowsTimeAndPickedLineRetimes() {
        SrtView srt = new SrtView(context);
        layout(srt, 800, 400);
        srt.onLrcLoaded(Arrays.asList(line(5000, 6000, "c"), line(1000, 2000, "a"), line(2000, 2500, "b")));

        long[] times = {500, 1000, 2200, 2600, 9000};
        int[] lines = {-1, 0, 1, 1, 2};
        for (int i = 0; i < times.length; i++) {
            srt.updateTime(times[i]);
            assertEquals("at " + times[i], lines[i], srt.getCurrentLine());
        }

        List<Long> picked = new ArrayList<>();
        srt.setDraggable(true, new SrtView.OnPlayClickListener() {
            public void onPause() { calls.add("pause"); }
            public boolean onPlayClick(long position) { picked.add(position); return true; }
        });
        srt.updateTime(5200);
        drag(srt, 400, 200);                       // a tap before any drag does nothing
        drag(srt, 400, 200, 400, 240, 400, 200);   // drag pauses and shows the play button
        drag(srt, 790, 200);                       // play on the centred line
        drag(srt, 400, 200, 400, 240, 400, 200);
        drag(srt, 400, 200);                       // tap beside it: resume without re-timing
        assertEquals(Arrays.asList("pause", "pause"), calls);
        assertEquals(Arrays.asList(5000L, SrtView.NO_LINE), picked);
    }
}
