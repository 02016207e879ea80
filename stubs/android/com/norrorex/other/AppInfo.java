/* Stand-in for the com.norrorex ad SDK: one offered app. */
package com.norrorex.other;

public class AppInfo {

	/** DianJinPlatform.REQUEST_SOFTWARE or REQUEST_GAME (or whatever channel the server was given). */
	public final int channel;
	public final String packageName;
	public final String name;

	AppInfo(int channel, String packageName, String name) {
		this.channel = channel;
		this.packageName = packageName;
		this.name = name;
	}
}
