package com.example.xywy.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.example.backend.StandInBackend;
import com.example.xywy.Waits;
import com.example.xywy.activity.WelcomeActivity;
import com.example.xywy.receiver.NetReceiver;

import java.io.File;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The version check and the update download of WelcomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		NetReceiver.ehList.clear();
		StandInBackend.start();
	}

	@After
	public void tearDown() {
		StandInBackend.stop();
	}

	/** Waits for the check's answer: a dialog, or MainActivity opened. */
	private AlertDialog checkedVersion(WelcomeActivity welcome) {
		Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				|| shadowOf(welcome).peekNextStartedActivity() != null);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void newerVersionShowsTheDialogAndMainFollowsInEachCase() throws Exception {
		// 版本相同：不提示，直接进主界面
		StandInBackend.setVersion("1.0");
		WelcomeActivity welcome = StartTest.openLauncher();
		assertNull(checkedVersion(welcome));
		StartTest.followToMain(welcome);

		// 版本不同：提示更新，关掉对话框后进主界面
		StandInBackend.setVersion("1.2");
		welcome = StartTest.openLauncher();
		AlertDialog dialog = checkedVersion(welcome);
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertEquals("最新版本为1.2是否需要更新?",
				shadowOf(dialog).getMessage().toString());
		dialog.cancel();
		StartTest.followToMain(welcome);
		ShadowAlertDialog.reset();

		// 检查失败(服务器连不上)：也进主界面
		StandInBackend.stop();
		ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
		closed.close();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		welcome = StartTest.openLauncher();
		assertNull(checkedVersion(welcome));
		StartTest.followToMain(welcome);
	}

	@Test
	public void downloadNotificationReachesItsEndState() {
		StandInBackend.setVersion("1.2");
		WelcomeActivity welcome = StartTest.openLauncher();
		checkedVersion(welcome).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		StartTest.followToMain(welcome);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Waits.until(() -> {
			Notification n = shadowOf(nm).getNotification(121);
			return n != null && !String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).startsWith("下载：");
		});
		// 测试用的安装包没有和应用一样的签名
		assertEquals("下载失败", shadowOf(nm).getNotification(121).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		File apk = new File(welcome.getExternalCacheDir(), "xywy.apk");
		assertTrue(apk.length() > 0);
	}
}
