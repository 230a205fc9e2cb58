/*
 * Hypertension helper tab. Opening it starts one GET for the disease knowledge, and its four
 * buttons open knowledge pages only after that data has been cached. A successful reply is kept
 * twice: as raw JSON under the preferences key prheentity, and as a parsed PrHeEntity on the
 * application object. The loading flag, set in getKnowledge and cleared in hand, keeps at most one
 * request in flight. A click made before the cache exists shows a wait toast and retries the
 * request.
 */
package com.example.xywy.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.example.utils.UrlHelpers;
import com.example.xywy.XywyAppliction;
import com.example.xywy.activity.XyzcActivity;
import com.example.xywy.activity.assisteactivity.DrugActivity;
import com.example.xywy.activity.assisteactivity.HighDietActivity;
import com.example.xywy.activity.assisteactivity.HighPrHeActivity;
import com.example.xywy.base.BaseFragment;
import com.example.xywy.base.SharedPreferencesHelper;
import com.example.xywy.entity.PrHeEntity;
import com.example.xywy.lw.HttpGetThread;
import com.example.xywy.lw.ThreadPoolUtils;
import com.example.xywy_xcc.R;

/**
 * 高血压助手页面：获取疾病知识，保存后打开各个知识页面
 */
public class TabZhushouFragment extends BaseFragment implements
		View.OnClickListener {
	private View v;
	private SharedPreferencesHelper preferencesHelper;// xml数据
	private XywyAppliction application;
	/**
	 * True from the moment a request is queued until hand receives its reply, whatever the
	 * outcome.
	 */
	private boolean loading;// 正在获取知识

	public TabZhushouFragment(XywyAppliction application) {
		super(application);
	}

	public TabZhushouFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.check_zhushou, null);
		application = (XywyAppliction) getActivity().getApplication();
		preferencesHelper = new SharedPreferencesHelper(getActivity());
		v.findViewById(R.id.zhushou_xyzc).setOnClickListener(this);
		v.findViewById(R.id.zhushou_diet).setOnClickListener(this);
		v.findViewById(R.id.zhushou_drug).setOnClickListener(this);
		v.findViewById(R.id.zhushou_prhe).setOnClickListener(this);
		getKnowledge();
		return v;
	}

	/** 获取疾病知识 */
	private void getKnowledge() {
		if (!loading) {
			loading = true;
			ThreadPoolUtils.execute(new HttpGetThread(hand, UrlHelpers.sickassister));
		}
	}

	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Cleared first so that even a failed reply lets the next click start a new request.
			loading = false;
			if (msg.what == 200) {
				String result = (String) msg.obj;
				PrHeEntity parseObject = null;
				// A body that fastjson cannot parse is treated like one without data.
				try {
					parseObject = JSON.parseObject(result, PrHeEntity.class);
				} catch (Exception e) {
				}
				// Only a reply with a non-null data part is cached. Because the string persists in
				// preferences, the gate in onClick passes on later launches even before that run's
				// request returns.
				if (parseObject != null && parseObject.getData() != null) {
					preferencesHelper.putString("prheentity", result);
					application.setParseObject(parseObject);
				} else if (getActivity() != null) {
					showTextToast("数据获取失败");
				}
			} else if (getActivity() != null) {
				showTextToast("网络错误,请稍后重试!");
			}
		}
	};

	@Override
	public void onClick(View view) {
		// The gate checks the preferences string, not the application object, so only a null or
		// empty string blocks navigation.
		if (TextUtils.isEmpty(preferencesHelper.getString("prheentity"))) {
			showTextToast("正在加载数据，请稍候");
			getKnowledge();
			return;
		}
		switch (view.getId()) {
		case R.id.zhushou_xyzc:
			startActivity(XyzcActivity.class);
			break;
		case R.id.zhushou_diet:
			startActivity(HighDietActivity.class);
			break;
		case R.id.zhushou_drug:
			startActivity(DrugActivity.class);
			break;
		case R.id.zhushou_prhe:
			startActivity(HighPrHeActivity.class);
			break;
		default:
			break;
		}
	}
}
