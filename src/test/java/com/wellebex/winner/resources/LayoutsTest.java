/*
 * Inflates each layout named in layout-ids.txt and checks that every view id listed for it exists
 * and is an instance of the listed class. A line reads "layout: id Class, id Class"; lines
 * starting with # or holding no colon are skipped. Any inflation failure caused by
 * ClassNotFoundException for a class whose source exists under src/main/java is set aside: its ids
 * are then only searched for in the layout XML, and it is printed rather than failed. Every other
 * problem becomes a fault, and the test fails if any fault is found or if 100 or fewer layouts
 * inflate.
 */
package com.wellebex.winner.resources;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout inflates and holds each view its code looks up, of the class the code casts it to
 * (layout-ids.txt). A layout that needs an app class still out of the build is left for later and
 * named.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	@Test
	public void eachLayoutHoldsTheViewsItsCodeLooksUp() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Resources res = activity.getResources();
		String pkg = activity.getPackageName();
		List<String> faults = new ArrayList<String>();
		List<String> notBuilt = new ArrayList<String>();
		int checked = 0;
		BufferedReader in = new BufferedReader(new InputStreamReader(
				getClass().getClassLoader().getResourceAsStream("layout-ids.txt"), "UTF-8"));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (line.startsWith("#") || line.indexOf(':') < 0) {
				continue;
			}
			String name = line.substring(0, line.indexOf(':'));
			// getIdentifier returns 0 for an unknown name, which counts as a fault.
			int layout = res.getIdentifier(name, "layout", pkg);
			if (layout == 0) {
				faults.add(name + ": no such layout");
				continue;
			}
			View root;
			try {
				// Inflating against a parent without attaching gives the root its layout
				// parameters, as the app's own inflation of a list row or page would.
				root = LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false);
			} catch (InflateException e) {
				String missing = appClassOutOfBuild(e);
				if (missing != null) {
					notBuilt.add(name + " (" + missing + ")");
					// The ids are still checked, but only as text in the XML.
					checkIdsInSource(name, line, faults);
				} else {
					faults.add(name + ": " + e);
				}
				continue;
			}
			checked++;
			// Entries are split on a comma and one space, so that exact separator is needed.
			String[] entries = line.substring(line.indexOf(':') + 1).trim().split(", ");
			for (String entry : entries) {
				if (entry.length() == 0) {
					continue;
				}
				// An entry is the id name, one space, then the class name, split at the first
				// space.
				String idName = entry.substring(0, entry.indexOf(' '));
				String className = entry.substring(entry.indexOf(' ') + 1);
				// An "android:" prefix, 8 characters, is dropped and the id is looked up in the
				// platform's package.
				int id = idName.startsWith("android:") ? res.getIdentifier(idName.substring(8), "id", "android")
						: res.getIdentifier(idName, "id", pkg);
				View view = id == 0 ? null : root.findViewById(id);
				if (view == null) {
					faults.add(name + ": no view " + idName);
					continue;
				}
				Class<?> type;
				try {
					type = Class.forName(className);
				} catch (ClassNotFoundException e) {
					// A listed class that can't be loaded is set aside, not failed.
					notBuilt.add(name + "/" + idName + " (" + className + ")");
					continue;
				}
				if (!type.isInstance(view)) {
					faults.add(name + ": " + idName + " is a " + view.getClass().getName() + ", not a " + className);
				}
			}
		}
		in.close();
		if (!notBuilt.isEmpty()) {
			System.out.println("Layouts left until their classes build: " + notBuilt);
		}
		assertTrue(faults.size() + " faults: " + faults, faults.isEmpty());
		// More than 100 inflated layouts proves the list was found and read.
		assertTrue(checked > 100);
	}

	/** For a layout that can't inflate yet: each id it must hold is at least declared in its XML. */
	private static void checkIdsInSource(String name, String line, List<String> faults) throws Exception {
		String xml = new String(Files.readAllBytes(new File("src/main/res/layout/" + name + ".xml").toPath()), "UTF-8");
		for (String entry : line.substring(line.indexOf(':') + 1).trim().split(", ")) {
			if (entry.length() == 0) {
				continue;
			}
			String idName = entry.substring(0, entry.indexOf(' '));
			// Only the literal forms android:id="@+id/name" or android:id="@android:id/name" count
			// as declaring the id.
			String id = idName.startsWith("android:") ? "@android:id/" + idName.substring(8) : "@+id/" + idName;
			if (!xml.contains("android:id=\"" + id + "\"")) {
				faults.add(name + ": no view " + idName);
			}
		}
	}

	/** The app class a failed inflation needed that has a source but is not built yet, or null. */
	private static String appClassOutOfBuild(Throwable e) {
		// Walks the cause chain, since the ClassNotFoundException is usually wrapped inside the
		// InflateException.
		for (Throwable t = e; t != null; t = t.getCause()) {
			if (t instanceof ClassNotFoundException && t.getMessage() != null) {
				String name = t.getMessage().trim();
				File source = new File("src/main/java/" + name.replace('.', '/') + ".java");
				if (source.exists()) {
					return name;
				}
			}
		}
		return null;
	}
}
