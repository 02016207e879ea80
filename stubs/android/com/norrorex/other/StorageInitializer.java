/* Stand-in for the com.norrorex ad SDK: makes the SDK's files directory and its PreferenceStore. */
package com.norrorex.other;

import android.content.Context;

import java.io.File;

public class StorageInitializer {

	/** The appSecret is not needed here (AdConfig keeps it). */
	public static void initialize(Context context, String appSecret, String dirName) {
		File dir = new File(context.getFilesDir(), dirName);
		dir.mkdirs();
		PathConfig.sdkDirPath = dir.getAbsolutePath();
		PreferenceStore.init(context, dirName);
	}
}
