/*
 * Shows a progress dialog whose custom layout displays a message held in a static field, so the
 * text is shared by every instance.
 */
package com.example.xywy.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.example.xywy_xcc.R;

public class CustomProgressDialog extends ProgressDialog  {
	/**
	 * msg is static, so every instance shares the last message.
	 */
	private TextView msgTV;
	 private static String msg;
	public CustomProgressDialog(Context context)
	{
		super(context);
	}
	 
	 public CustomProgressDialog(Context context,int theme,String msgStr)
	 {
		super(context,theme);
		// Overwrites the shared msg, which also changes the text that dialogs created later will
		// show.
		msg=msgStr;
	 }
	 
	 protected void onCreate(Bundle savedInstanceState)
	 {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.customprogressdialog);
		
		msgTV=(TextView)findViewById(R.id.textView1);
		// The text view can only be found after setContentView has inflated the layout.
		msgTV.setText(msg);
	
	 }
	 
	 /**
	  * Passes the last stored msg back in, so it shows whatever the three-argument constructor
	  * last set, or null before any such call.
	  */
	 public static CustomProgressDialog show(Context context)
	 {
		 CustomProgressDialog dialog=
				 new CustomProgressDialog(context,R.style.dialog,msg);
		 
		 dialog.show();
		return dialog;
		 
	 }
}
