package net.ralnetor.pay.cmcc;

import static net.ralnetor.ad.test.ADActivityTest.payResult;
import static net.ralnetor.ad.test.ADActivityTest.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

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
		return goods;
	}

	private static JSONObject lastResult() throws Exception {
		unityMessages(1);
		return payResult(ShadowLog.getLogsForTag("Unity").get(0));
	}

	@After
	public void unpaid() {
		Purchase.setPaid(false);
	}

	@Test
	public void paidOrderReportsTheExorder() throws Exception {
		Purchase.setPaid(true);
		Pay pay = new Pay();
		pay.init(info("app"), activity);
		shadowOf(Looper.getMainLooper()).idle();
		pay.payGoods(goods(), "E1", activity);
		JSONObject result = lastResult();
		assertEquals(1, result.getInt("state"));
		assertEquals("E1", result.getString("exorder"));
	}

	@Test
	public void payBeforeInitFinishesInitsThenOrders() throws Exception {
		Purchase.setPaid(true);
		Pay pay = new Pay();
		pay.init(info("app"), activity);
		pay.payGoods(goods(), "E2", activity);
		JSONObject result = lastResult();
		assertEquals(1, result.getInt("state"));
		assertEquals("E2", result.getString("exorder"));
	}

	@Test
	public void payWithoutWorkingInitFails() throws Exception {
		new Pay().payGoods(goods(), "E3", activity);
		assertEquals(-2, lastResult().getInt("state"));

		ShadowLog.clear();
		Pay pay = new Pay();
		pay.init(info(""), activity);
		pay.payGoods(goods(), "E4", activity);
		JSONObject result = lastResult();
		assertEquals(-2, result.getInt("state"));
		assertEquals("E4", result.getString("exorder"));
	}
}
