package com.example.xywy.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;

import com.example.backend.StandInBackend;
import com.example.library.xutils.HttpUtils;
import com.example.library.xutils.http.client.HttpRequest;
import com.example.xywy.MainActivity;
import com.example.xywy.Waits;
import com.example.xywy.XywyAppliction;
import com.example.xywy.activity.MyquestionActivity;
import com.example.xywy.activity.NearbyHospitalActivity;
import com.example.xywy.activity.NearbyStoreActivity;
import com.example.xywy.activity.PhoneActivity;
import com.example.xywy.activity.QueMainActivity;
import com.example.xywy.activity.XyActivity;
import com.example.xywy.activity.YuyueActivity;
import com.example.xywy.activity.WelcomeActivity;
import com.example.xywy.activity.person.ChangePassword;
import com.example.xywy.callback.ApplicationCallBack;
import com.example.xywy.log.LogService;
import com.example.xywy.lw.Commons;
import com.example.xywy.lw.ThreadPoolUtils;
import com.example.xywy.receiver.NetReceiver;
import com.example.xywy_xcc.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The launcher, the main tabs, the network state and the start log. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		NetReceiver.ehList.clear();
		StandInBackend.start();
		StandInBackend.setVersion("1.0");
	}

	@After
	public void tearDown() {
		StandInBackend.stop();
	}

	/** Opens the launcher's activity and lets its fade end; the version check then runs. */
	static WelcomeActivity openLauncher() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return welcome;
	}

	/** Waits until the activity opened MainActivity, and opens it as the system would. */
	static MainActivity followToMain(Activity from) {
		Waits.until(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(from.isFinishing());
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	@Test
	public void launcherReachesMainWhereEachCheckedTabIsTheOneFragmentShown() {
		MainActivity main = followToMain(openLauncher());
		int[] tabs = { R.id.tab_wode, R.id.tab_zhushou, R.id.tab_zhenshi, R.id.tab_faxian, R.id.tab_zhanghao };
		int[] frags = { R.id.tab_wode_fragment, R.id.tab_zhushou_fragment, R.id.tab_zhenshi_fragment,
				R.id.tab_faxian_fragment, R.id.tab_zhanghao_fragment };
		assertShown(main, frags, R.id.tab_zhenshi_fragment);
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertShown(main, frags, frags[i]);
		}
		// 返回一次提示，两秒内再按一次退出
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("请再按一次,退出该应用", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void tabEntriesOpenTheirScreens() {
		MainActivity main = followToMain(openLauncher());
		Object[][] entries = { { R.id.tab_zhenshi, R.id.zhenshi_xy, XyActivity.class },
				{ R.id.tab_zhenshi, R.id.zhenshi_question, QueMainActivity.class },
				{ R.id.tab_zhenshi, R.id.zhenshi_phone, PhoneActivity.class },
				{ R.id.tab_wode, R.id.wode_question, MyquestionActivity.class },
				{ R.id.tab_wode, R.id.wode_yuyue, YuyueActivity.class },
				{ R.id.tab_faxian, R.id.faxian_hospital, NearbyHospitalActivity.class },
				{ R.id.tab_faxian, R.id.faxian_store, NearbyStoreActivity.class } };
		for (Object[] entry : entries) {
			main.findViewById((Integer) entry[0]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			main.findViewById((Integer) entry[1]).performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(((Class<?>) entry[2]).getName(), next.getComponent().getClassName());
		}
	}

	private static void assertShown(MainActivity main, int[] frags, int shown) {
		for (int id : frags) {
			Fragment f = main.getSupportFragmentManager().findFragmentById(id);
			assertEquals(main.getResources().getResourceEntryName(id), id == shown, f.isVisible());
		}
	}

	@Test
	public void offlineScreenRefusesAndSendsNothing() throws Exception {
		MainActivity main = followToMain(openLauncher());
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();

		main.findViewById(R.id.tab_wode).performClick();
		main.findViewById(R.id.wode_question).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(MyquestionActivity.class.getName(), next.getComponent().getClassName());
		int before = StandInBackend.requests().size();
		Robolectric.buildActivity(MyquestionActivity.class, next).setup();
		assertEquals("网络错误,请稍后重试!", ShadowToast.getTextOfLatestToast());
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, StandInBackend.requests().size());
	}

	@Test
	public void screenBackFromAnotherStillHearsNetworkChanges() {
		Context app = RuntimeEnvironment.getApplication();
		// 界面暂停又恢复之后仍听网络变化
		Robolectric.buildActivity(ChangePassword.class).setup().pause().resume();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(-1, ((XywyAppliction) app).getNetCode());
	}

	@Test
	public void callbackAskingForProgressWithoutFragmentManagerStillAnswers() {
		// 要显示进度却没有FragmentManager：请求照常完成
		String[] version = new String[1];
		new HttpUtils().send(HttpRequest.HttpMethod.GET, "http://api.mobile.example/jibapp/index/getCheckVersion",
				new ApplicationCallBack(true, null) {
					@Override
					public void onPSuccess(JSONObject t) throws JSONException {
						version[0] = t.getString("version_str");
					}
				});
		Waits.until(() -> version[0] != null);
		assertEquals("1.0", version[0]);
	}

	@Test
	public void backendRecordsTheStartLog() {
		followToMain(openLauncher());
		// MainActivity's app.start broadcast reached LogReceiver, which asked for LogService
		Intent service = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedService();
		assertEquals("sendlog.service.appstart", service.getAction());
		Robolectric.buildService(LogService.class, service).create().startCommand(0, 1);
		Waits.until(() -> !StandInBackend.logs().isEmpty());
		Map<String, String> log = StandInBackend.logs().get(0);
		assertEquals("Android", log.get("system"));
		assertEquals("1.0", log.get("appmodel"));

		// 两条命令都还在池里排队时，每条送出自己的日志
		CountDownLatch busy = new CountDownLatch(5), release = new CountDownLatch(1);
		for (int i = 0; i < 5; i++) {
			ThreadPoolUtils.execute(() -> {
				busy.countDown();
				try {
					release.await();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			});
		}
		Waits.until(() -> busy.getCount() == 0);
		LogService logs = Robolectric.buildService(LogService.class).create().get();
		logs.onStartCommand(new Intent(Commons.SERVICEACTIONS[0]), 0, 2);
		logs.onStartCommand(new Intent(Commons.SERVICEACTIONS[1]), 0, 3);
		release.countDown();
		Waits.until(() -> StandInBackend.logs().size() == 3);
		Set<String> urls = new HashSet<String>();
		for (Map<String, String> l : StandInBackend.logs().subList(1, 3)) {
			urls.add(l.get("url"));
		}
		assertEquals(new HashSet<String>(Arrays.asList(Commons.ACTIONURL)), urls);
	}
}
