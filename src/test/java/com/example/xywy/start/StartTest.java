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
import com.example.xywy.MainActivity;
import com.example.xywy.Waits;
import com.example.xywy.activity.MyquestionActivity;
import com.example.xywy.activity.NearbyHospitalActivity;
import com.example.xywy.activity.NearbyStoreActivity;
import com.example.xywy.activity.PhoneActivity;
import com.example.xywy.activity.QueMainActivity;
import com.example.xywy.activity.XyActivity;
import com.example.xywy.activity.YuyueActivity;
import com.example.xywy.activity.WelcomeActivity;
import com.example.xywy.log.LogService;
import com.example.xywy.receiver.NetReceiver;
import com.example.xywy_xcc.R;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The launcher, the main tabs, the network state and the start log (issues 2 and 4). */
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
	}
}
