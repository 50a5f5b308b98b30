package launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a start: starts the stand-in server, builds the manifest's launcher activity,
 * runs the main looper while the start-up connects and loads, follows the activity it hands on to,
 * then prints the visible texts of the screen that shows and writes a PNG screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Host {
	static final String LAUNCHER = "com.wellebex.winner.application.hsactivity.SplashActivity";
	static final long RUN_MS = 20000;

	@Test
	public void start() throws Exception {
		Class<?> splash = Class.forName(LAUNCHER);
		startServer();
		@SuppressWarnings("unchecked")
		Activity activity = Robolectric.buildActivity((Class<Activity>) splash).setup().get();
		long end = System.currentTimeMillis() + RUN_MS;
		while (System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				@SuppressWarnings("unchecked")
				Class<Activity> cls = (Class<Activity>) Class.forName(next.getComponent().getClassName());
				activity = Robolectric.buildActivity(cls, next).setup().get();
			}
			Thread.sleep(100);
		}
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView().getRootView();
		System.out.println("Screen: " + activity.getClass().getName());
		List<String> texts = new ArrayList<String>();
		collectTexts(root, texts);
		for (String text : texts) {
			System.out.println("  " + text);
		}
		File png = new File("target/screenshot.png");
		writeScreenshot(root, png);
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	private static void startServer() throws Exception {
		try {
			Class.forName("standin.StandInServer").getMethod("ensureStarted").invoke(null);
		} catch (ClassNotFoundException e) {
			System.out.println("The stand-in server is not in the build yet.");
		}
	}

	private static void collectTexts(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				texts.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}

	private static void writeScreenshot(View root, File png) throws Exception {
		int width = Math.max(1, root.getWidth());
		int height = Math.max(1, root.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}
