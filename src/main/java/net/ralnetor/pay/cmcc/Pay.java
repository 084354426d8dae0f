/*
 * CMCC payment back end built on mm.purchasesdk.Purchase, which also acts as the SDK's listener.
 * init stores the config, then on PayUtils.mHandler sets the app id and key and starts SDK init,
 * and onInitFinish replays a pending purchase. payGoods keeps the item in the shared goods field,
 * then orders at once, triggers init first, or reports -2 when no config exists. Billing results
 * are reported through PayUtils.sendMessageResult using that same stored item.
 */
package net.ralnetor.pay.cmcc;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import net.ralnetor.ad.PayUtils;
import net.ralnetor.ad.utils.LogUtils;
import net.ralnetor.pay.Goods;
import net.ralnetor.pay.IPay;
import net.ralnetor.pay.PayPlatformInfo;

public class Pay implements IPay, OnPurchaseListener{

	private static final String TAG = "Pay.CMCC";
	private Activity mContext;
	public CMCCPayPlatformInfo mPayInfo;
	public Purchase mPurchase;
	public boolean inited = false;
	private Goods goods = null;


	@Override
	public void init(PayPlatformInfo info, final Activity context) {
		mPayInfo = (CMCCPayPlatformInfo)info;
		
		mContext = context;
		PayUtils.mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				mPurchase = Purchase.getInstance();
				try {
					LogUtils.d(TAG, "init.appId:"+mPayInfo.APPID);
					mPurchase.setAppInfo(mPayInfo.APPID, mPayInfo.APPKEY);
				} catch (Exception e1) {
					e1.printStackTrace();
					LogUtils.e(TAG, "init setAppInfo."+e1.getMessage());
					// A setAppInfo failure is routed through onInitFinish with code 212, so it
					// follows the same failure path as an SDK init error. The return skips SDK
					// init.
					onInitFinish(212);
					return;
				}
				try {
					LogUtils.d(TAG, "init");
					mPurchase.init(mContext, Pay.this);
				} catch (Exception e) {
					e.printStackTrace();
					LogUtils.e(TAG, "init."+e.getMessage());
					onInitFinish(212);
				}
			}
		});
	}

	@Override
	public void onAfterApply() {
		LogUtils.d(TAG, "onAfterApply");
	}


	@Override
	public void onAfterDownload() {
		LogUtils.d(TAG, "onAfterDownload");
	}

	@Override
	public void onBeforeApply() {
		LogUtils.d(TAG, "onBeforeApply");
	}


	@Override
	public void onBeforeDownload() {
		LogUtils.d(TAG, "onBeforeDownload");
	}


	@Override
	public void onBillingFinish(final int code, HashMap result) {
		LogUtils.d(TAG, "billing finish, status code = " + code);
		// Codes 102 and 104 count as success, and they are reported only when the result map is
		// non-null. Any other code shows the SDK's description in a toast and reports 0.
		if (102 == code || 104 == code) {
			if(result != null){
				String leftday 		= (String)result.get("LeftDay");
				String OrderID 		= (String)result.get("OrderId");
				String paycode 		= (String)result.get("Paycode");
				String tradeID 		= (String)result.get("TradeID");
				String ordertype 	= (String)result.get("OrderType");
				LogUtils.d(TAG, "leftday:"+leftday+",OrderID:"+OrderID+",paycode:"+paycode+",tradeID:"+tradeID+",ordertype:"+ordertype);
				// Success reports state 1 with the stored order id, while the failure path below
				// passes a null order id.
				PayUtils.sendMessageResult(1, goods, goods.getExorder());
			}
			
		} else {
			PayUtils.mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(mContext, Purchase.getDescription(code), Toast.LENGTH_SHORT).show();
					LogUtils.e(TAG, "订购结果." + Purchase.getReason(code));				
				}
			});
			PayUtils.sendMessageResult(0, goods, null);
		}
	}

	@Override
	public void onInitFinish(final int code) {
		LogUtils.d(TAG, "Init finish, status code = " + code);
		if(code == 100){
			// waiting is true only on the first success, so an order queued before init is
			// replayed once. For example, payGoods with inited false calls init, then
			// onInitFinish(100) calls payGoods again, which now orders.
			boolean waiting = !inited;
			inited = true;
			if(waiting && goods != null){
				payGoods(goods, goods.getExorder(), mContext);
			}
		} else {
			// A failed init with a pending item reports -2 and clears the item. Without a pending
			// item the failure is only logged.
			if(goods != null){
				PayUtils.mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(mContext, Purchase.getDescription(code), Toast.LENGTH_LONG).show();
						LogUtils.e(TAG, "初始化失败." + Purchase.getReason(code));				
					}
				});
				PayUtils.sendMessageResult(-2, goods, goods.getExorder());
				goods = null;
			}
		}
	}

	@Override
	public void onQueryFinish(int code, HashMap result) {
		LogUtils.d(TAG, "license finish, status code = " + code);
	}

	@Override
	public void payGoods(final Goods goods, String exorder, final Activity context) {
		if (LogUtils.D) LogUtils.d(TAG, "payGoods" + goods.toDebugInfo());
		// Only the latest request is kept, so a second payGoods before billing finishes replaces
		// the item that the callbacks report.
		this.goods = goods;
		// The order id is stored on the item so that the callbacks can recover it.
		goods.setExorder(exorder);
		if(inited){
			PayUtils.mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					// The order runs on the handler with this object as listener, so
					// onBillingFinish receives the outcome.
					mPurchase.order(mContext, goods.getId(),goods.getQuantity(),Pay.this);
				}
			});
		} else if(mPayInfo!=null){
			LogUtils.d(TAG, "not init.");
			init(mPayInfo, context);
		} else {
			PayUtils.mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(context, "支付平台未初始化或者初始化出错。", Toast.LENGTH_SHORT).show();			
				}
			});
			PayUtils.sendMessageResult(-2, goods, goods.getExorder());
			this.goods = null;
		}
	}

	@Override
	public boolean isPaid(Goods goods, final Activity context) {
		
		return false;
	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onDestroy() {
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns false, so callers treat every result as not consumed here.
		return false;
	}
}
