/*
 * Shows a web page in a WebView and links it to native code in both directions. The page calls
 * methods on the AndroidtoJs object registered as "xnNative" to ask for a token, copy text,
 * reload, open links in a browser, or download and install APK files. Native code answers by
 * running functions on the page's xyApplication object (goback, juge, getAppToken, getColor) and
 * the global miniprogramback. Downloads run in AppDownLoad tasks, and the static isDownByJieTu
 * map, keyed by download URL, stops one URL from downloading twice at once. Loading waits for
 * READ_PHONE_STATE permission, and a denial closes the activity.
 */
package com.selmedex.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.melnerex.desktop.R;
import com.selmedex.sdk.category.gaoead.JieTuAd;
import com.selmedex.sdk.common.bean.InitBean;
import com.selmedex.sdk.common.bean.MyWebChromeClientJieTu;
import com.selmedex.sdk.common.bean.SmallCodeBean;
import com.selmedex.sdk.common.constant.Constants;
import com.selmedex.sdk.common.dialog.BottomListAlertDialog;
import com.selmedex.sdk.common.dialog.IosAlertDialog;
import com.selmedex.sdk.common.help.GaoEContract;
import com.selmedex.sdk.common.help.gaoead.GaoEPresenter;
import com.selmedex.sdk.common.listener.GaoEListener;
import com.selmedex.sdk.util.ApkUtils;
import com.selmedex.sdk.util.SPHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * GaoEContract.View lets the GaoEPresenter built in onCreate call back into this activity;
 * showInit is the callback used here.
 */
public class WebViewJieTuActivity extends AppCompatActivity implements GaoEContract.View {
    WebView webView;
    private GaoEContract.Presenter mPresenter;
    private MyWebChromeClientJieTu mMyWebChromeClient;
    /**
     * Launch URL taken from the "url" extra. openUrl actually loads the URL stored under
     * Constants.URL, so mUrl serves as the reference for back handling and onResume and is passed
     * to the chrome client.
     */
    private String mUrl;
    private String appkey;
    private String uid;
    private String adType;
    private LinearLayout comeback;
    private ProgressBar mProgressBar;
    private ProgressBar mProgressBar_loadApp;
    private TextView close;
    LinearLayout part2;
    ImageView icon_try;
    ImageView icon_my;
    TextView index_t1;
    TextView index_t2;
    /**
     * Written by the background download thread from the response's Content-Length; it is -1 when
     * the server sends no length.
     */
    private int contentLen;//获取应用的大小
    /**
     * Holds only the most recently started task, so releaseDown cancels that one and not earlier
     * downloads that are still running.
     */
    private AppDownLoad mAppDownLoad;


