/*
 * Tests the appointment list (YuyueActivity), the appointment detail (YydateActivity), the hotline
 * screen and two nearby web pages. Each test runs against a freshly started StandInBackend, with
 * userid "1001" saved in shared preferences. Helpers read rows straight from the pull-to-refresh
 * list's adapter, offsetting by header views. Rows are located by their order-number text, not by
 * position. Asynchronous loads are awaited with Waits.until, which idles the main looper while
 * network threads really run. One test points the http.proxyPort system property at a local server
 * that answers with HTML, to reach the error path.
 */
package com.example.xywy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;


import com.example.backend.StandInBackend;
import com.example.utils.DataUtils;
import com.example.xywy.Waits;
import com.example.xywy.base.SharedPreferencesHelper;
import com.example.xywy_xcc.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {

	// 种子数据(stubs/backend-data.json)里的用户与预约
	private static final String USER = "1001";

	@Before
	public void setUp() throws Exception {
		StandInBackend.start();
		// Saved before every test; a test that needs another user overwrites it before building an
		// activity.
		new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).putString("userid", USER);
	}

	@After
	public void tearDown() {
		StandInBackend.stop();
	}

	private static ListView list(YuyueActivity a) {
		// getRefreshableView gives the inner ListView, whose adapter also counts header and footer
		// views.
		return ((PullToRefreshListView) a.findViewById(R.id.yuyue_pull_refresh_list)).getRefreshableView();
	}

	/** 第row行(不计表头)的某个文字 */
	private static String row(YuyueActivity a, int row, int id) {
		ListView lv = list(a);
		// Passing a null convertView inflates a fresh row on each call, so reading does not depend
		// on what is on screen. Data row 0 sits at adapter position getHeaderViewsCount().
		View v = lv.getAdapter().getView(row + lv.getHeaderViewsCount(), null, lv);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static int rows(YuyueActivity a) {
		ListView lv = list(a);
		// Counts only data rows: for example, an adapter count of 6 with 1 header and 1 footer
		// gives 4.
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	private static int rowOf(YuyueActivity a, String plusId) {
		for (int i = 0; i < rows(a); i++) {
			// The row's text must equal the label prefix plus the id exactly. A missing id throws
			// with that id instead of returning a sentinel.
			if (row(a, i, R.id.yy_dingdanhao).equals("订单号：" + plusId)) {
				return i;
			}
		}
		throw new AssertionError("no row " + plusId);
	}

	private static YuyueActivity openList() {
		YuyueActivity a = Robolectric.buildActivity(YuyueActivity.class).setup().get();
		// Returns once rows are loaded or the empty hint is shown, so the same helper serves both
		// cases; otherwise it fails after 10 s.
		Waits.until(() -> rows(a) > 0 || a.findViewById(R.id.yy_hint).getVisibility() == View.VISIBLE);
		return a;
	}

	private static YydateActivity openDetail(String plusId) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), YydateActivity.class)
				.putExtra("userid", USER).putExtra("plus_id", plusId);
		YydateActivity d = Robolectric.buildActivity(YydateActivity.class, i).setup().get();
		// There are three ways out: the order number is filled in, the activity is finishing, or a
		// toast has appeared.
		Waits.until(() -> ((TextView) d.findViewById(R.id.yy_data_plus_id)).length() > 0 || d.isFinishing()
				|| ShadowToast.getLatestToast() != null);
		return d;
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsRowsWithLabelsAndRowOpensItsDetail() {
		YuyueActivity a = openList();
		assertEquals(View.GONE, a.findViewById(R.id.yy_hint).getVisibility());
		int r = rowOf(a, "20150105003");
		assertEquals("待审核", row(a, r, R.id.yy_shenhe));
		assertEquals("陈伟(心血管内科)", row(a, r, R.id.yy_docname));
		assertEquals("2015-01-15( 周四 上午)", row(a, r, R.id.yy_doctime));
		assertEquals("等待就诊", row(a, rowOf(a, "20150108001"), R.id.yy_shenhe));
		assertEquals("成功就诊", row(a, rowOf(a, "20141220004"), R.id.yy_shenhe));

		// 点击一行打开它的详情(列表的位置含表头)
		ListView lv = list(a);
		// The click position must include the header offset, matching what the list's item-click
		// listener receives.
		int pos = r + lv.getHeaderViewsCount();
		// performItemClick invokes the OnItemClickListener directly; the position is also passed
		// as the id.
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(YydateActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("20150105003", next.getStringExtra("plus_id"));
	}

	@Test
	public void noAppointmentsShowsHintWhosePhoneButtonOpensHotline() {
		// A userid this test expects to have no appointments, so the empty hint shows instead of
		// rows.
		new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).putString("userid", "424242");
		YuyueActivity a = openList();
		assertEquals(View.VISIBLE, a.findViewById(R.id.yy_hint).getVisibility());
		a.findViewById(R.id.yy_phone).performClick();
		assertEquals(PhoneActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cancelChangesStateShownAfterPullToRefresh() throws Exception {
		YuyueActivity a = openList();
		assertEquals("待审核", row(a, rowOf(a, "20150105003"), R.id.yy_shenhe));

		YydateActivity d = openDetail("20150105003");
		assertEquals("待审核", text(d, R.id.yy_data_shenhe));
		assertEquals(View.VISIBLE, d.findViewById(R.id.yy_data_wite).getVisibility());

		// 答来的是网页而不是Json：提示服务器无响应
		HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		page.createContext("/", ex -> {
			// Every path gets a 200 with an HTML body, so the request succeeds at the HTTP level
			// but the body cannot be read as JSON.
			byte[] html = "<html><body>系统维护中</body></html>".getBytes("UTF-8");
			ex.sendResponseHeaders(200, html.length);
			ex.getResponseBody().write(html);
			ex.close();
		});
		page.start();
		// The previous value is saved and restored after the wait, so the second cancel below
		// reaches StandInBackend again.
		String backend = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(page.getAddress().getPort()));
		d.findViewById(R.id.yy_data_quxiao).performClick();
		Waits.until(() -> "服务器无响应!请稍后再试!".equals(ShadowToast.getTextOfLatestToast()));
		System.setProperty("http.proxyPort", backend);
		page.stop(0);

		// After the failed attempt, a second cancel succeeds; together they show that the failure
		// left the appointment cancellable.
		d.findViewById(R.id.yy_data_quxiao).performClick();
		Waits.until(() -> "预约取消成功!".equals(ShadowToast.getTextOfLatestToast()));

		// 下拉刷新
		PullToRefreshListView ptr = a.findViewById(R.id.yuyue_pull_refresh_list);
		// A synthetic pull gesture: down at y=10, moves in 20 px steps up to 600, then up at 600.
		// All events share the down time t, with event times increasing, so the drag is long
		// enough to trigger a refresh.
		long t = SystemClock.uptimeMillis();
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 20; y <= 600; y += 20) {
			ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
		// After the refresh there are still 4 rows, and the cancelled order shows its new status.
		// This status appears only once the list reloads.
		Waits.until(() -> rows(a) == 4 && "取消预约".equals(row(a, rowOf(a, "20150105003"), R.id.yy_shenhe)));
	}

	@Test
	public void voucherCollectedOrDayToCollectItTold() {
		// is_get 3：提示领取凭证的日期，为就诊日期的下一天
		YydateActivity d = openDetail("20150109002");
		assertEquals("等待领取凭证", text(d, R.id.yy_data_shenhe));
		d.findViewById(R.id.yy_data_lingqu).performClick();
		// The expected date comes from the same DataUtils.getNextday the detail uses, applied to
		// the visit date.
		assertEquals("请您在" + DataUtils.getNextday("2015-01-12") + "的0点到16点之间领取凭证",
				ShadowToast.getTextOfLatestToast());

		// is_get 1：领取凭证，之后详情显示已领取
		YydateActivity d2 = openDetail("20150108001");
		assertEquals(View.VISIBLE, d2.findViewById(R.id.yy_data_pingzheng).getVisibility());
		d2.findViewById(R.id.yy_data_lingqu).performClick();
		Waits.until(() -> "领取加号成功!".equals(ShadowToast.getTextOfLatestToast()));
		// A new detail activity fetches again, so the changed status shows the backend stored the
		// collection.
		YydateActivity d3 = openDetail("20150108001");
		assertEquals("已领取加号凭证", text(d3, R.id.yy_data_shenhe));
		assertEquals(View.VISIBLE, d3.findViewById(R.id.yy_data_yilingqu).getVisibility());
	}

	@Test
	public void unknownAppointmentShowsErrorAndCloses() {
		YydateActivity d = openDetail("999999");
		// Waits for the detail to close itself; its last toast is expected to be exactly "500".
		Waits.until(d::isFinishing);
		assertEquals("500", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hotlineCallsOnlyWithReadySim() {
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		PhoneActivity p = Robolectric.buildActivity(PhoneActivity.class).setup().get();
		// The expected label depends on the current hour, so the test passes at any time: hours 9
		// through 19 give the first text, and 20:15, for example, gives the second.
		assertEquals(DataUtils.getHour() >= 9 && DataUtils.getHour() < 20 ? "(当前时间可使用)" : "(当前时间不可用)",
				text(p, R.id.text_phone_available));

		// SIM state is set on the shadow TelephonyManager before each click. Both absent and
		// unknown show a toast and start nothing, which assertNull confirms.
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		p.findViewById(R.id.takephone).performClick();
		assertEquals("SIM卡不存在!请确认后重试.", ShadowToast.getTextOfLatestToast());
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_UNKNOWN);
		p.findViewById(R.id.takephone).performClick();
		assertEquals("SIM卡状态未知!请确认后重试.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(p).getNextStartedActivity());

		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		p.findViewById(R.id.takephone).performClick();
		// With a ready SIM, the shadow only records the ACTION_CALL intent; nothing is dialled.
		Intent call = shadowOf(p).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
	}

	@Test
	public void nearbyPagesLoadTheirAddresses() {
		// Only the URL handed to each WebView is checked; the shadow records it without fetching
		// the page.
		NearbyHospitalActivity h = Robolectric.buildActivity(NearbyHospitalActivity.class).setup().get();
		assertEquals("http://3g.zhuanjia.medsite.example/diqu-1.htm?fromurl=Mindex-2",
				shadowOf((WebView) h.findViewById(R.id.web)).getLastLoadedUrl());
		NearbyStoreActivity s = Robolectric.buildActivity(NearbyStoreActivity.class).setup().get();
		assertEquals("http://3g.yao.medsite.example/store/list.htm?fromurl=Mindex-2",
				shadowOf((WebView) s.findViewById(R.id.web)).getLastLoadedUrl());
	}
}
