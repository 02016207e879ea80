/* Stand-in for the com.norrorex ad SDK: the base fields every report sends to the server. */
package com.norrorex.other;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseInfo {

	private final Context context;

	public BaseInfo(Context context) {
		this.context = context;
	}

	protected void appendToJson(JSONObject json) throws JSONException {
		AdConfig config = AdConfig.getInstance();
		json.put("app_id", config.appId);
		json.put("channel", config.channel);
		json.put("package_name", context.getPackageName());
		json.put("phone_type", PhoneInfo.readPhoneInfo(context).phoneType);
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			appendToJson(json);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}
}
