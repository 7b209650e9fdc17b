// Stand-in for Tencent X5/TBS (com.tencent.smtt): the X5 WebView, here a frame holding Android's
// android.webkit.WebView, which loads the pages and runs their JavaScript and JavaScript
// interfaces. The X5 clients set on it receive the system engine's callbacks, with the engine's
// objects wrapped in the X5 types.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Map;

public class WebView extends FrameLayout {
    private final android.webkit.WebView engine;
    private final WebSettings settings;
    private WebViewClient client;
    private WebChromeClient chromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        engine = new Engine(context);
        addView(engine, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        settings = new WebSettings(engine.getSettings());
    }

    /** Until a client is set the system engine behaves as a WebView without one. */
    public void setWebViewClient(WebViewClient client) {
        this.client = client;
        engine.setWebViewClient(client == null ? null : new ClientAdapter());
    }

    public void setWebChromeClient(WebChromeClient client) {
        this.chromeClient = client;
        engine.setWebChromeClient(client == null ? null : new ChromeAdapter());
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void loadUrl(String url) {
        engine.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        engine.loadUrl(url, additionalHttpHeaders);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        engine.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void addJavascriptInterface(Object object, String name) {
        engine.addJavascriptInterface(object, name);
    }

    public String getUrl() {
        return engine.getUrl();
    }

    public String getTitle() {
        return engine.getTitle();
    }

    public boolean canGoBack() {
        return engine.canGoBack();
    }

    public void goBack() {
        engine.goBack();
    }

    public void reload() {
        engine.reload();
    }

    public void destroy() {
        engine.destroy();
    }

    /** The system engine, which scrolls its own content and reports it as this view's scrolling. */
    private class Engine extends android.webkit.WebView {
        Engine(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            WebView.this.onScrollChanged(l, t, oldl, oldt);
        }
    }

    private static WebResourceRequest wrap(final android.webkit.WebResourceRequest request) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return request.getUrl();
            }

            @Override
            public boolean isForMainFrame() {
                return request.isForMainFrame();
            }
        };
    }

    private static android.webkit.WebResourceResponse unwrap(WebResourceResponse r) {
        if (r == null) return null;
        // A response made with the three-argument constructor keeps status 200 and no headers in
        // this stub, so it goes on through Android's three-argument constructor. Any other
        // response goes through the six-argument one, which in Android throws
        // IllegalArgumentException for a status below 100, above 599 or from 300 to 399, or for a
        // blank reason phrase.
        if (r.getResponseHeaders() == null && r.getStatusCode() == 200) {
            return new android.webkit.WebResourceResponse(r.getMimeType(), r.getEncoding(), r.getData());
        }
        return new android.webkit.WebResourceResponse(r.getMimeType(), r.getEncoding(), r.getStatusCode(),
                r.getReasonPhrase(), r.getResponseHeaders(), r.getData());
    }

    private static JsPromptResult wrap(final android.webkit.JsResult result) {
        return new JsPromptResult() {
            @Override
            public void confirm(String value) {
                ((android.webkit.JsPromptResult) result).confirm(value);
            }

            @Override
            public void confirm() {
                result.confirm();
            }

            @Override
            public void cancel() {
                result.cancel();
            }
        };
    }

    private static WebStorage.QuotaUpdater wrap(final android.webkit.WebStorage.QuotaUpdater updater) {
        return updater == null ? null : new WebStorage.QuotaUpdater() {
            @Override
            public void updateQuota(long newQuota) {
                updater.updateQuota(newQuota);
            }
        };
    }

    private static <T> ValueCallback<T> wrap(final android.webkit.ValueCallback<T> callback) {
        return callback == null ? null : new ValueCallback<T>() {
            @Override
            public void onReceiveValue(T value) {
                callback.onReceiveValue(value);
            }
        };
    }

    /** Hands the system engine's page callbacks on to the X5 WebViewClient. */
    private class ClientAdapter extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return client.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(WebView.this, wrap(request));
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            client.onPageStarted(WebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            client.onPageFinished(WebView.this, url);
        }

        @Override
        public void onLoadResource(android.webkit.WebView view, String url) {
            client.onLoadResource(WebView.this, url);
        }

        @Override
        public void onPageCommitVisible(android.webkit.WebView view, String url) {
            client.onPageCommitVisible(WebView.this, url);
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
            return unwrap(client.shouldInterceptRequest(WebView.this, url));
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
                                                                         android.webkit.WebResourceRequest request) {
            return unwrap(client.shouldInterceptRequest(WebView.this, wrap(request)));
        }

        @Override
        public void onTooManyRedirects(android.webkit.WebView view, Message cancelMsg, Message continueMsg) {
            client.onTooManyRedirects(WebView.this, cancelMsg, continueMsg);
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            client.onReceivedError(WebView.this, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                    final android.webkit.WebResourceError error) {
            client.onReceivedError(WebView.this, wrap(request), new WebResourceError() {
                @Override
                public int getErrorCode() {
                    return error.getErrorCode();
                }

                @Override
                public CharSequence getDescription() {
                    return error.getDescription();
                }
            });
        }

        @Override
        public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                        android.webkit.WebResourceResponse r) {
            client.onReceivedHttpError(WebView.this, wrap(request), new WebResourceResponse(r.getMimeType(),
                    r.getEncoding(), r.getStatusCode(), r.getReasonPhrase(), r.getResponseHeaders(), r.getData()));
        }

        @Override
        public void onFormResubmission(android.webkit.WebView view, Message dontResend, Message resend) {
            client.onFormResubmission(WebView.this, dontResend, resend);
        }

        @Override
        public void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
            client.doUpdateVisitedHistory(WebView.this, url, isReload);
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
                                       final android.net.http.SslError error) {
            client.onReceivedSslError(WebView.this, new SslErrorHandler() {
                @Override
                public void proceed() {
                    handler.proceed();
                }

                @Override
                public void cancel() {
                    handler.cancel();
                }
            }, new SslError() {
                @Override
                public int getPrimaryError() {
                    return error.getPrimaryError();
                }
            });
        }

        @Override
        public void onReceivedClientCertRequest(android.webkit.WebView view, final android.webkit.ClientCertRequest request) {
            client.onReceivedClientCertRequest(WebView.this, new ClientCertRequest() {
                @Override
                public void proceed(PrivateKey privateKey, X509Certificate[] chain) {
                    request.proceed(privateKey, chain);
                }

                @Override
                public void ignore() {
                    request.ignore();
                }

                @Override
                public void cancel() {
                    request.cancel();
                }
            });
        }

        @Override
        public void onReceivedHttpAuthRequest(android.webkit.WebView view, final android.webkit.HttpAuthHandler handler,
                                              String host, String realm) {
            client.onReceivedHttpAuthRequest(WebView.this, new HttpAuthHandler() {
                @Override
                public void proceed(String username, String password) {
                    handler.proceed(username, password);
                }

                @Override
                public void cancel() {
                    handler.cancel();
                }
            }, host, realm);
        }

        @Override
        public boolean shouldOverrideKeyEvent(android.webkit.WebView view, KeyEvent event) {
            return client.shouldOverrideKeyEvent(WebView.this, event);
        }

        @Override
        public void onUnhandledKeyEvent(android.webkit.WebView view, KeyEvent event) {
            client.onUnhandledKeyEvent(WebView.this, event);
        }

        @Override
        public void onScaleChanged(android.webkit.WebView view, float oldScale, float newScale) {
            client.onScaleChanged(WebView.this, oldScale, newScale);
        }

        @Override
        public void onReceivedLoginRequest(android.webkit.WebView view, String realm, String account, String args) {
            client.onReceivedLoginRequest(WebView.this, realm, account, args);
        }
    }

    /** Hands the system engine's browser-chrome callbacks on to the X5 WebChromeClient. */
    private class ChromeAdapter extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            chromeClient.onProgressChanged(WebView.this, newProgress);
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            chromeClient.onReceivedTitle(WebView.this, title);
        }

        @Override
        public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
            chromeClient.onReceivedIcon(WebView.this, icon);
        }

        @Override
        public void onReceivedTouchIconUrl(android.webkit.WebView view, String url, boolean precomposed) {
            chromeClient.onReceivedTouchIconUrl(WebView.this, url, precomposed);
        }

        @Override
        public void onShowCustomView(View view, final CustomViewCallback callback) {
            chromeClient.onShowCustomView(view, wrap(callback));
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            chromeClient.onShowCustomView(view, requestedOrientation, wrap(callback));
        }

        private IX5WebChromeClient.CustomViewCallback wrap(final CustomViewCallback callback) {
            return new IX5WebChromeClient.CustomViewCallback() {
                @Override
                public void onCustomViewHidden() {
                    callback.onCustomViewHidden();
                }
            };
        }

        @Override
        public void onHideCustomView() {
            chromeClient.onHideCustomView();
        }

        @Override
        public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return chromeClient.onCreateWindow(WebView.this, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onRequestFocus(android.webkit.WebView view) {
            chromeClient.onRequestFocus(WebView.this);
        }

        @Override
        public void onCloseWindow(android.webkit.WebView window) {
            chromeClient.onCloseWindow(WebView.this);
        }

        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return chromeClient.onJsAlert(WebView.this, url, message, WebView.wrap(result));
        }

        @Override
        public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return chromeClient.onJsConfirm(WebView.this, url, message, WebView.wrap(result));
        }

        @Override
        public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
                                  android.webkit.JsPromptResult result) {
            return chromeClient.onJsPrompt(WebView.this, url, message, defaultValue, WebView.wrap(result));
        }

        @Override
        public boolean onJsBeforeUnload(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return chromeClient.onJsBeforeUnload(WebView.this, url, message, WebView.wrap(result));
        }

        @Override
        public boolean onJsTimeout() {
            return chromeClient.onJsTimeout();
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
                                            long totalQuota, android.webkit.WebStorage.QuotaUpdater quotaUpdater) {
            chromeClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota,
                    WebView.wrap(quotaUpdater));
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, android.webkit.WebStorage.QuotaUpdater quotaUpdater) {
            chromeClient.onReachedMaxAppCacheSize(requiredStorage, quota, WebView.wrap(quotaUpdater));
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, final android.webkit.GeolocationPermissions.Callback callback) {
            chromeClient.onGeolocationPermissionsShowPrompt(origin, new GeolocationPermissionsCallback() {
                @Override
                public void invoke(String o, boolean allow, boolean retain) {
                    callback.invoke(o, allow, retain);
                }
            });
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            chromeClient.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onPermissionRequest(android.webkit.PermissionRequest request) {
            chromeClient.onPermissionRequest(wrap(request));
        }

        @Override
        public void onPermissionRequestCanceled(android.webkit.PermissionRequest request) {
            chromeClient.onPermissionRequestCanceled(wrap(request));
        }

        private PermissionRequest wrap(final android.webkit.PermissionRequest request) {
            return new PermissionRequest() {
                @Override
                public String[] getResources() {
                    return request.getResources();
                }

                @Override
                public void grant(String[] resources) {
                    request.grant(resources);
                }

                @Override
                public void deny() {
                    request.deny();
                }
            };
        }

        @Override
        public boolean onConsoleMessage(final android.webkit.ConsoleMessage message) {
            return chromeClient.onConsoleMessage(new ConsoleMessage() {
                @Override
                public String message() {
                    return message.message();
                }
            });
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return chromeClient.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            return chromeClient.getVideoLoadingProgressView();
        }

        @Override
        public void getVisitedHistory(android.webkit.ValueCallback<String[]> callback) {
            chromeClient.getVisitedHistory(WebView.wrap(callback));
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<Uri[]> filePathCallback,
                                         final FileChooserParams params) {
            return chromeClient.onShowFileChooser(WebView.this, WebView.wrap(filePathCallback),
                    new WebChromeClient.FileChooserParams() {
                        @Override
                        public int getMode() {
                            return params.getMode();
                        }

                        @Override
                        public String[] getAcceptTypes() {
                            return params.getAcceptTypes();
                        }

                        @Override
                        public boolean isCaptureEnabled() {
                            return params.isCaptureEnabled();
                        }

                        @Override
                        public CharSequence getTitle() {
                            return params.getTitle();
                        }

                        @Override
                        public String getFilenameHint() {
                            return params.getFilenameHint();
                        }

                        @Override
                        public Intent createIntent() {
                            return params.createIntent();
                        }
                    });
        }
    }
}
