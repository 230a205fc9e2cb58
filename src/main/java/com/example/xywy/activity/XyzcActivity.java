/*
 * Reads a JSON string saved in SharedPreferences under "prheentity", parses it into PrHeEntity,
 * and fills five sections with HTML content, a star rating for the genetic risk value and wrapped
 * rows of symptom tags. initView does the parsing and binding and splits the symptom text into
 * strs. The tag rows are built later, in initTextViews, once the window first gains focus and
 * container has a measured width. Tapping a section opens ContentActivity with that section's
 * title and unrendered HTML; the back button finishes the activity.
 */
package com.example.xywy.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.xywy.XywyAppliction;
import com.example.xywy.activity.assisteactivity.ContentActivity;
import com.example.xywy.base.BaseActivity;
import com.example.xywy.base.SharedPreferencesHelper;
import com.example.xywy.entity.PrHeEntity;
import com.example.xywy.receiver.NetReceiver;
import com.example.xywy_xcc.R;

/**
 * 遗传权重中的信息简介
 * 
 */
public class XyzcActivity extends BaseActivity implements View.OnClickListener {
	/** 定义控件 */
	private ImageButton Iback;
	private TextView Tdangra;
	private TextView Ttitle1;
	private TextView Ttitle2;
	private TextView Ttitle3;
	private TextView Ttitle4;
	private TextView Ttitle5;
	private TextView Tneirong1;
	private TextView Tneirong2;
	private TextView Tneirong3;
	private TextView Tneirong4;
	private TextView Tneirong5;
	private LinearLayout Lneirong3;
	private TextView dangra;
	private XywyAppliction application;
	private PrHeEntity parseObject;
	private SharedPreferencesHelper preferencesHelper;
	private boolean isFristTime = true;
	private String[] strs;
	final int itemMargins = 50;
	final int lineMargins = 50;
	private ViewGroup container = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adds this activity to NetReceiver's static ehList.
		NetReceiver.ehList.add(this);
		setContentView(R.layout.xy_zc);

