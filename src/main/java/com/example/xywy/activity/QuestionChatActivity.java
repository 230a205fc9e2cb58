/*
 * Shows one question's thread. onCreate reads qid and title from the Intent and, when online,
 * requests the detail signed with the MD5 of userid plus qid. The handler closes the loading
 * dialog and fills the list when result is 1 with data. Otherwise it shows the server message or a
 * generic failure.
 */
package com.example.xywy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.utils.MD5;
import com.example.xywy.adapter.XXCQuestionAdapter;
import com.example.xywy.base.BaseActivity;
import com.example.xywy.base.SharedPreferencesHelper;
import com.example.xywy.entity.XXCQuestionEntity;
import com.example.xywy.lw.HttpGetThread;
import com.example.xywy.lw.ThreadPoolUtils;
import com.example.xywy_xcc.R;

/**
 * 一个问题的详情：问题、医生的回复和追问
 */
public class QuestionChatActivity extends BaseActivity {
	private ListView listView;
	private int qid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.questions_chat);
		// A missing qid defaults to 0 and is still requested.
		qid = getIntent().getIntExtra("qid", 0);
		((TextView) findViewById(R.id.chat_title)).setText(getIntent().getStringExtra("title"));
		listView = (ListView) findViewById(R.id.chat_list);
		findViewById(R.id.chat_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// When offline no request is made and the list stays empty.
		if (isNetwork()) {
			String uid = new SharedPreferencesHelper(this).getString("userid");
			showLoadingDialog("正在加载数据请稍候");
			ThreadPoolUtils.execute(new HttpGetThread(handler,
					"http://api.club.medsite.example/mobile_app_new.php?act=Quesdetail&qid="
							+ qid + "&uid=" + uid + "&sign=" + MD5.KeyMD5(uid + qid)));
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			dismissLoadingDialog();
			// 200 成功，404 地址找不到，100 其他失败
			if (msg.what == 200) {
				XXCQuestionEntity entity = JSON.parseObject(msg.obj.toString(),
						XXCQuestionEntity.class);
				if (entity.getResult() == 1 && entity.getData() != null) {
					listView.setAdapter(new XXCQuestionAdapter(entity.getData(),
							QuestionChatActivity.this));
				} else {
					showTextToast(entity.getMsg());
				}
			} else {
				showTextToast("加载失败,请稍后重试!");
			}
		}
	};
}
