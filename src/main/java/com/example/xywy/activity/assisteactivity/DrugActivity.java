/*
 * Shows drug-use knowledge from data cached earlier in shared preferences. initView reads the JSON
 * stored under "prheentity" and parses it with fastjson into PrHeEntity. It then renders the
 * drug-knowledge content as HTML in a self-scrolling TextView, and the back button closes the
 * screen.
 */
package com.example.xywy.activity.assisteactivity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.xywy.XywyAppliction;
import com.example.xywy.base.SharedPreferencesHelper;
import com.example.xywy.entity.PrHeEntity;
import com.example.xywy_xcc.R;

//用药知识
public class DrugActivity extends Activity implements OnClickListener {

	private SharedPreferencesHelper preferencesHelper;// xml数据
	private XywyAppliction application;
	private TextView text;
	private ImageButton Iback;// 返回上级

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.assiste_high_infor);
		application = (XywyAppliction) getApplication();
		initView();
	}

	private void initView() {
		preferencesHelper = new SharedPreferencesHelper(this);
		// The key must hold valid JSON with its data and drug-knowledge parts present, because the
		// getter chain below is called without null checks.
		String json = preferencesHelper.getString("prheentity");
		PrHeEntity prheentity = JSON.parseObject(json, PrHeEntity.class);

		text = (TextView) findViewById(R.id.under);
		// The movement method lets the TextView scroll long text by itself.
		text.setMovementMethod(ScrollingMovementMethod.getInstance());
		text.setText(Html.fromHtml(prheentity.getData().getDrugKnowledge().getContent()));
		Iback = (ImageButton) findViewById(R.id.back);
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
