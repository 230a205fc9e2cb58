/*
 * Shows diet advice from the cached "prheentity" JSON in shared preferences, parsed with fastjson
 * into PrHeEntity. init_View fills R.id.can with the suitable-food text from item A and
 * R.id.bandan with the food taboos from item B. It then wires the back button to close the screen.
 */
package com.example.xywy.activity.assisteactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.xywy.XywyAppliction;
import com.example.xywy.base.SharedPreferencesHelper;
import com.example.xywy.entity.PrHeEntity;
import com.example.xywy.entity.properdiet;
import com.example.xywy_xcc.R;

public class HighDietActivity extends Activity implements OnClickListener {
	private ImageButton Bbutton_back;
	private XywyAppliction application;
	private SharedPreferencesHelper preferencesHelper;// xml数据
	private properdiet properdiet;
	private TextView text_1;// 忌吃
	private TextView text_2;// 宜吃
	private TextView Tbandan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assiste_high_diet);
		application = (XywyAppliction) getApplication();
		init_View();
	}

	/**
	 * 初始化View
	 */
	private void init_View() {
		preferencesHelper = new SharedPreferencesHelper(this);
		String json = preferencesHelper.getString("prheentity");
		// Every nested getter below is dereferenced directly, so the cached data must include the
		// food-taboo section with both A and B.
		PrHeEntity prheentity = JSON.parseObject(json, PrHeEntity.class);
		text_1 = (TextView) this.findViewById(R.id.bandan);
		text_2 = (TextView) this.findViewById(R.id.can);
		// Set as plain text: unlike the sibling screens, no HTML conversion and no scrolling
		// method are applied.
		text_2.setText(prheentity.getData().getDisFoodTaboo().getA().getProperdiet());
		text_1.setText(prheentity.getData().getDisFoodTaboo().getB().getDiettaboo());
		Bbutton_back = (ImageButton) this.findViewById(R.id.back);
		Bbutton_back.setOnClickListener(this);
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
