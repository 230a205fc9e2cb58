/*
 * A popup that inflates the titile_popuwindow layout at the requested size and shows itself below
 * a view the caller passes in. The constructor sets focus and touch behaviour and records the
 * screen size, which show needs to compute the horizontal offset.
 */
package com.example.xywy.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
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

public class newpop extends PopupWindow implements View.OnClickListener{
	 private TextView cx;
	 private  TextView qx;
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
	 private Handler handler;
	 private app app;
	 /**
	  * Defaults both dimensions to MATCH_PARENT.
	  */
	 public newpop(Context context){
		 this(context,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
	 }
	 public newpop(Context context, int x, int y) {
		 mcontext=context;
		 
		 setFocusable(true);// 设置PopupWindow可获得焦点
		 setTouchable(true);// 设置PopupWindow可触摸
		 setOutsideTouchable(true);// 设置非PopupWindow区域可触摸
		 mScreenHeight=utile.getScreenHeight(context);
		 mScreenWidth=utile.getScreenWidth(context);
		 this.setWidth(x);
		 this.setHeight(y);
	     this.setContentView(LayoutInflater.from(context).inflate(R.layout.titile_popuwindow, null));
	    }
	 private void initui(){
		 
	 }
	 
	 /**
	  * Reads v's on-screen bounds into mRect; only the bottom edge is used, as the y offset.
	  */
	 public void show(View v) {
		 
		 v.getLocationOnScreen(mLocation);
		    mRect.set(mLocation[0], mLocation[1], mLocation[0] + v.getWidth(),
		        mLocation[1] + v.getHeight());
		    // With a 720-pixel screen and a width of 300, x = 720 - 10 - 150 = 560; NO_GRAVITY
		    // makes the offsets count from the top-left of the screen.
		    showAtLocation(v, popupGravity,mScreenWidth-LIST_PADDING-getWidth()/2,
		    		mRect.bottom); 
	 }
	@Override
	public void onClick(View v) {
		
	}
}
