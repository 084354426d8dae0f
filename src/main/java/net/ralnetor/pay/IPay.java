/*
 * Contract for a payment platform: configure it, start a purchase for an item and order id, query
 * ownership, and receive Activity lifecycle events and results.
 */
package net.ralnetor.pay;

import android.app.Activity;
import android.content.Intent;

public interface IPay {

	void init(PayPlatformInfo config, Activity context);


	void payGoods(Goods goods,String exorder, Activity context);

	boolean isPaid(Goods goods, Activity context);
	
	void onResume();
	void onPause();	
	void onDestroy();
	
	public boolean onActivityResult(int requestCode, int resultCode, Intent data);
	
}
