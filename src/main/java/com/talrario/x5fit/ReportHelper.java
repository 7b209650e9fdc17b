/*
 * Turns WebView SSL, resource and HTTP errors into H5 error reports, each tagged with its own type
 * code (4, 3 or 5), the game id, the failing URL, a code and a message. Each entry point swallows
 * any exception raised while pulling these fields, and report sends nothing unless ReportUtils
 * allows reporting for the SDK's application.
 */
package com.talrario.x5fit;

import com.cmcm.cmgame.report.H5ErrorReport;
import com.cmcm.cmgame.utils.ReportUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/**
 * @description 错误上报帮助类
 */
public class ReportHelper {

    static void reportSslError(WebView view, SslError error, String gameId, boolean isBoutique) {
        try {
            // The URL is taken from the view rather than the error; the primary error code becomes
            // the code and the message stays empty.
            String url = view.getUrl();
            String errorMsg = "";
            String errorCode = String.valueOf(error.getPrimaryError());
            report(4,gameId,url,errorMsg,errorCode,isBoutique);
        }catch (Exception e) {
        }
    }

    static void reportResourceError(WebResourceRequest request, WebResourceError error, String gameId, boolean isBoutique) {
        try {
            String errorCode = String.valueOf(error.getErrorCode());
            // Any null along this chain throws and is swallowed below, so that error is simply not
            // reported.
            String errorMsg = error.getDescription().toString();
            String url = request.getUrl().toString();
            report(3,gameId,url,errorMsg,errorCode,isBoutique);
        }catch (Exception e) {
        }
    }

    public static void reportHttpError(WebResourceRequest request, WebResourceResponse response, String gameId, boolean isBoutique) {
        try {
            String url = request.getUrl().toString();
            // The HTTP status becomes the code as text, for example 404 is sent as "404".
            String statusCode = String.valueOf(response.getStatusCode());
            String errorMsg = "";
            report(5,gameId,url,errorMsg,statusCode,isBoutique);
        }catch (Exception e) {
        }
    }


    private static void report(int errorType , String gameId, String url, String errorMsg, String errorCode, boolean isBoutique)  {

        // This gate is checked on every call, so the report decision follows the current
        // application state.
        if (!ReportUtils.shouldReport(X5CmGameSdk.mApplication)) {
            return;
        }

        H5ErrorReport.report(
                errorType,
                gameId,
                url,
                errorMsg,
                errorCode,
                isBoutique
        );
    }
}