    private TextView mTextView;//显示标题
    /**
     * Set by the chrome client's fun callback and null until the first callback arrives; the back
     * handlers turn null into "" before comparing.
     */
    private String mCurrentUrl;
    private String oaid;
    private SwipeRefreshLayout swipeLayout;//下拉刷新
    /**
     * Static, so it outlives this activity. false means a download of that URL is running; true
     * means it finished, failed or was cancelled; no entry means it never started. Entries are
     * never removed.
     */
    public static HashMap<String, Boolean> isDownByJieTu = new HashMap<>();

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = 16)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_ad_list_1);
        webView = findViewById(R.id.webview);
        mProgressBar = findViewById(R.id.progressBar);
        mProgressBar_loadApp = findViewById(R.id.progressBar_loadApp);
        mPresenter = new GaoEPresenter(this,this);

        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        appkey = intent.getStringExtra("appkey");
        uid = intent.getStringExtra("uid");
        adType = intent.getStringExtra("adType");
        oaid = intent.getStringExtra("oaid");
        // The WebView is configured and the long-press handler attached before the permission
        // check, because openUrl may run right away and load the page.
        initWebView();
        showBackBtn();
        initEvent();

        //读取手机信息权限
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Loading is postponed; onRequestPermissionsResult calls openUrl once this
            // REQUEST_PHONE_STATE request is granted.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE);
        }else {
            openUrl();
        }

        // mTextView is looked up here, after openUrl may already have run; openUrl only registers
        // callbacks that read it later.
        comeback = findViewById(R.id.comeback);
        mTextView = findViewById(R.id.title);

        comeback.setOnClickListener((View v) -> {
            //判断是否是从推荐的首页返回的
            String firstWebUrl="",backUrl="";
            if (mUrl.contains("?")) {
                String origin = mUrl.substring(0, mUrl.indexOf("?"));
                if(!origin.endsWith("/")){
                    origin+="/";
                }
                firstWebUrl= origin;
            }
            else{
                firstWebUrl= mUrl;
                if(!firstWebUrl.endsWith("/")){
                    firstWebUrl+="/";
                }
            }

            // Before the first page callback the current URL normalises to "/", which never
            // matches a non-empty launch URL, so the button asks the page to go back instead of
            // closing.
            if(TextUtils.isEmpty(mCurrentUrl)){
                mCurrentUrl="";
            }

            if (mCurrentUrl.contains("?")) {
                String origin = mCurrentUrl.substring(0, mCurrentUrl.indexOf("?"));
                if(!origin.endsWith("/")){
                    origin+="/";
                }
                backUrl= origin;
            }
            else{
                backUrl= mCurrentUrl;
                if(!backUrl.endsWith("/")){
                    backUrl+="/";
                }
            }

            Log.d("tag", "原始加载的url是 "+mUrl);
            Log.d("tag", "界面返回加载的url是 "+mCurrentUrl);

            //判断当前的页面是不是一开始加载的页面,不是的话,先给js传入一个back方法
            if(!firstWebUrl.equals(backUrl)){
                // Posted to the WebView's thread; any running download is cancelled before the
                // page navigates away.
                webView.post(() -> {
                    releaseDown();

                    //通知h5goback()
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        // evaluateJavascript only exists from API 19 (KITKAT), so older devices
                        // run the same call through a javascript: URL. Every page call in this
                        // class uses this pair of branches.
                        String call = "javascript:xyApplication.goback()";
                        if(webView!=null){
                            webView.loadUrl(call);
                        }
                    } else {
                        String call = "javascript:xyApplication.goback()";
                        if(webView!=null){
                            webView.evaluateJavascript(call, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        }

                    }
                });
                // Returning here keeps the activity open; the page decides where to go back to.
                return;
            }

            releaseDown();
            finish();
        });
        close = findViewById(R.id.colse);
        // The close button always finishes, whatever page is shown, and cancels any download
        // first.
        close.setOnClickListener((View v) -> {
                releaseDown();
                finish();
        });

        swipeLayout = findViewById(R.id.swipe_container);
        //设置下拉刷新圆圈的颜色
        swipeLayout.setColorScheme(R.color.selmedex_holo_blue_bright, R.color.selmedex_holo_green_light,
                R.color.selmedex_holo_orange_light, R.color.selmedex_holo_red_light);
        // Reloads whatever page is shown and stops the spinner at once, without waiting for the
        // page to finish loading.
        swipeLayout.setOnRefreshListener(()->{
            webView.loadUrl(this.webView.getUrl());
            if(swipeLayout.isRefreshing()){
                swipeLayout.setRefreshing(false);
            }
        });

    }

    private void initEvent() {
        // Only plain images and linked images open the save dialog; returning true consumes the
        // long press, and false leaves other content to the WebView's default handling.
        webView.setOnLongClickListener((View view) -> {
            final WebView.HitTestResult webViewHitTestResult = webView.getHitTestResult();
            if (webViewHitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                    webViewHitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                // Kept in a field because the dialog callback reads it later, after this handler
                // has returned.
                pic = webViewHitTestResult.getExtra();

                List<String> list = new ArrayList<>();
                list.add("保存图片到本地");
                list.add("取消");
                final BottomListAlertDialog alertDialog= new BottomListAlertDialog(this,list).builder();
                alertDialog.show();
                alertDialog.setMyListener(position -> {
                    if(position==0){
                        alertDialog.dismiss();
                        // The permission is only checked, not requested; without it the user just
                        // sees a toast.
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(this,"请开启存储权限",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // saveImage1 does blocking network and file I/O, so it runs on a new
                        // thread and not on the UI thread.
                        new Thread(()->{
                            saveImage1(pic);
                        }).start();
                    }else{
                        alertDialog.dismiss();
                    }
                });
                return true;
            }
            return false;
        });
    }

    String pic;

    /**
     * Runs on a worker thread: it fetches the image, decodes it to a Bitmap and passes it to
     * save2Album. A non-HTTP or unreachable URL throws, which lands in the catch and shows the
     * failure toast; a response that does not decode gives a null bitmap and ends silently.
     */
    public void saveImage1(String imgUrl) {
        try {
            //通过图片地址URL找到该图片，并通过网络获取到该图片
            URL url = new URL(imgUrl);
            //使用Java中的URLConnection类
            URLConnection conn = url.openConnection();
            //获取图片的长度
            int fileLength = ((HttpURLConnection) conn).getContentLength();
            // The length is read before the connection is opened on purpose: getContentLength
            // opens the connection itself, and it returns -1 when the length is unknown.
            conn.connect();
            //获取图片的输入流
            InputStream is = conn.getInputStream();
            //长度未知时使用默认缓冲大小
            BufferedInputStream bfis = fileLength > 0 ? new BufferedInputStream(is, fileLength) : new BufferedInputStream(is);
            //从缓冲流中获取图片Bitmap位图
            Bitmap bitmap = BitmapFactory.decodeStream(bfis);
            // Both streams are closed before saving, so the connection is released even when
            // decoding failed.
            bfis.close();
            is.close();
            if (bitmap != null) {
                //保存到相册开始
                SimpleDateFormat sdf = new SimpleDateFormat("SXS_yyyyMMddHHmmss", Locale.getDefault());
                // The pattern gives "SXS_" followed by fourteen digits, from year to second, so
                // two saves within the same second get the same name and the second overwrites the
                // first.
                String curDate = sdf.format(new Date());
                String imageName = curDate + ".jpg";
                save2Album(bitmap, imageName);
                //保存到相册结束
            }
        } catch (Exception e) {
            runOnUiThread(()->{
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            });
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the root of the public DCIM folder. It is
     * called from the worker thread, so toasts and the broadcast go through runOnUiThread.
     */
    private void save2Album(Bitmap bm, String picName) {
        FileOutputStream fos=null;
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), picName);
        try {
            fos = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            runOnUiThread(() -> {
                // The media-scanner broadcast makes the new file show up in gallery apps without
                // waiting for a rescan.
                this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            });
        } catch (Exception e) {
            runOnUiThread(()->{
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            });
            e.printStackTrace();
        }finally {
            // A second close of an already-closed stream is ignored. When the stream never opened,
            // fos is still null and the exception is swallowed here too.
            try {
                fos.close();
            }catch (Exception e){
            }
        }
    }

    private void showBackBtn() {
        // The up arrow is shown only when the theme supplies an action bar.
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setHomeButtonEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Keeps the phone-state request apart from mRequestCode (101) in onRequestPermissionsResult.
     */
    private static final int REQUEST_PHONE_STATE = 100;

    /**
     * Entry point of the token round trip: the page calls getToken, this calls the presenter, and
     * the presenter answers through showInit.
     */
    @Override
    public void getNewData() {
        mPresenter.init(appkey,uid,adType,2,oaid);
    }

    /**
     * The bean is not used; toGiveToken reads the token again from SPHelper.
     */
    @Override
    public void showInit(InitBean initBean) {
        toGiveToken();
    }

    /**
     * CookieSyncManager.createInstance must come before getInstance, which throws otherwise; sync
     * writes the cookie to storage.
     */
    public void synCookies(Context context, String url, String cookies) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, cookies);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Removes the cookies of every site in this app's WebView, not only those of the SDK domain.
     */
    private void removeCookie(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }


    /**
     * The chrome client, the page client and the "xnNative" bridge are installed before loadUrl,
     * so the first page already sees the bridge. Cookies are wiped and the token cookie is set on
     * the debug or release base URL, chosen by the "isdebug" flag, before the stored URL loads.
     */
    private void openUrl() {
        mMyWebChromeClient = new MyWebChromeClientJieTu(this,mUrl, mProgressBar);
        // fun keeps the title bar and mCurrentUrl in step with the page. permission types "1" and
        // "2" request the same set of permissions, and any other type is ignored.
        mMyWebChromeClient.setMyLisenter(new MyWebChromeClientJieTu.MyLisenter() {
            @Override
            public void fun(String title, String url) {
                mTextView.setText(title);
                mCurrentUrl=url;
                Log.e("tag","mCurrentUrl "+mCurrentUrl);
            }

            @Override
            public void permission(String type) {
                if("1".equals(type)){
                    initPermission();
                }else if("2".equals(type)){
                    initPermission();
                }
            }
        });

        webView.setWebChromeClient(mMyWebChromeClient);//设置webChromeClient
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // view.getUrl() logs the page being left, not the request's URL; returning super
                // lets the WebView load the request itself.
                Log.d("tag", "加载的路径 " + view.getUrl());
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page load the page color is pushed, but only while myColor is
                // non-empty.
                toGiveColor();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the load, so a page with a certificate error is not shown.
                handler.cancel();
            }
        });
        // The page reaches the methods below as xnNative.method(...); only methods marked
        // @JavascriptInterface are visible to it.
        webView.addJavascriptInterface(new AndroidtoJs(), "xnNative");
        // The empty listener means links the page downloads on its own do nothing; APK downloads
        // go through the getSkipUrl bridge methods.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
        });
        removeCookie(this);
        String token = (String) SPHelper.get(this, Constants.TOKEN, "");
        String url = (String) SPHelper.get(this, Constants.URL, "");
        // SPHelper.get returns an Object whose type follows the default, hence the cast to
        // boolean.
        String domin = (((boolean) SPHelper.get(this, "isdebug", false)) ? Constants.BASEURL2_DEBUG : Constants.BASEURL2);
        synCookies(this, domin, "sdk_acce_token=" + token);

        // If no URL was ever stored under Constants.URL, the default "" is loaded.
        if (webView != null) {
            webView.loadUrl(url);
            Log.d("version","当前版本号:"+AppUtils.getAppVersionName());
        }

    }

    /**
     * JavaScript must be on for both the bridge and the evaluateJavascript calls. Wide viewport
     * together with overview mode scales the page to the screen width; DOM storage, database and
     * app cache let pages keep state; mixed-content compatibility needs API 21.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @RequiresApi(api = 16)
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowContentAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chrome client gets every activity result before default handling, whatever the
        // request code.
        if (mMyWebChromeClient != null) {
            mMyWebChromeClient.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * The WebView calls these methods on its own background thread, not the UI thread, which is
     * why refresh and the status calls to the page are posted to webView.
     */
    @SuppressLint("JavascriptInterface")
    public class AndroidtoJs {
        /**
         * Starts getNewData, which runs the presenter, then showInit, then toGiveToken, which
         * finally passes the token to the page through xyApplication.getAppToken.
         */
        @JavascriptInterface
        public void getToken() {
            Log.d("heihei", "JS调用了Android的我的方法告诉我 它需要token,重新发起初始化界面，给与token");
            getNewData();
        }

        /**
         * Uses the legacy ClipboardManager.setText, and the toast repeats the copied text.
         */
        @JavascriptInterface
        public void copyText(String cont) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(cont);
            Toast.makeText(WebViewJieTuActivity.this, cont + "复制成功", Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void refresh() {
            // webView is checked again inside the runnable because onDestroy may set it to null
            // between the post and the run.
            if (null != webView) {
                webView.post(() -> {
                    if(webView!=null){
                        webView.reload();
                    }
                });
            }
        }

        /**
         * The one-argument version only confirms and opens the link in another app; unlike
         * goToBrowse, it never reports a status back to the page.
         */
        @JavascriptInterface
        public void getSkipUrl(String downUrl){
            final IosAlertDialog builder = new IosAlertDialog(WebViewJieTuActivity.this).builder();
            builder.setPositiveButton("确定", v -> {
                Uri uri = Uri.parse(downUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            });
            builder.setNegativeButton("取消", v -> {

            }).setTitle("注意啦").setMsg("是否跳转到浏览器去下载").setCanceledOnTouchOutside(false);
            builder.show();
        }

        String mDownUrl,mFromWhere;
        /**
         * Routes by fromWhere. "utask" downloads URLs ending in ".apk" without a completion call
         * from onProgressUpdate and sends anything else to the browser. "detail", "gaoe" and
         * "quick" also send non-APK URLs to the browser, but launch packName when it is installed
         * and download it otherwise. Any other fromWhere does nothing.
         */
        @JavascriptInterface
        public void getSkipUrl(String downUrl,String packName,String fromWhere){
            Log.d("heihei", "JS调用了Android的我的方法告诉我 需要下载app");
            Log.d("heihei: ",fromWhere+" "+downUrl);
            mFromWhere = fromWhere;
            mDownUrl = downUrl;
            // The check is case-sensitive and looks at the very end, so "…/a.APK" or "…/a.apk?v=2"
            // goes to the browser; for "utask" packName is never read.
            if("utask".equals(fromWhere)){
                //不是以apk结尾则跳转系统浏览器
                if(TextUtils.isEmpty(downUrl)||!downUrl.endsWith(".apk")){
                    Log.d("heihei","其他结尾需要下载app");
                    goToBrowse(downUrl,fromWhere);
                }else{
                    Log.d("heihei","apk结尾需要下载app");
                    gotoDownApp(downUrl,fromWhere,false);
                }
            }else if("detail".equals(fromWhere)||"gaoe".equals(fromWhere)||"quick".equals(fromWhere)){
                if(TextUtils.isEmpty(downUrl)||!downUrl.endsWith(".apk")){
                    goToBrowse(downUrl,fromWhere);
                }else{
                    //优先去检测本地是否存在,如果存在直接打开,否则去下载
                    if(!AppUtils.isAppInstalled(packName)){
                        gotoDownApp(downUrl,fromWhere,true);
                    }else{
                        try {
                            //存在直接去打开 并且告诉h5
                            AppUtils.launchApp(packName);
                            // Status 200 tells the page the app was already installed and has been
                            // opened instead of downloaded.
                            webView.post(() ->{
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                    String call = "javascript:xyApplication.juge(\""+downUrl+"\",200,\""+fromWhere+"\")";
                                    if(webView!=null){
                                        webView.loadUrl(call);
                                    }
                                } else {
                                    String call = "javascript:xyApplication.juge(\""+downUrl+"\",200,\""+fromWhere+"\")";
                                    if(webView!=null){
                                        webView.evaluateJavascript(call, value -> {

                                        });
                                    }

                                }
                            });
                        }catch (Exception e){
                            // When the launch fails, only a toast appears; the page gets no juge
                            // call.
                            ToastUtils.showShort("打开失败："+e.getMessage());
                        }
                    }
                }

            }
        }

        /**
         * Parses the page's JSON into a SmallCodeBean, marks share_goto "1" and hands it to the
         * listener stored in JieTuAd.mMap. An empty string is ignored, and once onDestroy has
         * cleared the listener nothing is delivered.
         */
        @JavascriptInterface
        public void didShare_Android(String cont) {
            Log.d("heihei", cont);
            if(!TextUtils.isEmpty(cont)){
                SmallCodeBean codeBean = JSON.parseObject(cont,SmallCodeBean.class);
                codeBean.setShare_goto("1");
                GaoEListener gaoEListener = JieTuAd.mMap.get("gaoEListener");
                if(gaoEListener!=null){
                    gaoEListener.onSuccess(codeBean);
                }
            }
        }

        /**
         * Same path as didShare_Android, except that share_goto is set to "2".
         */
        @JavascriptInterface
        public void skipWeChatMiniProgram_Android(String cont) {
            Log.d("heihei", cont);
            if(!TextUtils.isEmpty(cont)){
                SmallCodeBean codeBean = JSON.parseObject(cont,SmallCodeBean.class);
                codeBean.setShare_goto("2");
                GaoEListener gaoEListener = JieTuAd.mMap.get("gaoEListener");
                if(gaoEListener!=null){
                    gaoEListener.onSuccess(codeBean);
                }
            }
        }

    }


    /**
     * Resets cookies exactly as openUrl does, so the cookie carries the token SPHelper holds now,
     * then passes the same token to the page as a quoted string.
     */
    public void toGiveToken() {
        removeCookie(this);
        String domin = (((boolean) SPHelper.get(this, "isdebug", false)) ? Constants.BASEURL2_DEBUG : Constants.BASEURL2);
        synCookies(this, domin, "sdk_acce_token=" + SPHelper.get(this, Constants.TOKEN, ""));
        webView.post(() -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                String call = "javascript:xyApplication.getAppToken(\"" + SPHelper.get(this, Constants.TOKEN, "") + "\")";
                if (webView != null) {
                    webView.loadUrl(call);
                }
            } else {
                String call = "javascript:xyApplication.getAppToken(\"" + SPHelper.get(this, Constants.TOKEN, "") + "\")";
                if (webView != null) {
                    webView.evaluateJavascript(call, value -> {

                    });
                }

            }
        });
    }

    /**
     * Runs on every onResume; the page's return value is ignored.
     */
    public void toGiveDialog() {
        Log.e("tag","toGiveDialog");
        webView.post(() -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                String call = "javascript:miniprogramback()";
                if (webView != null) {
                    webView.loadUrl(call);
                }
            } else {
                String call = "javascript:miniprogramback()";
                if (webView != null) {
                    webView.evaluateJavascript(call, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {


                        }
                    });
                }

            }
        });
    }

    /**
     * Status codes sent to xyApplication.juge across this class: 0 download started, 1 sent to the
     * browser, -1 declined, cancelled or failed, 100 downloaded, 200 already installed. Outside
     * touches do not close this dialog, so the page normally gets either 1 or -1.
     */
    private void goToBrowse(String downUrl,String formWhere){
        final IosAlertDialog builder = new IosAlertDialog(WebViewJieTuActivity.this).builder();
        builder.setPositiveButton("确定", v -> {
            Uri uri = Uri.parse(downUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            WebViewJieTuActivity.this.startActivity(intent);

            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        String call = "javascript:xyApplication.juge(\""+downUrl+"\",1,\""+formWhere+"\")";
                        if(webView!=null){
                            webView.loadUrl(call);
                        }
                    } else {
                        String call = "javascript:xyApplication.juge(\""+downUrl+"\",1,\""+formWhere+"\")";
                        if(webView!=null){
                            webView.evaluateJavascript(call, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }

                    }
                }
            });
        });
        builder.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.post(() -> {

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        String call = "javascript:xyApplication.juge(\""+downUrl+"\",-1,\""+formWhere+"\")";
                        if(webView!=null){
                            webView.loadUrl(call);
                        }
                    } else {
                        String call = "javascript:xyApplication.juge(\""+downUrl+"\",-1,\""+formWhere+"\")";
                        if(webView!=null){
                            webView.evaluateJavascript(call, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }

                    }
                });
            }
        }).setTitle("注意啦").setMsg("是否跳转到浏览器去下载").setCanceledOnTouchOutside(false);
        builder.show();
    }

    /**
     * Example: the first call for a URL stores false and starts a task; a second call while the
     * task runs finds false and only shows the toast; once the task stores true, the same URL can
     * be downloaded again.
     */
    private void gotoDownApp(String downUrl,String fromWhere,boolean isShowDownOk){
        //同一个地址正在下载中则不重复下载
        if(isDownByJieTu.containsKey(downUrl) && !isDownByJieTu.get(downUrl)){
            // containsKey guards the unboxing of get, which would fail on a missing key.
            Toast.makeText(getApplicationContext(),"正在努力下载，请耐心等待",Toast.LENGTH_SHORT).show();
            return;
        }
        if(isDownByJieTu!=null){
            isDownByJieTu.put(downUrl,false);
        }
        mAppDownLoad = new AppDownLoad(downUrl,fromWhere,isShowDownOk);
        // The thread-pool executor lets downloads run side by side instead of queueing behind
        // other AsyncTasks on the default serial executor.
        mAppDownLoad.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, downUrl);
    }

    /**
     * onPreExecute shows the bar and reports 0; doInBackground streams the file into the app's
     * external downloads folder; onProgressUpdate updates the title and bar and installs at 100;
     * onPostExecute reports 100 or -1; onCancelled reports -1 unless the download had finished.
     */
    class AppDownLoad extends AsyncTask<String, Integer, String> {
        String apkName; //apk名称
        File apkFile;
        /**
         * At 100 the task posts releaseDown, which cancels this same task, so AsyncTask may call
         * onCancelled instead of onPostExecute; this flag stops that path from reporting a
         * cancellation for a finished download.
         */
        boolean isDownComplete = false;
        String fromWhere;
        /**
         * Shadows the activity's mUrl: inside this task it is the download URL, which is also the
         * isDownByJieTu key.
         */
        String mUrl;
        boolean isShowDownOk;

        public AppDownLoad(String downUrl,String formWhere,boolean isShowDownOk) {
            this.fromWhere = formWhere;
            this.mUrl = downUrl;
            this.isShowDownOk = isShowDownOk;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("tag", "告诉前端下载开始");

            // onPreExecute already runs on the UI thread, but posting orders the bar change and
            // the page call behind pending WebView work.
            webView.post(() -> {
                if(mProgressBar_loadApp!=null){
                    if(mProgressBar_loadApp.getVisibility()==View.GONE){
                        mProgressBar_loadApp.setVisibility(View.VISIBLE);
                    }
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    String call = "javascript:xyApplication.juge(\""+mUrl+"\",0,\""+fromWhere+"\")";
                    if(webView!=null){
                        webView.loadUrl(call);
                    }
                } else {
                    String call = "javascript:xyApplication.juge(\""+mUrl+"\",0,\""+fromWhere+"\")";
                    if(webView!=null){
                        webView.evaluateJavascript(call, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    }

                }
            });
        }

        @Override
        protected String doInBackground(String... sUrl) {
            Log.e("dddd", "当前进度 " + Thread.currentThread().getName());
            try {
                String down = sUrl[0];
                HttpURLConnection urlConnection = (HttpURLConnection) new URL(sUrl[0]).openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(false);
                urlConnection.setConnectTimeout(10 * 1000);
                urlConnection.setReadTimeout(10 * 1000);
                urlConnection.setRequestProperty("Connection", "Keep-Alive");
                urlConnection.setRequestProperty("Charset", "UTF-8");
                // Asking for identity encoding keeps the server from compressing the body, so
                // Content-Length matches the bytes read and the progress stays correct.
                urlConnection.setRequestProperty("Accept-Encoding", "identity");
                //获得文件的长度
                contentLen = urlConnection.getContentLength();
                //获得保存文件名
                apkName = down.substring(down.lastIndexOf("/") + 1, down.length());
                // An app-specific folder, so writing there needs no storage permission.
                apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName);
                //判断是否存在
                if (!apkFile.exists()) {
                    // Either branch leaves the FileOutputStream below to create or truncate the
                    // file.
                    apkFile.createNewFile();
                } else {
                    //存在则删除
                    apkFile.delete();
                }

                BufferedInputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                //输出流
                BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(apkFile));
                int curLen = 0;
                // The file is read in 10 KB chunks, and progress is published once per chunk.
                byte[] buffer = new byte[1024 * 10];//10k
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                    outputStream.flush();
                    curLen += len;
                    // The 100L keeps the product in long range: with a 30,000,000-byte download
                    // half read, 100 × 15,000,000 would overflow an int, but here it gives 50. An
                    // unknown length (-1) keeps progress at 0 until the end.
                    int progress = contentLen > 0 ? (int) (100L * curLen / contentLen) : 0;
                    publishProgress(progress);
                    // A cancelled download still returns the success text below, but AsyncTask
                    // then calls onCancelled and not onPostExecute.
                    if (isCancelled()) {
                        if(isDownByJieTu!=null){
                            isDownByJieTu.put(mUrl,true);
                        }
                        break;
                    }
                }
                // With an unknown length, progress never reached 100 in the loop, so a single 100
                // is sent here to set off the install.
                if (contentLen <= 0 && !isCancelled()) {
                    publishProgress(100);
                }
                inputStream.close();
                outputStream.close();
                return "下载完成";
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any exception ends up here, and onPostExecute turns this text into status -1.
            return "下载失败";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            //下载进度提示
            int progress = values[0];

            // With a known length, exactly 100 arrives once, with the last chunk, when curLen
            // equals contentLen.
            mTextView.post(() -> {
                mTextView.setText("正在下载:" + progress + "%");
                mProgressBar_loadApp.setProgress(progress);
            });
            //下载完安装

            if (100 == progress) {

                if(isDownByJieTu!=null){
                    isDownByJieTu.put(mUrl,true);
                }

                mTextView.post(() -> {
                    releaseDown();
                });
                isDownComplete = true;
                // The APK is handed to the system installer right away; the user still confirms
                // the install there.
                ApkUtils.setPermission(apkFile.getAbsolutePath());
                AppUtils.installApp(apkFile);

                // Only "detail", "gaoe" and "quick" downloads send 100 here; these then normally
                // get 100 a second time from onPostExecute.
                if(isShowDownOk){
                    webView.post(() -> {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            String call = "javascript:xyApplication.juge(\""+mUrl+"\",100,\""+fromWhere+"\")";
                            if (webView != null) {
                                webView.loadUrl(call);
                            }
                        } else {
                            String call = "javascript:xyApplication.juge(\""+mUrl+"\",100,\""+fromWhere+"\")";
                            if (webView != null) {
                                webView.evaluateJavascript(call, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                    }
                                });
                            }

                        }
                    });
                }

            }
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("dddd", "下载完成!!!!");
            if(isDownByJieTu!=null){
                isDownByJieTu.put(mUrl,true);
            }
            // The status comes from the text doInBackground returned: "下载完成" gives 100, anything
            // else gives -1.
            final int status = "下载完成".equals(result) ? 100 : -1;

            webView.post(() -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    String call = "javascript:xyApplication.juge(\""+mUrl+"\","+status+",\""+fromWhere+"\")";
                    if (webView != null) {
                        webView.loadUrl(call);
                    }
                } else {
                    String call = "javascript:xyApplication.juge(\""+mUrl+"\","+status+",\""+fromWhere+"\")";
                    if (webView != null) {
                        webView.evaluateJavascript(call, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }

                }
            });
        }

        /**
         * Runs on the UI thread, so it calls the page directly without posting.
         */
        @Override
        protected void onCancelled() {

            if (!isDownComplete) {
                ToastUtils.showShort("取消下载");
                if(isDownByJieTu!=null){
                    isDownByJieTu.put(mUrl,true);
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    String call = "javascript:xyApplication.juge(\""+mUrl+"\",-1,\""+fromWhere+"\")";
                    if (webView != null) {
                        webView.loadUrl(call);
                    }
                } else {
                    String call = "javascript:xyApplication.juge(\""+mUrl+"\",-1,\""+fromWhere+"\")";
                    if (webView != null) {
                        webView.evaluateJavascript(call, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }

                }
            }

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // toKeyDown returns true whenever the WebView exists, so the exit dialog only appears
        // after onDestroy has set webView to null.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!toKeyDown()) {
                new AlertDialog.Builder(this).setTitle("提示").setIconAttribute(android.R.attr.alertDialogIcon)
                        .setMessage("确定要退出吗?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create().show();
            } else {
                return true;
            }

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Uses the same launch-versus-current URL comparison as the back button: a different page gets
     * xyApplication.goback(), the launch page closes the activity, and both cases cancel any
     * download.
     */
    private boolean toKeyDown() {
        if (webView != null) {
            String firstWebUrl="",backUrl = mCurrentUrl;
            if (mUrl.contains("?")) {
                String origin = mUrl.substring(0, mUrl.indexOf("?"));
                if(!origin.endsWith("/")){
                    origin+="/";
                }
                firstWebUrl= origin;
            }
            else{
                firstWebUrl= mUrl;
                if(!firstWebUrl.endsWith("/")){
                    firstWebUrl+="/";
                }
            }

            if(TextUtils.isEmpty(mCurrentUrl)){
                mCurrentUrl="";
            }

            if (mCurrentUrl.contains("?")) {
                String origin = mCurrentUrl.substring(0, mCurrentUrl.indexOf("?"));
                if(!origin.endsWith("/")){
                    origin+="/";
                }
                backUrl= origin;
            }
            else{
                backUrl= mCurrentUrl;
                if(!backUrl.endsWith("/")){
                    backUrl+="/";
                }
            }

            // The initial value of backUrl is always overwritten above, so this compares the two
            // normalised URLs.
            if(!firstWebUrl.equals(backUrl)){
                webView.post(new Runnable() {
                    @Override
                    public void run() {

                        releaseDown();

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            String call = "javascript:xyApplication.goback()";
                            if (webView != null) {
                                webView.loadUrl(call);
                            }

                        } else {
                            String call = "javascript:xyApplication.goback()";
                            if (webView != null) {
                                webView.evaluateJavascript(call, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                    }
                                });
                            }
                        }
                    }
                });
                return true;
            }else{
                releaseDown();
                finish();
                return true;
            }
        }
        return false;
    }


    /**
     * Runs on the UI thread. It sets the title to "下载完成" even when no download ran, cancels the
     * latest task and hides the progress bar.
     */
    private void releaseDown() {
        mTextView.setText("下载完成");
        if (null != mAppDownLoad) {
            mAppDownLoad.cancel(true);
        }
        if (mProgressBar_loadApp != null) {
            mProgressBar_loadApp.setProgress(0);
            mProgressBar_loadApp.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(webView!=null){
            // The WebView is removed from its parent before destroy, and the field is set to null
            // so pending runnables skip their page calls.
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Clearing the listener stops late didShare_Android or skipWeChatMiniProgram_Android calls
        // from reaching it after this activity is gone.
        if(JieTuAd.mMap!=null){
            JieTuAd.mMap.put("gaoEListener",null);
        }
        SPHelper.put(this,"removeHttp",true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(webView!=null){
            // Compares the exact strings, without the query and slash normalisation used for back
            // navigation; a null mCurrentUrl never matches.
            if (mUrl.equals(mCurrentUrl)) {
                //重新刷新界面
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("heihei", "重新加载");
                        if (webView != null) {
                            webView.reload();
                        }
                    }
                });
            }
        }
        // Runs on every resume, including the first one after onCreate.
        toGiveDialog();
    }

    /**
     * Storage and camera permissions asked for through the chrome client's permission callback.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    List<String> mPermissionList = new ArrayList<>();
    private final int mRequestCode = 101;//权限请求码

    /**
     * 动态申请权限（存储和摄像头）
     */
    private void initPermission() {
        // If any permission is missing, the whole array is requested again, not only the missing
        // ones. Results for mRequestCode are not handled in onRequestPermissionsResult.
        mPermissionList.clear();//清空没有通过的权限

        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }

        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied result clears the listener and closes the activity. An empty result array, as
        // when the request is interrupted, leaves the flag false, so openUrl runs.
        if(REQUEST_PHONE_STATE==requestCode){
            boolean hasPermission = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermission = true;
                }
            }
            if (hasPermission) {
                JieTuAd.mMap.put("gaoEListener",null);
                finish();
            } else {
                openUrl();
            }
        }
    }

    private void showNavigation(int type) {
    }

    private void setDefault() {
        icon_try.setImageResource(R.drawable.ico_shiwan_normal);
        icon_my.setImageResource(R.drawable.ico_wode_normal);
        index_t1.setTextColor(Color.parseColor("#999999"));
        index_t2.setTextColor(Color.parseColor("#999999"));
    }


    /**
     * Sent to the page after each page load and only while non-empty.
     */
    private String myColor; // 页面的底色

    /**
     * Passes myColor to xyApplication.getColor as a quoted string.
     */
    public void toGiveColor() {
        if(!TextUtils.isEmpty(myColor)){
            webView.post(() -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    String call = "javascript:xyApplication.getColor(\""+myColor+"\")";
                    if (webView != null) {
                        webView.loadUrl(call);
                    }
                } else {
                    String call = "javascript:xyApplication.getColor(\""+myColor+"\")";
                    if (webView != null) {
                        webView.evaluateJavascript(call, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {


                            }
                        });
                    }

                }
            });
        }
    }
}
