/*
 * Shows a popup built from the xy_pop layout that displays a caller-supplied message and dismisses
 * itself when either of two views inside it is tapped. The constructor sets focus and touch
 * behaviour, records the screen size, applies the requested size and inflates the content. Only
 * after that does it run initui, which needs the content view to find its children. show sets the
 * text and places the popup using the on-screen position of a view inside that content.
 */
package com.example.xywy.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.xywy.activity.QuestionActivity;
import com.example.xywy.base.ActionItem;
import com.example.xywy.base.utile;
import com.example.xywy_xcc.R;

import java.util.ArrayList;

public class XyPopupwindow extends PopupWindow implements View.OnClickListener{
	 private   TextView textView1;
	 private   TextView haoView;
	 private   View view;
	 private    int code;
	 private boolean mIsDirty;
	 protected final int LIST_PADDING = 10;
	 private QuestionActivity queactivity=new QuestionActivity();
	 private Rect mRect=new Rect();
	 private final int[] mLocation =new int[2];
	 private TitlePopup.OnItemOnClickListener mItemOnClickListener;
	 private int popupGravity = Gravity.NO_GRAVITY;
	 private ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();
	 private ListView mListView;
	 private int mScreenWidth;
	 private int mScreenHeight;
	 private Context mcontext;
	 /**
	  * Uses MATCH_PARENT for both the width and the height.
	  */
	 public XyPopupwindow(Context context){
		 this(context,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
	 }
	 public XyPopupwindow(Context context, int x, int y) {
		 mcontext=context;
		 
		 setFocusable(true);// 设置PopupWindow可获得焦点
		 setTouchable(true);// 设置PopupWindow可触摸
		 setOutsideTouchable(true);// 设置非PopupWindow区域可触摸
		 mScreenHeight=utile.getScreenHeight(context);
		 mScreenWidth=utile.getScreenWidth(context);
		 this.setWidth(x);
		 this.setHeight(y);
	     this.setContentView(LayoutInflater.from(context).inflate(R.layout.xy_pop, null));
	     initui();
	    }
	 /**
	  * Looks up children of the inflated content, so it must run after setContentView; this popup
	  * receives their clicks.
	  */
	 private void initui(){
		 view=getContentView().findViewById(R.id.xy_pop_view2);
		 this.textView1=(TextView) getContentView().findViewById(R.id.xy_textview1);
		 this.haoView=(TextView) getContentView().findViewById(R.id.xy_hao);
		 this.view.setOnClickListener(this);
		 this.haoView.setOnClickListener(this);
		 
	 }
	 public void show(String string) {
		 this.textView1.setText(string);
		view.getLocationOnScreen(mLocation);
		    mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(),
		        mLocation[1] + view.getHeight());
		    // x is screen width minus padding minus half the popup width, e.g. 1080 - 10 - 400/2 =
		    // 870; with a MATCH_PARENT width getWidth() is -1 and -1/2 truncates to 0, giving
		    // 1070. y is the bottom edge of the measured view.
		    showAtLocation(view, popupGravity,mScreenWidth-LIST_PADDING-getWidth()/2,
		    		mRect.bottom); 
	 }
	@Override
	public void onClick(View v) {
		
		// Both registered views dismiss the popup; any other id is ignored.
		switch (v.getId()) {
		case R.id.xy_pop_view2:
			this.dismiss();
			
			break;

		case R.id.xy_hao:
			this.dismiss();
			break;
		default:
			break;
		}
	}
}
