/*
 * Tests asking a question (QuestionActivity), listing one's own questions (MyquestionActivity),
 * reading a thread (QuestionChatActivity) and the fragment-switching home (QueMainActivity).
 * Before each test, StandInBackend is started, userid 1001 is stored, and the photo list kept
 * behind CheckImgBean's static calls is cleared. Without that clearing, photos picked in one test
 * would carry into the next. Photo picking is simulated by answering the gallery intent with a
 * real PNG file. Submissions are checked both by toasts and by reading stored questions back
 * through StandInBackend.questions. Seed data gives user 1001 two questions.
 */
package com.example.xywy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.backend.StandInBackend;
import com.example.bean.CheckImgBean;
import com.example.xywy.Waits;
import com.example.xywy.base.SharedPreferencesHelper;
import com.example.xywy.entity.JbzsKeshi;
import com.example.xywy_xcc.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {

	// 种子数据(stubs/backend-data.json)里的用户：501 已回复，502 未回复
	private static final int USER = 1001;

	@Before
	public void setUp() throws Exception {
		StandInBackend.start();
		// Preferences hold the userid as a string, so the int is concatenated onto "".
		new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).putString("userid", "" + USER);
		// Starts every test with an empty photo list, so the counts asserted below start from
		// zero.
		CheckImgBean.del();
	}

	@After
	public void tearDown() {
		StandInBackend.stop();
	}

	private static QuestionActivity ask() {
		// setup runs create, start and resume; the form can be used without waiting for a load.
		return Robolectric.buildActivity(QuestionActivity.class).setup().get();
	}

	/** 添加图片 → 从相册选择，相册交回一张图片 */
	private static void pickPhoto(QuestionActivity a) throws Exception {
		// The chooser is a PopupWindow outside the activity's view tree, so it is reached through
		// the shadow application's latest popup.
		a.findViewById(R.id.question_add_photo).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.ques_pop_gallery).performClick();
		// Waits with peek until the pick intent is recorded, then consumes it with getNext just
		// below.
		Waits.until(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File png = File.createTempFile("photo", ".png");
		png.deleteOnExit();
		// A real 60×80 image is written, so the app receives decodable PNG data behind the
		// returned file Uri.
		ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "png", png);
		// receiveResult delivers onActivityResult with the request code the recorded pick intent
		// was started with.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
	}

	private static GridView grid(QuestionActivity a) {
		return (GridView) a.findViewById(R.id.question_grid);
	}

	private static ListView list(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.pull_refresh_list)).getRefreshableView();
	}

	/** 我的提问第row行(不计表头)某个文字 */
	private static String row(Activity a, int row, int id) {
		ListView lv = list(a);
		View v = lv.getAdapter().getView(row + lv.getHeaderViewsCount(), null, lv);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static int rows(Activity a) {
		ListView lv = list(a);
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	private static MyquestionActivity myQuestions(ActivityController<MyquestionActivity> c) {
		// Takes the controller so a caller can later drive pause, stop and restart on the same
		// instance.
		MyquestionActivity m = c.setup().get();
		Waits.until(() -> rows(m) > 0 || m.findViewById(R.id.que_hint).getVisibility() == View.VISIBLE);
		return m;
	}

	@Test
	public void questionWithPhotoAskedThenListedWithItsState() throws Exception {
		QuestionActivity a = ask();
		((EditText) a.findViewById(R.id.question_content)).setText("吃了降压药血压还是150/95，要换药吗？");
		((EditText) a.findViewById(R.id.question_age)).setText("60");
		pickPhoto(a);
		assertEquals(1, grid(a).getAdapter().getCount());
		// One picked photo appears both in the grid's adapter and in the shared bean list.
		assertEquals(1, CheckImgBean.getImgBean().getListImg().size());

		a.findViewById(R.id.question_submit).performClick();
		// A successful submit finishes the activity; the upload is asynchronous, so this waits for
		// it.
		Waits.until(a::isFinishing);
		assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
		// A successful submit empties the shared photo list.
		assertTrue(CheckImgBean.getImgBean().getListImg().isEmpty());
		// Index 0 is expected to be the question just submitted.
		JSONObject q = StandInBackend.questions(USER).get(0);
		assertEquals("吃了降压药血压还是150/95，要换药吗？", q.getString("detail"));
		assertEquals("60", q.getString("age"));
		assertEquals(1, q.getJSONArray("photos").size());

		MyquestionActivity m = myQuestions(Robolectric.buildActivity(MyquestionActivity.class));
		// 2 seeded questions plus 1 new one give 3 rows; the new, unanswered question is expected
		// first.
		Waits.until(() -> rows(m) == 3);
		// The title is compared with the one the backend stored, since it is not given by the
		// test.
		assertEquals(q.getString("title"), row(m, 0, R.id.item_question));
		assertEquals("未回复", row(m, 0, R.id.item_state));
		assertEquals("已回复", row(m, 1, R.id.item_state));
	}

	@Test
	public void tappedPhotoDeleted() throws Exception {
		QuestionActivity a = ask();
		pickPhoto(a);
		GridView g = grid(a);
		// Tapping the photo opens a popup; its photo_textview1 item is the one this test expects
		// to delete it.
		g.performItemClick(g.getAdapter().getView(0, null, g), 0, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.photo_textview1).performClick();
		// Waits because the grid's adapter may update after the click returns.
		Waits.until(() -> g.getAdapter().getCount() == 0);
		assertTrue(CheckImgBean.getImgBean().getListImg().isEmpty());
	}

	@Test
	public void departmentsListedInTheirPopup() {
		QuestionActivity a = ask();
		a.findViewById(R.id.question_keshi).performClick();
		Waits.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		ExpandableListView ks = (ExpandableListView) shadowOf(RuntimeEnvironment.getApplication())
				.getLatestPopupWindow().getContentView().findViewById(R.id.jbzs_keshi_ex);
		// Three groups are listed while collapsed. Expanding group 0 inserts its children after
		// it, so position 2 becomes one of its children and later entries shift down to positions
		// such as 4.
		assertEquals(3, ks.getExpandableListAdapter().getGroupCount());
		assertEquals("内科", ((JbzsKeshi.Keshi) ks.getItemAtPosition(0)).getName());
		ks.expandGroup(0);
		assertEquals("神经内科", ((JbzsKeshi.Keshi) ks.getItemAtPosition(2)).getName());
		assertEquals("外科", ((JbzsKeshi.Keshi) ks.getItemAtPosition(4)).getName());
	}

	@Test
	public void emptyQuestionRefused() {
		QuestionActivity a = ask();
		((EditText) a.findViewById(R.id.question_content)).setText("   ");
		a.findViewById(R.id.question_submit).performClick();
		assertEquals("请输入您要提问的问题", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// The backend still holds only the 2 seeded questions, so nothing was sent.
		assertEquals(2, StandInBackend.questions(USER).size());
	}

	@Test
	public void answeredQuestionThreadShowsDoctorAnswer() {
		MyquestionActivity m = myQuestions(Robolectric.buildActivity(MyquestionActivity.class));
		// The seeded user has exactly 2 questions, with the answered one in row 0.
		assertEquals(2, rows(m));
		assertEquals("已回复", row(m, 0, R.id.item_state));
		ListView lv = list(m);
		// The first data row's list position equals the header count.
		int pos = lv.getHeaderViewsCount();
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
		Intent next = shadowOf(m).getNextStartedActivity();
		// The question id travels as an int extra, and 501 is the answered seed question.
		assertEquals(501, next.getIntExtra("qid", 0));

		QuestionChatActivity c = Robolectric.buildActivity(QuestionChatActivity.class, next).setup().get();
		assertEquals(row(m, 0, R.id.item_question), ((TextView) c.findViewById(R.id.chat_title)).getText().toString());
		ListView thread = (ListView) c.findViewById(R.id.chat_list);
		// The thread's adapter stays null until the asynchronous load sets it.
		Waits.until(() -> thread.getAdapter() != null);
		assertEquals(2, thread.getAdapter().getCount());
		// Item 1 is the doctor's reply: one row layout shows the doctor's side and hides the
		// user's.
		View doctor = thread.getAdapter().getView(1, null, thread);
		assertEquals(View.VISIBLE, doctor.findViewById(R.id.doc).getVisibility());
		assertEquals(View.GONE, doctor.findViewById(R.id.me).getVisibility());
		assertTrue(((TextView) doctor.findViewById(R.id.doc_msg)).getText().toString().contains("建议连续监测一周"));
		c.findViewById(R.id.chat_back).performClick();
		assertTrue(c.isFinishing());
	}

	@Test
	public void emptyListHintThenReloadAfterAsking() {
		// 一个还没提过问题的用户
		StandInBackend.user("13800138000").put("userid", 1009);
		new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).putString("userid", "1009");
		ActivityController<MyquestionActivity> c = Robolectric.buildActivity(MyquestionActivity.class);
		MyquestionActivity m = myQuestions(c);
		assertEquals(View.VISIBLE, m.findViewById(R.id.que_hint).getVisibility());
		assertEquals(0, rows(m));

		// The hint's button only records an intent; Robolectric does not launch it, so the test
		// builds QuestionActivity itself below.
		m.findViewById(R.id.que_hint_que).performClick();
		assertEquals(QuestionActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		// Pausing and stopping sends the list to the background, so restart and resume can later
		// exercise coming back to it.
		c.pause().stop();
		QuestionActivity a = ask();
		((EditText) a.findViewById(R.id.question_content)).setText("血压忽高忽低怎么办");
		a.findViewById(R.id.question_submit).performClick();
		Waits.until(a::isFinishing);

		c.restart().resume();
		// One row appearing shows that the list reloads on restart and resume, without a pull.
		Waits.until(() -> rows(m) == 1);
		assertEquals("血压忽高忽低怎么办", row(m, 0, R.id.item_question));
		assertEquals("未回复", row(m, 0, R.id.item_state));
	}

	@Test
	public void questionHomeSwitchesFragments() {
		QueMainActivity q = Robolectric.buildActivity(QueMainActivity.class).setup().get();
		FragmentManager fm = q.getSupportFragmentManager();
		// All three fragments come from the layout and are found by container id; only the main
		// one starts visible.
		Fragment main = fm.findFragmentById(R.id.que_main_fragment);
		Fragment que = fm.findFragmentById(R.id.que_fragment);
		Fragment quef = fm.findFragmentById(R.id.quef_fragment);
		assertFalse(main.isHidden());
		assertTrue(que.isHidden() && quef.isHidden());

		main.getView().findViewById(R.id.que_main_ask).performClick();
		// Waits because the show and hide transaction is committed asynchronously.
		Waits.until(() -> !que.isHidden());
		assertTrue(main.isHidden() && quef.isHidden());
		que.getView().findViewById(R.id.que_go).performClick();
		assertEquals(QuestionActivity.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
		// Each return button brings back the main fragment.
		que.getView().findViewById(R.id.que_return).performClick();
		Waits.until(() -> !main.isHidden());
		assertTrue(que.isHidden());

		main.getView().findViewById(R.id.que_main_mine).performClick();
		Waits.until(() -> !quef.isHidden());
		assertTrue(main.isHidden() && que.isHidden());
		quef.getView().findViewById(R.id.quef_go).performClick();
		assertEquals(MyquestionActivity.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
		quef.getView().findViewById(R.id.quef_return).performClick();
		Waits.until(() -> !main.isHidden());
	}
}
