/*
 * ScrollView that measures vertical drags itself and still passes every touch on to normal
 * scrolling. Each move reports a step distance and a distance since the press. On release, a drag
 * past the limit at the top or bottom fires headerScroll or footerScroll, and then scrollLoosen is
 * called.
 */
package com.example.xywy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可以越界拖动的ScrollView：顶部下拉或底部上拉时通知拖动的距离，松手时通知复位
 */
public class OverScrollView extends ScrollView {

	/** 拖动超过该距离(像素)时回调headerScroll/footerScroll */
	private static final int SCROLL_LIMIT = 200;

	private OverScrollListener overScrollListener;
	private OverScrollTinyListener overScrollTinyListener;
	/**
	 * -1 means no drag is in progress; a MOVE without a prior DOWN starts the drag at that point.
	 */
	private float startY = -1;
	private float lastY;

	public interface OverScrollListener {
		void headerScroll();

		void footerScroll();
	}

	public interface OverScrollTinyListener {
		/** tinyDistance 本次移动距离，totalDistance 按下以来的距离(向下为负) */
		void scrollDistance(int tinyDistance, int totalDistance);

		void scrollLoosen();
	}

	public OverScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOverScrollListener(OverScrollListener listener) {
		overScrollListener = listener;
	}

	public void setOverScrollTinyListener(OverScrollTinyListener listener) {
		overScrollTinyListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (startY < 0) {
				startY = lastY = ev.getY();
			}
			// Positive means the finger moved up; pressing at y 500 and moving to 620 gives total
			// -120.
			int total = (int) (startY - ev.getY());
			int tiny = (int) (lastY - ev.getY());
			lastY = ev.getY();
			if (overScrollTinyListener != null) {
				overScrollTinyListener.scrollDistance(tiny, total);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int distance = (int) (startY - ev.getY());
			startY = -1;
			if (overScrollListener != null) {
				// A pull down past 200 pixels counts only while the view is scrolled fully to the
				// top.
				if (distance < -SCROLL_LIMIT && getScrollY() == 0) {
					overScrollListener.headerScroll();
				} else if (distance > SCROLL_LIMIT && isAtBottom()) {
					overScrollListener.footerScroll();
				}
			}
			if (overScrollTinyListener != null) {
				overScrollTinyListener.scrollLoosen();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private boolean isAtBottom() {
		// The view is at the bottom when its visible lower edge reaches the child's height; no
		// child also counts as the bottom.
		return getChildCount() == 0 || getScrollY() + getHeight() >= getChildAt(0).getHeight();
	}
}
