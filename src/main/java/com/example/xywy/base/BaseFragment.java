/*
 * Gives fragments shared helpers: a loading dialog whose cancellation cancels every tracked async
 * task, a single reused toast, and network tracking. Network tracking works through a code that
 * netState writes into the application object and isNetwork reads back, with -1 meaning no
 * connection. The remaining methods check whether the current hour falls inside an allowed call
 * window, hide the soft keyboard, and start activities with optional extras. Subclasses start
 * tasks with putAsyncTask so that the dialog's cancel listener can reach them.
 */
package com.example.xywy.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.example.utils.DataUtils;
import com.example.xywy.XywyAppliction;
import com.example.xywy.receiver.NetReceiver;
import com.example.xywy.view.CustomProgressDialog;
import com.example.xywy_xcc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements
		NetReceiver.NetEventHandle {

	/**
	 * Built by showLoadingDialog when it gets a message, reused when it gets null, and dismissed
	 * in onDestroy.
	 */
	protected CustomProgressDialog mLoadingDialog; // 转菊花
	private String netType; // 网络类型
	protected View mView; // 数据显示视图
	private Toast toast = null; // 显示文本
	/**
	 * Filled by putAsyncTask; clearAsyncTask cancels and empties it, including when the user
	 * cancels the loading dialog.
	 */
	protected List<AsyncTask<Void, Void, Boolean>> mAsyncTasks = new ArrayList<AsyncTask<Void, Void, Boolean>>();

	// 构造函数
	public BaseFragment() {
	}

	// 构造函数
	public BaseFragment(XywyAppliction app) {

	}

	@Override
	public void onDestroy() {
		// 释放“转菊花”
		if (mLoadingDialog != null) {
			// Closed here so the dialog does not stay attached to the activity window once the
			// fragment is destroyed.
			mLoadingDialog.dismiss();
		}
		super.onDestroy();
	}

	// 生成View
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * 实现“转菊花”效果
	 * 
	 */
	protected void showLoadingDialog(String msg) {
		// A non-null message builds a new dialog each call and replaces the field; null re-shows
		// the dialog from an earlier call.
		if (msg != null) {
			mLoadingDialog = new CustomProgressDialog(getActivity(),
					R.style.dialog, msg);
			mLoadingDialog.setCancelable(true);
			// Cancelling by back key or outside touch also cancels and drops every tracked task.
			mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					clearAsyncTask();
				}
			});
			mLoadingDialog.setCanceledOnTouchOutside(true);
		}
		mLoadingDialog.show();
	}

	/**
	 * 增加一个异步线程
	 * 
	 * @param task
	 */
	@SuppressWarnings("unchecked")
	protected void putAsyncTask(AsyncTask<Void, Void, Boolean> task) {
		// execute() starts the task at once and returns that same task, which is what gets stored;
		// an AsyncTask runs only once, so each call needs a new instance.
		mAsyncTasks.add(task.execute());
	}

	/**
	 * 清除异步任务队列中的所有异步任务线程，同时取消正在执行的
	 */
	protected void clearAsyncTask() {
		for (AsyncTask<Void, Void, Boolean> t : mAsyncTasks) {
			// Already cancelled tasks are skipped; cancel(true) may interrupt a task that is
			// running.
			if (t != null && !t.isCancelled()) {
				t.cancel(true);
			}
		}

		// Emptied so cancelled tasks are not held or cancelled again.
		mAsyncTasks.clear();
	}

	/**
	 * 停止转菊花
	 * 
	 */
	protected void dismissLoadingDialog() {
		// No-op when no dialog was ever built or it is already hidden.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * 显示提示消息
	 * 
	 * @param msg
	 */
	protected void showTextToast(String msg) {

		// One Toast is made on first use and then only gets new text, so a new message replaces
		// the one on screen instead of queueing behind it.
		if (toast == null) {

			toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 62);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}

	// 暂停
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 判断网络状态
	 * 
	 * @return true为连接,false为无法连接
	 */
	protected boolean isNetwork() {
		boolean connected = true;
		// Only -1, which netState stores for NET_NO, counts as disconnected, and that case also
		// shows the error toast.
		if (((XywyAppliction) getActivity().getApplication()).getNetCode() == -1) {
			connected = false;
			showTextToast("网络错误,请稍后重试!");
		}
		return connected;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void netState(NetReceiver.NetState netState) {
		// Codes stored: WIFI 0, unknown 1, 2G/3G/4G 2/3/4, none -1, any other state 5; netType
		// only keeps a readable label.
		switch (netState) {
		case NET_2G:
			netType = "2g网络";
			((XywyAppliction) getActivity().getApplication()).setNetCode(2);
			break;
		case NET_3G:
			netType = "3g网络";
			((XywyAppliction) getActivity().getApplication()).setNetCode(3);
			break;
		case NET_4G:
			netType = "4g网络";
			((XywyAppliction) getActivity().getApplication()).setNetCode(4);
			break;
		case NET_NO:
			netType = "没有网络连接";
			// With no connection the loading dialog is hidden.
			dismissLoadingDialog();
			((XywyAppliction) getActivity().getApplication()).setNetCode(-1);
			break;
		case NET_WIFI:
			netType = "WIFI网络";
			((XywyAppliction) getActivity().getApplication()).setNetCode(0);
			break;
		case NET_UNKNOWN:
			netType = "未知网络";
			((XywyAppliction) getActivity().getApplication()).setNetCode(1);
			break;
		default:
			dismissLoadingDialog();
			((XywyAppliction) getActivity().getApplication()).setNetCode(5);
			netType = "不知道什么情况~>_<~";
			break;
		}
	}

	/**
	 * 是否在拨打电话时间
	 * 
	 * @param from
	 *            起始时间
	 * @param to
	 *            截止时间
	 * @return 是返回true,否返回false
	 */
	protected boolean canCall(int from, int to) {
		int nowTime = DataUtils.getHour();
		System.out.println(nowTime);
		// The from hour is inclusive and to is exclusive; for example from 8 to 18 gives true for
		// hours 8 through 17 and false at 18, and from >= to is always false.
		return !(nowTime < from || nowTime >= to);
	}

	public static void collapseSoftInputMethod(Context context, View v) {
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Flag 0 hides the keyboard with no extra conditions; v only supplies the window
			// token.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘
		}

	}

	/**
	 * 打开Activity
	 * 
	 * @param activity
	 */
	protected void startActivity(Class<?> activity) {
		// Passes a null bundle, so no extras are added.
		startActivity(activity, null);
	}

	protected void startActivity(Class<?> activity, Bundle bind) {
		Intent in = new Intent();
		in.setClass(getActivity(), activity);

		// Extras are copied only when a bundle is given.
		if (bind != null) {
			in.putExtras(bind);
		}
		startActivity(in);
	}
}
