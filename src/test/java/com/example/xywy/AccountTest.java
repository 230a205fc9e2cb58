/*
 * Robolectric tests that drive the account screens through their real activities against a local
 * backend, started before and stopped after each test. Helpers keep the steps short: accountTab
 * opens the account tab on a fresh MainActivity, follow builds whatever activity was just started
 * and checks its class, and clickForToast returns the next toast. Network replies arrive on pool
 * threads, so each check that depends on one waits with Waits.until instead of asserting at once.
 */
package com.example.xywy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.backend.StandInBackend;
import com.example.xywy.activity.InformSign;
import com.example.xywy.activity.LoginActivity;
import com.example.xywy.activity.SignActivity;
import com.example.xywy.activity.person.ChangePassword;
import com.example.xywy.activity.person.FeedbackActivity;
import com.example.xywy.base.SharedPreferencesHelper;
import com.example.xywy.lw.Commons;
import com.example.xywy.lw.GetCode;
import com.example.xywy.log.LogService;
import com.example.xywy_xcc.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 账号:注册、登录、账号页与退出、修改密码、意见反馈、头像、关于 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	// stubs/backend-data.json 里的用户
	private static final String PHONE = "13800138000", PASSWORD = "123456";

	/**
	 * The tests and the activities under test use the same application and preferences file, so
	 * prefs shows what the app saved.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferencesHelper prefs = new SharedPreferencesHelper(app);

	@Before
	public void setUp() throws Exception {
		StandInBackend.start();
		// The permission and a fixed device id let GetCode and the feedback page read
		// TelephonyManager; the feedback test later compares against this id.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
	}

	@After
	public void tearDown() {
		StandInBackend.stop();
	}

	/**
	 * Writes the same four keys GetCode stores after registering, which puts the app into the
	 * logged-in state without any request.
	 */
	private void logIn() {
		prefs.putString("userid", "1001");
		prefs.putString("username", PHONE);
		prefs.putString("nickname", "老王");
		prefs.putString("photo", "");
	}

	/** 主界面切到账号页 */
	private MainActivity accountTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tab_zhanghao).performClick();
		// The exit view exists only once the account tab's layout is in place, so its presence
		// marks the tab as ready.
		Waits.until(() -> main.findViewById(R.id.exit) != null);
		return main;
	}

	/** 打开 from 刚启动的界面 */
	private static <T extends Activity> T follow(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so successive calls walk through
		// the started activities in order.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** 点击后等待一条新的提示 */
	private static String clickForToast(Activity a, int id) {
		// Clearing first keeps an earlier toast from satisfying the wait.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		Waits.until(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private LoginActivity login(Activity from, String user, String password) {
		LoginActivity login = follow(from, LoginActivity.class);
		type(login, R.id.username, user);
		type(login, R.id.passward, password);
		return login;
	}

	@Test
	public void registerWithSmsCodeThenLogIn() {
		String phone = "13912345678";
		MainActivity tab = accountTab();
		tab.findViewById(R.id.sign_in).performClick();
		SignActivity sign = follow(tab, SignActivity.class);
		sign.findViewById(R.id.prot).performClick();
		assertTrue(text(follow(sign, com.example.xywy.activity.person.ProtActivity.class), R.id.prot_text).contains("协议"));
		type(sign, R.id.phone, phone);
		type(sign, R.id.register_passwd, "abc123");
		sign.findViewById(R.id.next).performClick();
		Waits.until(() -> shadowOf(sign).peekNextStartedActivity() != null);
		GetCode getCode = follow(sign, GetCode.class);
		assertTrue(text(getCode, R.id.getcode_phone).contains(phone));

		String code = StandInBackend.lastCode(phone);
		// Appending a digit gives a code the backend rejects, and the user must stay logged out.
		type(getCode, R.id.getcode_code, code + "1");
		assertEquals("验证码错误", clickForToast(getCode, R.id.getcode_submit));
		assertFalse(prefs.isLogin());

		type(getCode, R.id.getcode_code, code);
		// Earlier service starts are dropped, so the next started service is the one caused by
		// this registration.
		shadowOf(app).clearStartedServices();
		getCode.findViewById(R.id.getcode_submit).performClick();
		Waits.until(prefs::isLogin);
		String userid = prefs.getString("userid");
		assertEquals(phone, prefs.getString("username"));
		assertEquals(userid, ((XywyAppliction) app).getLogEntity().getUserid());
		// 注册日志的广播由LogReceiver交给LogService
		Waits.until(() -> shadowOf(app).peekNextStartedService() != null);
		Intent log = shadowOf(app).getNextStartedService();
		assertEquals(Commons.SERVICEACTIONS[1], log.getAction());
		// LogService发送注册日志,收到回答后关闭注册的界面
		Robolectric.buildService(LogService.class, log).create().startCommand(0, 1);
		Waits.until(() -> sign.isFinishing() && getCode.isFinishing());

		// Clearing preferences logs out, so a successful login proves the backend kept the new
		// account under the same userid.
		prefs.clear();
		MainActivity main = accountTab();
		main.findViewById(R.id.logn_in).performClick();
		LoginActivity login = login(main, phone, "abc123");
		login.findViewById(R.id.login).performClick();
		Waits.until(prefs::isLogin);
		assertEquals(userid, prefs.getString("userid"));
	}

	@Test
	public void logInAndWrongPassword() throws Exception {
		MainActivity main = accountTab();
		main.findViewById(R.id.logn_in).performClick();
		LoginActivity login = login(main, PHONE, "wrong1");
		assertEquals("用户名或密码错误", clickForToast(login, R.id.login));
		assertFalse(prefs.isLogin());

		// 服务器连不上:提示网络错误,而不是异常的原文
		String port = System.getProperty("http.proxyPort");
		StandInBackend.stop();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		assertEquals("网络错误,请稍后重试!", clickForToast(login, R.id.login));
		// Restarted before the final login, which must close the screen and save the user's id and
		// nickname.
		StandInBackend.start();

		type(login, R.id.passward, PASSWORD);
		login.findViewById(R.id.login).performClick();
		Waits.until(login::isFinishing);
		assertEquals("1001", prefs.getString("userid"));
		assertEquals("老王", prefs.getString("nickname"));
	}

	@Test
	public void loggedOutPageLeadsToInformSign() {
		MainActivity main = accountTab();
		assertEquals("您还没有登录，请登录后使用功能~!", text(main, R.id.advise));
		main.findViewById(R.id.image_person).performClick();
		InformSign inform = follow(main, InformSign.class);
		inform.findViewById(R.id.inform_login).performClick();
		follow(inform, LoginActivity.class);
		assertTrue(inform.isFinishing());
	}

	@Test
	public void loggedInPageAndExit() {
		logIn();
		MainActivity main = accountTab();
		assertEquals("老王", text(main, R.id.advise));
		assertEquals(View.GONE, main.findViewById(R.id.sign_logn).getVisibility());
		main.findViewById(R.id.exit).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Waits.until(() -> shadowOf(main).peekNextStartedActivity() != null);
		follow(main, LoginActivity.class);
		assertFalse(prefs.isLogin());
		assertEquals(View.VISIBLE, main.findViewById(R.id.sign_logn).getVisibility());
	}

	@Test
	public void changePassword() {
		logIn();
		MainActivity main = accountTab();
		main.findViewById(R.id.changeRL).performClick();
		ChangePassword change = follow(main, ChangePassword.class);
		type(change, R.id.current_password, PASSWORD);
		type(change, R.id.new_password, "654321");
		type(change, R.id.new_password_again, "654320");
		assertEquals("两次输入的密码不一致，请重新输入", clickForToast(change, R.id.registe_submit));

		type(change, R.id.current_password, "000000");
		type(change, R.id.new_password_again, "654321");
		assertEquals("当前密码错误", clickForToast(change, R.id.registe_submit));
		assertFalse(change.isFinishing());

		type(change, R.id.current_password, PASSWORD);
		assertEquals("密码修改成功", clickForToast(change, R.id.registe_submit));
		assertTrue(change.isFinishing());
		// 密码只经加密的连接发送
		assertTrue(StandInBackend.requests().contains("https://api.club.healthapp.example/mobile_app.php?act=UpdPassword"));
	}

	@Test
	public void feedback() {
		MainActivity main = accountTab();
		main.findViewById(R.id.feedback).performClick();
		FeedbackActivity feedback = follow(main, FeedbackActivity.class);
		type(feedback, R.id.feedback_content, "太短了");
		type(feedback, R.id.tel, PHONE);
		assertTrue(clickForToast(feedback, R.id.button_submit).startsWith("问题内容"));

		type(feedback, R.id.feedback_content, "血压记录能不能导出成表格，方便给医生看？");
		assertEquals("反馈提交成功", clickForToast(feedback, R.id.button_submit));
		assertTrue(feedback.isFinishing());
		assertEquals("860000000000001", StandInBackend.feedbacks().get(0).get("equipment"));

		// 不许读设备号时照样提交；17开头的手机号有效
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		main.findViewById(R.id.feedback).performClick();
		feedback = follow(main, FeedbackActivity.class);
		type(feedback, R.id.feedback_content, "希望能提醒我按时量血压和吃药。");
		type(feedback, R.id.tel, "17712345678");
		assertEquals("反馈提交成功", clickForToast(feedback, R.id.button_submit));
		assertEquals("", StandInBackend.feedbacks().get(1).get("equipment"));
	}

	/** 代替系统相册:把选中的图片路径交给查询者 */
	public static class Gallery extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider instance itself; avatarFromGallery sets
		 * it before each pick.
		 */
		static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void avatarFromGallery() throws Exception {
		logIn();
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		MainActivity main = accountTab();
		// 大写的扩展名和 .jpeg 也是图片
		for (String name : new String[] { "face.png", "face.JPEG" }) {
			File picture = new File(app.getCacheDir(), name);
			// Each file contains its own name, so reading the uploaded copy back shows which one
			// was sent.
			Files.write(picture.toPath(), name.getBytes("UTF-8"));
			Gallery.path = picture.getPath();
			// Resetting photo lets the wait below see the new URL rather than the previous one.
			prefs.putString("photo", "");
			main.findViewById(R.id.image_person).performClick();
			shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ques_pop_gallery).performClick();
			Waits.until(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
			ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
			shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
					new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
			Waits.until(() -> !prefs.getString("photo").isEmpty());
			try (InputStream in = new URL(prefs.getString("photo")).openStream()) {
				assertEquals(name, new String(in.readAllBytes(), "UTF-8"));
			}
		}
		// 用户号和签名只经加密的连接发送
		assertTrue(StandInBackend.requests().contains("https://api.passport.sample.example/web_oauth/editOauthInfo.php?"));
	}

	@Test
	public void about() {
		MainActivity main = accountTab();
		main.findViewById(R.id.about).performClick();
		Activity about = follow(main, com.example.xywy.activity.person.AboutActivity.class);
		assertEquals(app.getString(R.string.app_name), text(about, R.id.about_name));
		assertTrue(text(about, R.id.about_version).endsWith("1.0"));
	}
}
