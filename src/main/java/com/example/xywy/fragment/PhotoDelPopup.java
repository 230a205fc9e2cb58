/*
 * Shows a full-screen popup with a delete option and a cancel option for a photo. A tap on the
 * background area or on the cancel text only dismisses it; a tap on the delete text sends a
 * Message with what set to 4 to the Handler passed in, then dismisses, so the owning screen does
 * the deletion when its handler sees 4.
 */
package com.example.xywy.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.xywy.activity.QuestionActivity;
import com.example.xywy.base.utile;
import com.example.xywy_xcc.R;

/***
 * 删除照片的popupWindow的视图
 * 
 * 
 */
public class PhotoDelPopup extends PopupWindow implements View.OnClickListener {

	private boolean mIsDirty;

	protected final int LIST_PADDING = 10;

	private Rect mRect = new Rect();
	private final int[] mLocation = new int[2];
	private int mScreenWidth, mScreenHeight;

	private int popupGravity = Gravity.NO_GRAVITY;

	private TitlePopup.OnItemOnClickListener mItemOnClickListener;
	private ListView mListView;
	private Context mcontext;
	private View view;
	private app app;
	private TextView qx;
	private int code;
	private TextView del;
	private Handler handler;
	private QuestionActivity queactivity = new QuestionActivity();

	public PhotoDelPopup(Context context, Handler handler) {
		// The default size fills the parent in both directions.
		this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				handler);
	}

	public PhotoDelPopup(Context context, int width, int height,
			Handler handler) {
		mcontext = context;
		// Must be non-null, because the delete tap sends to it with no check.
		this.handler = handler;
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		mScreenHeight = utile.getScreenHeight(mcontext);
		mScreenWidth = utile.getScreenWidth(mcontext);
		setWidth(width);
		setHeight(height);

		setContentView(LayoutInflater.from(mcontext).inflate(R.layout.photo_del,
				null));
		initui();
	}

	private void initui() {
		view = getContentView().findViewById(R.id.photo_pop_view2);
		view.setOnClickListener(this);
		qx = (TextView) getContentView().findViewById(R.id.photo_textview2);
		qx.setOnClickListener(this);
		del = (TextView) getContentView().findViewById(R.id.photo_textview1);
		del.setOnClickListener(this);
	}

	/**
	 * 显示popupWindow
	 */
	public void show() {
		view.getLocationOnScreen(mLocation);
		mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(),
				mLocation[1] + view.getHeight());

		// x is the screen width minus 10 minus half the popup width; with the default MATCH_PARENT
		// width getWidth() returns -1, so on a 1080-pixel-wide screen x = 1080 - 10 - (-1 / 2) =
		// 1070, since -1 / 2 is 0 in integer division. y is the top of the measured view.
		showAtLocation(this.view, popupGravity,
				mScreenWidth - LIST_PADDING - (getWidth() / 2), mRect.top);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo_pop_view2:
			System.out.println("view2");
			dismiss();
			break;
		case R.id.photo_textview2:
			System.out.println("textview2");
			dismiss();
			break;
		case R.id.photo_textview1:
			Message msg = new Message();
			System.out.println("发送消息");
			// The receiving handler must match the value 4; the message goes out before dismiss
			// closes the popup.
			msg.what = 4;
			handler.sendMessage(msg);
			dismiss();
			break;

		default:
			break;
		}
	}
}
