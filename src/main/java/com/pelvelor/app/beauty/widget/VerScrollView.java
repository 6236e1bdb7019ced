/*
 * Vertical scroll container that stops claiming a drag once its summed horizontal movement exceeds
 * its summed vertical movement, leaving that gesture to child views. Four fields hold each
 * gesture's running totals and last touch point.
 */
package com.pelvelor.app.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**   
 * 限制ScrollView上下滑动，如果为左右滑动则不拦截事件（交由子View处理）
 */
public class VerScrollView extends ScrollView{
	private float xDistance, yDistance, xLast, yLast;
	
	public VerScrollView(Context context,AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The parent runs on every event, so ScrollView keeps tracking down and move events even
		// when this method later returns false.
		boolean isInterceptTouchEvent = super.onInterceptTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Totals restart each gesture; every move then adds its offset from the previous point
			// to them.
			xDistance = yDistance = 0f;
			xLast = ev.getX();
			yLast = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();
			// For example, moves of (5,2) then (1,4) give totals of 6 and 6, and since they are
			// equal the parent's decision stands.
			xDistance += Math.abs(curX - xLast);
			yDistance += Math.abs(curY - yLast);
			xLast = curX;
			yLast = curY;
			if (xDistance > yDistance) { //如果左右滑动大于上下滑动距离则不拦截，由子View处理
				return false;
			}
		}
		return isInterceptTouchEvent;
	}
}
