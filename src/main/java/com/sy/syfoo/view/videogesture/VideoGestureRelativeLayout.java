package com.sy.syfoo.view.videogesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 播放器手势层：左半边上下滑动调亮度，右半边上下滑动调音量，左右滑动快进/快退
 */
public class VideoGestureRelativeLayout extends RelativeLayout {

    private static final int NONE = 0, VOLUME = 1, BRIGHTNESS = 2, FF_REW = 3;

    private int mScrollMode = NONE;
    private boolean hasFF_REW = false;
    private final GestureDetector mGestureDetector;
    private final int touchSlop;
    private VideoGestureListener mVideoGestureListener;

    public VideoGestureRelativeLayout(Context context) {
        this(context, null);
    }

    public VideoGestureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGestureDetector = new GestureDetector(context, new VideoPlayerOnGestureListener());
        setLongClickable(true);
    }

    public void setVideoGestureListener(VideoGestureListener videoGestureListener) {
        mVideoGestureListener = videoGestureListener;
    }

    /**
     * 视频 View 可点击时按下事件交给它，手指一滑动就由本布局接管
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return mScrollMode != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            mGestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (hasFF_REW && mVideoGestureListener != null) {
                mVideoGestureListener.onEndFF_REW(event);
            }
            hasFF_REW = false;
            mScrollMode = NONE;
        }
        return true;
    }

    private class VideoPlayerOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            hasFF_REW = false;
            mScrollMode = NONE;
            if (mVideoGestureListener != null) {
                mVideoGestureListener.onDown(e);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null || mVideoGestureListener == null) {
                return false;
            }
            if (mScrollMode == NONE) {
                // 按从按下到现在的位移决定这次滑动做什么，一次滑动中不再改变
                float dx = Math.abs(e2.getX() - e1.getX());
                float dy = Math.abs(e2.getY() - e1.getY());
                if (dx < touchSlop && dy < touchSlop) {
                    return false;
                }
                if (dx > dy) {
                    mScrollMode = FF_REW;
                } else if (e1.getX() < getWidth() / 2f) {
                    mScrollMode = BRIGHTNESS;
                } else {
                    mScrollMode = VOLUME;
                }
            }
            switch (mScrollMode) {
                case VOLUME:
                    mVideoGestureListener.onVolumeGesture(e1, e2, distanceX, distanceY);
                    break;
                case BRIGHTNESS:
                    mVideoGestureListener.onBrightnessGesture(e1, e2, distanceX, distanceY);
                    break;
                case FF_REW:
                    mVideoGestureListener.onFF_REWGesture(e1, e2, distanceX, distanceY);
                    hasFF_REW = true;
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mVideoGestureListener != null) {
                mVideoGestureListener.onSingleTapGesture(e);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mVideoGestureListener != null) {
                mVideoGestureListener.onDoubleTapGesture(e);
            }
            return true;
        }
    }

    public interface VideoGestureListener {
        /** 按下 */
        void onDown(MotionEvent e);

        /** 左边上下滑动：调亮度 */
        void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        /** 右边上下滑动：调音量 */
        void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        /** 左右滑动：快进/快退 */
        void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        /** 单击 */
        void onSingleTapGesture(MotionEvent e);

        /** 双击 */
        void onDoubleTapGesture(MotionEvent e);

        /** 快进/快退的手指抬起 */
        void onEndFF_REW(MotionEvent e);
    }
}
