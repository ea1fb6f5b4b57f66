/*
 * Decides, for each touch gesture, whether this pager's parent may take over the touch stream. On
 * a press it records the starting point and blocks parent interception. On each move it compares
 * vertical and horizontal travel from that point and hands the gesture back to the parent when
 * vertical travel is larger. The remaining overrides forward unchanged to the superclass.
 */
package com.sy.syfoo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SupperViewPager extends MyViewPager {

    private String tag = "SupperViewPager";

    public SupperViewPager(Context context) {
        super(context);
    }

    public SupperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setItemSmoothly(int position, boolean smoothScroll) {
        super.setItemSmoothly(position, smoothScroll);
    }

    @Override
    public void setCurrentItem(int arg0){
        super.setCurrentItem(arg0);
    }

    @Override
    public void setMinPageOffset(float minPageOffset) {
        super.setMinPageOffset(minPageOffset);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The press point is kept across events so that every later move is measured from the same
     * origin.
     */
    private float downX;
    private float downY;
    private float moveX;
    private float moveY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // 当手指按下的时候请父类不要拦截
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                moveY = ev.getY();
                // 垂直方向 的滑动距离大于 水平方向 就看做 垂直方向 的移动
                if(Math.abs(moveY - downY) - Math.abs(moveX - downX) > 0){
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }else{
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Actions other than down and move leave the last request to the parent unchanged, and
        // every event is still passed to the superclass.
        return super.dispatchTouchEvent(ev);
    }
}
