/*
 * Handles JPush broadcasts by reading the JSON extra for "url" and "mybrowser" fields. On a custom
 * message, or when the user taps a notification, it opens that URL through OpenUrl: inside
 * MoreActivity when mybrowser is non-blank, otherwise in an external viewer. A tapped notification
 * with no URL starts MainActivity instead. Registration broadcasts take no action and received
 * notifications are only logged. Every launch adds FLAG_ACTIVITY_NEW_TASK because a receiver's
 * Context has no activity task of its own.
 */
package net.ralnetor.ad.jpush;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import net.ralnetor.ad.MainActivity;
import net.ralnetor.ad.MoreActivity;
import net.ralnetor.ad.utils.LogUtils;

import org.json.JSONObject;

public class MyJpushReceiver extends BroadcastReceiver {

	static final String TAG = "MyJpushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Dumps every extra to the debug log before any branch runs.
        LogUtils.d(TAG, printBundle(bundle));
        // Extras are JSON such as {"url":"...","mybrowser":"1"}

        String extras = bundle.getString("cn.jpush.android.EXTRA");
        // Both stay null when the extra is missing, blank or not valid JSON, so the branches below
        // then skip opening or fall back to MainActivity.
        String url = null;
        String mybrowser = null;
        if(extras != null && extras.trim().length() > 0){
        	try {
				JSONObject jsonObj = new JSONObject(extras);

	        	// optString with a null fallback gives null for an absent key, so a payload such
	        	// as {"url":"..."} leaves mybrowser null and the URL goes to the external viewer.
	        	url = jsonObj.optString("url",null);
	        	mybrowser = jsonObj.optString("mybrowser",null);
			} catch (Exception e) {
				e.printStackTrace();
			}

        }

		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.d(TAG, "接受到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // A blank or whitespace-only URL is ignored for custom messages.
            if(url != null && url.trim().length() > 0){
            	OpenUrl(url, mybrowser, context);
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.d(TAG, "接受到推送下来的通知");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtils.d(TAG, "用户点击打开了通知." + "url:" + url);
            if(url != null && url.trim().length() > 0){
            	OpenUrl(url, mybrowser, context);
            } else {
            	Intent i = new Intent(context, MainActivity.class);
         	   	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         	   	context.startActivity(i);
            }
        } else {
        	LogUtils.i(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

	/**
	 * Any non-blank mybrowser value, "0" as well as "1", selects the in-app MoreActivity, which
	 * gets the URL as the "url" extra.
	 */
	private void OpenUrl(String url, String mybrowser, Context context) {
		if(mybrowser != null && mybrowser.trim().length() > 0){
     		Intent i = new Intent(context, MoreActivity.class);
     	   	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
     	   	i.putExtra("url", url);
     	   	context.startActivity(i);
     	} else {
     		Intent i = new Intent();
     		i.setAction(Intent.ACTION_VIEW);
     		Uri content_url = Uri.parse(url);
     		i.setData(content_url);
     		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
     		// The stock browser component is tried first; if it is not installed, the catch clears
     		// the component so the system can pick any ACTION_VIEW handler for the URI.
     		i.setClassName("com.android.browser",
   		          "com.android.browser.BrowserActivity");
     		try {
     			context.startActivity(i);
     		} catch (ActivityNotFoundException e) {
     			i.setComponent(null);
     			context.startActivity(i);
     		}
     	}
	}

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Bundle.getString returns null for values not stored as Strings, so those entries print
        // as "null".
        for (String key : bundle.keySet()) {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
        }
        return sb.toString();
    }
}
