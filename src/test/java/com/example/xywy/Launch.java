/*
 * Drives the app from launch to its main screen under Robolectric with native graphics. It starts
 * StandInBackend and builds WelcomeActivity with the package's launch intent. It then waits until
 * that screen either shows an alert dialog or starts another activity, and cancels any dialog.
 * MainActivity is built from the recorded intent, its visible text is printed, and its decor view
 * is rendered at 480x800 into target/main-screen.png. The finally block stops the backend even
 * when a wait or file write throws.
 */
package com.example.xywy;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.backend.StandInBackend;
import com.example.xywy.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start command (mvn -q test -Dtest=Launch): opens the app from its launcher against the stand-in
 * backend, follows it to MainActivity, prints what the screen shows and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		StandInBackend.start();
		try {
			Context app = RuntimeEnvironment.getApplication();
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
			System.out.println("启动: " + launch.getComponent().getClassName());
			// idleFor advances the main looper's fake clock by 3 s, so callbacks posted with
			// delays up to that run at once without real waiting.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			// Waits.until keeps idling the main looper while the app's real worker threads finish,
			// and fails after 10 s if neither outcome appears.
			Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					|| shadowOf(welcome).peekNextStartedActivity() != null);
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null) {
				// 有新版本：显示提示，这里不下载，关掉对话框
				System.out.println("对话框: " + shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
				// Cancelling dismisses the dialog without choosing an option, yet the welcome
				// screen is still expected to start the next activity.
				dialog.cancel();
				Waits.until(() -> shadowOf(welcome).peekNextStartedActivity() != null);
			}
			// The waits only peek, so the intent is still queued here; getNextStartedActivity
			// consumes it.
			Intent next = shadowOf(welcome).getNextStartedActivity();
			// MainActivity is built from the recorded intent so its extras carry over; the
			// intent's component is not checked first.
			MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			// Runs work posted during setup before the views are read.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("界面: " + main.getClass().getName());
			View root = main.getWindow().getDecorView();
			print(root, "  ");
			// The decor view is not attached to a real window, so it is measured and laid out by
			// hand with EXACTLY specs that match the bitmap size.
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
			// ARGB_8888 uses 4 bytes a pixel: 480 × 800 × 4 = 1,536,000 bytes.
			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File("target", "main-screen.png");
			// Creates target on a clean checkout; the result is ignored when the directory already
			// exists.
			png.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("截图: " + png.getAbsolutePath());
		} finally {
			StandInBackend.stop();
		}
	}

	/** Prints the text of every shown view, one a line. */
	private static void print(View v, String indent) {
		// Both INVISIBLE and GONE views are skipped along with their whole subtree, even if
		// children are marked VISIBLE.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// TextViews with empty text are left out; checkable ones, such as check boxes, get a
		// marker appended when checked.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			TextView t = (TextView) v;
			System.out.println(indent + t.getClass().getSimpleName() + ": " + t.getText()
					+ (t instanceof android.widget.Checkable && ((android.widget.Checkable) t).isChecked() ? " (选中)" : ""));
		}
		// Walks children depth-first in child order; the indent is passed on unchanged, so the
		// output stays flat.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent);
			}
		}
	}
}
