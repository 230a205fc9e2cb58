/*
 * Lists the questions for the user id stored in shared preferences in a pull-to-refresh list,
 * fetched page by page from a web API. downDatas builds a signed GET URL, runs the request in a
 * background task and posts the outcome as a Message to handler. The handler appends rows, drops
 * repeated titles through chList, toggles the empty hint and ends the refresh. isDown and isl
 * block overlapping loads until a message arrives. Row status labels and the value passed to the
 * chat screen both come from juTime's three-day check.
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.utils.MD5;
import com.example.xywy.base.BaseActivity;
import com.example.xywy.base.SharedPreferencesHelper;
import com.example.xywy.entity.myquestion;
import com.example.xywy.lw.MyHttpRequest;
import com.example.xywy.lw.ParseUser;
import com.example.xywy.view.XListView;
import com.example.xywy_xcc.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyquestionActivity extends BaseActivity implements
		XListView.IXListViewListener {
	private ListView questionlistview;
	private ImageView back;
	/**
	 * Accumulates rows across loads: the handler appends each page, chList removes repeated
	 * titles, and only onRefresh clears it.
	 */
	private ArrayList<myquestion> myquestions = new ArrayList<myquestion>();
	private MyAdapter myAdapter;
	private String[] paramsNames;
	private String[] paramsValues;
	private String result;
	private String uid;
	private SharedPreferencesHelper sharedPreferences;
	private PullToRefreshBase.Mode CurrentMode;
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * Guards downDatas against starting a second request. Every request ends with a message, and
	 * the handler clears it on each one.
	 */
	private boolean isDown;// 是否正在加载数据
	/**
	 * Next page index for onLoadMore and the page onResume reloads; onRefresh resets it to 1.
	 */
	private int pageNum = 1;
	private int pos;
	/**
	 * Blocks a second onRefresh until the handler receives the next message, which resets it in
	 * every branch.
	 */
	private boolean isl = false;
	private LinearLayout que_hint;
	private Button que_hint_que;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myquestion_layout);
		sharedPreferences = new SharedPreferencesHelper(
				MyquestionActivity.this);
		initView();
		myAdapter = new MyAdapter();
		mPullRefreshListView.setAdapter(myAdapter);
		if (isNetwork()) {
			// On first start onResume follows and calls downDatas again, but isDown is already
			// set, so only one request goes out.
			downDatas(pageNum, 1000);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		if (isNetwork()) {
			// Runs on every return to this screen, including back from the chat screen, and
			// appends the page again; chList then removes entries whose titles repeat.
			downDatas(pageNum, 1000);
		}

	}

	private void initView() {
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		que_hint = (LinearLayout) findViewById(R.id.que_hint);
		que_hint_que = (Button) findViewById(R.id.que_hint_que);
		que_hint_que.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(MyquestionActivity.this, QuestionActivity.class);
				startActivity(i);
			}
		});
		back = (ImageView) findViewById(R.id.myquestion_back);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(
						getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				CurrentMode = refreshView.getCurrentMode();
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// The pull gesture reloads page 1 without clearing myquestions, so refreshed rows
				// merge with the old ones through chList.
				downDatas(1, 1000);
			}
		});
		listClickListener clickListener = new listClickListener();
		mPullRefreshListView.setOnItemClickListener(clickListener);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	class listClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			pos = position;
			// Reads index position - 1, so the row at list position n maps to myquestions entry n
			// - 1.
			int qid = myquestions.get(position - 1).getQid();
			String title = myquestions.get(position - 1).getTitle();
			String createtime = myquestions.get(position - 1).getCreatetime();
			int statue = myquestions.get(position - 1).getStatus();

			// ju carries juTime's code: 2 when the question is older than three days, otherwise 4.
			int ju = juTime(createtime);
			Intent intent = new Intent(getApplicationContext(),
					QuestionChatActivity.class);
			intent.putExtra("qid", qid);
			intent.putExtra("title", title);
			intent.putExtra("statue", statue);
			intent.putExtra("ju", ju);
			System.out.println("显示ju");
			System.out.println(ju);
			// The result is not read here; the list reloads through onResume when this activity
			// comes back to the front.
			startActivityForResult(intent, 200);
		}
	}

	public void downDatas(final int pagn, final int size) {
		// The user id is read again on every call, so the next request uses whatever is stored at
		// that moment.
		uid = sharedPreferences.getString("userid");
		// The dialog is reset before the isDown check, so a call made while a request is running
		// still shows it, and the pending message dismisses it.
		dismissLoadingDialog();
		showLoadingDialog("正在加载数据请稍候");
		if (!isDown) {
			isDown = true;
			putAsyncTask(new AsyncTask<Void, Void, Boolean>() {
				protected Boolean doInBackground(Void... params) {
					// The sign is the MD5 of uid, page and size joined as text; uid "42", page 1
					// and size 1000 hash the string "4211000".
					String sign = MD5.KeyMD5(uid + pagn + size);
					System.out.println("汉字");
					System.out.println(sign);
					String url = "http://api.club.medsite.example/mobile_app_new.php?act=Myques_new&uid="
							+ uid + "&pagenum="+pagn+"&pagesize="+size+"&sign=" + sign;
					System.out.println("显示url"+url);
					List<NameValuePair> list = new ArrayList<NameValuePair>();
					BasicNameValuePair basicNameValuePair = new BasicNameValuePair(
							"result", result);
					list.add(basicNameValuePair);
					Message msg = new Message();
					try {
						String resultString = MyHttpRequest.getHttpGet(url,
								list);
						System.out.println("顯示我的問題" + resultString);
						// An empty or null body sends what 2, so the handler still clears isDown.
						if ("".equals(resultString) || resultString == null) {
							handler.sendEmptyMessage(2);
							return null;
						}
						List<myquestion> question = new ParseUser()
								.getQuestion(resultString);
						// An empty parse result becomes what 1, which shows the empty hint; a
						// non-empty list travels in msg.obj as what 0.
						if (question.size() == 0) {
							msg.what = 1;
						} else {
							msg.what = 0;
							msg.obj = question;
						}

					} catch (TimeoutException e) {
						e.printStackTrace();
						// A timeout becomes what -1, which ends the refresh and shows a timeout
						// toast.
						msg.what = -1;
					}
					handler.sendMessage(msg);
					return null;
				};
			});
		}
	}

	/**
	 * Created during activity construction on the main thread, so every message is handled there
	 * and the list and views are touched only on the UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			isDown = false;
			switch (msg.what) {
			case 0:
				List<myquestion> question = (List<myquestion>) msg.obj;
				myquestions.addAll(question);
				// This check runs before deduplication, so the hint shows only when both the new
				// page and the existing list are empty; otherwise it is hidden.
				if (myquestions.size() == 0) {
					que_hint.setVisibility(View.VISIBLE);
				} else {
					que_hint.setVisibility(View.GONE);
				}
				// Running after addAll means a reload of a page already shown leaves one row per
				// title.
				chList();
				myAdapter.notifyDataSetChanged();
				isDown = false;
				mPullRefreshListView.onRefreshComplete();
				dismissLoadingDialog();
				isl = false;
				break;
			case 1:
				chList();
				myAdapter.notifyDataSetChanged();
				// The hint is shown even when rows from earlier pages are still in the list.
				que_hint.setVisibility(View.VISIBLE);
				mPullRefreshListView.onRefreshComplete();
				dismissLoadingDialog();
				isl = false;
				break;
			case -1:
				mPullRefreshListView.onRefreshComplete();
				showTextToast("服务器连接超时!请稍后再试!");
				dismissLoadingDialog();
				isl = false;
				break;
			default:
				mPullRefreshListView.onRefreshComplete();
				dismissLoadingDialog();
				isl = false;
				break;
			}
			super.handleMessage(msg);
		}
	};

	public class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return myquestions.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = View.inflate(MyquestionActivity.this,
						R.layout.myquestion_item, null);
				vh.title = (TextView) convertView
						.findViewById(R.id.item_question);
				vh.state = (TextView) convertView.findViewById(R.id.item_state);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.title.setText(myquestions.get(position).getTitle());
			int statue = myquestions.get(position).getStatus();
			String createtime = myquestions.get(position).getCreatetime();
			int igrade = myquestions.get(position).getIgrade();
			int timeState = juTime(createtime);
			// An unrated, unanswered question older than three days shows the expired label before
			// any status case is considered.
			if (igrade == 0 && statue == 0 && timeState == 2) {
				vh.state.setText("已过期");
				vh.state.setTextColor(getResources()
						.getColor(R.color.weihuifu));
			} else {
				switch (statue) {
				case 0:
					vh.state.setText("未回复");
					vh.state.setTextColor(getResources().getColor(
							R.color.weihuifu));
					// A rating (igrade 1) replaces the not-replied label with the rated one.
					if (igrade == 1) {
						vh.state.setText("已评价");
						vh.state.setTextColor(getResources().getColor(
								R.color.weihuifu));
					}
					break;
				case 1:
					vh.state.setText("已回复");
					vh.state.setTextColor(getResources().getColor(
							R.color.yihuifu));
					if (igrade == 1) {
						vh.state.setText("已评价");
						vh.state.setTextColor(getResources().getColor(
								R.color.weihuifu));
					}else if (timeState == 2) {
						vh.state.setText("待评价");
						vh.state.setTextColor(getResources().getColor(
								R.color.weihuifu));
					}
					break;
				case 3:
					vh.state.setText("已评价");
					vh.state.setTextColor(getResources().getColor(
							R.color.weihuifu));
					break;
				default:
					break;
				}
			}
			return convertView;
		}

		public class ViewHolder {
			private TextView title;
			private TextView state;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Returns 2 when more than three days have passed since str (read as yyyy-MM-dd HH:mm:ss),
	 * otherwise 4. Example: created four days ago gives a diff of about 345,600,000 ms, above
	 * 259,200,000, so 2. An unparsable string leaves diff at 0, and a future time makes it
	 * negative; both yield 4.
	 */
	private int juTime(String str) {
		long diff = 0;
		// Three days in milliseconds is 259,200,000, which fits in an int, so this int product
		// does not overflow.
		long days = 1000 * 60 * 60 * 24 * 3; // 三天
		int generateType = 0;
		Date curDate;
		Date endDate;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		curDate = new Date(System.currentTimeMillis());
		try {
			endDate = df.parse(str);
			diff = curDate.getTime() - endDate.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (diff > days) {
			long week = diff / (-1627869184l);
			System.out.println("显示时间");
			System.out.println(week);
			System.out.println(diff);
			generateType = 2;// 超过三天
		} else {
			generateType = 4;
		}
		return generateType;
	}

	@Override
	public void onRefresh() {
		// Clears the list and restarts at page 1; if a load is already running no new one starts,
		// and that load's result fills the emptied list.
		if (!isl) {
			isl = true;
			onLoad();
			pageNum = 1;
			myquestions.clear();
			if (!isDown) {
				downDatas(1, 2000);
			}
		}
	}

	@Override
	public void onLoadMore() {
		onLoad();
		int size;
		pageNum++;
		// Page 2 asks for 10 rows and later pages for 5: the first call moves pageNum from 1 to 2
		// and requests 10, the next moves it to 3 and requests 5.
		if (pageNum == 2) {
			size = 10;
		} else {
			size = 5;
		}
		downDatas(pageNum, size);
	}

	private void onLoad() {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
		String time = format.format(new Date(System.currentTimeMillis()));
	}
	// 去掉标题重复的问题
	private void chList(){
		// Keeps the first occurrence of each title. For titles A,B,A,C,B, i=0 removes the A at
		// index 2 and i=1 removes the last B, leaving A,B,C; walking j downward keeps the lower
		// indices valid after each removal.
		for (int i = 0; i < myquestions.size() - 1; i++) {
			for (int j = myquestions.size() - 1; j > i; j--) {
				if (myquestions.get(j).getTitle()
						.equals(myquestions.get(i).getTitle())) {
					System.out.println(myquestions.get(j));
					myquestions.remove(j);
				}

			}
		}
	}
}