		application = (XywyAppliction) this.getApplication();
		// container stays empty here; initTextViews fills it after layout has given it a width.
		container = (ViewGroup) findViewById(R.id.container);
		initView();
	}

	private void initView() {
		dangra = (TextView) findViewById(R.id.dangra);
		/** 获取数据 */
		preferencesHelper = new SharedPreferencesHelper(this);
		// The parsed PrHeEntity feeds every text set below and every intent built in onClick.
		String string = preferencesHelper.getString("prheentity");
		System.out.println("显示url" + string);
		parseObject = JSON.parseObject(string, PrHeEntity.class);

		String geneticrisk = parseObject.getData().getDisGenetic()
				.getGeneticrisk();
		String symptom = parseObject.getData().getDisSymptom().getSymptom();
		System.out.println("s2" + symptom);
		// split takes a regex, so the pipe must be escaped; "a|b|c" yields three tags, and text
		// with no pipe yields one tag.
		strs = symptom.split("\\|");
		for (int i = 0; i < strs.length; i++) {
			System.out.println("显示数组" + strs[i]);

		}
		// Integer.valueOf throws NumberFormatException on non-numeric text; values 0 to 5 choose
		// the star count in the switch below, and any other value leaves the layout's own text.
		int dangran = Integer.valueOf(geneticrisk);

		Ttitle1 = (TextView) findViewById(R.id.jiancebiaozhun);
		Ttitle2 = (TextView) findViewById(R.id.shenmshigaoxueya);
		Ttitle3 = (TextView) findViewById(R.id.shifouhuiyichuan);
		Ttitle4 = (TextView) findViewById(R.id.ruheyufang);
		Ttitle5 = (TextView) findViewById(R.id.ruhezhiliao);
		Tneirong1 = (TextView) findViewById(R.id.neirong1);
		// Html.fromHtml renders the markup for display here, while onClick passes the raw string
		// on.
		Tneirong1.setText(Html.fromHtml(parseObject.getData()
				.getCheckStandard().getContent()));
		Tneirong2 = (TextView) findViewById(R.id.neirong2);
		Tneirong2.setText(Html.fromHtml(parseObject.getData()
				.getDisIntroduction().getContent()));
		Tneirong3 = (TextView) findViewById(R.id.neirong3);
		Tneirong3.setText(Html.fromHtml(parseObject.getData().getDisGenetic()
				.getContent()));
		Tneirong4 = (TextView) findViewById(R.id.neirong4);
		Tneirong4.setText(Html.fromHtml(parseObject.getData()
				.getDisPrevention().getContent()));
		Tneirong5 = (TextView) findViewById(R.id.neirong5);
		Tneirong5.setText(Html.fromHtml(parseObject.getData().getDisTreatment()
				.getContent()));
		// Same id as dangra, so both fields point at one view; onClick reads the star text through
		// this field.
		Tdangra = (TextView) findViewById(R.id.dangra);

		Iback = (ImageButton) findViewById(R.id.back);

		Tneirong1.setOnClickListener(this);
		Tneirong2.setOnClickListener(this);
		Tneirong3.setOnClickListener(this);
		Tneirong4.setOnClickListener(this);
		Tneirong5.setOnClickListener(this);
		Iback.setOnClickListener(this);
		// For example, geneticrisk "3" gives dangran 3 and the label followed by three stars.
		switch (dangran) {
		case 0:
			dangra.setText("遗传危险度：");
			break;
		case 1:
			dangra.setText("遗传危险度：" + "★");
			break;
		case 2:
			dangra.setText("遗传危险度：" + "★★");
			break;
		case 3:
			dangra.setText("遗传危险度：" + "★★★");
			break;
		case 4:
			dangra.setText("遗传危险度：" + "★★★★");
			break;
		case 5:
			dangra.setText("遗传危险度：" + "★★★★★");
			break;
		}

	}

	/** 获取控件的宽度 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Widths are still zero before the first focus. The flag ensures rows are built only once,
		// so a later focus change, such as returning from ContentActivity, does not append
		// duplicate rows.
		if (hasFocus && isFristTime) {
			isFristTime = false;

			/** 动态的给这个几个子控件加布局 */
			initTextViews();

		}
	}

	/**
	 * Greedy line wrapping: each tag is measured with a Paint and placed in the current horizontal
	 * row if it fits, otherwise a new row is started.
	 */
	private void initTextViews() {
		// 父容器中的实际的显示宽度
		int pWidth = container.getMeasuredWidth() - container.getPaddingRight()
				- container.getPaddingLeft();
		int lineWidth = pWidth;
		// 初始化一个xml的解析器
		LayoutInflater inflater = this.getLayoutInflater();

		// 针对textview上的每个字进行的测量
		Paint mPaint = new Paint();
		// A throwaway TextView from the same layout as the tags supplies the text size and
		// compound padding used to predict each tag's width.
		TextView view = (TextView) inflater.inflate(R.layout.textview_layout,
				null);
		int viewPadding = view.getCompoundPaddingLeft()
				+ view.getCompoundPaddingRight();

		LinearLayout.LayoutParams lpTextView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Every tag shares these params, with a right margin of itemMargins (50 px) to space it
		// from the next tag.
		lpTextView.setMargins(0, 0, itemMargins, 0);
		float textSize = view.getTextSize();
		mPaint.setTextSize(textSize);

		// The first row uses lpLayout with no top margin; later rows use rowLayoutParams, which
		// add lineMargins above.
		LinearLayout layoutLine = new LinearLayout(this);
		LinearLayout.LayoutParams lpLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		layoutLine.setLayoutParams(lpLayout);
		layoutLine.setOrientation(LinearLayout.HORIZONTAL);
		container.addView(layoutLine);

		LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rowLayoutParams.setMargins(0, lineMargins, 0, 0);

		for (int curIndex = 0; curIndex < strs.length; curIndex++) {
			String item = strs[curIndex];
			// Predicted tag width is the measured text plus the view's left and right compound
			// padding.
			float itemWidth = mPaint.measureText(item) + viewPadding;

			// An item fits only if the remaining width is strictly greater than its width; if the
			// first item doesn't fit, the first row stays empty.
			if (lineWidth > itemWidth) {
				addItemView(inflater, layoutLine, lpTextView, item);
			} else {
				// Removes the trailing right margin from the last tag of the row being closed.
				resetTextViewMarginsRight(layoutLine);
				layoutLine = new LinearLayout(this);
				layoutLine.setLayoutParams(rowLayoutParams);
				layoutLine.setOrientation(LinearLayout.HORIZONTAL);
				// 添加一个子视图
				addItemView(inflater, layoutLine, lpTextView, item);
				// 添加新的一行
				container.addView(layoutLine);
				// The fresh row starts with the full width; the shared line below then subtracts
				// the item just placed.
				lineWidth = pWidth;
			}
			// For example, pWidth 1000 and an item 200 wide leave (int)(800.5) - 50 = 750; a next
			// item 760 wide then starts a new row. An item wider than pWidth still gets a row to
			// itself.
			lineWidth = (int) (lineWidth - itemWidth + 0.5f) - itemMargins;

		}
		// The last row is never closed inside the loop, so its trailing margin is removed here.
		resetTextViewMarginsRight(layoutLine);
	}

	/**
	 * 重新设置列表中最后一个TextView的右边距
	 * 
	 * @param layoutLine
	 */
	private void resetTextViewMarginsRight(ViewGroup layoutLine) {
		// getChildAt(-1) returns null for a row with no children, which the check below handles.
		TextView tempTextView = (TextView) layoutLine.getChildAt(layoutLine
				.getChildCount() - 1);
		// 空行没有子控件
		if (tempTextView == null) {
			return;
		}
		// New WRAP_CONTENT params replace the shared ones, dropping the 50 px right margin.
		tempTextView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 加载项的视图
	 * 
	 * @param inflater
	 *            加载xml的解析器
	 * @param layout
	 *            添加子控件的容器的类型
	 * @param textViewParams
	 * @param item
	 */
	private void addItemView(LayoutInflater inflater, ViewGroup layout,
			ViewGroup.LayoutParams textViewParams, String item) {
		// Inflated with a null root, so the layout params come entirely from textViewParams passed
		// to addView.
		TextView tempTextView = (TextView) inflater.inflate(
				R.layout.textview_layout, null);
		tempTextView.setText(item);
		layout.addView(tempTextView, textViewParams);
	}

	@Override
	public void onClick(View v) {
		// Every branch except back fills this intent for ContentActivity.
		Intent intent = new Intent();

		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.neirong1:
			intent.setClass(this, ContentActivity.class);
			// The title comes from the section's header view; "neirong" carries the unrendered
			// HTML.
			intent.putExtra("title", Ttitle1.getText());
			intent.putExtra("neirong", parseObject.getData().getCheckStandard()
					.getContent());
			startActivity(intent);
			break;
		case R.id.neirong2:
			intent.setClass(this, ContentActivity.class);
			intent.putExtra("title", Ttitle2.getText());
			intent.putExtra("neirong", parseObject.getData()
					.getDisIntroduction().getContent());
			startActivity(intent);
			break;
		/** 遗传权重 */
		case R.id.neirong3:
			intent.setClass(this, ContentActivity.class);
			// Only the genetic section also passes the star rating text.
			intent.putExtra("dangra", Tdangra.getText());
			intent.putExtra("title", Ttitle3.getText());
			intent.putExtra("neirong", parseObject.getData().getDisGenetic()
					.getContent());
			startActivity(intent);
			break;
		case R.id.neirong4:
			intent.setClass(this, ContentActivity.class);
			intent.putExtra("title", Ttitle4.getText());
			intent.putExtra("neirong", parseObject.getData()
					.getDisPrevention().getContent());
			startActivity(intent);
			break;
		case R.id.neirong5:
			intent.setClass(this, ContentActivity.class);
			intent.putExtra("title", Ttitle5.getText());
			intent.putExtra("neirong", parseObject.getData().getDisTreatment()
					.getContent());
			startActivity(intent);
			break;

		}
	}

}
