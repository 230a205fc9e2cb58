/*
 * Takes a systolic and a diastolic reading typed by the user, grades each into one of five levels,
 * and shows one of five result panels with advice text. initView wires the views. The check button
 * calls judgeNm, which parses both fields, builds the result text with appendDiastolicStatus and
 * isyc, and passes both levels to isgoto to pick the panel. The panels x_yc, x_zc, x_normal, x_h
 * and x_vh are toggled so that one is visible at a time, and focusing or tapping either input goes
 * back to x_normal. Two buttons open QuestionActivity, and when the preferences helper reports no
 * login they also open InformSign.
 */
package com.example.xywy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xywy.base.BaseActivity;
import com.example.xywy.base.SharedPreferencesHelper;
import com.example.xywy.fragment.XyPopupwindow;
import com.example.xywy_xcc.R;

public class XyActivity extends BaseActivity implements OnClickListener {

	private RelativeLayout back;
	/**
	 * Tapping this area runs the base class helper collapseSoftInputMethod through onClick.
	 */
	private RelativeLayout kongbai;
	/**
	 * Title and message of the x_yc panel; isgoto rewrites both each time it shows that panel.
	 */
	private TextView x_textView91;
	private TextView x_textView111;
	private TextView xy_textView41;
	private TextView xy_textView61;
	private TextView xy_textView81;
	private TextView xy_textView811;
	/**
	 * Title and message of the x_h panel. The same panel serves both low and high readings, so
	 * isgoto rewrites this wording each time it shows x_h.
	 */
	private TextView x_textview7;
	private TextView x_textview;
	private TextView x_jc;
	private View view;
	private EditText x_gy_into;
	private EditText x_dy_into;
	/**
	 * Exactly one of these five panels is visible after any branch of isgoto or any focus or tap
	 * on an input.
	 */
	private RelativeLayout x_yc;
	private RelativeLayout x_zc;
	private RelativeLayout x_normal;
	private RelativeLayout x_vh;
	private RelativeLayout x_h;
	/**
	 * Last parsed readings, overwritten on every successful check.
	 */
	private int systolic;
	private int diastolic;
	private SharedPreferencesHelper sharedPreferences;
	private XyPopupwindow pop;
	private View view1;

