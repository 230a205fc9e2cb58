/*
 * Shows the details of one appointment and lets the user cancel it or claim its voucher. onCreate
 * reads the user and appointment ids from the Intent and calls getDate, which fetches the record
 * on a worker thread. Each request thread (getDate, getCancel, getLingQu) posts one Message whose
 * what code the shared handler turns into a screen update or a toast on the main thread. setcon
 * fills the views and stores is_get and getDay, which the voucher button reads later, so that
 * button only acts as intended after details have loaded.
 */
package com.example.xywy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.example.utils.CircleBitmapDisplayer;
import com.example.utils.DataUtils;
import com.example.xywy.base.BaseActivity;
import com.example.xywy.entity.ResultEntity;
import com.example.xywy.entity.YyData;
import com.example.xywy.lw.MyHttpRequest;
import com.example.xywy.lw.ParseUser;
import com.example.xywy.receiver.NetReceiver;
import com.example.xywy_xcc.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 预约详情
 */
public class YydateActivity extends BaseActivity implements View.OnClickListener {

	private TextView plusid, shenhe, docname, doctype, time, dochos, hos, jiaad,
			lingqu, quxiao1, quxiao2, phone1, phone2;
	private ImageView back, touxiang;
	private RelativeLayout wite, pingzheng, yilingqu, yiquxiao;
	private String userId, state, plusId, candatetime, datetime;
	// 1为可领取 2为已领取 3为需到getDay当天领取
	private String is_get, can_get_date,getDay;
	/**
	 * One shared loader; setcon initialises it with a default configuration before each display
	 * call.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built in onCreate with a stub image, memory and disc caching and a circular displayer for
	 * the doctor's photo.
	 */
	private DisplayImageOptions options;
	/**
	 * Only appended to by the handler's case 0, which then reads element 0, so the first loaded
	 * record is the one shown.
	 */
	private List<YyData> list = new ArrayList<YyData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Built before super.onCreate so the options exist before any code that could display an
		// image.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.baseimage).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new CircleBitmapDisplayer())
				.build();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuyue_data_layout);
		// Adds this activity to NetReceiver's shared list.
		NetReceiver.ehList.add(this);
		initView();
		userId = getIntent().getStringExtra("userid");
		plusId = getIntent().getStringExtra("plus_id");
		// With no network no request is made, so the screen keeps its layout defaults and is_get
		// stays null.
		if (isNetwork()) {
			getDate();
		}

	}

	/**
	 * Shows the loading dialog here; the handler dismisses it for every result code, including the
	 * codes sent by the two action requests.
	 */
	private void getDate() {
		showLoadingDialog("请求中!请稍等...");
		new Thread() {
			public void run() {
				String url = "http://api.yiliao.example/index.php?act=zhuanjia&fun=datainfo&sign=YOUR_SIGN&tag=123&userid="
						+ userId + "&plus_id=" + plusId;
				List<NameValuePair> l = new ArrayList<NameValuePair>();
				NameValuePair namevaluepair = new BasicNameValuePair("state",
						state);
				l.add(namevaluepair);

				// Result codes: 0 list parsed with at least one record, 1 parsed but empty (raw
				// text kept for the handler to read as an error), 2 no body or non-JSON body, -1
				// timeout.
				Message msg = new Message();
				try {
					String s = MyHttpRequest.getHttpGet(url, l);
					if (s == null) {
						msg.what = 2;
					} else {
						System.out.println(s);
						// An empty list means the body held no appointment, so the handler parses
						// the same text as a ResultEntity in case 1.
						List<YyData> data = new ParseUser().getYyData(s);
						System.out.println(data);
						if (data.size() == 0) {
							msg.what = 1;
							msg.obj = s;
						} else {
							msg.what = 0;
							msg.obj = data;
						}

					}
				} catch (TimeoutException e) {
					e.printStackTrace();
					msg.what = -1;
				} catch (JSONException e) {// 不是Json,如出错的网页
					e.printStackTrace();
					msg.what = 2;
				}
				handler.sendMessage(msg);
			};
		}.start();
	}

	/**
	 * Same request as getDate except for fun=actionplus and request_code=1103; state 200 maps to
	 * code 3, anything else to 4. The view is not reloaded after a success.
	 */
	private void getCancel() {
		new Thread() {
			public void run() {
				String url = "http://api.yiliao.example/index.php?act=zhuanjia&fun=actionplus&sign=YOUR_SIGN&tag=123&userid="
						+ userId + "&plus_id=" + plusId + "&request_code=1103";
				List<NameValuePair> l = new ArrayList<NameValuePair>();
				NameValuePair namevaluepair = new BasicNameValuePair("state",
						state);
				l.add(namevaluepair);

				Message msg = new Message();
				try {
					String s = MyHttpRequest.getHttpGet(url, l);
					if (s == null) {
						msg.what = 2;
					} else {
						System.out.println(s);

						ResultEntity resultEntity = JSON.parseObject(s,
								ResultEntity.class);
						if (resultEntity.getState() == 200) {
							msg.what = 3;
						} else {
							msg.what = 4;
						}
					}
				} catch (TimeoutException e) {
					e.printStackTrace();
					msg.what = -1;
				} catch (JSONException e) {// 不是Json,如出错的网页
					e.printStackTrace();
					msg.what = 2;
				}
				handler.sendMessage(msg);
			};
		}.start();
	}

	/**
	 * Claims the voucher with request_code=1104; state 200 maps to code 5, anything else to 6.
	 */
	private void getLingQu() {
		new Thread() {
			public void run() {
				String url = "http://api.yiliao.example/index.php?act=zhuanjia&fun=actionplus&sign=YOUR_SIGN&tag=123&userid="
						+ userId + "&plus_id=" + plusId + "&request_code=1104";
				List<NameValuePair> l = new ArrayList<NameValuePair>();
				NameValuePair namevaluepair = new BasicNameValuePair("state",
						state);
				l.add(namevaluepair);

				Message msg = new Message();
				try {
					String s = MyHttpRequest.getHttpGet(url, l);
					if (s == null) {
						msg.what = 2;
					} else {
						System.out.println(s);
						ResultEntity resultEntity = JSON.parseObject(s,
								ResultEntity.class);
						if (resultEntity.getState() == 200) {
							msg.what = 5;

						} else {
							msg.what = 6;
						}
					}
				} catch (TimeoutException e) {
					e.printStackTrace();
					msg.what = -1;
				} catch (JSONException e) {// 不是Json,如出错的网页
					e.printStackTrace();
					msg.what = 2;
				}
				handler.sendMessage(msg);
			};
		}.start();
	}

	/**
	 * 显示预约详情数据
	 * 
	 * @param yy
	 */
	@SuppressWarnings("unused")
	public void setcon(YyData yy) {
		// Appointment state 1 to 9 picks the status text and which of the four panels is visible;
		// any other value leaves the panels as the layout set them.
		int i = yy.getState();

		is_get = yy.getIs_get();
		can_get_date = yy.getCan_get_date();
		String s = yy.getExpert_pic();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		imageLoader.displayImage(s, touxiang, options);
		plusid.setText("预约订单号：" + yy.getPlus_id());
		docname.setText(yy.getExpert() + "医生");
		doctype.setText(yy.getPlus_type() + "门诊");
		jiaad.setText(yy.getAddress());
		String todate = yy.getTodate();
		// todate is split by position from its end. For a 16-character todate, getNextday gets the
		// first 10 characters, date is the last 3 and to is the first 13, shown as to(date). A
		// todate shorter than 6 characters throws StringIndexOutOfBoundsException.
		getDay = DataUtils.getNextday(todate.substring(0, todate.length() - 6));
		String date = todate.substring(todate.length() - 3, todate.length());
		String to = todate.substring(0, todate.length() - 3);
		time.setText(to + "(" + date + ")");

		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		imageLoader.displayImage(yy.getExpert_pic(), touxiang, options);
		dochos.setText(yy.getHopital() + " " + yy.getDepart());
		hos.setText(yy.getHopital_adress());

		switch (i) {
		case 1:
			shenhe.setText("待审核");
			wite.setVisibility(View.VISIBLE);
			pingzheng.setVisibility(View.GONE);
			yilingqu.setVisibility(View.GONE);
			yiquxiao.setVisibility(View.GONE);
			break;
		case 2:
			shenhe.setText("等待就诊");
			wite.setVisibility(View.GONE);
			yilingqu.setVisibility(View.VISIBLE);
			pingzheng.setVisibility(View.GONE);
			yiquxiao.setVisibility(View.GONE);
			// is_get must be non-null here, since equals is called on it. "2" only changes the
			// text and keeps the claimed panel. "1" or "3" swap it for the voucher panel, and any
			// other value keeps the claimed panel with the default text.
			if (is_get.equals("2")) {
				shenhe.setText("已领取加号凭证");
			} else if (is_get.equals("3") || is_get.equals("1")) {
				shenhe.setText("等待领取凭证");
				wite.setVisibility(View.GONE);
				yilingqu.setVisibility(View.GONE);
				pingzheng.setVisibility(View.VISIBLE);
				yiquxiao.setVisibility(View.GONE);
			}
			break;
		case 3:
			shenhe.setText("未通过审核");
			wite.setVisibility(View.GONE);
			pingzheng.setVisibility(View.GONE);
			yilingqu.setVisibility(View.GONE);
			yiquxiao.setVisibility(View.VISIBLE);
			break;
		case 4:
			shenhe.setText("取消预约");
			wite.setVisibility(View.GONE);
			pingzheng.setVisibility(View.GONE);
			yilingqu.setVisibility(View.GONE);
			yiquxiao.setVisibility(View.VISIBLE);
			break;
		case 5:
			shenhe.setText("成功就诊");
			wite.setVisibility(View.GONE);
			pingzheng.setVisibility(View.GONE);
			yilingqu.setVisibility(View.GONE);
			yiquxiao.setVisibility(View.VISIBLE);
			break;
		case 6:
			shenhe.setText("爽约");
			wite.setVisibility(View.GONE);
			pingzheng.setVisibility(View.GONE);
			yilingqu.setVisibility(View.GONE);
			yiquxiao.setVisibility(View.VISIBLE);
			break;
		case 7:
		case 8:
		case 9:
			shenhe.setText("取消就诊");
			wite.setVisibility(View.GONE);
			pingzheng.setVisibility(View.GONE);
			yilingqu.setVisibility(View.GONE);
			yiquxiao.setVisibility(View.VISIBLE);
			break;

		}

	}

	/**
	 * Runs on the main thread that created the activity, so the worker threads pass results here
	 * instead of touching views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Dismissed first for every code, even for cancel and claim requests, which never show
			// the dialog.
			dismissLoadingDialog();
			switch (msg.what) {

			case -1:// 服务器连接超时
				showTextToast("服务器连接超时!请稍后再试!");
				break;
			case 1:// 判断数据
				ResultEntity resultEntity = JSON.parseObject((String) msg.obj,
						ResultEntity.class);
				Toast.makeText(YydateActivity.this, resultEntity.getError(),
						Toast.LENGTH_SHORT).show();
				// Only an error text of exactly "500" closes the screen; other errors leave it
				// open after the toast.
				if (resultEntity.getError().equals("500")) {
					finish();
				}
				break;
			case 0:/* 加载数据 */
				// Case 0 always carries a non-empty list, so get(0) cannot fail here.
				list.addAll((List<YyData>) msg.obj);
				YyData d = list.get(0);
				setcon(d);
				break;
			case 2:/* 判断服务器是否有响应 */
				Toast.makeText(YydateActivity.this, "服务器无响应!请稍后再试!",
						Toast.LENGTH_SHORT).show();
				break;
			case 3:/* 取消成功 */
				Toast.makeText(YydateActivity.this, "预约取消成功!",
						Toast.LENGTH_SHORT).show();

				break;
			case 4:/* 取消失败 */
				Toast.makeText(YydateActivity.this, "预约取消失败!",
						Toast.LENGTH_SHORT).show();
				break;
			case 5:
				Toast.makeText(YydateActivity.this, "领取加号成功!", Toast.LENGTH_SHORT)
						.show();
				break;
			case 6:
				Toast.makeText(YydateActivity.this, "领取加号失败!", Toast.LENGTH_SHORT)
						.show();
				break;
			}
		};
	};

	private void initView() {
		back = (ImageView) findViewById(R.id.yy_data_back);
		plusid = (TextView) findViewById(R.id.yy_data_plus_id);
		shenhe = (TextView) findViewById(R.id.yy_data_shenhe);
		docname = (TextView) findViewById(R.id.yy_data_docname);
		doctype = (TextView) findViewById(R.id.yy_data_type);
		time = (TextView) findViewById(R.id.yy_data_time);
		dochos = (TextView) findViewById(R.id.yy_data_doc);
		hos = (TextView) findViewById(R.id.yy_data_dizhi);
		jiaad = (TextView) findViewById(R.id.yy_data_yydizhi);
		wite = (RelativeLayout) findViewById(R.id.yy_data_wite);
		touxiang = (ImageView) findViewById(R.id.yy_data_touxiang);
		pingzheng = (RelativeLayout) findViewById(R.id.yy_data_pingzheng);
		yilingqu = (RelativeLayout) findViewById(R.id.yy_data_yilingqu);
		yiquxiao = (RelativeLayout) findViewById(R.id.yy_data_yiquxiao);
		findViewById(R.id.yy_data_pingzheng_quxiao).setOnClickListener(this);
		findViewById(R.id.yy_data_quxiao).setOnClickListener(this);
		findViewById(R.id.yy_data_lingqu).setOnClickListener(this);
		findViewById(R.id.yuyue_phone2).setOnClickListener(this);
		findViewById(R.id.yuyue_phone1).setOnClickListener(this);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Both cancel buttons, in the waiting panel and the voucher panel, send the same cancel
		// request.
		case R.id.yy_data_quxiao:// 取消
		case R.id.yy_data_pingzheng_quxiao:// 取消
			if (isNetwork()) {
				getCancel();
			}
			break;
		case R.id.yy_data_lingqu:// 领取凭证
			// is_get is set only by setcon, so this assumes details have loaded. "3" only shows a
			// toast naming getDay as the day to claim, "1" sends the claim request, and any other
			// value, "2" included, does nothing.
			if(is_get.endsWith("3")){
				showTextToast("请您在"+getDay+"的0点到16点之间领取凭证");
			}else if(is_get.equals("1")){
				if (isNetwork()) {
					getLingQu();
				}
			}
			

			break;
		case R.id.yuyue_phone1:// 电话
		case R.id.yuyue_phone2:// 电话
			// Both phone entries open the same PhoneActivity with no extras.
			intent = new Intent(YydateActivity.this, PhoneActivity.class);
			startActivity(intent);
			break;

		}
	}
}
