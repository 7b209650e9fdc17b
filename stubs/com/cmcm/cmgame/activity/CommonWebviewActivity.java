// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The SDK's plain web page: shows the url it is started with (in the manifest). */
public class CommonWebviewActivity extends Activity {
    public static void start(Context context, String url, int from) {
        Intent intent = new Intent(context, CommonWebviewActivity.class).putExtra("url", url).putExtra("from", from);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) webView.loadUrl(url);
    }
}
