/*
 * On creation, registers itself in NetReceiver.ehList and points the layout's WebView at a single
 * fixed URL; there is no further interaction.
 */
package com.example.xywy.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.example.xywy.base.BaseActivity;
import com.example.xywy.receiver.NetReceiver;
import com.example.xywy_xcc.R;

public class NearbyStoreActivity extends BaseActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearbystore);
		NetReceiver.ehList.add(this);
		webView = (WebView) findViewById(R.id.web);
		webView.loadUrl("http://3g.yao.medsite.example/store/list.htm?fromurl=Mindex-2");
	}
}
