/* Stand-in for the com.norrorex ad SDK: the ad server, in process. It keeps the points balance,
 * the offered apps and the banner url, and answers every request from that state. Only tests
 * change the state directly (setBalance, addOfferedApp, setBannerUrl, reset); the balance
 * otherwise changes only through consume.
 */
package com.norrorex.other;

import android.text.TextUtils;

import com.norrorex.DianJinPlatform;

import java.util.ArrayList;
import java.util.List;

public final class RequestApi {

	private static float balance;
	private static final List<AppInfo> offeredApps = new ArrayList<AppInfo>();
	private static String bannerUrl;
	private static int registrations;
	private static String installedAppsReport;

	private RequestApi() {
	}

	// ---------- test hooks ----------

	public static synchronized void setBalance(float value) {
		balance = value;
	}

	/** The app is offered in its channel and in REQUEST_ALLAPP. */
	public static synchronized void addOfferedApp(int channel, String packageName, String name) {
		offeredApps.add(new AppInfo(channel, packageName, name));
	}

	public static synchronized void setBannerUrl(String url) {
		bannerUrl = url;
	}

	/** The last installed-apps report the package service sent (JSON), or null. */
	public static synchronized String getInstalledAppsReport() {
		return installedAppsReport;
	}

	/** Back to the start state; the client-side app list cache is emptied as well. */
	public static synchronized void reset() {
		balance = 0;
		offeredApps.clear();
		bannerUrl = null;
		registrations = 0;
		installedAppsReport = null;
		AppListCache.clear();
	}

	// ---------- requests (called on the TaskManager's background thread) ----------

	/** The package service's report of installed apps; the answer carries no data. */
	static DefaultResponse requestWithoutResult() {
		String report = new InstalledAppsInfo(DianJinPlatform.sContext).toJson().toString();
		synchronized (RequestApi.class) {
			installedAppsReport = report;
		}
		return new DefaultResponse();
	}

	/** Registers the app; the answer is the new user id, or null without an appSecret. */
	static synchronized byte[] requestRegister(int appId, String appSecret, String channel) {
		if (TextUtils.isEmpty(appSecret)) {
			return null;
		}
		registrations++;
		return String.valueOf(registrations).getBytes();
	}

	static synchronized BalanceResponse requestBalance() {
		return new BalanceResponse(balance);
	}

	static synchronized ResponseData requestConsume(float amount) {
		ResponseData response = new ResponseData();
		if (amount <= balance) {
			balance -= amount;
			response.resultCode = DianJinPlatform.DIANJIN_SUCCESS;
		} else {
			response.resultCode = DianJinPlatform.DIANJIN_ERROR_BALANCE_NO_ENOUGH;
		}
		return response;
	}

	/** Only a package the server offers (in any channel) is awarded. */
	static synchronized ResponseData requestAwardAction(int actionType, String packageName) {
		for (AppInfo app : offeredApps) {
			if (app.packageName.equals(packageName)) {
				return new AwardActionResponse(DianJinPlatform.DIANJIN_SUCCESS, packageName);
			}
		}
		return new AwardActionResponse(DianJinPlatform.DIANJIN_ERROR, packageName);
	}

	/** At most size apps of the channel from start, and the channel's total. */
	static synchronized AppPageResponse requestApps(int channel, int start, int size) {
		List<AppInfo> channelApps = new ArrayList<AppInfo>();
		for (AppInfo app : offeredApps) {
			if (channel == DianJinPlatform.REQUEST_ALLAPP || app.channel == channel) {
				channelApps.add(app);
			}
		}
		int from = Math.min(start, channelApps.size());
		int to = Math.min(from + size, channelApps.size());
		return new AppPageResponse(new ArrayList<AppInfo>(channelApps.subList(from, to)), channelApps.size());
	}

	/** The banner ad's url, or null when there is none. */
	static synchronized String requestBannerUrl() {
		return bannerUrl;
	}
}
