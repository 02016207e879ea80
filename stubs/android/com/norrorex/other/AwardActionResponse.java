/* Stand-in for the com.norrorex ad SDK: the server's answer to an award action. */
package com.norrorex.other;

public class AwardActionResponse extends ResponseData {

	public final String packageName;

	AwardActionResponse(int resultCode, String packageName) {
		this.resultCode = resultCode;
		this.packageName = packageName;
	}
}
