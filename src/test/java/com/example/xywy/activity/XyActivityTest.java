package com.example.xywy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.xywy.base.SharedPreferencesHelper;
import com.example.xywy_xcc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 血压自测：各组血压显示的结果布局与文字，空输入的提示，咨询医生按钮 */
@RunWith(RobolectricTestRunner.class)
public class XyActivityTest {

	private static final int[] RESULTS = { R.id.x_normal, R.id.x_zc, R.id.x_h, R.id.x_vh, R.id.x_yc };

	private static String text(XyActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** 输入两个值，点检测，返回唯一显示的结果布局 */
	private static int check(XyActivity a, String systolic, String diastolic) {
		((EditText) a.findViewById(R.id.x_gy)).setText(systolic);
		((EditText) a.findViewById(R.id.x_dy)).setText(diastolic);
		a.findViewById(R.id.textView2).performClick();
		int shown = 0;
		for (int id : RESULTS) {
			if (a.findViewById(id).getVisibility() == View.VISIBLE) {
				assertEquals(systolic + "/" + diastolic, 0, shown);
				shown = id;
			}
		}
		return shown;
	}

	@Test
	public void pressurePairsChooseTheirResultAndEmptyFieldAsks() {
		XyActivity a = Robolectric.buildActivity(XyActivity.class).setup().get();
		assertEquals(R.id.x_normal, check(a, "", "80"));
		assertEquals("请输入收缩压", ShadowToast.getTextOfLatestToast());
		assertEquals(R.id.x_normal, check(a, "120", ""));
		assertEquals("请输入舒张压", ShadowToast.getTextOfLatestToast());

		assertEquals(R.id.x_zc, check(a, "120", "80"));
		assertEquals("收缩压：120mmHg 收缩压正常\n舒张压：80mmHg 舒张压正常", text(a, R.id.x_textView6));

		assertEquals(R.id.x_h, check(a, "150", "95"));
		assertEquals("血压偏高", text(a, R.id.x_textView7));
		assertEquals("收缩压：150mmHg 收缩压偏高\n舒张压：95mmHg 舒张压偏高", text(a, R.id.x_textView8));
		// 舒张压偏低而收缩压偏高，仍是偏高
		assertEquals(R.id.x_h, check(a, "160", "50"));
		assertEquals("血压偏高", text(a, R.id.x_textView7));

		assertEquals(R.id.x_h, check(a, "85", "55"));
		assertEquals("血压偏低", text(a, R.id.x_textView7));
		assertEquals("收缩压：85mmHg 收缩压偏低\n舒张压：55mmHg 舒张压偏低", text(a, R.id.x_textView8));

		assertEquals(R.id.x_vh, check(a, "190", "100"));
		assertEquals(R.id.x_vh, check(a, "190", "50"));
		// 舒张压极高、收缩压正常；压差过小的提示接在后面
		assertEquals(R.id.x_vh, check(a, "125", "115"));
		assertEquals("收缩压：125mmHg 收缩压正常\n舒张压：115mmHg 舒张压极高\n \n您的血压压差过小，建议咨询下医生了解原因",
				text(a, R.id.x_textView10));

		// 收缩压偏低而舒张压偏高：异常
		assertEquals(R.id.x_yc, check(a, "80", "100"));
		assertEquals("血压异常", text(a, R.id.x_textView91));
		// 超出范围的一边，另一边正常也是异常；40 的收缩压超出范围
		assertEquals(R.id.x_yc, check(a, "250", "80"));
		assertTrue(text(a, R.id.x_textView101).startsWith("收缩压：250mmHg 收缩压异常\n舒张压：80mmHg 舒张压正常"));
		assertEquals(R.id.x_yc, check(a, "40", "40"));
		assertEquals("收缩压：40mmHg 收缩压异常\n舒张压：40mmHg 舒张压偏低\n \n您的血压压差过小，建议咨询下医生了解原因",
				text(a, R.id.x_textView101));

		// 压差大于 60 的提示
		assertEquals(R.id.x_h, check(a, "170", "100"));
		assertTrue(text(a, R.id.x_textView8).endsWith("\n \n您的血压压差比较大，建议咨询下医生了解原因"));

		// 再点输入框，结果收起
		a.findViewById(R.id.x_gy).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.x_normal).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.x_h).getVisibility());
	}

	@Test
	public void doctorButtonsOpenQuestionsAndSignInWhenLoggedOut() {
		XyActivity a = Robolectric.buildActivity(XyActivity.class).setup().get();
		check(a, "190", "100");
		a.findViewById(R.id.goto_doc11).performClick();
		// 未登录：先打开提问页，登录提示在它上面(最近打开的先取出)
		assertEquals(InformSign.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(QuestionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).putString("userid", "10001");
		check(a, "150", "95");
		a.findViewById(R.id.goto_doc1).performClick();
		assertEquals(QuestionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
