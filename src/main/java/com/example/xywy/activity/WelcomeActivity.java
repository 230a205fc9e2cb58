/*
 * Splash screen that fades in its layout, then checks a remote version string against the
 * installed versionName before moving to MainActivity. When the fade ends, the animation listener
 * starts the check. The HTTP callback either goes straight to MainActivity or shows an update
 * dialog whose dismissal does so. Accepting the update also starts an APK download reported
 * through one notification. The finished file is offered for installation only when its package
 * name and signatures match the installed app. Pressing Back twice within two seconds ends the
 * process.
 */
package com.example.xywy.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.library.xutils.http.callback.RequestCallBack;
import com.example.library.xutils.http.client.HttpRequest;
import com.example.xywy.MainActivity;
import com.example.xywy.base.BaseFragmentActivity;
import com.example.xywy.callback.ApplicationCallBack;
import com.example.xywy_xcc.R;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseFragmentActivity {

	private RelativeLayout welcomelayout;
	private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation arg0) {
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {
		}

		@Override
		public void onAnimationEnd(Animation arg0) {
			getVersion();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_layout);
		initview();
		setAlphaAnimation();
	}

	private void initview() {
		welcomelayout = (RelativeLayout) findViewById(R.id.welcomelayout);
	}

	private void setAlphaAnimation() {
		// Fades from 20% to full opacity over 2000 ms. The listener attached below calls
		// getVersion when the fade ends.
		AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
		animation.setDuration(2000);
		welcomelayout.startAnimation(animation);
		animation.setAnimationListener(animationListener);
	}

	private void getVersion() {
		http.send(HttpRequest.HttpMethod.GET, "http://api.mobile.example/jibapp/index/getCheckVersion",
				new ApplicationCallBack(false, activitycallbackstate) {
					private String apkv;

					@Override
					public void onPinBackground(JSONObject jObj)
							throws JSONException {	
					}

					@Override
					public void onPSuccess(JSONObject t) throws JSONException {
						// org.json's getString throws JSONException when version_str is absent.
						apkv = t.getString("version_str");
						String version = null;
						try {
							PackageInfo packageinfo = getPackageManager()
									.getPackageInfo(getPackageName(), 0);
							version = packageinfo.versionName;
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
							
						}
						if (apkv != null && version != null) {
							// Both strings must split into at least two dot-separated parts. For
							// example, 1.2 against 1 logs an error and falls through to toMain.
							String versions[] = version.split("\\.");
							String apkvs[] = apkv.split("\\.");
							if (versions.length >= 2 && apkvs.length >= 2) {
								// Only equality is tested, so any difference shows the dialog,
								// such as installed 1.10 and remote 1.9.
								if (!version.equals(apkv)) {
									exitAgin = false;
									new AlertDialog.Builder(
											WelcomeActivity.this)
											.setTitle("版本更新")
											.setMessage(
													"最新版本为" + apkv + "是否需要更新?")
											.setPositiveButton(
													"确定",
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															// The download runs in the background. The dialog
															// still dismisses after this click, so onDismiss
															// below also opens MainActivity.
															startLoading();

														}
													})
											.setOnDismissListener(
													new DialogInterface.OnDismissListener() {
														@Override
														public void onDismiss(
																DialogInterface dialog) {
															toMain();
														}
													}).show();
									// Returning here leaves toMain to the dismiss listener, so the
									// main screen opens once.
									return;
								}
							} else {
								System.out.println(".............出错了版本号...........");
							}
						}
						toMain();
					}

					@Override
					public void onPFailure(JSONObject t) throws JSONException {
						// A failed version check does not block startup.
						toMain();
					}

				});
	}

	/** 版本检查之后进入主界面 */
	private void toMain() {
		startActivity(MainActivity.class);
		finish();
	}

	private void startLoading() {
		// Both are final because the download callback below updates this same notification.
		final NotificationManager mnotificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		final NotificationCompat.Builder mbuilder = new NotificationCompat.Builder(
				this);
		mbuilder.setContentTitle("高血压助手APK下载").setSmallIcon(R.drawable.baseimage);
		mbuilder.setContentIntent(PendingIntent.getActivity(this, 0,
				new Intent(), 0));
		mbuilder.setAutoCancel(true); //点击跳转后是否自动取消掉该通知
		http.download("http://m.app.example/app/jibapp/jibapp_20150104.apk",
				getExternalCacheDir() + "/xywy.apk", false, true,
				new RequestCallBack<File>() {
					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						super.onLoading(total, current, isUploading);
						// The percentage uses integer arithmetic: 500 of 2000 bytes gives 25%.
						// Reusing id 121 replaces the earlier notification instead of adding a new
						// one.
						mbuilder.setContentTitle("下载：" + (100 * current)
								/ total + "%");
						mbuilder.setProgress((int) total, (int) current, false);
						mnotificationmanager.notify(
								121, mbuilder.build());
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// Whether installation is offered depends on the signature check of the
						// saved file, not only on the download finishing.
						callback(hasMatchingSignature(new File(
								getExternalCacheDir(), "xywy.apk")));
					}

					void callback(boolean isLoaded) {
						Intent installintent = new Intent(
								Intent.ACTION_VIEW);
						installintent.setDataAndType(Uri
								.fromFile(new File(
										getExternalCacheDir(),
										"xywy.apk")),
								"application/vnd.android.package-archive");
						// Only a matching APK gets a tap action that opens the package installer.
						// Otherwise the earlier empty-intent action stays.
						if (isLoaded) {
							mbuilder.setContentIntent(PendingIntent
									.getActivity(
											WelcomeActivity.this,
											0,
											installintent
													.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
											0));
							mbuilder.setContentTitle("下载完成点击安装");
						} else {
							mbuilder.setContentTitle("下载失败");
						}
						// A max and progress of zero remove the progress bar from the final
						// notification.
						mbuilder.setProgress(0, 0, false);
						mnotificationmanager.notify(121, mbuilder.build());
					}
				});
	}

	/**
	 * Returns true only when the archive can be parsed, has at least one signature, declares this
	 * app's package name, and has a signature array equal, element by element and in order, to the
	 * installed package's. Any other case returns false.
	 */
	private boolean hasMatchingSignature(File apk) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return installed.signatures != null
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private SharedPreferences sp;
	private long time;
	private boolean exitAgin;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// time is 0 before the first press and after an exit, so a single press never exits.
			// For example, presses at t and t+1500 ms exit, while a press at t+2500 ms only
			// restarts the two-second window.
			if ((System.currentTimeMillis() - time) < 2000 && time !=0) {
				time=0;
				// System.exit ends the whole process, not just this activity.
				System.exit(0);
				flag =true;
			} else {
				time=System.currentTimeMillis();
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}
	
}
