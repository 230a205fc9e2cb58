/*
 * Base activity that other screens extend for shared behavior. It locks portrait, configures Baidu
 * statistics, and joins NetReceiver's static handler list in onCreate and onResume, leaving it in
 * onPause. The netState callback turns each network state into a code stored on the shared
 * application object, and isNetwork reads that code back. Tasks started through putAsyncTask are
 * tracked so clearAsyncTask can cancel them all, including when the loading dialog is cancelled.
 * It also offers helpers for toasts, phone number checks, SIM state, calling hours and hiding the
 * keyboard.
 */
package com.example.xywy.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.example.utils.DataUtils;
import com.example.xywy.XywyAppliction;
import com.example.xywy.receiver.NetReceiver;
import com.example.xywy.view.CustomProgressDialog;
import com.example.xywy_xcc.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity的父类
 * 
 */
public class BaseActivity extends FragmentActivity implements NetReceiver.NetEventHandle {
	/**
	 * Created lazily on first use and then reused by showTextToast.
	 */
	private Toast toast = null;
	private CustomProgressDialog mLoadingDialog;
	// 用于记录启动的异步任务,以便退出时全部停止，避免异常
	protected List<AsyncTask<Void, Void, Boolean>> mAsyncTasks = new ArrayList<AsyncTask<Void, Void, Boolean>>();
	private int height;
	protected String netType;
	/**
	 * Static, so all subclasses share one reference, refreshed by each onCreate.
	 */
	protected static XywyAppliction application;
	private String oldMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏

		// Removed in onPause and added again in onResume.
		NetReceiver.ehList.add(this); // 添加到静态集合中,随时监控网络状态变化
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// 获取屏幕的高
		height = wm.getDefaultDisplay().getHeight();
		application = (XywyAppliction) getApplication();
		// -------------百度统计----------------

