/*
 * Robolectric tests of how push broadcasts turn into started activities. push sends a broadcast
 * with a JSON extra, runs the main looper so the receiver handles it, and returns the next
 * activity the app started. A message with a url and mybrowser "1" must open MoreActivity on that
 * URL, and a url without mybrowser must give a plain ACTION_VIEW intent. An opened notification
 * must start MainActivity, and an extra that is not JSON must start nothing.
 */
package net.ralnetor.ad.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import net.ralnetor.ad.MainActivity;
import net.ralnetor.ad.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyJpushReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private Intent push(String action, String extras) {
		Intent intent = new Intent("cn.jpush.android.intent." + action);
		intent.putExtra("cn.jpush.android.EXTRA", extras);
		app.sendBroadcast(intent);
		// Broadcasts are delivered through the main looper, so without this idle the receiver has
		// not run yet and no activity has been started.
		shadowOf(Looper.getMainLooper()).idle();
		// Takes the oldest started intent off Robolectric's queue, or gives null when nothing was
		// started.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void pushedUrlOpensInAppBrowser() {
		Intent started = push("MESSAGE_RECEIVED", "{\"url\":\"http://example.org/a\",\"mybrowser\":\"1\"}");
		assertEquals(MoreActivity.class.getName(), started.getComponent().getClassName());
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class, started).setup().get();
		WebView web = (WebView) ((ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://example.org/a", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void otherPushesOpenTheBrowserTheGameOrNothing() {
		// With this check on, starting an activity that nothing resolves throws, so the browse
		// intent's resolve info must be registered before the push.
		shadowOf(app).checkActivities(true);
		Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org/b"));
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(browse, new ResolveInfo());
		Intent view = push("MESSAGE_RECEIVED", "{\"url\":\"http://example.org/b\"}");
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.org/b", view.getDataString());
		assertNull("no stock browser here", view.getComponent());

		Intent main = push("NOTIFICATION_OPENED", "{}");
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

		assertNull(push("MESSAGE_RECEIVED", "not json"));
	}
}
