// Stand-in for Firebase Remote Config (not served here). Defaults come from the app's XML
// defaults file; the values the server side holds (serverValues: empty unless a test sets them)
// override them once fetched and activated.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    /** The server side's values. */
    public static final Map<String, String> serverValues = new HashMap<>();

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** Reads a defaults file of entry elements, each with a key and a value. */
    public void setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId)) {
            String key = null;
            String text = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    text = "";
                } else if (event == XmlPullParser.TEXT) {
                    text = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals("key")) {
                    key = text;
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals("value")) {
                    defaults.put(key, text);
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read remote config defaults " + resourceId, e);
        }
    }

    public void fetchAndActivate() {
        activated.clear();
        activated.putAll(serverValues);
    }

    public String getString(String key) {
        String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    /** 0 where the value is missing or not a number, as the real getter answers. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
