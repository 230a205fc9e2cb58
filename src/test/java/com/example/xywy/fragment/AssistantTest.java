package com.example.xywy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.backend.StandInBackend;
import com.example.xywy.MainActivity;
import com.example.xywy.Waits;
import com.example.xywy.XywyAppliction;
import com.example.xywy.activity.XyzcActivity;
import com.example.xywy.activity.assisteactivity.ContentActivity;
import com.example.xywy.activity.assisteactivity.HighDietActivity;
import com.example.xywy_xcc.R;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** 高血压助手：从助手页获取疾病知识，打开知识页、内容页和饮食页 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssistantTest {

	@After
	public void tearDown() {
		StandInBackend.stop();
	}

	/** 后端数据文件里的疾病知识 */
	private static JSONObject knowledge(String section) throws Exception {
		String json = new String(Files.readAllBytes(new File("stubs/backend-data.json").toPath()), "UTF-8");
		return JSON.parseObject(json).getJSONObject("knowledge").getJSONObject(section);
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static MainActivity openAssistant() {
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		m.findViewById(R.id.tab_zhushou).performClick();
		return m;
	}

	private static View entry(MainActivity m, int id) {
		return m.getSupportFragmentManager().findFragmentById(R.id.tab_zhushou_fragment).getView().findViewById(id);
	}

	@Test
	public void tapBeforeKnowledgeFetchesItThenXyzcAndContentShowIt() throws Exception {
		// 第一次获取失败：代理指向一个已关闭的端口
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		MainActivity m = openAssistant();
		Waits.until(() -> "网络错误,请稍后重试!".equals(ShadowToast.getTextOfLatestToast()));

		StandInBackend.start();
		entry(m, R.id.zhushou_xyzc).performClick();
		assertEquals("正在加载数据，请稍候", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(m).getNextStartedActivity());
		XywyAppliction app = (XywyAppliction) m.getApplication();
		Waits.until(() -> app.getParseObject() != null);
		assertEquals("3", app.getParseObject().getData().getDisGenetic().getGeneticrisk());

		entry(m, R.id.zhushou_xyzc).performClick();
		Intent next = shadowOf(m).getNextStartedActivity();
		assertEquals(XyzcActivity.class.getName(), next.getComponent().getClassName());
		XyzcActivity x = Robolectric.buildActivity(XyzcActivity.class, next).setup().windowFocusChanged(true).get();
		JSONObject genetic = knowledge("disGenetic");
		assertEquals(Html.fromHtml(knowledge("checkStandard").getString("content")).toString(), text(x, R.id.neirong1));
		assertEquals(Html.fromHtml(genetic.getString("content")).toString(), text(x, R.id.neirong3));
		assertEquals("遗传危险度：★★★", text(x, R.id.dangra));

		// 症状逐个成为标签，放不下时换行，每行都在容器宽度以内
		ViewGroup container = (ViewGroup) x.findViewById(R.id.container);
		Waits.until(() -> container.getChildCount() > 0 && ((ViewGroup) container.getChildAt(0)).getChildAt(0).getWidth() > 0);
		StringBuilder chips = new StringBuilder();
		for (int l = 0; l < container.getChildCount(); l++) {
			ViewGroup line = (ViewGroup) container.getChildAt(l);
			for (int c = 0; c < line.getChildCount(); c++) {
				chips.append(chips.length() == 0 ? "" : "|").append(((TextView) line.getChildAt(c)).getText());
			}
			assertTrue(line.getChildAt(line.getChildCount() - 1).getRight() <= container.getWidth());
		}
		assertEquals(knowledge("disSymptom").getString("symptom"), chips.toString());
		assertTrue(container.getChildCount() > 1);

		// 遗传一节打开内容页，带标题、正文和危险度
		x.findViewById(R.id.neirong3).performClick();
		Intent content = shadowOf(x).getNextStartedActivity();
		assertEquals(ContentActivity.class.getName(), content.getComponent().getClassName());
		ContentActivity c = Robolectric.buildActivity(ContentActivity.class, content).setup().get();
		assertEquals("是否会遗传", text(c, R.id.text_title));
		assertEquals(Html.fromHtml(genetic.getString("content")).toString(), text(c, R.id.cont));
		assertEquals(View.VISIBLE, c.findViewById(R.id.dangra).getVisibility());
		assertEquals("遗传危险度：★★★", text(c, R.id.dangra));
	}

	@Test
	public void dietScreenShowsProperAndTabooFood() throws Exception {
		StandInBackend.start();
		MainActivity m = openAssistant();
		Waits.until(() -> ((XywyAppliction) m.getApplication()).getParseObject() != null);
		entry(m, R.id.zhushou_diet).performClick();
		Intent next = shadowOf(m).getNextStartedActivity();
		assertEquals(HighDietActivity.class.getName(), next.getComponent().getClassName());
		HighDietActivity d = Robolectric.buildActivity(HighDietActivity.class, next).setup().get();
		assertEquals(knowledge("disFoodTaboo").getJSONObject("a").getString("properdiet"), text(d, R.id.can));
		assertEquals(knowledge("disFoodTaboo").getJSONObject("b").getString("diettaboo"), text(d, R.id.bandan));
	}
}
