/*
 * Posts one usage log to a server each time it is started with a known action. onStartCommand
 * resolves the action from the intent, or from the application when restarted with no intent, and
 * maps it to a URL by index. It then gathers app, device, preference and LogEntity values into
 * form parameters and hands the POST to a thread pool. The pool task parses the JSON reply and, on
 * success, may trigger ActivityManager's exit and stops the service.
 */
package com.example.xywy.log;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.example.utils.DataUtils;
import com.example.xywy.XywyAppliction;
import com.example.xywy.activity.person.ActivityManager;
import com.example.xywy.base.SharedPreferencesHelper;
import com.example.xywy.entity.LogEntity;
import com.example.xywy.entity.LogResultEntity;
import com.example.xywy.lw.Commons;
import com.example.xywy.lw.MyHttpRequest;
import com.example.xywy.lw.ThreadPoolUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class LogService extends Service
{
	private String action;
	private LogEntity logEntity;
	private String url;
	private SharedPreferencesHelper preferencesHelper;
	private static XywyAppliction application;
	private int userid;
	private String username;
	private int asktime;
	private int anonymity;
	private int age;
	private int appointdocid;
	private String content;
	private int isdelete;
	private int picturenum;
	private int replydocid;
	private int replytime;
	private int sex;
	private ArrayList<BasicNameValuePair> send;
	private String sign;
	private int qustionid;

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	String TAG = "LogService";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// The application supplies the fallback action, the LogEntity and the network code read
		// below.
		application = (XywyAppliction) getApplication();
		action = intent != null ? intent.getAction() : application.getAction();
		if (action != null)
		{
			// SERVICEACTIONS and ACTIONURL are parallel arrays; if no action matches, url keeps
			// whatever an earlier command set.
			for (int i = 0; i < Commons.SERVICEACTIONS.length; i++)
			{
				if (action.equals(Commons.SERVICEACTIONS[i]))
				{
					url = Commons.ACTIONURL[i];
					break;
				}
			}
			 Log.i(TAG, url);
			PackageManager manager;
			manager = this.getPackageManager();
			try
			{
				// Flags 0 requests the basic package info; a NameNotFoundException skips the whole
				// request.
				PackageInfo info = manager.getPackageInfo(
						this.getPackageName(), 0);
				int versionCode = info.versionCode;
				String appModel = info.versionName;
				String appName = info.applicationInfo.loadLabel(manager)
						.toString();
				String phoneModel = Build.MODEL;
				String sysVersion = Build.VERSION.RELEASE;

				preferencesHelper = new SharedPreferencesHelper(LogService.this);
				// The entity is read from the application, so whatever was stored there before
				// this start is what gets sent.
				logEntity = application.getLogEntity();
				 System.out.println(logEntity.toString());
				send = new ArrayList<BasicNameValuePair>();
				send.add(new BasicNameValuePair("userid", preferencesHelper
						.getString("userid")));
				send.add(new BasicNameValuePair("username", preferencesHelper
						.getString("username")));
				// The app label is sent both as from and as appname.
				send.add(new BasicNameValuePair("from", appName));
				send.add(new BasicNameValuePair("appmodel", appModel));
				send.add(new BasicNameValuePair("appname", appName));
				send.add(new BasicNameValuePair("phonemodel", phoneModel));
				send.add(new BasicNameValuePair("sysversion", sysVersion));
				// Integer division by 1000 drops the last three digits, e.g. 1234567 becomes 1234;
				// the three time fields each call getToday2L separately.
				send.add(new BasicNameValuePair("asktime", ""
						+ DataUtils.getToday2L() / 1000));
				send.add(new BasicNameValuePair("evaluationtime", ""
						+ DataUtils.getToday2L() / 1000));
				send.add(new BasicNameValuePair("regtime", ""
						+ DataUtils.getToday2L() / 1000));
				send.add(new BasicNameValuePair("anonymity", "0"));
				send.add(new BasicNameValuePair("logintime", String
						.valueOf(logEntity.getLogintime())));
				// The network value is the application's current net code turned into a string.
				send.add(new BasicNameValuePair("network", String
						.valueOf(application.getNetCode())));
				// The sign is taken from the LogEntity rather than computed here.
				send.add(new BasicNameValuePair("sign", logEntity.getSign()));
				send.add(new BasicNameValuePair("system", "Android"));
				send.add(new BasicNameValuePair("age", "" + logEntity.getAge()));
				send.add(new BasicNameValuePair("appointdocid", ""
						+ logEntity.getAppointdocid()));
				// Concatenating with an empty string turns a null field into the text null instead
				// of throwing.
				send.add(new BasicNameValuePair("content", ""
						+ logEntity.getContent()));
				send.add(new BasicNameValuePair("isdelete", ""
						+ logEntity.getIsdelete()));
				send.add(new BasicNameValuePair("picturenum", ""
						+ logEntity.getPicturenum()));
				send.add(new BasicNameValuePair("questionid", ""
						+ logEntity.getQuestionid()));
				send.add(new BasicNameValuePair("replydocid", ""
						+ logEntity.getReplydocid()));
				send.add(new BasicNameValuePair("replytime", ""
						+ logEntity.getReplytime()));
				send.add(new BasicNameValuePair("sex", ""
						+ logEntity.getSex()));
				send.add(new BasicNameValuePair("askcontent", ""
						+ logEntity.getAskcontent()));
				send.add(new BasicNameValuePair("askid", ""
						+ logEntity.getAskid()));
				send.add(new BasicNameValuePair("star", ""
						+ logEntity.getStar()));
				send.add(new BasicNameValuePair("attitude", ""
						+ logEntity.getAttitude()));
				send.add(new BasicNameValuePair("satisfaction", ""
						+ logEntity.getSatisfaction()));
				 System.out.println(send.toString());
				// The request runs on a pool thread because network calls are not allowed on the
				// main thread. It keeps this command's url, send and action, which a later start
				// command may replace in the fields before it runs.
				final String url = this.url;
				final ArrayList<BasicNameValuePair> send = this.send;
				final String action = this.action;
				ThreadPoolUtils.execute(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							// A null reply is logged as a server error and leaves the service
							// running.
							String postJsonMethod = MyHttpRequest
									.getHttpPost(url, send);
							if (postJsonMethod != null)
							{
								 System.out.println(postJsonMethod);
								LogResultEntity logResultEntity = JSON
										.parseObject(postJsonMethod,
												LogResultEntity.class);
								 System.out.println(logResultEntity.toString());
								// Only result 1 counts as success; any other value is logged and
								// the service keeps running.
								if (logResultEntity.getResult() == 1)
								{
									Log.i(TAG, logResultEntity.getMsg());
									// Only the registration action triggers ActivityManager's exit
									// after a successful post.
									if ("sendlog.service.addregister".equals(action))
									{
										ActivityManager.getInstance().exit();
									}
									// Stops the service unless a later start command is still
									// pending.
									stopSelf(startId);
								} else
								{
									Log.i(TAG, logResultEntity.getMsg());
								}

							} else
							{
								Log.i(TAG, "服务器异常");
							}
						} catch (Exception e)
						{
							// Any exception, including a network or JSON parse failure, is printed
							// and logged as no response; the service is not stopped.
							e.printStackTrace();
							Log.i(TAG, "服务器无响应");
						}
					}
				});

			} catch (PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}

		}
		// The default return value lets the system restart the service, reaching the null-intent
		// branch above, until a log is posted and the service stops itself.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

	}

	@Override
	public void onDestroy()
	{
		Log.i(TAG, TAG + "-destroy");
		super.onDestroy();

	}

}
