/*
 * Drives the CMCC Pay class directly and checks the single Unity message each order produces. With
 * setPaid(true), an inited Pay reports state 1 with the caller's exorder, even when payGoods
 * follows init without the looper being run. A Pay never inited, or inited with an empty app id,
 * reports state -2. Goods built with the forever type must report type 2.
 */
package net.ralnetor.pay.cmcc;

import static net.ralnetor.ad.test.ADActivityTest.payResult;
import static net.ralnetor.ad.test.ADActivityTest.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.List;

import mm.purchasesdk.Purchase;

import net.ralnetor.ad.MainActivity;
import net.ralnetor.pay.Goods;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	private static CMCCPayPlatformInfo info(String appId) {
		CMCCPayPlatformInfo info = new CMCCPayPlatformInfo();
		info.APPID = appId;
		info.APPKEY = "key";
		return info;
	}

	private static Goods goods() {
		Goods goods = new Goods();
		goods.setId("7");
		goods.setQuantity(1);
		goods.setType(Goods.GoodsType.forever);
		return goods;
	}

	private static void assertResult(int state, String exorder) throws Exception {
		List<ShadowLog.LogItem> messages = unityMessages(1);
		// Exactly one message per order is expected, so an order that reported twice fails here.
		assertEquals(1, messages.size());
		JSONObject result = payResult(messages.get(0));
		assertEquals(state, result.getInt("state"));
		assertEquals(exorder, result.getString("exorder"));
		assertEquals(2, result.getInt("type"));
		// Clearing the log lets the next assertResult in the same test count from zero again.
		ShadowLog.clear();
	}

	@After
	public void unpaid() {
		// The paid flag is static in Purchase, so it would carry over into later tests if not
		// reset.
		Purchase.setPaid(false);
	}

	@Test
	public void paidOrderReportsTheExorderOnceInited() throws Exception {
		Purchase.setPaid(true);
		Pay pay = new Pay();
		pay.init(info("app"), activity);
		// Idling lets the init callback run before the order; the second Pay below orders without
		// this step.
		shadowOf(Looper.getMainLooper()).idle();
		pay.payGoods(goods(), "E1", activity);
		assertResult(1, "E1");

		Pay notYetInited = new Pay();
		notYetInited.init(info("app"), activity);
		notYetInited.payGoods(goods(), "E2", activity);
		assertResult(1, "E2");
	}

	@Test
	public void payWithoutWorkingInitFails() throws Exception {
		new Pay().payGoods(goods(), "E3", activity);
		assertResult(-2, "E3");

		Pay pay = new Pay();
		// An empty app id makes init fail, so this order fails just like one on a Pay that was
		// never inited.
		pay.init(info(""), activity);
		pay.payGoods(goods(), "E4", activity);
		assertResult(-2, "E4");
	}
}
