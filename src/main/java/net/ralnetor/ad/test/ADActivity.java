/*
 * Test screen for the payment helpers. It turns on debug logging, inflates the "main" layout by
 * name, and initialises the payment SDK on a background thread. It wires a layout button and a
 * code-built button to the same PayUtils.iAppPay2 call. Pause, destroy and activity results are
 * forwarded to ADUtils and PayUtils.
 */
package net.ralnetor.ad.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import net.ralnetor.ad.ADUtils;
import net.ralnetor.ad.PayUtils;
import net.ralnetor.ad.utils.LogUtils;
import net.ralnetor.ad.utils.RUtils;

public class ADActivity extends Activity {

	public static boolean login = false;

	String SENT_SMS_ACTION = "SENT_SMS_ACTION";
	String DELIVERED = "DELIVERED_SMS_ACTION";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LogUtils.D = true;
		// RUtils resolves the name through UnityPlayer.currentActivity's package, so that activity
		// must already be set.
		setContentView(RUtils.getLayoutResId("main"));
		PayUtils.v5X = 0;
		// SDK initialisation runs off the main thread.
		new Thread(new Runnable() {public void run() {
			PayUtils.initIAppPay2("YOUR_APP_ID", "YOUR_APP_KEY");
        }}).start();

          Button btn = findViewById(RUtils.getIdResId("btn"));
          Button btn2 = findViewById(RUtils.getIdResId("btn2"));

        btn.setOnClickListener(new View.OnClickListener(){
  			@Override
  			public void onClick(View v) {
  				new Thread(new Runnable() {public void run() {
  					// The order id is made unique per click by inserting the millisecond clock
  					// between the prefix and a trailing "X".
  					PayUtils.iAppPay2(null, "3", 1, "YOUR_ORDER_PREFIX"+System.currentTimeMillis()+"X", 300);
                 }}).start();
  			}
  		});

        Button btn1 = new Button(this);
        btn1.setText("ABC");
        // A 300 by 200 pixel button is layered over the inflated layout by addContentView.
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(300, 200);
        btn1.setOnClickListener(new View.OnClickListener(){
  			@Override
  			public void onClick(View v) {
  					// Unlike btn, this click calls iAppPay2 directly on the UI thread.
  					PayUtils.iAppPay2(null, "3", 1, "YOUR_ORDER_PREFIX"+System.currentTimeMillis()+"X", 300);
  			}
  		});

     addContentView(btn1, p);
    }




	@Override
	protected void onPause() {
		super.onPause();
		ADUtils.onPause();
	}




	@Override
	protected void onDestroy() {
		// Ad and payment resources are released before the Activity's own teardown.
		ADUtils.destroy();
		PayUtils.onDestroy();

		super.onDestroy();
	}




	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.d("GOOGLE_PAY",requestCode+","+resultCode);
		// PayUtils sees the result first, and its boolean says whether it consumed it.
		if(PayUtils.onActivityResult(requestCode, resultCode, data)){

		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