	/**
	 * Result text views, one per result panel; highResultText is used for both the low and the
	 * high wording on x_h.
	 */
	private TextView normalResultText;
	private TextView highResultText;
	private TextView veryHighResultText;
	private TextView abnormalResultText;
	private LinearLayout linear;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, so the order of these two
		// lines matters.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.x_layout);
		initView();
	}

	private void initView() {
		kongbai = (RelativeLayout) findViewById(R.id.kongbai);
		kongbai.setOnClickListener(this);
		x_textView91 = (TextView) findViewById(R.id.x_textView91);
		x_textView111 = (TextView) findViewById(R.id.x_textView111);
		x_textview7 = (TextView) findViewById(R.id.x_textView7);
		x_textview = (TextView) findViewById(R.id.x_textview);
		// Only isLogin is read from this helper, to decide whether InformSign is opened as well.
		sharedPreferences = new SharedPreferencesHelper(this);

		view1 = findViewById(R.id.x_view);
		view1.setOnClickListener(this);
		pop = new XyPopupwindow(this);
		pop.setTouchable(true);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);

		gotoDoc1Button = (Button) findViewById(R.id.goto_doc1);
		gotoDoc11Button = (Button) findViewById(R.id.goto_doc11);
		gotoDoc1Button.setOnClickListener(this);

		// Built once and reused on every not-logged-in tap of either doctor button.
		intent1_1 = new Intent(XyActivity.this, InformSign.class);

		gotoDoc11Button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both branches open QuestionActivity. The not-logged-in branch then also starts
				// InformSign, which is launched second and so sits on top.
				if (sharedPreferences.isLogin()) {
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(),
							QuestionActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(),
							QuestionActivity.class);
					startActivity(intent);

					startActivity(intent1_1);
				}
			}
		});

		normalResultText = (TextView) findViewById(R.id.x_textView6);
		highResultText = (TextView) findViewById(R.id.x_textView8);
		veryHighResultText = (TextView) findViewById(R.id.x_textView10);
		abnormalResultText = (TextView) findViewById(R.id.x_textView101);

		x_yc = (RelativeLayout) findViewById(R.id.x_yc);
		x_gy_into = (EditText) findViewById(R.id.x_gy);
		x_dy_into = (EditText) findViewById(R.id.x_dy);
		x_normal = (RelativeLayout) findViewById(R.id.x_normal);
		x_zc = (RelativeLayout) findViewById(R.id.x_zc);
		x_h = (RelativeLayout) findViewById(R.id.x_h);
		x_vh = (RelativeLayout) findViewById(R.id.x_vh);
		back = (RelativeLayout) findViewById(R.id.x_back);
		x_jc = (TextView) findViewById(R.id.textView2);

		x_dy_into.setOnClickListener(this);
		x_gy_into.setOnClickListener(this);

		// Gaining focus on either field hides any earlier result and shows x_normal again, so an
		// old verdict is not left beside edited numbers.
		x_gy_into.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					x_yc.setVisibility(View.GONE);
					x_zc.setVisibility(View.GONE);
					x_h.setVisibility(View.GONE);
					x_normal.setVisibility(View.VISIBLE);
					x_vh.setVisibility(View.GONE);
				}
			}
		});

		x_dy_into.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				if (hasFocus) {
					x_yc.setVisibility(View.GONE);
					x_zc.setVisibility(View.GONE);
					x_h.setVisibility(View.GONE);
					x_normal.setVisibility(View.VISIBLE);
					x_vh.setVisibility(View.GONE);
				}
			}
		});

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Check button. It clears focus from both fields and collapses the keyboard before
		// judging. The focus listeners act only when a field gains focus, so clearing focus here
		// does not reset the panels.
		x_jc.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				x_dy_into.clearFocus();
				x_gy_into.clearFocus();
				collapseSoftInputMethod(getApplicationContext(),x_jc);
				System.out.println("hehe");

				judgeNm();
			}
		});
	}

	private Intent intent1_1;
	Button gotoDoc1Button;
	private Button gotoDoc11Button;

	/**
	 * Reads both fields, shows a toast and stops if either is empty (systolic is checked first),
	 * then grades and displays the reading. Example 150/95: systolic falls in 140..179, giving
	 * level 2 and "偏高". Diastolic 95 falls in 90..109, giving level 2. The pulse difference is 55,
	 * so isyc adds no note. isgoto(2, 2) then shows x_h with the high-pressure advice.
	 */
	@SuppressLint("ResourceAsColor")
	private void judgeNm() {

		String system = x_gy_into.getText().toString().trim();
		String dias = x_dy_into.getText().toString().trim();
		String system_diastolic = "收缩压：" + system + "mmHg 重度高血压\n舒张压："
				+ dias + "mmHg重度高血压";
		if ("".equals(system) || system == null) {
			showTextToast("请输入收缩压");
		} else {
			if ("".equals(dias) || dias == null) {
				showTextToast("请输入舒张压");
			} else {
				// Both strings are known to be non-empty here; they are trimmed text from the two
				// inputs.
				systolic = Integer.valueOf(system);
				diastolic = Integer.valueOf(dias);
				// The pulse-pressure note is appended to the end of the result text in each branch
				// below.
				String str = isyc(systolic, diastolic);
				// Systolic bands: 90..139 is level 1, 140..179 is level 2, 180..240 is level 3,
				// and 41..89 is level 4. Anything else, meaning 40 or below or above 240, is level
				// 5, "异常".
				if (systolic >= 90 && systolic <= 139) {
					int systolicLevel = 1;
					system = system + "mmHg 收缩压正常";
					dias = appendDiastolicStatus(diastolic, dias);
					String re = "收缩压：" + system + "\n舒张压：" + dias + str;
					int diastolicLevel = getDiastolicLevel(diastolic);
					isgoto(systolicLevel, diastolicLevel, re);

				} else if (systolic >= 140 && systolic <= 179) {
					int systolicLevel = 2;
					system = system + "mmHg 收缩压偏高";
					dias = appendDiastolicStatus(diastolic, dias);
					String re = "收缩压：" + system + "\n舒张压：" + dias + str;
					int diastolicLevel = getDiastolicLevel(diastolic);
					isgoto(systolicLevel, diastolicLevel, re);

				} else if (systolic >= 180 && systolic <= 240) {
					int systolicLevel = 3;
					system = system + "mmHg 收缩压极高";
					dias = appendDiastolicStatus(diastolic, dias);
					String re = "收缩压：" + system + "\n舒张压：" + dias + str;
					int diastolicLevel = getDiastolicLevel(diastolic);
					isgoto(systolicLevel, diastolicLevel, re);
				} else {
					if (systolic < 90 && systolic > 40) {
						int systolicLevel = 4;
						system = system + "mmHg 收缩压偏低";
						dias = appendDiastolicStatus(diastolic, dias);
						String re = "收缩压：" + system + "\n舒张压：" + dias + str;
						int diastolicLevel = getDiastolicLevel(diastolic);
						isgoto(systolicLevel, diastolicLevel, re);

					} else {
						int systolicLevel = 5;
						system = system + "mmHg 收缩压异常";
						dias = appendDiastolicStatus(diastolic, dias);
						String re = "收缩压：" + system + "\n舒张压：" + dias + str;
						int diastolicLevel = getDiastolicLevel(diastolic);
						isgoto(systolicLevel, diastolicLevel, re);

					}
				}
			}
		}
	}

	/**
	 * Uses the same bands as appendDiastolicStatus, so the level always matches the wording shown.
	 * 60..89 is 1, 90..109 is 2, 110..240 is 3, 40..59 is 4, and anything else is 5. For example,
	 * 59 gives 4 and 39 gives 5.
	 */
	private int getDiastolicLevel(int diastolic) {
		int level = 0;
		if (diastolic >= 60 && diastolic <= 89) {
			level = 1;
		} else if (diastolic >= 90 && diastolic <= 109) {
			level = 2;
		} else if (diastolic >= 110 && diastolic <= 240) {
			level = 3;
		} else if (diastolic < 60 && diastolic >= 40) {
			level = 4;
		} else {
			level = 5;
		}
		return level;
	}

	/**
	 * Appends the unit and the diastolic verdict to the raw text. An input of 95 becomes "95mmHg
	 * 舒张压偏高".
	 */
	private String appendDiastolicStatus(int diastolic, String dias) {
		if (diastolic >= 60 && diastolic <= 89) {
			dias = dias + "mmHg 舒张压正常";
		} else if (diastolic >= 90 && diastolic <= 109) {
			dias = dias + "mmHg 舒张压偏高";
		} else if (diastolic >= 110 && diastolic <= 240) {
			dias = dias + "mmHg 舒张压极高";
		} else if (diastolic < 60 && diastolic >= 40) {
			dias = dias + "mmHg 舒张压偏低";
		} else {
			dias = dias + "mmHg 舒张压异常";
		}
		return dias;
	}

	// 通过收缩压和舒张压 判断显示哪一个布局
	private void isgoto(int systolicLevel, int diastolicLevel, String re) {
		// Branches are tested in order, so a level 5 on either side always wins and shows x_yc.
		// Checked case by case, every pair of levels 1..4 reaches exactly one panel. Levels (1,1)
		// give x_zc. Any 3 paired with 1..3, or (3,4), gives x_vh. (4,1), (1,4) and (4,4) give x_h
		// with low advice. (2,1), (1,2), (2,2) and (2,4) give x_h with high advice. (4,2) and
		// (4,3) give x_yc.
		if (systolicLevel==5||diastolicLevel==5) {
			x_yc.setVisibility(View.VISIBLE);
			x_zc.setVisibility(View.GONE);
			x_normal.setVisibility(View.GONE);
			x_h.setVisibility(View.GONE);
			x_vh.setVisibility(View.GONE);
			x_textView91.setText("血压异常");
			x_textView111.setText("您的血压情况极为特殊，无法检测，请确保是否输入正确。如果您确实输入真实血压，这种血压属于异常现象，建议您立刻就医或者咨询相关医生");
			abnormalResultText.setText(re);
		}else if (systolicLevel == 3 && (diastolicLevel == 1 || diastolicLevel == 2 || diastolicLevel == 3)) { // 判断收缩压和舒张压，如果有一个 在高的状态  1---3
			System.out.println("case1 很高" + systolicLevel + diastolicLevel);
			x_yc.setVisibility(View.GONE);
			x_zc.setVisibility(View.GONE);
			x_h.setVisibility(View.GONE);
			x_normal.setVisibility(View.GONE);
			x_vh.setVisibility(View.VISIBLE);
			veryHighResultText.setText(re);
		} else if ((diastolicLevel==3)&&(systolicLevel==1||systolicLevel==2||systolicLevel==3)) {
			System.out.println("case1 很高" + systolicLevel + diastolicLevel);
			x_yc.setVisibility(View.GONE);
			x_zc.setVisibility(View.GONE);
			x_h.setVisibility(View.GONE);
			x_normal.setVisibility(View.GONE);
			x_vh.setVisibility(View.VISIBLE);
			veryHighResultText.setText(re);
		}else if (systolicLevel == 1 && diastolicLevel == 1) {
			System.out.println("case 3 正常" + systolicLevel + diastolicLevel);

			x_yc.setVisibility(View.GONE);
			x_zc.setVisibility(View.VISIBLE);
			x_normal.setVisibility(View.GONE);
			x_h.setVisibility(View.GONE);
			x_vh.setVisibility(View.GONE);
			normalResultText.setText(re);
		} else if (systolicLevel == 4 && (diastolicLevel == 4 || diastolicLevel == 1)) {
			System.out.println("case 4 偏低" + systolicLevel + diastolicLevel);
			x_textview7.setText("血压偏低");
			x_textview.setText("您的血压低于正常值。建议您合理搭配饮食，荤素兼吃，保证营养全面。平时吃一些莲子、桂圆、大枣、桑椹等果品。少吃芹菜、苦瓜等降压食品，稍加食盐，避免劳累，保证充足的睡眠，帮助恢复正常血压");
			x_yc.setVisibility(View.GONE);
			x_zc.setVisibility(View.GONE);
			x_normal.setVisibility(View.GONE);
			x_h.setVisibility(View.VISIBLE);
			x_vh.setVisibility(View.GONE);
			highResultText.setText(re);
		}else if (diastolicLevel == 4 && (systolicLevel == 4 || systolicLevel == 1)) {
			System.out.println("case 4 偏低" + systolicLevel + diastolicLevel);
			x_textview7.setText("血压偏低");
			x_textview.setText("您的血压低于正常值。建议您合理搭配饮食，荤素兼吃，保证营养全面。平时吃一些莲子、桂圆、大枣、桑椹等果品。少吃芹菜、苦瓜等降压食品，稍加食盐，避免劳累，保证充足的睡眠，帮助恢复正常血压");
			x_yc.setVisibility(View.GONE);
			x_zc.setVisibility(View.GONE);
			x_normal.setVisibility(View.GONE);
			x_h.setVisibility(View.VISIBLE);
			x_vh.setVisibility(View.GONE);
			highResultText.setText(re);
		} else if (systolicLevel == 2 && (diastolicLevel == 1 || diastolicLevel == 2)) {
			System.out.println("case 5 偏高" + systolicLevel + diastolicLevel);
			x_textview7.setText("血压偏高");
			x_textview.setText("您的血压高于正常值。建议您控制饮食，原则上以清淡为主，多吃蔬菜，少吃肉类，烹调时注意少盐、少糖、少油。多吃芹菜、洋葱等降压食物。严格控制烟酒，保持平和心态，有助于血压趋于平稳。");
			x_yc.setVisibility(View.GONE);
			x_zc.setVisibility(View.GONE);
			x_normal.setVisibility(View.GONE);
			x_h.setVisibility(View.VISIBLE);
			x_vh.setVisibility(View.GONE);
			highResultText.setText(re);
		}else if (diastolicLevel == 2 && (systolicLevel == 1 || systolicLevel == 2)) {
			System.out.println("case 5 偏高" + systolicLevel + diastolicLevel);
			x_textview7.setText("血压偏高");
			x_textview.setText("您的血压高于正常值。建议您控制饮食，原则上以清淡为主，多吃蔬菜，少吃肉类，烹调时注意少盐、少糖、少油。多吃芹菜、洋葱等降压食物。严格控制烟酒，保持平和心态，有助于血压趋于平稳。");
			x_yc.setVisibility(View.GONE);
			x_zc.setVisibility(View.GONE);
			x_normal.setVisibility(View.GONE);
			x_h.setVisibility(View.VISIBLE);
			x_vh.setVisibility(View.GONE);
			highResultText.setText(re);
		}
		else {
			// Reached only by pairs not matched above. A low systolic with a raised or very high
			// diastolic, such as 85/100 giving (4,2), is treated as abnormal.
			if (systolicLevel == 4 && (diastolicLevel == 2 || diastolicLevel == 3)) {
				x_yc.setVisibility(View.VISIBLE);
				x_zc.setVisibility(View.GONE);
				x_normal.setVisibility(View.GONE);
				x_h.setVisibility(View.GONE);
				x_vh.setVisibility(View.GONE);
				x_textView91.setText("血压异常");
				x_textView111.setText("您的血压情况极为特殊，无法检测，请确保是否输入正确。如果您确实输入正确，这种血压为异常现象，建议您立刻就医或者咨询相关医生");
				abnormalResultText.setText(re);
			}

			// A low diastolic with a high systolic, such as 150/55 giving (2,4), is shown as high.
			// With a very high systolic, (3,4), it goes to the very-high panel.
			if (diastolicLevel == 4) {
				if (systolicLevel == 2) {
					x_textview7.setText("血压偏高");
					x_textview.setText("您的血压高于正常值。建议您控制饮食，原则上以清淡为主，多吃蔬菜，少吃肉类，烹调时注意少盐、少糖、少油。多吃芹菜、洋葱等降压食物。严格控制烟酒，保持平和心态，有助于血压趋于平稳。");
					x_yc.setVisibility(View.GONE);
					x_zc.setVisibility(View.GONE);
					x_normal.setVisibility(View.GONE);
					x_h.setVisibility(View.VISIBLE);
					x_vh.setVisibility(View.GONE);
					highResultText.setText(re);
				}

				if (systolicLevel == 3) {
					x_yc.setVisibility(View.GONE);
					x_zc.setVisibility(View.GONE);
					x_h.setVisibility(View.GONE);
					x_normal.setVisibility(View.GONE);
					x_vh.setVisibility(View.VISIBLE);
					veryHighResultText.setText(re);
				}

			}
		}
	}

	// 判断脉压 是否异常 收缩压减去舒张压
	private String isyc(int systolic, int diastolic) {
		// Pulse pressure is systolic minus diastolic. 150/80 gives 70, which is above 60, so the
		// large-gap note is added. 120/110 gives 10, which is in 0..19, so the small-gap note is
		// added. A negative difference such as 80/90, or one from 20 to 60, returns an empty
		// string.
		String s = "";
		int c = systolic - diastolic;
		if (c > 60) {
			s = "\n \n您的血压压差比较大，建议咨询下医生了解原因";
		} else if (c < 20 && c >= 0) {
			s = "\n \n您的血压压差过小，建议咨询下医生了解原因";
		}
		return s;

	}

	@Override
	public void onClick(View v) {
		// Shared handler for kongbai, the two inputs, goto_doc1 and any other view using this
		// listener. Unmatched ids fall to default, which calls the collapse helper.
		switch (v.getId()) {
		case R.id.kongbai:
			collapseSoftInputMethod(getApplicationContext(), v);
		case R.id.linear:
			collapseSoftInputMethod(XyActivity.this,v);
			break;
		// Tapping an input that already has focus fires no focus change, so the reset to x_normal
		// is repeated here.
		case R.id.x_dy:
			x_yc.setVisibility(View.GONE);
			x_zc.setVisibility(View.GONE);
			x_h.setVisibility(View.GONE);
			x_normal.setVisibility(View.VISIBLE);
			x_vh.setVisibility(View.GONE);
			break;
		case R.id.x_gy:
			x_yc.setVisibility(View.GONE);
			x_zc.setVisibility(View.GONE);
			x_h.setVisibility(View.GONE);
			x_normal.setVisibility(View.VISIBLE);
			x_vh.setVisibility(View.GONE);
			break;

		// Same login rule as the goto_doc11 listener in initView.
		case R.id.goto_doc1:
			System.out.println("执行了吗");
			if (sharedPreferences.isLogin()) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), QuestionActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), QuestionActivity.class);
				startActivity(intent);
				startActivity(intent1_1);
			}
			break;
		default:
			collapseSoftInputMethod(XyActivity.this,v);
			break;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		System.out.println("點擊了嗎F");
		// Runs only for touches that no view consumed, such as taps on empty space. It hides the
		// keyboard for whichever view holds focus.
		InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View focused = getCurrentFocus();
		// With nothing focused there is no window token to use, so the keyboard is left as is.
		if (focused != null) {
			manager.hideSoftInputFromWindow(focused
					.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		
		// Returns the default handling's result, so this does not change whether the event counts
		// as consumed.
		return super.onTouchEvent(event);
	}
}
