/*
 * Shows a detail page whose body, title and optional extra note arrive as the intent extras
 * "neirong", "title" and "dangra". onCreate binds the views first, then reads the extras, renders
 * the body as HTML in a self-scrolling TextView and sets the title. The note and view_1 are made
 * visible only when "dangra" is present. The back button closes the page.
 */
package com.example.xywy.activity.assisteactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.xywy_xcc.R;

public class ContentActivity extends Activity implements OnClickListener {
	private String content;
	private TextView textview;
	private String titleText;
	private String dangra;
	
	private TextView title;
	private TextView Tdangra;
	private View view_1;
	private ImageButton Iback;// 返回上级

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.content);
		// Must run before the extras are applied, because the view fields stay null until it binds
		// them.
		initView();
		Intent i = this.getIntent();
		content = i.getStringExtra("neirong");
		titleText = i.getStringExtra("title");
		dangra = i.getStringExtra("dangra");
		
		 textview.setMovementMethod(ScrollingMovementMethod.getInstance()); 
		 textview.setText(Html.fromHtml(content));
		title.setText(titleText);
		// Without this extra, view_1 and Tdangra keep the visibility the layout gives them.
		if (dangra !=null) {
			view_1.setVisibility(android.view.View.VISIBLE);
			Tdangra.setVisibility(android.view.View.VISIBLE);
			Tdangra.setText(dangra);
		}
	}

	private void initView() {
		Iback = (ImageButton) findViewById(R.id.back);
		textview = (TextView) findViewById(R.id.cont);
		Tdangra = (TextView) findViewById(R.id.dangra);
		title = (TextView) findViewById(R.id.text_title);
		view_1 = findViewById(R.id.view_1);
		Iback.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		default:
			break;
		}
	}
}
