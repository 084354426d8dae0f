/*
 * Robolectric tests that resource ids are found by name and that a test screen's two pay buttons
 * each send a successful result to Unity. Unity messages are read back from the log tag "Unity",
 * where UnityPlayer.UnitySendMessage writes them. idleUntil polls because results arrive only
 * after the looper has run the work posted to it.
 */
package net.ralnetor.ad.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.ralnetor.ad.MainActivity;
import net.ralnetor.ad.R;
import net.ralnetor.ad.utils.RUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ADActivityTest {

	/** Runs the main looper until done holds, for five seconds at most, as the pay threads post onto it. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// 500 passes of 10 ms sleep give the five-second cap, and the loop stops early once done
		// holds; hitting the cap is silent, so callers must check the condition themselves.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** The Unity messages that the stand-in logged, once there are at least count. */
	public static List<ShadowLog.LogItem> unityMessages(int count) throws InterruptedException {
		idleUntil(() -> ShadowLog.getLogsForTag("Unity").size() >= count);
		List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("Unity");
		// A timeout shows up here as a failure that prints whatever messages did arrive.
		assertTrue("Unity messages: " + messages, messages.size() >= count);
		return messages;
	}

	/**
	 * The logged line has the form gameObject.method: json, so the JSON is read from the first
	 * brace; for example "G.onPayResult: {"state":0}" gives {"state":0}.
	 */
	public static JSONObject payResult(ShadowLog.LogItem message) throws Exception {
		return new JSONObject(message.msg.substring(message.msg.indexOf('{')));
	}

	@Test
	public void resourcesAreFoundByName() {
		// Building MainActivity sets UnityPlayer.currentActivity, which PayUtils passes to the
		// payment calls.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(R.layout.main, RUtils.getLayoutResId("main"));
		assertEquals(R.id.btn, RUtils.getIdResId("btn"));
		assertEquals(R.string.app_name, RUtils.getStringResId("app_name"));
		// A name with no resource gives 0 rather than throwing.
		assertEquals(0, RUtils.getIdResId("no_such_view"));
	}

	@Test
	public void testScreenPaysAndReportsToUnity() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		ActivityController<ADActivity> screen = Robolectric.buildActivity(ADActivity.class).setup();
		// Clicks must wait until the payment logs init code 100 under Pay.CMCC, or the orders
		// would run before init has finished.
		idleUntil(() -> ShadowLog.getLogsForTag("Pay.CMCC").toString().contains("code = 100"));

		ADActivity activity = screen.get();
		activity.findViewById(R.id.btn).performClick();
		unityMessages(1);
		// Assumes the ABC button is the second child of the content view.
		Button abc = (Button) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
		assertEquals("ABC", abc.getText().toString());
		abc.performClick();

		// One message per button, and both must describe the same goods: state 0, id "3", quantity
		// 1, price 300.
		for (ShadowLog.LogItem message : unityMessages(2)) {
			JSONObject result = payResult(message);
			assertEquals(0, result.getInt("state"));
			assertEquals("3", result.getString("id"));
			assertEquals(1, result.getInt("quantity"));
			assertEquals(300, result.getDouble("price"), 0);
		}
		// Runs the pause, stop and destroy callbacks so the screen's teardown is also exercised.
		screen.pause().stop().destroy();
	}
}
