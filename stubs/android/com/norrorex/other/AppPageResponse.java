/* Stand-in for the com.norrorex ad SDK: one page of a channel's offered apps and the channel's total. */
package com.norrorex.other;

import java.util.List;

public class AppPageResponse extends ResponseData {

	public final List<AppInfo> apps;
	public final int total;

	AppPageResponse(List<AppInfo> apps, int total) {
		this.apps = apps;
		this.total = total;
	}
}
