// Stands in for the hybrid web framework's plugin registry: the plugins named in res/xml/plugins.xml, one set per view.
package com.wellebex.hybrid;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.wellebex.hybrid.api.Plugin;

import org.xmlpull.v1.XmlPullParser;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * res/xml/plugins.xml: &lt;plugins&gt;&lt;plugin name="Service" value="full.class.Name"/&gt;...
 * Each plugin is built once for its view (no-argument constructor) and gets the view in hybrid.
 */
public class PluginManager {

	private static final String TAG = "PluginManager";

	private final HybridView view;
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();

	PluginManager(HybridView view) {
		this.view = view;
		load(view.getContext());
	}

	private void load(Context context) {
		int id = context.getResources().getIdentifier("plugins", "xml", context.getPackageName());
		if (id == 0) {
			return;
		}
		XmlResourceParser parser = context.getResources().getXml(id);
		try {
			int type = parser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				if (type == XmlPullParser.START_TAG && "plugin".equals(parser.getName())) {
					addPlugin(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value"));
				}
				type = parser.next();
			}
		} catch (Exception e) {
			Log.e(TAG, "plugins.xml", e);
		} finally {
			parser.close();
		}
	}

	private void addPlugin(String name, String className) {
		if (name == null || className == null) {
			return;
		}
		try {
			Plugin plugin = (Plugin) Class.forName(className).newInstance();
			plugin.hybrid = view;
			plugins.put(name, plugin);
		} catch (Exception e) {
			Log.e(TAG, "cannot build plugin " + className, e);
		}
	}

	public Plugin getPlugin(String name) {
		return name == null ? null : plugins.get(name);
	}

	void postMessage(String id, Object data) {
		Iterator<Plugin> it = plugins.values().iterator();
		while (it.hasNext()) {
			it.next().onMessage(id, data);
		}
	}
}
