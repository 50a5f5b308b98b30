/*
 * Runs the app's launcher activity under Robolectric for a fixed stretch of wall-clock time, then
 * reports what is on screen. The test starts the local server and sets up the launcher activity.
 * It then loops: it idles the main looper, fills in the registration popup once if the launcher
 * shows one, and switches to any activity the current one has started. After the loop, windowRoots
 * gathers the activity's window and the windows attached to it, collectTexts prints their visible
 * texts, and writeScreenshot draws all of them into one PNG.
 */
package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The host's part of a start: starts the stand-in server, builds the manifest's launcher activity,
 * runs the main looper while the start-up connects and loads, follows the activity it hands on to,
 * then prints the visible texts of the screen that shows and writes a PNG screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h640dp-land")
public class Host {
	/**
	 * Loaded by name at run time, and compared with the current activity's class name to tell
	 * whether the launcher screen is still the one shown.
	 */
	static final String LAUNCHER = "com.wellebex.winner.application.hsactivity.SplashActivity";
	/**
	 * Loop budget in milliseconds. With a 100 ms sleep per pass plus idle time, that is at most
	 * about 200 passes.
	 */
	static final long RUN_MS = 20000;
	static final String PHONE = "13800000001";

	@Test
	public void start() throws Exception {
		Class<?> splash = Class.forName(LAUNCHER);
		startServer();
		@SuppressWarnings("unchecked")
		ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) splash).setup();
		Activity activity = controller.get();
		long end = System.currentTimeMillis() + RUN_MS;
		// Keeps the registration popup from being filled in more than once.
		boolean registered = false;
		while (System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			// The popup is handled only while the launcher itself is current and once some popup
			// window has been shown.
			if (!registered && activity.getClass().getName().equals(LAUNCHER)
					&& Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null) {
				register(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
				registered = true;
			}
			// getNextStartedActivity removes the intent it returns, so each started activity is
			// built only once.
			Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
			// Implicit intents, such as those for settings or a browser, have no component, so no
			// class can be built and they are skipped.
			if (next != null && next.getComponent() != null) {
				@SuppressWarnings("unchecked")
				Class<Activity> cls = (Class<Activity>) Class.forName(next.getComponent().getClassName());
				ActivityController<Activity> started = Robolectric.buildActivity(cls, next).setup();
				// The old controller is torn down only when its activity finished itself;
				// otherwise it stays alive beneath the new one, but the loop no longer follows it.
				if (activity.isFinishing()) {
					controller.pause().stop().destroy();
				}
				controller = started;
				activity = controller.get();
			}
			// The real-time sleep gives background threads such as network replies time to post
			// work before the next idle.
			Thread.sleep(100);
		}
		// A last idle, so work posted during the final sleep is run before texts are read.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Screen: " + activity.getClass().getName());
		List<View> roots = windowRoots(activity);
		for (View root : roots) {
			List<String> texts = new ArrayList<String>();
			collectTexts(root, texts);
			for (String text : texts) {
				System.out.println("  " + text);
			}
		}
		File png = new File("target/screenshot.png");
		writeScreenshot(roots, png);
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	/** The activity's window and the dialogs and popups shown over it, bottom first. */
	@SuppressWarnings("unchecked")
	private static List<View> windowRoots(Activity activity) throws Exception {
		List<View> roots = new ArrayList<View>();
		// The activity's own window goes first, so writeScreenshot sizes the bitmap from it and
		// draws later windows over it.
		roots.add(activity.getWindow().getDecorView().getRootView());
		// WindowManagerGlobal is not public API, so reflection reads its private mViews list of
		// attached window roots.
		Class<?> global = Class.forName("android.view.WindowManagerGlobal");
		Object instance = global.getMethod("getInstance").invoke(null);
		Field views = global.getDeclaredField("mViews");
		views.setAccessible(true);
		for (View view : (List<View>) views.get(instance)) {
			// Keeps only shown roots whose context unwraps to this activity, which leaves out
			// windows of earlier activities; contains stops the decor view being added twice.
			if (!roots.contains(view) && view.isShown() && ownerOf(view.getContext()) == activity) {
				roots.add(view);
			}
		}
		return roots;
	}

	/**
	 * A fresh install asks to register the phone: this does what its user does on the popup, with the
	 * code that the stand-in sent to the phone by SMS.
	 */
	private static void register(View popup) throws Exception {
		System.out.println("First start: registering " + PHONE + " on the registration popup, as its user would.");
		((EditText) popup.findViewById(R.id.phone_num_et)).setText(PHONE);
		popup.findViewById(R.id.get_code_btn).performClick();
		// Waits up to 100 passes of 100 ms, about 10 s, for an SMS to this phone to reach the
		// server, idling the looper so the request can go out.
		List<String> sms = StandInServer.getInstance().getSms(PHONE);
		for (int i = 0; i < 100 && sms.isEmpty(); i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
			sms = StandInServer.getInstance().getSms(PHONE);
		}
		((EditText) popup.findViewById(R.id.confirm_code_et)).setText(sms.get(sms.size() - 1).replaceAll("^\\D*(\\d{6}).*$", "$1"));
		popup.findViewById(R.id.verify).performClick();
	}

	private static void startServer() throws Exception {
		try {
			// Called by reflection; a ClassNotFoundException only prints a note, and the start
			// goes on without the server.
			Class.forName("standin.StandInServer").getMethod("ensureStarted").invoke(null);
		} catch (ClassNotFoundException e) {
			System.out.println("The stand-in server is not in the build yet.");
		}
	}

	private static Context ownerOf(Context context) {
		// Unwraps wrapper layers, such as a dialog's themed context, until it reaches an Activity
		// (itself a ContextWrapper, hence the second check) or a base context that is not a
		// wrapper.
		while (context instanceof ContextWrapper && !(context instanceof Activity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context;
	}

	private static void collectTexts(View view, List<String> texts) {
		// isShown also requires every ancestor to be visible, so a hidden view's whole subtree is
		// skipped.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Whitespace-only texts are dropped. Texts are collected depth-first, each parent
			// before its children.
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

	private static void writeScreenshot(List<View> roots, File png) throws Exception {
		View base = roots.get(0);
		// createBitmap rejects a zero size, which a root that has not been laid out would give.
		int width = Math.max(1, base.getWidth());
		int height = Math.max(1, base.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		int[] location = new int[2];
		for (View root : roots) {
			root.getLocationOnScreen(location);
			canvas.save();
			// Each root is shifted to its screen location, so popups land where they appear; save
			// and restore keep the shifts from adding up.
			canvas.translate(location[0], location[1]);
			root.draw(canvas);
			canvas.restore();
		}
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}
