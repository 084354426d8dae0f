// Stand-in for China Mobile's MM billing SDK (a billing service, not rebuilt here).
// It answers every order unpaid; only a test's own call to setPaid(true) makes it answer paid.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {

	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int INIT_FAILED = 212;
	public static final int ORDER_UNPAID = 401;

	private static Purchase instance;
	private static boolean paid = false;
	private String appId;
	private String appKey;

	public static Purchase getInstance() {
		if (instance == null) instance = new Purchase();
		return instance;
	}

	public static void setPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		boolean ok = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
		listener.onInitFinish(ok ? INIT_OK : INIT_FAILED);
	}

	public void order(Context context, String paycode, int count, OnPurchaseListener listener) {
		if (!paid) {
			listener.onBillingFinish(ORDER_UNPAID, null);
			return;
		}
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		result.put("OrderId", "MM" + System.currentTimeMillis());
		listener.onBillingFinish(ORDER_OK, result);
	}

	public static String getDescription(int code) {
		switch (code) {
		case INIT_OK: return "Billing ready";
		case ORDER_OK: return "Paid";
		case INIT_FAILED: return "Billing could not start";
		case ORDER_UNPAID: return "Not paid";
		default: return "Unknown result " + code;
		}
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_FAILED: return "app id or app key is empty";
		case ORDER_UNPAID: return "the order was not paid";
		default: return getDescription(code);
		}
	}
}
