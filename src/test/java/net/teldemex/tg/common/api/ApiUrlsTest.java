/*
 * Checks the exact text ApiUrls builds under Robolectric, with session s1 and city 7 stored before
 * each test. Fixed paths carry no session. Other URLs start with session=s1 and add their own
 * parameters. City URLs add city=7, and any extra pairs come after it. The signed-time URL is
 * checked against the clock and against an MD5 worked out here.
 */
package net.teldemex.tg.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.teldemex.tg.common.session.AppSession;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {

	private ApiUrls urls;

	@Before
	public void signIn() {
		// The values are committed before ApiUrls is fetched, so every test sees s1 and 7.
		RuntimeEnvironment.getApplication().getSharedPreferences(AppSession.PREFS_NAME, 0).edit()
				.putString(AppSession.KEY_SESSION, "s1").putString(AppSession.KEY_CITY, "7").commit();
		urls = ApiUrls.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void fixedPaths() {
		assertEquals("/signin/signin", urls.getSignInUrl());
		assertEquals("/order/info", urls.getOrderInfoUrl());
	}

	@Test
	public void sessionUrls() {
		assertEquals("session=s1", urls.getLoginUrl());
		assertEquals("session=s1", urls.getMemberInfoUrl());
	}

	@Test
	public void itemUrls() {
		// Each id is appended last, after a fixed parameter set. Large images and thumbnails
		// differ only in width and height.
		assertEquals("session=s1&order=42", urls.getOrderUrl("42"));
		assertEquals("session=s1&width=450&height=268&view=image&id=9", urls.getLargeImageUrl("9"));
		assertEquals("session=s1&width=265&height=160&view=image&id=9", urls.getThumbnailUrl("9"));
		assertEquals("session=s1&build=20160514", urls.getBuildUrl());
	}

	@Test
	public void cityUrls() {
		assertEquals("session=s1&city=7", urls.getCityUrl());
		// With null extras the full field list is still present, so only the two ends of the long
		// rps-fields value are pinned.
		String list = urls.getProductListUrl(null);
		assertTrue(list.startsWith("session=s1&rps-fields=cuts,id,"));
		assertTrue(list.endsWith(",is_countdown&city=7"));
		// An extra pair such as page=2 comes after city=7.
		assertTrue(urls.getProductListUrl(Arrays.<NameValuePair>asList(new BasicNameValuePair("page", "2")))
				.endsWith(",is_countdown&city=7&page=2"));
	}

	@Test
	public void filteredUrlsAppendEachPairInOrder() {
		List<NameValuePair> params = Arrays.<NameValuePair>asList(
				new BasicNameValuePair("page", "2"), new BasicNameValuePair("sort", "price"));
		assertEquals("session=s1&page=2&sort=price", urls.getFilteredMixedUrl(params));
		assertEquals("session=s1&page=2&sort=price", urls.getFilteredHotUrl(params));
		assertEquals("session=s1&page=2&sort=price", urls.getFilteredSpecialUrl(params));
		assertEquals("session=s1&page=2&sort=price", urls.getFilteredSpecialOneUrl(params));
		// Null and empty lists both leave only the session parameter.
		assertEquals("session=s1", urls.getFilteredMixedUrl(null));
		assertEquals("session=s1", urls.getFilteredHotUrl(Collections.<NameValuePair>emptyList()));
	}

	@Test
	public void signedTime() throws Exception {
		// The bounds are whole seconds taken before and after the call, so the test still passes
		// if a second boundary is crossed in between.
		long before = System.currentTimeMillis() / 1000;
		String[] parts = urls.getSignedTimeUrl().split("&sign=");
		long seconds = Long.parseLong(parts[0]);
		assertTrue(seconds >= before && seconds <= System.currentTimeMillis() / 1000);
		byte[] md5 = MessageDigest.getInstance("MD5").digest(parts[0].getBytes("UTF-8"));
		// %032x left-pads the unsigned digest to 32 hex digits, so a leading zero byte still shows
		// as "00".
		assertEquals(String.format("%032x", new BigInteger(1, md5)), parts[1]);
	}
}
