// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (the push service can't be had
// here): only the members the app calls. This install has a registration id of its own, made the
// first time it is asked for and kept in SharedPreferences; no push connection is made.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static final String PREFS = "jpush";
	private static final String KEY_REGISTRATION_ID = "registration_id";

	static final Map<Integer, CustomPushNotificationBuilder> builders = new HashMap<Integer, CustomPushNotificationBuilder>();

	public static void init(Context context) {
		getRegistrationID(context);
	}

	/** This install's registration id, whether or not init has run. */
	public static String getRegistrationID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// Never empty here: a missing id is made at once, whereas the SDK gives an empty string
		// until its server has registered the device.
		String id = prefs.getString(KEY_REGISTRATION_ID, "");
		if (id.length() == 0) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
		}
		return id;
	}

	public static void setPushNotificationBuilder(Integer builderId, CustomPushNotificationBuilder builder) {
		// Builders are only stored here; the SDK applies them to the notifications it shows.
		builders.put(builderId, builder);
	}

	/** Usage statistics go nowhere in the stand-in. */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
