/*
 * Reads the stored session token and city from a private preferences file and turns them into
 * request parameter text. One shared instance, built on the first getInstance call, serves every
 * later caller.
 */
package net.teldemex.tg.common.session;

import android.content.Context;
import android.content.SharedPreferences;

// The signed-in session and the chosen city, as the app's sign-in and city choice store them
public class AppSession {

	public static final String PREFS_NAME = "app_session";
	public static final String KEY_SESSION = "session";
	public static final String KEY_CITY = "city";

	private static AppSession instance;
	private SharedPreferences preferences;

	public AppSession(Context context) {
		this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static AppSession getInstance(Context context) {
		// Only the first caller's context builds the instance; contexts passed on later calls are
		// ignored.
		if(instance == null) {
			instance = new AppSession(context);
		}
		return instance;
	}

	public String getSessionParam() {
		// An unset session still gives the bare prefix "session=".
		return "session=" + preferences.getString(KEY_SESSION, "");
	}

	public String getCityParam() {
		// The city comes back unprefixed, and is empty when unset.
		return preferences.getString(KEY_CITY, "");
	}
}
