/*
 * Shows a web page full-screen by making a new WebView the whole content view and loading the URL
 * passed in the intent's "url" extra.
 */
package net.ralnetor.ad;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class MoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		setContentView(web);
		web.loadUrl(getIntent().getStringExtra("url"));
	}
}
