/*
 * Routes page loads and resource requests of the game's X5 WebView and passes page events and
 * errors to the owning H5 game activity. URL loads are filtered: WeChat links go to an external
 * app, other non-http schemes are dropped, and the pay host gets an extra Referer header. Resource
 * requests are served from the FirstPacketManager's local files once it is ready, otherwise from
 * the network. Errors are logged, handed to the activity and reported through ReportHelper with
 * the activity's game id.
 */
package com.talrario.x5fit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.cmcm.cmgame.activity.BaseH5GameActivity;
import com.cmcm.cmgame.utils.FirstPacketManager;
import com.cmcm.cmgame.utils.HashUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public class H5WebViewClient extends WebViewClient {
    /**
     * The page and error callbacks use this without a null check, so they require a non-null
     * activity; only the URL-loading path tolerates null.
     */
    private BaseH5GameActivity activity;
    private FirstPacketManager packetManager;

    public H5WebViewClient(BaseH5GameActivity activity, FirstPacketManager packetManager) {
        this.activity = activity;
        this.packetManager = packetManager;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("gamesdk_WebViewClient", "shouldOverrideUrlLoading url: " + url);

        // Every branch here returns true, so the WebView does not load such a link itself; the
        // intent hands it to whatever app handles the weixin scheme.
        if (url.startsWith("weixin://")) {
            if (activity == null || activity.isFinishing()) {
                return true;
            }
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } catch (Exception e) {
                // Checked again because the failure path builds a dialog, which needs a live,
                // unfinished activity.
                if (activity == null || activity.isFinishing()){
                    return true;
                }
                // Reached when startActivity throws, for example when no app handles the scheme;
                // the dialog only informs and is dismissed on OK.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.cmgame_sdk_pay_title).setMessage(R.string.cmgame_sdk_membership_failed_no_wx_install)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                return true;
            }
        }

        // Any URL not starting with "http" is consumed and not loaded; "https" URLs already pass
        // the first test.
        if (!(url.startsWith("http") || url.startsWith("https")) ) {
            return true;
        }

        // Returning true after loadUrl means this client performs the load itself, which lets it
        // attach headers.
        Map<String ,String > header = new HashMap<>();
        //这里添加 H5安全域名 配置
        if (url.contains("wx.tenpay.com")) {
            // The Referer value comes from HashUtils under the "h5pay_url" key, with a built-in
            // default as fallback.
            header.put("Referer", HashUtils.getString("h5pay_url", "https://pay-referer.example"));
            view.loadUrl(url,header);
        } else {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        return super.shouldInterceptRequest(webView, s);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (packetManager != null && packetManager.isReady()) {
            String url = request.getUrl().toString();

            // "*" stays for any other URL. Only the html check allows a query string, so
            // "game/index.html?v=2" becomes text/html while "game/main.js?v=2" stays "*".
            String mimeType = "*";
            // Matches ".html" with an optional query.
            if (url.matches("(?:.+)\\.html(\\?.*)?")) {
                mimeType = "text/html";
            } else if (url.endsWith(".js")) {
                mimeType = "application/javascript";
            } else if (url.endsWith(".css")) {
                mimeType = "text/css";
            } else if (url.endsWith(".png")) {
                mimeType = "image/png";
            } else if (url.endsWith(".jpg")) {
                mimeType = "image/jpeg";
            }

            FileInputStream inputStream = packetManager.openFile(url);
            // When openFile gives no stream, the request falls through to the default handling
            // below.
            if (inputStream != null) {
                WebResourceResponse resourceResponse = new WebResourceResponse(mimeType, "utf-8", inputStream);
                return resourceResponse;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        Log.d("gamesdk_WebViewClient","onPageStarted");
        super.onPageStarted(webView, s, bitmap);
        activity.handlePageStarted(s);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Log.d("gamesdk_WebViewClient","onReceivedSslError");
        //证书错误时取消加载
        sslErrorHandler.cancel();
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        //错误上报
        ReportHelper.reportSslError(webView,sslError,activity.getGameId(),activity.isBoutique());
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        activity.handlePageFinished(s);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        Log.d("gamesdk_WebViewClient","onReceivedError");
        // Details are logged only from API 21, with error code and description added from API 23;
        // older levels log just the line above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.i("gamesdk_WebViewClient", "onReceivedError request url: " + webResourceRequest.getUrl().toString() + " code: " + webResourceError.getErrorCode() + " desc: " + webResourceError.getDescription());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.i("gamesdk_WebViewClient", "onReceivedError request url: " + webResourceRequest.getUrl().toString());
        }
        activity.handleReceivedError();
        //错误上报
        ReportHelper.reportResourceError(webResourceRequest,webResourceError,activity.getGameId(),activity.isBoutique());
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        // Default handling runs first; the report carries the response status code as its error
        // code.
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        //错误上报
        ReportHelper.reportHttpError(webResourceRequest,webResourceResponse,activity.getGameId(),activity.isBoutique());
    }
}
