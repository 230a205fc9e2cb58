/*
 * Lists the user's appointments in a pull-to-refresh list. addData builds a GET request from
 * userid, page and page size and runs it through putAsyncTask. The response is parsed with
 * ParseUser.getYy and reported to handler with a code: 0 for rows, 1 for an empty result, 2 for a
 * null response, -1 for a timeout. On the main thread, handler appends the rows, removes
 * duplicates by plus_id, refreshes the adapter and toggles the empty hint. Pulling the list,
 * onRefresh and onLoadMore clear the list or change the page before calling addData; tapping a row
 * opens YydateActivity for that appointment.
 */
package com.example.xywy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xywy.base.BaseActivity;
import com.example.xywy.base.SharedPreferencesHelper;
import com.example.xywy.entity.Yy;
import com.example.xywy.lw.MyHttpRequest;
import com.example.xywy.lw.ParseUser;
import com.example.xywy.view.XListView;
import com.example.xywy_xcc.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class YuyueActivity extends BaseActivity implements
		XListView.IXListViewListener {

	private myAdapter adapter;
	private LinearLayout hint;
	private Button phone;
	private List<Yy> yylist = new ArrayList<Yy>();
	private ImageView back;
	private SharedPreferencesHelper sharedPreferences;
	private String userId;
	/**
	 * Page number sent by addData; onRefresh resets it to 1 and onLoadMore advances it.
	 */
	private int pageNum = 1;
	private int size = 10;
	private PullToRefreshListView mPullRefreshListView;// 上拉刷新的列表
	/**
	 * 当前的上拉刷新模式
	 */
	private PullToRefreshBase.Mode CurrentMode;
	/**
	 * Sent as the "state" parameter of every request in addData.
	 */
	private String state;

	/**
	 * Created during construction on the main thread, so messages sent from addData's background
	 * work are handled on the thread that owns the views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// A message that arrives while adapter is null is dropped without dismissing the
			// dialog.
			if (adapter == null) {
				System.out.println("adapter为空");
			} else {
				dismissLoadingDialog();
				switch (msg.what) {
				case 0:
					hint.setVisibility(View.GONE);
					// msg.obj holds the List<Yy> set in addData; rows are appended, and chList
					// then drops any whose plus_id is already in the list.
					yylist.addAll((List<Yy>) msg.obj);
					mPullRefreshListView.onRefreshComplete();
					chList();
					System.out.println("显示集合");
					adapter.notifyDataSetChanged();
					mPullRefreshListView.onRefreshComplete();
					break;
				case 1:
					// An empty result keeps existing rows and shows the hint with the phone
					// button.
					chList();
					adapter.notifyDataSetChanged();
					hint.setVisibility(View.VISIBLE);

					// 当完成刷新后再锁住刷新
					mPullRefreshListView.onRefreshComplete();

					break;
				// Code 2 means getHttpGet returned null.
				case 2:

					showTextToast("服务器无响应!请稍后再试!");

					// 当完成刷新后再锁住刷新
					mPullRefreshListView.onRefreshComplete();

					break;
				case -1:
					showTextToast("服务器连接超时!请稍后再试!");

					// 当完成刷新后再锁住刷新
					mPullRefreshListView.onRefreshComplete();

					break;

				}
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.yuyue_layout);

		initView();
		// The adapter must exist before addData runs, or the handler ignores the result.
		adapter = new myAdapter();
		mPullRefreshListView.setAdapter(adapter);
		if (isNetwork()) {
			// The first load asks for page 1 with a page size of 2000.
			addData(pageNum, 2000);
		}
	}

	private void initView() {
		sharedPreferences = new SharedPreferencesHelper(this);

		// 列表项点击监听
		listListener listListener = new listListener();

		// 上拉刷新的id号
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.yuyue_pull_refresh_list);

		mPullRefreshListView.setOnItemClickListener(listListener);

		// 设置监听
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					/**
					 * 上拉刷新和下拉加载时的回调
					 * 
					 * @param refreshView
					 */
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						int flags = DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL;

						// 获取最后更新时间
						String label = DateUtils.formatDateTime(
								getApplicationContext(),
								System.currentTimeMillis(), flags);
						CurrentMode = refreshView.getCurrentMode();
						// 设置最后更新时间
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						// 清空旧数据后重新请求，列表显示最新状态
						yylist.clear();
						// The list is cleared before the request, so it stays empty until handler
						// case 0 refills it; a pull in either direction reloads the same pageNum
						// with size 2000.
						adapter.notifyDataSetChanged();
						addData(pageNum, 2000);
					}
				});

		back = (ImageView) findViewById(R.id.yy_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		hint = (LinearLayout) findViewById(R.id.yy_hint);
		phone = (Button) findViewById(R.id.yy_phone);
		phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(YuyueActivity.this, PhoneActivity.class);
				startActivity(i);
			}
		});

		hint.setVisibility(View.GONE);
		// The stored user id is put into the query string of each request.
		userId = new SharedPreferencesHelper(this).getString("userid");
	}

	public void addData(final int page, final int pageSize) {
		// Dismissing first ensures repeated calls leave only one loading dialog.
		dismissLoadingDialog();
		showLoadingDialog("请求中!请稍等...");
		putAsyncTask(new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				// Page and size go into the query string; for example, page 2 and size 5 end it
				// with "&page=2&page_size=5".
				String path = "http://api.health.example/index.php?act=zhuanjia&fun=mydate&sign=YOUR_SIGN"
						+ "&tag=123&userid="
						+ userId
						+ "&"
						+ "page="
						+ page + "&" + "page_size=" + pageSize;
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				NameValuePair nv = new BasicNameValuePair("state", state);
				pairs.add(nv);
				// A new Message per request; its what field selects the handler branch.
				Message message = new Message();
				try {
					String result = MyHttpRequest.getHttpGet(path, pairs);

					System.out.println("显示从网络请求数据");
					if (result == null) {
						message.what = 2;
					} else {
						System.out.println(result);
						List<Yy> parest = new ParseUser().getYy(result);
						if (parest.size() == 0) {
							message.what = 1;
						} else {
							message.what = 0;
							message.obj = parest;
						}
					}
				} catch (TimeoutException e) {
					e.printStackTrace();
					message.what = -1;
				}
				// Views can't be touched on the background thread, so the result is posted to
				// handler.
				handler.sendMessage(message);
				return null;
			}
		});
	}

	/**
	 * 当加载数据完成时，用以设置相应的时间
	 */
	private void onLoad() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
		dateFormat.format(new Date(System.currentTimeMillis())); 
	}

	// listview的适配器
	public class myAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return yylist.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			if (null == convertView) {
				vh = new ViewHolder();
				// The holder caches the four TextViews in the view's tag, so recycled rows skip
				// findViewById.
				convertView = View.inflate(YuyueActivity.this, R.layout.yy_item, null);
				vh.yy_dingdanhao = (TextView) convertView
						.findViewById(R.id.yy_dingdanhao);
				vh.yy_docname = (TextView) convertView.findViewById(R.id.yy_docname);
				vh.yy_doctime = (TextView) convertView.findViewById(R.id.yy_doctime);
				vh.yy_shenhe = (TextView) convertView.findViewById(R.id.yy_shenhe);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			System.out.println("显示yylist");
			vh.yy_docname.setText(yylist.get(position).getExpert() + "("
					+ yylist.get(position).getDepart() + ")");
			String todate = yylist.get(position).getTodate();
			// The last six characters of todate are shown in parentheses after the rest; a
			// 16-character value becomes its first 10 characters followed by "(last six)". A value
			// shorter than six characters throws StringIndexOutOfBoundsException.
			String substring = todate.substring(todate.length() - 6,
					todate.length());// 时间
			String substring2 = "";
			substring2 = substring2
					+ todate.subSequence(0, todate.length() - 6);
			vh.yy_doctime.setText(substring2 + "(" + substring + ")");
			vh.yy_dingdanhao.setText("订单号：" + yylist.get(position).getPlus_id());
			// Codes 1 to 7 map to status labels; any other code leaves the text a recycled row
			// already had.
			int state = yylist.get(position).getState();
			switch (state) {
			case 1:
				vh.yy_shenhe.setText("待审核");
				break;
			case 2:
				vh.yy_shenhe.setText("等待就诊");
				break;
			case 3:
				vh.yy_shenhe.setText("未通过审核");
				break;
			case 4:
				vh.yy_shenhe.setText("取消预约");
				break;
			case 5:
				vh.yy_shenhe.setText("成功就诊");
				break;
			case 6:
				vh.yy_shenhe.setText("爽约");
				break;
			case 7:
				vh.yy_shenhe.setText("取消就诊");
				break;

			}

			return convertView;
		}

		public class ViewHolder {
			private TextView yy_docname;// 医生名字
			private TextView yy_doctime;// 时间
			private TextView yy_dingdanhao;// 订单号
			private TextView yy_shenhe;// 审核

		}
	}

	// 去掉list重复的数据
	private void chList() {
		// Keeps the first row for each plus_id. j runs downward, so removals do not shift indexes
		// still to be checked. For example, ids [A,B,A,C,B] become [A,B,C,B] when i=0 and [A,B,C]
		// when i=1.
		for (int i = 0; i < yylist.size() - 1; i++) {
			for (int j = yylist.size() - 1; j > i; j--) {
				String id = yylist.get(j).getPlus_id();
				String id2 = yylist.get(i).getPlus_id();
				if (id.equals(id2)) {
					System.out.println(yylist.get(j));
					yylist.remove(j);
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		onLoad();

		// 页码重置为1
		pageNum = 1;

		// 清空需要加载的数据
		yylist.clear();
		addData(1, 1000);

	}

	@Override
	public void onLoadMore() {
		onLoad();
		// Moves to the next page with size 5; rows are appended and any repeated plus_id is
		// dropped by chList.
		pageNum = pageNum + 1;
		addData(pageNum, 5);

	}

	class listListener implements AdapterView.OnItemClickListener {
		// 点击列表项时的回调
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(getApplicationContext(),
					YydateActivity.class);
			intent.putExtra("userid",userId);
			// Subtracts one because the pull-to-refresh list counts its header row in the
			// position.
			intent.putExtra("plus_id",yylist.get(position-1).getPlus_id());
			startActivity(intent);
		}
	}

}
