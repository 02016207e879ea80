/* Stand-in for the com.norrorex ad SDK: SharedPreferences whose edits are written by save(). */
package com.norrorex.other;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

	private static PreferenceStore instance;

	private final SharedPreferences.Editor editor;

	private PreferenceStore(SharedPreferences preferences) {
		editor = preferences.edit();
	}

	/** Called by StorageInitializer; the preferences file has the given name. */
	static void init(Context context, String name) {
		instance = new PreferenceStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	public static PreferenceStore getInstance() {
		return instance;
	}

	void putString(String key, String value) {
		editor.putString(key, value);
	}

	public void save() {
		editor.commit();
	}
}
