/*
 * Fetches ads from the configured server for two kinds of caller: a web view page that is answered
 * through a script callback, and native code waiting on an MNativeAdListener. Parsed AdItem
 * objects are kept in two LRU caches keyed by ad id, so the later impression, download, click,
 * play, load-report and release calls can find them. Each requestAd builds a GET URL and enqueues
 * an HttpRequest whose user-data array carries the caller's context. The HTTP layer then calls
 * onComplete with id 0, which checks the first array element and routes "h5" replies to
 * handleH5Response and all others to parseNativeResponse. Entries under "ext" are only saved to
 * AdStore, and native ads with a background image are composed into one bitmap by AdImageTask
 * before the listener is told.
 */
package com.fenneLin.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.LruCache;

import com.fenneLin.activityComm.RewardAdProxyActivity;
import com.fenneLin.base.CacheDirs;
import com.fenneLin.config.ServerConfig;
import com.fenneLin.net.AdSource;
import com.fenneLin.net.HttpQueue;
import com.fenneLin.net.HttpRequest;
import com.fenneLin.utils.AdRefreshEvent;
import com.fenneLin.utils.BitmapUtils;
import com.fenneLin.utils.EventBus;
import com.fenneLin.utils.StringUtils;
import com.fenneLin.views.CommonWebView;
import com.fenneLin.views.GameWebView;
import com.fenneLin.views.NativeAdUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeAdManager extends NativeAdUtil implements AdSource{

	/**
	 * Holds ads whose request carried an at of zero or less; findAd checks this cache first. Each
	 * cache keeps at most 100 entries and evicts the least recently used one.
	 */
	private LruCache<String,AdItem> immediateCache = new LruCache<String,AdItem>(100);
	/**
	 * Holds ads whose request carried a positive at; it is read only when immediateCache has no
	 * entry for the id.
	 */
	private LruCache<String,AdItem> delayedCache = new LruCache<String,AdItem>(100);

	/**
	 * Picks the cache by at, so at=3 stores into delayedCache and at=0 or -1 into immediateCache;
	 * an ad whose id is already present replaces the earlier entry.
	 */
	private void cacheAd(AdItem ad,int at) {
		if(at>0) {
			delayedCache.put(ad.getId(), ad);
		}
		else {
			immediateCache.put(ad.getId(), ad);
		}
	}
	
	/**
	 * Calls the page function named by tag with resp as its argument, through a javascript: URL
	 * that first checks the name exists. For example, tag onAd and resp {"resultCode":"0"} give
	 * javascript:if(onAd){onAd({"resultCode":"0"})}. resp is inserted verbatim, so it must be a
	 * valid script expression. Nothing runs for a null or finished view, or an empty tag or resp.
	 */
	private void runJsCallback(CommonWebView webView,String tag,String resp) {
		if(webView==null||webView.isFinished()) {
			return;
		}
		if(StringUtils.isNotEmpty(tag)&&StringUtils.isNotEmpty(resp)) {
			try {
				webView.loadUrl(String.format("javascript:if(%s){%s(%s)}", tag,tag,resp));
			}
			catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Turns an H5 ad response into shown or cached ads and replies to the page with a new object
	 * holding only resultCode, the accepted ads and, on total preload failure, fas. The at value
	 * chooses the cache, and renderTo "float" sends ads to the floating native view.
	 */
	private void handleH5Response(String resp,CommonWebView webView,String tag,int at,String containerId,boolean showContinueBtn,String renderTo) {
		try {
			if(StringUtils.isEmpty(resp)) {
				return;
			}
			// Becomes true once any ad needs preloading; the reply then comes from the preload
			// callbacks instead of the end of this method.
			boolean hasNetwork = false;
			JSONObject respObj = new JSONObject(resp);
			// Any resultCode other than "0" ends the method without calling the page back.
			if(!"0".equalsIgnoreCase(respObj.optString("resultCode"))) {
				return;
			}
			// Ext entries are saved to AdStore, marked not preloaded, for later use and are never
			// shown or returned here.
			JSONArray extArr = respObj.optJSONArray("ext");
			respObj.remove("ext");
			if(extArr!=null&&extArr.length()>0) {
				for(int i=0;i<extArr.length();++i) {
					AdItem ad = new AdItem();
					JSONObject extAd = extArr.getJSONObject(i);
					ad.setId(extAd.optString("id"));
					ad.setHotActionParam(extAd.optString("ad-hot-action-param"));
					ad.setHotActionType(extAd.optString("ad-hot-action-type"));
					ad.setAdPic(extAd.optString("ad_pic"));
					JSONArray showUrls = extAd.optJSONArray("showurl");
					if(showUrls!=null&&showUrls.length()>0) {
						String[] urls = new String[showUrls.length()];
						for(int j=0;j<showUrls.length();++j) {
							urls[j] = showUrls.getString(j);
						}
						ad.setShowUrls(urls);
					}
					JSONArray clickUrls = extAd.optJSONArray("clickurl");
					if(clickUrls!=null&&clickUrls.length()>0) {
						String[] urls = new String[clickUrls.length()];
						for(int j=0;j<clickUrls.length();++j) {
							urls[j] = clickUrls.getString(j);
						}
						ad.setClickUrls(urls);
					}
					ad.setAdRate(extAd.optDouble("ad_rate",0));
					// A missing c_interval gets a random default in [3000, 8000) ms; for example,
					// a random draw of 0.4 gives 1000*(3+2) = 5000.
					ad.setInterval(extAd.optLong("c_interval", (long)(1000*(3+Math.random()*5))));
					ad.setMacro(extAd.optInt("isMacro")==1);
					ad.setPreloaded(false);
					AdStore.getInstance().save(ad);
				}
			}
			// Starts the reply with an empty ads array, so a response with no usable ads still
			// answers with its resultCode.
			final JSONObject fRespObj = new JSONObject();
			fRespObj.put("resultCode", respObj.optString("resultCode"));
			fRespObj.put("ads", new JSONArray());

			// oks gathers the stripped JSON of accepted ads, errAds holds preloading ads not yet
			// resolved, and fasArray gathers the sources of failed preloads.
			JSONArray oks = new JSONArray();
			final List<AdItem> errAds = new ArrayList<AdItem>();
			final JSONArray fasArray = new JSONArray();
			JSONArray adsArr = respObj.optJSONArray("ads");
			if(adsArr!=null&&adsArr.length()>0) {
				for(int i=0;i<adsArr.length();++i) {
					AdItem ad = new AdItem();
					JSONObject adObject = adsArr.getJSONObject(i);
					ad.setId(adObject.optString("id"));
					ad.setHotActionParam(adObject.optString("ad-hot-action-param"));
					// Fields copied into the AdItem are removed from adObject, so the JSON sent
					// back to the page omits hot-action data, tracking URL lists, rate, interval,
					// isMacro and extraParam.
					adObject.remove("ad-hot-action-param");
					ad.setHotActionType(adObject.optString("ad-hot-action-type"));
					adObject.remove("ad-hot-action-type");
					ad.setAdPic(adObject.optString("ad_pic"));
					JSONArray adPicsArr = adObject.optJSONArray("ad_pics");
					if(adPicsArr!=null&&adPicsArr.length()>0) {
						String[] adPics = new String[adPicsArr.length()];
						for(int j=0;j<adPicsArr.length();++j) {
							adPics[j] = adPicsArr.getString(j);
						}
						ad.setAdPics(adPics);
					}
					ad.setMacro(adObject.optInt("isMacro")==1);
					adObject.remove("isMacro");
					JSONArray showUrls = adObject.optJSONArray("showurl");
					adObject.remove("showurl");
					if(showUrls!=null&&showUrls.length()>0) {
						String[] urls = new String[showUrls.length()];
						for(int j=0;j<showUrls.length();++j) {
							urls[j] = showUrls.getString(j);
						}
						ad.setShowUrls(urls);
					}
					JSONArray clickUrls = adObject.optJSONArray("clickurl");
					adObject.remove("clickurl");
					if(clickUrls!=null&&clickUrls.length()>0) {
						String[] urls = new String[clickUrls.length()];
						for(int j=0;j<clickUrls.length();++j) {
							urls[j] = clickUrls.getString(j);
						}
						ad.setClickUrls(urls);
					}
					JSONArray sclickUrls = adObject.optJSONArray("sclickurl");
					adObject.remove("sclickurl");
					if(sclickUrls!=null&&sclickUrls.length()>0) {
						String[] urls = new String[sclickUrls.length()];
						for(int j=0;j<sclickUrls.length();++j) {
							urls[j] = sclickUrls.getString(j);
						}
						ad.setSClickUrls(urls);
					}
					JSONArray loadUrls = adObject.optJSONArray("loadurl");
					adObject.remove("loadurl");
					if(loadUrls!=null&&loadUrls.length()>0) {
						String[] urls = new String[loadUrls.length()];
						for(int j=0;j<loadUrls.length();++j) {
							urls[j] = loadUrls.getString(j);
						}
						ad.setLoadUrls(urls);
					}
					ad.setAdRate(adObject.optDouble("ad_rate",0));
					adObject.remove("ad_rate");
					ad.setInterval(adObject.optLong("c_interval", (long)(1000*(3+Math.random()*5))));
					adObject.remove("c_interval");

					ad.setMTime(adObject.optLong("mTime",0));
					ad.setSRatio(adObject.optDouble("sRatio",0));
					ad.setSource(adObject.optString("source"));
					ad.setDspChannelCode(adObject.optString("dspChannalCode"));
					ad.setAppId(adObject.optString("appid"));
					ad.setAppKey(adObject.optString("appkey"));
					ad.setExtraParam(adObject.optString("extraParam"));
					adObject.remove("extraParam");
					ad.setAdType(adObject.optString("adType"));
					ad.setBannerType(adObject.optInt("bannerType",0));
					ad.setSdkCode(adObject.optString("sdkCode"));

					ad.setJs(adObject.optInt("isJs",0));

					// Ads whose source ends in "sdk" take the SDK path; every other ad is handled
					// as a plain ad below.
					if(StringUtils.isNotEmpty(ad.getSource())&&ad.getSource().endsWith("sdk")) {
						final AdItem fAd = ad;
						final JSONObject fAdObject = adObject;
						// Only adType "motivated" is preloaded before being reported; other sdk
						// ads are rendered natively at once and never enter oks.
						boolean needPreloading = "motivated".equalsIgnoreCase(ad.getAdType());
						if(needPreloading) {
							hasNetwork = true;
							// the page is answered once every preloading ad has succeeded or failed
							errAds.add(ad);
							// Each callback removes its ad from errAds, and the callback that
							// empties the list sends the reply. For example, with two preloads
							// where one fails and one succeeds, the page gets resultCode "0" with
							// one ad; if both fail, it gets resultCode "999" and fas lists both
							// sources.
							AdPreloader.getInstance().preload(ad, new AdPreloader.PreloadCallback() {
								@Override
								public void onSuccess() {
									try {
										errAds.remove(fAd);
										cacheAd(fAd, at);
										oks.put(fAdObject);
										if(errAds.isEmpty()) {
											fRespObj.put("ads", oks);
											runJsCallback(webView,tag,fRespObj.toString());
										}
									} catch (Throwable e) {}
								}
								@Override
								public void onFail() {
									try {
										fasArray.put(fAd.getSource());
										errAds.remove(fAd);
										if(errAds.isEmpty()) {
											if(oks.length()>0) {
												fRespObj.put("ads", oks);
											}
											else if(fasArray.length()>0) {
												fRespObj.put("resultCode", "999");
												fRespObj.put("fas", fasArray);
											}
											runJsCallback(webView,tag,fRespObj.toString());
										}
									} catch (Throwable e) {}
								}
							});
						}
						else {
							// The ad keeps its stripped JSON for the native renderer; renderTo
							// "float" selects the floating view, and anything else selects the
							// container view.
							fAd.setAdObject(fAdObject);
							if("float".equalsIgnoreCase(renderTo)) {
								webView.loadFloatNativeAd(fAd,tag,containerId);
							}
							else {
								webView.loadNativeAd(fAd,tag,containerId,showContinueBtn);
							}
							cacheAd(fAd, at);
						}
					}
					else {
						// Non-sdk ads with renderTo "float" are drawn natively and are neither
						// cached nor returned; otherwise they go back to the page in oks and are
						// cached for later click and impression calls.
						if("float".equalsIgnoreCase(renderTo)) {
							webView.loadFloatNativeAd(ad,tag,containerId);
						}
						else {
							oks.put(adObject);
							cacheAd(ad, at);
						}
					}
				}
			}
			// With no preloading, the reply is sent here once; otherwise this step is skipped and
			// the preload callbacks answer.
			if(!hasNetwork) {
				if(oks.length()>0) {
					fRespObj.put("ads", oks);
				}
				runJsCallback(webView,tag,fRespObj.toString());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the id is in neither cache; a hit also marks the entry as recently used in
	 * its cache.
	 */
	private AdItem findAd(String id) {
		AdItem ad = immediateCache.get(id);
		if(ad==null) {
			ad = delayedCache.get(id);
		}
		return ad;
	}
	
	/**
	 * Only the first entry of "ads" becomes the returned MNativeAdItem and is cached with at 0.
	 * Later ads and all "ext" entries are saved to AdStore, marked not preloaded. The method
	 * returns null when resultCode is not "0", when "ads" is empty, or when parsing fails before
	 * the first ad is built.
	 */
	private NativeAdUtil.MNativeAdItem parseNativeResponse(String resp) {
		NativeAdUtil.MNativeAdItem retAd = null;
		try {
			JSONObject respObj = new JSONObject(resp);
			String resultCode = respObj.optString("resultCode");
			if(!"0".equalsIgnoreCase(resultCode)) {
				return retAd;
			}
			JSONArray adsArr = respObj.optJSONArray("ads");
			if(adsArr!=null&&adsArr.length()>0) {
				for(int i=0;i<adsArr.length();++i) {
					AdItem ad = new AdItem();
					JSONObject obj = adsArr.getJSONObject(i);
					ad.setId(obj.optString("id"));
					ad.setHotActionParam(obj.optString("ad-hot-action-param"));
					ad.setHotActionType(obj.optString("ad-hot-action-type"));
					ad.setAdPic(obj.optString("ad_pic"));
					JSONArray adPicsArr = obj.optJSONArray("ad_pics");
					if(adPicsArr!=null&&adPicsArr.length()>0) {
						String[] adPics = new String[adPicsArr.length()];
						for(int j=0;j<adPicsArr.length();++j) {
							adPics[j] = adPicsArr.getString(j);
						}
						ad.setAdPics(adPics);
					}
					ad.setMacro(obj.optInt("isMacro")==1);
					JSONArray showUrls = obj.optJSONArray("showurl");
					if(showUrls!=null&&showUrls.length()>0) {
						String[] urls = new String[showUrls.length()];
						for(int j=0;j<showUrls.length();++j) {
							urls[j] = showUrls.getString(j);
						}
						ad.setShowUrls(urls);
					}
					JSONArray clickUrls = obj.optJSONArray("clickurl");
					if(clickUrls!=null&&clickUrls.length()>0) {
						String[] urls = new String[clickUrls.length()];
						for(int j=0;j<clickUrls.length();++j) {
							urls[j] = clickUrls.getString(j);
						}
						ad.setClickUrls(urls);
					}
					JSONArray loadUrls = obj.optJSONArray("loadurl");
					if(loadUrls!=null&&loadUrls.length()>0) {
						String[] urls = new String[loadUrls.length()];
						for(int j=0;j<loadUrls.length();++j) {
							urls[j] = loadUrls.getString(j);
						}
						ad.setLoadUrls(urls);
					}
					ad.setAdRate(obj.optDouble("ad_rate",0));
					ad.setInterval(obj.optLong("c_interval", (long)(1000*(3+Math.random()*5))));
					ad.setSource(obj.optString("source"));
					ad.setDspChannelCode(obj.optString("dspChannalCode"));
					ad.setAppId(obj.optString("appid"));
					ad.setAppKey(obj.optString("appkey"));
					
					if(i==0) {
						retAd = new NativeAdUtil.MNativeAdItem();
						retAd.setAdId(ad.getId());
						retAd.setAdPic(ad.getAdPic());
						if(ad.getAdPics()!=null) {
							List<String> adpics = new ArrayList<String>(ad.getAdPics().length);
							for(String pic : ad.getAdPics()) {
								adpics.add(pic);
							}
							retAd.setAdPics(adpics);
						}
						retAd.setAsId(obj.optString("ad_id"));
						retAd.setAdBg(obj.optString("ad_bg"));
						retAd.setAdTitle(obj.optString("text_title"));
						retAd.setAdContent(obj.optString("content"));
						retAd.setAdDesc(obj.optString("desc"));
						retAd.setAdIcon(obj.optString("ad_icon"));
						// bannerType is read as a string and parsed; if it is missing or not
						// numeric, the exception is logged and no banner type is set.
						String bannerTypeStr = obj.optString("bannerType");
						try {
							int bannerType = Integer.parseInt(bannerTypeStr);
							retAd.setBannerType(bannerType);
						}
						catch (Exception e) {
							e.printStackTrace();
						}
						retAd.setSource(ad.getSource());
						retAd.setDspChannelCode(ad.getDspChannelCode());
						retAd.setAppId(ad.getAppId());
						retAd.setAppKey(ad.getAppKey());
						cacheAd(ad, 0);
					}
					else {
						ad.setPreloaded(false);
						AdStore.getInstance().save(ad);
					}
				}
			}
			JSONArray extArr = respObj.optJSONArray("ext");
			if(extArr!=null&&extArr.length()>0) {
				for(int i=0;i<extArr.length();++i) {
					AdItem ad = new AdItem();
					JSONObject obj = extArr.getJSONObject(i);
					ad.setId(obj.optString("id"));
					ad.setHotActionParam(obj.optString("ad-hot-action-param"));
					ad.setHotActionType(obj.optString("ad-hot-action-type"));
					ad.setAdPic(obj.optString("ad_pic"));
					JSONArray showUrls = obj.optJSONArray("showurl");
					if(showUrls!=null&&showUrls.length()>0) {
						String[] urls = new String[showUrls.length()];
						for(int j=0;j<showUrls.length();++j) {
							urls[j] = showUrls.getString(j);
						}
						ad.setShowUrls(urls);
					}
					JSONArray clickUrls = obj.optJSONArray("clickurl");
					if(clickUrls!=null&&clickUrls.length()>0) {
						String[] urls = new String[clickUrls.length()];
						for(int j=0;j<clickUrls.length();++j) {
							urls[j] = clickUrls.getString(j);
						}
						ad.setClickUrls(urls);
					}
					ad.setAdRate(obj.optDouble("ad_rate",0));
					ad.setInterval(obj.optLong("c_interval", (long)(1000*(3+Math.random()*5))));
					ad.setMacro(obj.optInt("isMacro")==1);
					ad.setPreloaded(false);
					AdStore.getInstance().save(ad);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retAd;
	}

	/**
	 * Reports only sdk-sourced ads that have an SDK ad object and no ad task; unknown ids and
	 * other ads are ignored.
	 */
	public void reportImpression(String id) {
		AdItem ad = findAd(id);
		if(ad==null||ad.getSdkAd()==null) {
			return;
		}
		if(StringUtils.isNotEmpty(ad.getSource())&&ad.getSource().endsWith("sdk")&&ad.getAdTask()==null) {
			AdStore.getInstance().reportImpression(ad);
		}
	}

	/**
	 * Starts a download only for sdk-sourced ads that have a preload URL and no ad task.
	 */
	public void prepareDownload(String id) {
		AdItem ad = findAd(id);
		if(ad==null||ad.getPreloadUrl()==null) {
			return;
		}
		if(StringUtils.isNotEmpty(ad.getSource())&&ad.getSource().endsWith("sdk")&&ad.getAdTask()==null) {
			AdStore.getInstance().startDownload(ad);
		}
	}
	
	/**
	 * Sdk ads open RewardAdProxyActivity with task id 0 and no listener. Other ads record the
	 * touch points, report an impression and pass the click to GameWebView.HandleAdClick. Its
	 * callbacks reach the listener as onAdClicked(adId, true) before an APK download, onApkDown,
	 * or onAdClicked(adId, false).
	 */
	@Override
	public void click(Activity context, String adId, int downX, int downY, int upX, int upY,
			MNativeAdClickListener listener) {
		AdItem ad = findAd(adId);
		if(ad==null) {
			return;
		}
		if(StringUtils.isNotEmpty(ad.getSource())&&ad.getSource().endsWith("sdk")) {
			RewardAdProxyActivity.launch(context,ad,0,null);
			return;
		}
		ad.setDownX(downX).setDownY(downY).setUpX(upX).setUpY(upY);
		AdStore.getInstance().reportImpression(ad);
		GameWebView.HandleAdClick(context,ad.getHotActionType(),ad.getHotActionParam(),downX, downY, upX, upY,false, new GameWebView.AdClickCallback() {
			@Override
			public void onPreApkDown() {
				if(listener!=null) {
					listener.onAdClicked(adId, true);
				}
			}
			@Override
			public void onApkDown() {
				if(listener!=null) {
					listener.onApkDown(adId);
				}
			}
			@Override
			public void onAdClicked() {
				if(listener!=null) {
					listener.onAdClicked(adId, false);
				}
			}
		});
	}
	
	/**
	 * Touch points arrive in page units and are multiplied by getScale, with the cast truncating;
	 * for example, downX 100 at scale 2.5 becomes 250. Sdk ads launch the proxy activity from the
	 * context of the view's parent, which must be a View. An AdRefreshEvent(false) is posted after
	 * either path.
	 */
	@Override
	public void click(CommonWebView context, String adId, int downX, int downY, int upX, int upY, boolean isLandscape,boolean browserOpen) {
		AdItem ad = findAd(adId);
		if(ad==null) {
			return;
		}
		context.setAdItem(ad);
		if(StringUtils.isNotEmpty(ad.getSource())&&ad.getSource().endsWith("sdk")) {
			RewardAdProxyActivity.launch(((View)context.getParent()).getContext(),ad,context.getCurrentTaskId(),null);
		}
		else {
			ad.setDownX((int)(downX*context.getScale())).setDownY((int)(downY*context.getScale())).setUpX((int)(upX*context.getScale())).setUpY((int)(upY*context.getScale()));
			AdStore.getInstance().reportImpression(ad);
			GameWebView.HandleAdClick(context,ad,(int)(downX*context.getScale()),(int)(downY*context.getScale()),(int)(upX*context.getScale()),(int)(upY*context.getScale()),isLandscape,browserOpen);
		}
		EventBus.getInstance().post(new AdRefreshEvent(false));
	}

	/**
	 * Load reports are sent only for cached ads that already have an ad task.
	 */
	@Override
	public void loadReport(String id, int x) {
		AdItem ad = findAd(id);
		if(ad==null) {
			return;
		}
		if(ad.getAdTask()==null) {
			return;
		}
		AdStore.getInstance().reportLoad(ad,x);
	}
	
	/**
	 * Expects its arguments in the order MNativeAdItem, Integer width, Integer height,
	 * MNativeAdListener, which onComplete supplies. It loads ad_pic and ad_bg from the cache
	 * directory, downloading on a miss, and draws them into one bitmap when both decode. Otherwise
	 * it returns the item without a bitmap.
	 */
	private static class AdImageTask extends AsyncTask<Object, Integer, Object>
	{
		@Override
		protected Object doInBackground(Object... arg0) {
			NativeAdUtil.MNativeAdItem retAd = (NativeAdUtil.MNativeAdItem)arg0[0];
			int width = (Integer)arg0[1];
			int height = (Integer)arg0[2];
			NativeAdUtil.MNativeAdListener listener = (NativeAdUtil.MNativeAdListener)arg0[3];
			String picPath = CacheDirs.getCachePath(retAd.getAdPic());
			Bitmap adBmp = BitmapUtils.decodeFile(picPath, -1,-1);
			if(adBmp==null) {
				HttpRequest request = new HttpRequest(retAd.getAdPic(),null);
				request.setSavePath(picPath);
				// The download result is compared with the save path to decide whether the file
				// was stored before it is decoded.
				if(picPath.equalsIgnoreCase(HttpQueue.getInstance().download(request))) {
					adBmp = BitmapUtils.decodeFile(picPath, -1,-1);
				}
			}
			Bitmap bgBmp = null;
			if(StringUtils.isNotEmpty(retAd.getAdBg())) {
				String adBgPath = CacheDirs.getCachePath(retAd.getAdBg());
				bgBmp = BitmapUtils.decodeFile(adBgPath, -1,-1);
				if(bgBmp==null) {
					HttpRequest request = new HttpRequest(retAd.getAdBg(),null);
					request.setSavePath(adBgPath);
					if(adBgPath.equalsIgnoreCase(HttpQueue.getInstance().download(request))) {
						bgBmp = BitmapUtils.decodeFile(adBgPath, -1,-1);
					}
				}
			}
			if(bgBmp!=null&&adBmp!=null) {
				try {
					// A non-positive width or height falls back to the screen size.
					if(width<=0) {
						width = BitmapUtils.getScreenWidth(CacheDirs.getContext());
					}
					if(height<=0) {
						height = BitmapUtils.getScreenHeight(CacheDirs.getContext());
					}
					Bitmap retBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
					Canvas canvas = new Canvas(retBmp);
					canvas.drawBitmap(bgBmp,new Rect(0,0,bgBmp.getWidth(),bgBmp.getHeight()),new Rect(0,0,width,height),null);
					// Layout is scaled from a 1080x1920 reference with a 70 px margin and the
					// title baseline at 580. For example, 720x1280 gives margin 70*720/1080 = 46
					// and y = 580*1280/1920 = 386.
					int margin = 70*width/1080;
					int y = 580*height/1920;
					if(StringUtils.isNotEmpty(retAd.getAdTitle())) {
						TextPaint tp = new TextPaint();
						tp.setTextSize(BitmapUtils.dp2px(16));
						CharSequence str = TextUtils.ellipsize(retAd.getAdTitle(), tp, width-margin*2, TextUtils.TruncateAt.END);
						tp.setTextAlign(Paint.Align.CENTER);
						canvas.drawText((String)str, width/2, y, tp);
						y+=BitmapUtils.dp2px(24);
					}
					// The ad image is scaled uniformly to the width between the margins, with its
					// top at y. For example, width 720 with margin 46 leaves 628, so a 314 px wide
					// image gets scale 2.0; a tall image may extend past the bottom edge.
					float scale = (width-margin*2)/(adBmp.getWidth()*1.0f);
					Matrix matrix = new Matrix();
					matrix.postScale(scale, scale);
					matrix.postTranslate(margin, y);
					canvas.drawBitmap(adBmp, matrix, null);
					retAd.setAdBmp(retBmp);
					// adBg is cleared on every return path, so the listener receives the item
					// without a background URL whether or not composing worked.
					retAd.setAdBg(null);
					return new Object[] {retAd,listener};
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			retAd.setAdBg(null);
			return new Object[] {retAd,listener};
		}
		@Override
		protected void onPostExecute(Object result) {
			Object[] rets = (Object[])result;
			NativeAdUtil.MNativeAdItem retAd = (NativeAdUtil.MNativeAdItem)rets[0];
			NativeAdUtil.MNativeAdListener listener = (NativeAdUtil.MNativeAdListener)rets[1];
			if(listener!=null) {
				listener.onComplete(retAd);
			}
		}
	}

	/**
	 * Both requestAd methods use request id 0, so other ids are ignored. The h5 user data is
	 * {type,-1,-1,webView,tag,at,containerId,showContinueBtn,renderTo}, and the native user data
	 * is {type,width,height,listener,0}. A non-200 h5 reply produces no page callback, while a
	 * native listener is always called, with null on failure and through AdImageTask when a
	 * background is present.
	 */
	@Override
	public void onComplete(int id, int result, Object data, Object userData) {
		if(id==0) {
			Object[] datas = (Object[])userData;
			String type = (String)datas[0];
			int width = (Integer)datas[1];
			int height = (Integer)datas[2];
			if("h5".equalsIgnoreCase(type)) {	
				if(result==200) {
					CommonWebView webView = (CommonWebView)datas[3];
					String tag = (String)datas[4];
					int at = (Integer)datas[5];
					String cid = (String)datas[6];
					boolean showContinueBtn = (boolean)datas[7];
					String r = (String)datas[8];
					handleH5Response((String)(data),webView,tag,at,cid,showContinueBtn,r);
				}
			}
			else {
				MNativeAdItem retAd = null;
				if(result==200) {
					retAd = parseNativeResponse((String)data);
				}
				NativeAdUtil.MNativeAdListener listener = (NativeAdUtil.MNativeAdListener)datas[3];
				if(listener!=null) {
					if(retAd!=null&&StringUtils.isNotEmpty(retAd.getAdBg())) {
						new AdImageTask().execute(retAd,width,height,listener);
					}
					else {
						listener.onComplete(retAd);
					}
				}
			}
		}
	}

	@Override
	public void onUpdate(int id, int result, int step, Object data) {
	}

	/**
	 * Starts a download only for non-sdk ads that have a preload URL; sdk ads are left alone.
	 */
	@Override
	public void show(String id) {
		AdItem ad = findAd(id);
		if(ad==null||ad.getPreloadUrl()==null) {
			return;
		}
		if(!StringUtils.isEmpty(ad.getSource())&&ad.getSource().endsWith("sdk")) {
		}
		else {
			AdStore.getInstance().startDownload(ad);
		}
	}
	
	/**
	 * Only sdk-sourced ads are played, through the proxy activity with the caller's listener;
	 * other ids do nothing.
	 */
	@Override
	public void play(Activity context,String adId, MVideoAdListener listener) {
		AdItem ad = findAd(adId);
		if(ad==null) {
			return;
		}
		if(StringUtils.isNotEmpty(ad.getSource())&&ad.getSource().endsWith("sdk")) {
			RewardAdProxyActivity.launch(context,ad,0,listener);
		}
	}

	/**
	 * Drops the id from both caches, because an ad may sit in either one depending on its at.
	 */
	@Override
	public void release(String adId) {
		immediateCache.remove(adId);
		delayedCache.remove(adId);
	}

	/**
	 * Every key in param becomes a URL-encoded query value except containerId and showContinueBtn,
	 * which are used only here. An empty refer becomes SDK_NO_REFER, and at and renderTo are both
	 * read and forwarded. For example, {"at":"2","containerId":"c1"} yields
	 * ...getH5Ad?inClient=1&at=2 and caches the resulting ads in delayedCache. Invalid JSON sends
	 * a request with only inClient=1.
	 */
	@Override
	public void requestAd(CommonWebView webView, String param, String tag) {
		StringBuilder urlBuilder = new StringBuilder(ServerConfig.getBaseUrl());
		urlBuilder.append("/dspapi/ad/getH5Ad?");
		urlBuilder.append("inClient=1");
		int at = 0;	
		String containerId = null;
		boolean showContinueBtn = false;
		String renderTo = "webview";
		try {
			JSONObject paramObject = new JSONObject(param);
			Iterator<String> keys = paramObject.keys();
			while(keys.hasNext()) {
				String key = keys.next();
				String value = paramObject.optString(key);
				if("containerId".equalsIgnoreCase(key)) {
					containerId = value;
					continue;
				}
				if("showContinueBtn".equalsIgnoreCase(key)) {
					try {
						showContinueBtn = Boolean.parseBoolean(value);
					} catch (Throwable e) {
						e.printStackTrace();
					}
					continue;
				}
				if("refer".equalsIgnoreCase(key)) {
					if(StringUtils.isEmpty(value)) {
						value="SDK_NO_REFER";
					}
				}
				else if("at".equalsIgnoreCase(key)) {
					try {
						at = Integer.parseInt(value);
					}
					catch (Exception e) {
					}
				}
				else if("renderTo".equalsIgnoreCase(key)) {
					renderTo = value;
				}
				String encodedValue = URLEncoder.encode(value);
				urlBuilder.append("&").append(key).append("=").append(encodedValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The order of this user-data array must match the indices that onComplete reads back.
		HttpRequest request = new HttpRequest(0,urlBuilder.toString(),HttpRequest.HttpMethod.METHOD_GET,this,new Object[] {"h5",-1,-1,webView,tag,at,containerId,showContinueBtn,renderTo});
		request.start();
		if(StringUtils.isNotEmpty(webView.getUA())) {
			request.addHeader("User-Agent", webView.getUA());
		}
		if(webView.isX5CoreLoaded()) {
			request.addHeader("info-x5", "1");
		}
		HttpQueue.getInstance().enqueue(request);
	}

	/**
	 * adCode is appended as given; width and height travel through the user data to size the
	 * composed bitmap in AdImageTask.
	 */
	@Override
	public void requestAd(String adCode, int width, int height, MNativeAdListener listener) {
		StringBuilder urlBuilder = new StringBuilder(ServerConfig.getBaseUrl());
		urlBuilder.append("/api/ad/ad/getNativeAd?ad_channal_code=").append(adCode);
		HttpRequest request = new HttpRequest(0,urlBuilder.toString(),HttpRequest.HttpMethod.METHOD_GET,this,new Object[] {"native",width,height,listener,0});
		request.start();
		HttpQueue.getInstance().enqueue(request);
	}
}
