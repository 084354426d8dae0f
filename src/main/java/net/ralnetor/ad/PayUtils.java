/*
 * Static bridge between Unity scripts and one CMCC payment object. initIAppPay2 hands the app id
 * and key to the payment, and iAppPay2 builds the goods and starts an order on Unity's current
 * activity. sendMessageResult sends a result as JSON to the onPayResult method of the game object
 * named in the latest iAppPay2 call. onDestroy and onActivityResult pass activity events on to the
 * payment.
 */
package net.ralnetor.ad;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import net.ralnetor.pay.Goods;
import net.ralnetor.pay.IPay;
import net.ralnetor.pay.cmcc.CMCCPayPlatformInfo;
import net.ralnetor.pay.cmcc.Pay;

public class PayUtils {

	private static final String PAY_RESULT_METHOD = "onPayResult";

	/**
	 * Bound to the main looper, so anything posted to it runs on the UI thread, whichever thread
	 * posts it.
	 */
	public static Handler mHandler = new Handler(Looper.getMainLooper());
	public static int v5X;

	/**
	 * Shared by every call; PayTest shows an order placed without a working init reports state -2.
	 */
	private static IPay mPay = new Pay();
	/**
	 * Overwritten by each iAppPay2 call and null before the first, so a result always goes to the
	 * object that ordered most recently.
	 */
	private static String mGameObject;

	public static void initIAppPay2(String appId, String appKey) {
		CMCCPayPlatformInfo info = new CMCCPayPlatformInfo();
		info.APPID = appId;
		info.APPKEY = appKey;
		mPay.init(info, UnityPlayer.currentActivity);
	}

	public static void iAppPay2(String gameObject, String goodsId, int quantity, String exorder, int price) {
		mGameObject = gameObject;
		Goods goods = new Goods();
		goods.setId(goodsId);
		goods.setQuantity(quantity);
		goods.setPrice(price);
		mPay.payGoods(goods, exorder, UnityPlayer.currentActivity);
	}

	public static void sendMessageResult(int state, Goods goods, String exorder) {
		goods.setExorder(exorder);
		UnityPlayer.UnitySendMessage(mGameObject, PAY_RESULT_METHOD, goods.toJSON(state));
	}

	public static void onDestroy() {
		mPay.onDestroy();
	}

	public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return mPay.onActivityResult(requestCode, resultCode, data);
	}
}
