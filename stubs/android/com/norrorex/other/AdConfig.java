/* Stand-in for the com.norrorex ad SDK: the app's ad configuration, set by DianJinPlatform.initialize. */
package com.norrorex.other;

public class AdConfig {

	private static final AdConfig instance = new AdConfig();

	public int appId;
	public String appSecret;
	public String channel = "0";
	public String publicKey;

	public static AdConfig getInstance() {
		return instance;
	}
}