		StatService.setSessionTimeOut(30);
		StatService.setOn(this, 1);
		StatService.setLogSenderDelayed(0);
		StatService.setSendLogStrategy(this, SendStrategyEnum.APP_START, 0);
		// 关闭调试日志
		StatService.setDebugOn(false);
		// -------------百度统计----------------

	}

	/**
	 * 界面跳转
	 * */
	protected void startActivity(Class<?> cls) {
		startActivity(cls, null);
	}

	protected void startActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * 管理异步任务,便于退出时全部停止，避免异常
	 * 
	 */
	protected void putAsyncTask(AsyncTask<Void, Void, Boolean> task) {
		// execute() returns the task itself, so the list holds started tasks; a task that was
		// already executed cannot be passed again.
		mAsyncTasks.add(task.execute());
	}

	/**
	 * 清除掉所有AsyncTask任务
	 */
	protected void clearAsyncTask() {
		Iterator<AsyncTask<Void, Void, Boolean>> iterator = mAsyncTasks.iterator();
		while (iterator.hasNext()) {
			AsyncTask<Void, Void, Boolean> task = iterator.next();
			// Tasks already cancelled are skipped; cancel(true) may interrupt one that is running.
			if (task != null && !task.isCancelled()) {
				task.cancel(true);
			}
		}
		// Emptied after cancelling, so the same tasks are not cancelled twice later.
		mAsyncTasks.clear();
	}

	/**
	 * 显示一个通用的等待对话框
	 * */
	protected void showLoadingDialog(String loadingMsg) {
		// A null message reuses the previous dialog, so the first call must pass a message or
		// mLoadingDialog is still null at show().
		if (loadingMsg != null) {
			// Each non-null message builds a new dialog and replaces the stored reference.
			mLoadingDialog = new CustomProgressDialog(this, R.style.dialog, loadingMsg);
			mLoadingDialog.setCancelable(true);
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

	protected void onDestroy() {
		// Dismissed before destruction so the dialog's window does not outlive the activity.
		if (null != mLoadingDialog) {
			mLoadingDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * 去掉对话框的提示
	 **/
	protected void dismissLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * 提示toast 不让重复提示
	 * @param text
	 */
	protected void showTextToast(String text) {
		 if(toast==null){
		  // A single Toast is reused, so a new message replaces the one showing instead of
		  // queueing.
		  toast = Toast.makeText(getApplicationContext(),text, Toast.LENGTH_LONG);
		     // Centered, shifted 62 pixels down.
		     toast.setGravity(Gravity.CENTER, 0, 62);
		  } else{
		   toast.setText(text);
		  }
		  toast.show();
	}
	/**
	 * 通过正则表达式判断手机号码是否正确
	 * @param mobiles
	 * @return true 正确 false 错误
	 */
	public static boolean isMobileNO(String mobiles) {
		// Exactly 11 digits: a 1, then 3, 4, 5, 7 or 8, then nine more digits.
		String telRegex = "[1][34578]\\d{9}";
		// Null and empty input return false before matching.
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);
	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		// Paired with the add in onResume so only activities that are not paused receive network
		// callbacks.
		NetReceiver.ehList.remove(this);

	}

	/**
	 * 判断当前网络是否可用
	 * **/

	protected boolean isNetwork() {
		boolean bFlag = false;
		System.out.println(application.getNetCode() + "");
		// Only -1 means offline; every other code counts as connected, including unknown (1) and
		// the default case (5).
		if (application.getNetCode() != -1) {
			bFlag = true;
		} else {
			showTextToast("网络错误,请稍后重试!");

		}
		return bFlag;

	}

	/**
	 * 添加网络监听
	 * 检测当前网络状态
	 */
	public void netState(NetReceiver.NetState state) {
		// Codes written to the application: none -1, WIFI 0, unknown 1, 2G 2, 3G 3, 4G 4, anything
		// else 5.
		switch (state) {
		case NET_NO:
			netType = "没有网络连接";
			// A pending loading dialog is closed once the connection drops.
			dismissLoadingDialog();
			application.setNetCode(-1);
			break;
		case NET_2G:
			netType = "2g网络";
			application.setNetCode(2);
			break;

		case NET_3G:
			netType = "3g网络";
			application.setNetCode(3);
			break;
		case NET_4G:
			netType = "4g网络";
			application.setNetCode(4);
			break;
		case NET_WIFI:
			netType = "WIFI网络";
			application.setNetCode(0);
			break;
		case NET_UNKNOWN:
			netType = "未知网络";
			application.setNetCode(1);
			break;
		default:
			dismissLoadingDialog();
			application.setNetCode(5);
			netType = "不知道什么情况~>_<~";
			break;
		}

	}

	/**
	 * Sim卡是否存在
	 * @return
	 */
	protected boolean simIsExist() {
		boolean exist = false;
		TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		int simState = mTelephonyManager.getSimState();
		// Other states, such as locked, return false without any toast.
		switch (simState) {
		case TelephonyManager.SIM_STATE_UNKNOWN:
			showTextToast("SIM卡状态未知!请确认后重试.");
			break;
		case TelephonyManager.SIM_STATE_ABSENT:
			showTextToast("SIM卡不存在!请确认后重试.");
			break;
		case TelephonyManager.SIM_STATE_READY:
			exist = true;
			break;
	
		}
		return exist;
	}

	/**
	 * 拨打电话的时间
	 * @return
	 */
	protected boolean canCall(int begin, int over) {
		boolean flag = false;
		int hour = DataUtils.getHour();
		System.out.println(hour);
		// Half-open range: with begin 9 and over 18, hour 17 passes and hour 18 fails; when begin
		// is not below over, no hour passes.
		if (hour >= begin && hour < over) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 请输入法关闭输入小键盘 (对于有EdiText 的界面,跳转需要关闭小键盘)
	 */
	public static void collapseSoftInputMethod(Context mContext, View mView) {

		// A null view makes this a no-op.
		if (null != mView) {
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		// onCreate has already added the activity before the first onResume, so the check prevents
		// a duplicate entry.
		if (!NetReceiver.ehList.contains(this)) {
			NetReceiver.ehList.add(this);
		}
	}

}
