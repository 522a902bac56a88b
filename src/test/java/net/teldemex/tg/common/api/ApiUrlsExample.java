/*
 * Prints sample API URLs built from a session, city and order id given as system properties. It
 * first writes the session and city into the same preferences file AppSession reads, then asks
 * ApiUrls for each URL in turn.
 */
package net.teldemex.tg.common.api;

import java.util.Arrays;

import net.teldemex.tg.common.session.AppSession;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The README's example: mvn -q test -Dtest=ApiUrlsExample -Dsession=abc -Dcity=7 -Dorder=42
@RunWith(RobolectricTestRunner.class)
public class ApiUrlsExample {

	@Test
	public void printUrls() {
		// what the app's sign-in and city choice store
		RuntimeEnvironment.getApplication().getSharedPreferences(AppSession.PREFS_NAME, 0).edit()
				.putString(AppSession.KEY_SESSION, System.getProperty("session", ""))
				.putString(AppSession.KEY_CITY, System.getProperty("city", "")).commit();
		// The commit above has already written the values, so URLs built from here on see them.
		ApiUrls urls = ApiUrls.getInstance(RuntimeEnvironment.getApplication());
		System.out.println("login:    " + urls.getLoginUrl());
		System.out.println("order:    " + urls.getOrderUrl(System.getProperty("order", "")));
		System.out.println("city:     " + urls.getCityUrl());
		// By ApiUrlsTest, the pairs follow the session in list order, giving
		// session=abc&page=1&sort=price for the README's arguments.
		System.out.println("filtered: " + urls.getFilteredHotUrl(Arrays.<NameValuePair>asList(
				new BasicNameValuePair("page", "1"), new BasicNameValuePair("sort", "price"))));
		// Prints epoch seconds, then &sign= and the MD5 hex of those seconds, the form ApiUrlsTest
		// checks.
		System.out.println("signed:   " + urls.getSignedTimeUrl());
	}
}
