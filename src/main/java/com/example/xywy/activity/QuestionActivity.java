/*
 * Collects a question, age and sex plus photos and posts them, signed, with the image paths. Photo
 * paths live in the shared CheckImgBean list, which outlives this screen, and bitmaps holds
 * thumbnails in the same order for the grid. Both lists must change together. Results come back
 * through MysHandler by what code: 1 gallery, 2 camera, 4 delete, 3, 5 and -1 for submit outcomes,
 * and 200, 404 and 100 for departments.
 */
package com.example.xywy.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.example.bean.CheckImgBean;
import com.example.utils.MD5;
import com.example.utils.UrlHelpers;
import com.example.utils.Utils;
import com.example.xywy.adapter.QuickCoverGridViewAdapter;
import com.example.xywy.base.BaseActivity;
import com.example.xywy.base.SharedPreferencesHelper;
import com.example.xywy.entity.CcInf;
import com.example.xywy.entity.JbzsKeshi;
import com.example.xywy.fragment.KsPopup;
import com.example.xywy.fragment.PhotoDelPopup;
import com.example.xywy.fragment.QuesPopupwindow;
import com.example.xywy.lw.HttpGetThread;
import com.example.xywy.lw.MyHttpRequest;
import com.example.xywy.lw.ThreadPoolUtils;
import com.example.xywy_xcc.R;

import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * 向医生提问：填写问题、年龄、性别，可查看科室、添加图片（点图片可删除），提交后关闭
 */
