/* Stand-in for the com.norrorex ad SDK: paths the SDK uses. */
package com.norrorex.other;

public class PathConfig {

	public static String packageName;
	public static String favoriteFilePath;
	/** files/<dirName>, made by StorageInitializer. */
	public static String sdkDirPath;
}