public class QuestionActivity extends BaseActivity implements View.OnClickListener {
	// 提问的地址，图片随问题一起上传
	public static final String ASK_URL = "http://api.club.medsite.example/mobile_app_new.php?act=Askques";
	private EditText content;
	private EditText age;
	private RadioButton man;
	private Button keshi;
	private GridView grid;
	/**
	 * Shared by the popups, the department request and the submit task to get results onto the
	 * main thread.
	 */
	private MysHandler handler;
	private QuesPopupwindow popup;
	private KsPopup ksPopup;
	/**
	 * Thumbnails parallel to the CheckImgBean path list; index i in one matches index i in the
	 * other.
	 */
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private QuickCoverGridViewAdapter adapter;
	private SharedPreferencesHelper sharedPreferences;
	/**
	 * Target file of the camera capture, kept so onActivityResult can find the photo.
	 */
	private File file;
	/**
	 * Grid position picked for deletion, read later when the handler gets code 4.
	 */
	private int delPos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.questions_ask);
		sharedPreferences = new SharedPreferencesHelper(this);
		handler = new MysHandler(this);
		popup = new QuesPopupwindow(this, handler);
		ksPopup = new KsPopup(this);
		content = (EditText) findViewById(R.id.question_content);
		age = (EditText) findViewById(R.id.question_age);
		man = (RadioButton) findViewById(R.id.question_man);
		keshi = (Button) findViewById(R.id.question_keshi);
		grid = (GridView) findViewById(R.id.question_grid);
		keshi.setOnClickListener(this);
		findViewById(R.id.question_add_photo).setOnClickListener(this);
		findViewById(R.id.question_submit).setOnClickListener(this);
		((ImageView) findViewById(R.id.question_back)).setOnClickListener(this);
		// 上次未提交的图片也显示出来
		for (String path : CheckImgBean.getImgBean().getListImg()) {
			// Rebuilding thumbnails from the shared list keeps bitmaps aligned with it when the
			// screen is reopened.
			bitmaps.add(Utils.AbbreviationsIcon(path));
		}
		adapter = new QuickCoverGridViewAdapter(this, bitmaps, 0);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 点击图片弹出删除
				delPos = position;
				// Deletion itself happens in the handler's code 4 case, which uses delPos.
				new PhotoDelPopup(QuestionActivity.this, handler).show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.question_back:
			finish();
			break;
		case R.id.question_keshi:
			// Departments are fetched only when online; the handler treats 200 as the list and 404
			// or 100 as failure.
			if (isNetwork()) {
				showLoadingDialog("正在获取科室");
				ThreadPoolUtils.execute(new HttpGetThread(handler, UrlHelpers.subject));
			}
			break;
		case R.id.question_add_photo:
			popup.setTitle("请选择图片来源");
			popup.show();
			break;
		case R.id.question_submit:
			submit();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order: empty text shows a toast, a logged-out user goes to InformSign, and
	 * being offline stops here; only then is the request built.
	 */
	private void submit() {
		final String contents = content.getText().toString().trim();
		if ("".equals(contents)) {
			showTextToast("请输入您要提问的问题");
			return;
		}
		if (!sharedPreferences.isLogin()) {
			startActivity(InformSign.class);
			return;
		}
		if (!isNetwork()) {
			return;
		}
		final String uid = sharedPreferences.getString("userid");
		final List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", uid));
		params.add(new BasicNameValuePair("age", age.getText().toString().trim()));
		params.add(new BasicNameValuePair("sex", man.isChecked() ? "1" : "2"));
		params.add(new BasicNameValuePair("contents", contents));
		// The sign is the MD5 of userid followed directly by the question text, with no separator.
		params.add(new BasicNameValuePair("sign", MD5.KeyMD5(uid + contents)));
		final List<BasicNameValuePair> files = new ArrayList<BasicNameValuePair>();
		for (String path : CheckImgBean.getImgBean().getListImg()) {
			// Every selected path is sent under the same imgs name.
			files.add(new BasicNameValuePair("imgs", path));
		}
		showLoadingDialog("正在提交问题请稍候");
		putAsyncTask(new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... args) {
				Message msg = new Message();
				try {
					String s = MyHttpRequest.getHttpPostFile(ASK_URL, params, files);
					// A null or empty response counts as failure; a parsed reply succeeds only
					// when result is 1.
					CcInf inf = s == null || "".equals(s) ? null : JSON.parseObject(s, CcInf.class);
					// what 3 提问成功，5 失败，-1 超时
					msg.what = inf != null && inf.getResult() == 1 ? 3 : 5;
					// With no reply a fixed text is used; otherwise the server's msg is shown,
					// even on success.
					msg.obj = inf == null ? "提问失败,请稍后重试!" : inf.getMsg();
				} catch (TimeoutException e) {
					e.printStackTrace();
					// On timeout obj stays null, and the handler shows its own text for -1.
					msg.what = -1;
				}
				handler.sendMessage(msg);
				return null;
			}
		});
	}

	// 拍照，照片存到sd卡
	private void takeFromCamera() {
		// Without mounted external storage the capture has nowhere to be saved, so stop.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			showTextToast("sd卡无效或者没有插入");
			return;
		}
		File dir = new File(Environment.getExternalStorageDirectory(), "xywy");
		dir.mkdirs();
		file = new File(dir, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			showTextToast("图片创建失败");
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, 3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks or captures add nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		String path = null;
		// Code 1 is the gallery pick started by handler case 1.
		if (requestCode == 1 && data != null && data.getData() != null) {
			// 相册：从图库查出图片路径
			Uri uri = data.getData();
			Cursor cursor = getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			// For a content Uri the MediaStore DATA column gives a file path; when query returns
			// null the Uri's own path is used.
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				}
				cursor.close();
			} else {
				path = uri.getPath();
			}
		} else if (requestCode == 3 && file != null && file.exists()) {
			path = file.getPath();
		}
		// Path and thumbnail are appended together to keep both lists in step.
		if (path != null) {
			CheckImgBean.getImgBean().getListImg().add(path);
			bitmaps.add(Utils.AbbreviationsIcon(path));
			adapter.notifyDataSetChanged();
		}
	}

	public static class MysHandler extends Handler {
		private QuestionActivity activity;

		public MysHandler(QuestionActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// 从相册选择
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				activity.startActivityForResult(intent, 1);
				break;
			case 2:
				activity.takeFromCamera();
				break;
			case 4:
				// 删除选中的图片
				CheckImgBean.getImgBean().getListImg().remove(activity.delPos);
				activity.bitmaps.remove(activity.delPos);
				activity.adapter.notifyDataSetChanged();
				break;
			case 3:
				activity.dismissLoadingDialog();
				activity.showTextToast("" + msg.obj);
				// Clearing the shared list only on success keeps unsent photos for the next visit.
				CheckImgBean.del();
				activity.finish();
				break;
			case 5:
				activity.dismissLoadingDialog();
				activity.showTextToast("" + msg.obj);
				break;
			case -1:
				activity.dismissLoadingDialog();
				activity.showTextToast("服务器连接超时!请稍后再试!");
				break;
			case 200:
				// 科室列表
				activity.dismissLoadingDialog();
				// obj holds the raw JSON, and the popup is anchored to the department button.
				JbzsKeshi keshi = JSON.parseObject(msg.obj.toString(), JbzsKeshi.class);
				activity.ksPopup.show(activity.keshi, keshi);
				break;
			case 404:
			case 100:
				activity.dismissLoadingDialog();
				activity.showTextToast("获取科室失败,请稍后重试!");
				break;
			default:
				break;
			}
		}
	}
}
