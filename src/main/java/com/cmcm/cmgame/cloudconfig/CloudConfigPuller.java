/*
 * Downloads the cloud configuration on a background thread and hands it to CloudConfigManager. It
 * falls back to the cached JSON file when the network is down, when nothing has changed, or when
 * the download fails. init must run first to build the version URL. requestPull then starts a
 * thread running run, which asks the version endpoint for a bundle version and uses
 * checkParamsChanged to decide whether a fresh download is needed; a successful response is saved
 * to disk before it is loaded. Registered FeatureSwitch listeners receive each load's entry count
 * and whether it came from the network.
 */
package com.cmcm.cmgame.cloudconfig;

import android.os.Build;
import android.text.TextUtils;

import com.cmcm.cmgame.common.log.Logger;
import com.cmcm.cmgame.support.config.ConfigManager;
import com.cmcm.cmgame.support.config.FeatureSwitch;
import com.cmcm.cmgame.support.network.NetworkState;
import com.cmcm.cmgame.support.util.HttpUtil;
import com.cmcm.cmgame.support.util.JsonFiles;
import com.cmcm.cmgame.utils.DeviceInfo;
import com.cmcm.cmgame.utils.ParamSigner;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class CloudConfigPuller implements Runnable {

	/**
	 * Set by init; requestPull refuses to start a thread until this is true.
	 */
	private boolean ready = false;
	/**
	 * Set to true by every requestPull call, including calls that are refused.
	 */
	private boolean needVersionCheck;
	/**
	 * True from the moment requestPull starts a thread until run's pull attempt ends; it blocks
	 * overlapping pulls.
	 */
	private volatile boolean running = false;

	/**
	 * Holds a relative path until init replaces it with the full URL.
	 */
	private String versionUrl = "/getversions.php";
	/**
	 * Set by isNewerVersion only when the server version is newer or no local version exists. It
	 * is saved as local_version only after a successful download.
	 */
	private String version; // 用于缓存总包版本信息以供存储
	
	// 业务配置版本号
	private volatile String businessVersion;
	
	/**
	 * Rebuilt by checkParamsChanged on every fetch, and read by fetchConfig immediately
	 * afterwards.
	 */
	private StringBuilder requestUrl; 
	final static String cacheFileName;
	private final List<FeatureSwitch> listeners = new LinkedList<>();

	private static volatile CloudConfigPuller inst;
	static{
		// Includes the channel, so each channel keeps its own cache file.
		cacheFileName = "cloudmsgadv_" + ConfigManager.getChannel() + ".json";
	}
	private CloudConfigPuller(){}
	
	public static CloudConfigPuller getInstance(){
		if(inst == null){
			synchronized (CloudConfigPuller.class) {
				if(inst == null){
					inst = new CloudConfigPuller();
				}
			}
		}
		return inst;
	}
	
	/**
	 * Returns true only for a server-reported error or a failed file write, which makes run load
	 * the local file. On every other path it either loads from the network or loads the local file
	 * itself, and returns false.
	 */
	private boolean fetchConfig(String biz){
		if(checkParamsChanged(biz)){
			String readStr = HttpUtil.fetchText(requestUrl.toString(), 2000, 3);
			if (!TextUtils.isEmpty(readStr)) {
				try {
					JSONObject jsonObject = new JSONObject(readStr);

					// A missing error field defaults to -1, so a response without it counts as a
					// failure.
					int error = jsonObject.optInt("error", -1);

					// 判断error=0即为下载成功
					if (error != 0) {
						Logger.w("PullCloudConfig", "break for content error");
						return true; // 服务端返回错误，流程应该中断
					}

					// The file is written before loading, so a later offline start reads the same
					// payload.
					if(!JsonFiles.writeJson(jsonObject, getCachePath())){
						Logger.w("PullCloudConfig", "break for file save error");
						return true; // 由于文件写入失败，流程应该中断
					}
					notifyListeners(CloudConfigManager.getInstance().load(jsonObject), true);
					// The version is saved and last_update_time is stamped only after a load. A
					// failed write therefore keeps the old version, and the next check still sees
					// the server version as newer.
					saveLocalVersion(version);
					ConfigManager.putLong("last_update_time", System.currentTimeMillis());
					return false;
				} catch (Exception e) {
					Logger.e("PullCloudConfig", "", e);
				}
			}
		}
		// 参数未变化或拉取失败时，加载本地缓存
		loadLocalConfig();
		return false;
	}

	/**
	 * Returns true for an empty server version or when no local version is stored, and otherwise
	 * compares the two numerically. Whenever it returns true for a non-empty ver, it stores ver in
	 * version.
	 */
	private boolean isNewerVersion(String ver) {
		if(TextUtils.isEmpty(ver)){
			return true;
		}
		
		String oldVersion = ConfigManager.lookup("local_version", "");
		if (TextUtils.isEmpty(oldVersion)) {
			this.version = ver;
			return true;
		}
		
		Logger.w("PullCloudConfig", "version "+ver+ " vs "+  oldVersion);
		// With ver "1.10" and stored "1.9", the parts compare as 10 > 9, so ver counts as newer
		// even though a plain string comparison would say the opposite.
		int compareVersion = compareVersions(ver, oldVersion);
		if (compareVersion > 0) {
			this.version = ver;
		}
		
		return compareVersion > 0;
	}
	
	private void saveLocalVersion(String version) {
		if (!TextUtils.isEmpty(version)) {
			ConfigManager.putString("local_version", version);
		}
	}
	
	/**
	 * Returns fetchConfig's fallback flag; when offline, it loads the local file directly and
	 * returns false.
	 */
	private boolean pullCloudConfig() {
		if (!NetworkState.isNetworkAvailable(NetworkState.getContext())) {
			// 网络不通，不发起服务端请求以减少资源消耗
			Logger.w("PullCloudConfig", "attempt to use local cache due to network available");
			loadLocalConfig();
			return false;
		}
		
		if (needVersionCheck) {
			String readStr = HttpUtil.fetchText(versionUrl, 2000, 3);
			// Stamped before the response is parsed, so it records every attempt, including failed
			// ones.
			ConfigManager.putLong("last_request_version_time", System.currentTimeMillis());

			if (TextUtils.isEmpty(readStr)) {
				Logger.w("PullCloudConfig", "versionJson null");
			} else {
				try {
					JSONObject versionJson = new JSONObject(readStr);
					JSONObject data = versionJson.optJSONObject("data");
					// Without a data object, businessVersion keeps its value from the previous
					// pull, and fetchConfig uses that value.
					if (data != null) {
						// 业务配置的总包版本号
						businessVersion = data.optString("business_config","");
						Logger.w("PullCloudConfig", "bus version " + businessVersion);
					}

				} catch (Exception e) {
					Logger.e("PullCloudConfig", "parse version error" , e);
				}
			}
		} else {
			Logger.w("PullCloudConfig", "not need version");
		}

		// An empty businessVersion makes checkParamsChanged request a download every time.
		return fetchConfig(businessVersion);
	}
	
	/**
	 * Passes false to listeners as the second argument, marking this load as coming from the file
	 * rather than the network.
	 */
	private void loadLocalConfig() {
		JSONObject locaJson = JsonFiles.readJson(getCachePath());
		notifyListeners(CloudConfigManager.getInstance().load(locaJson), false);
	}

	public void init() {
		// IllegalAccessError is an Error, not an Exception, so callers that catch Exception will
		// not intercept it.
		if(TextUtils.isEmpty(NetworkState.getAppId())){
			throw new java.lang.IllegalAccessError("PullCloudConfig init error, the prodect is empty, please check...");
		}

		versionUrl = "https://update.example/" + NetworkState.getAppId() + "/getversions.php" + "?v=" + encodeParam(ConfigManager.getUserId());

		ready = true;
	}

	@Override
	public void run() {
		// Starts as true so that an exception from pullCloudConfig still leads to a local load.
		boolean fallingback = true;
		try {
			fallingback = pullCloudConfig();
		} catch (Exception e) {
			Logger.e("PullCloudConfig", "pull error", e);
		}finally {
			// Cleared in finally before the fallback load, so a new pull may start while the local
			// file is still being read.
			running = false;
		}
		if(fallingback){
			try {
				loadLocalConfig();
			} catch (Exception e) {
				Logger.e("PullCloudConfig", "from local error", e);
				// 加载本地缓存的流程若发生异常，则忽略，不影响程序正常运行
			}
		}
	}
	
	/**
	 * Synchronized so the check and set of running happen as one step across callers; returns
	 * false when init has not run or a pull is already running.
	 */
	public synchronized boolean requestPull(){
		needVersionCheck = true;
		if(!ready){
			return false;
		}
		if(running){
			return false;
		}
		running = true;
		new Thread(this).start();
		return true;
	}

	/**
	 * Returns null for empty input, which StringBuilder.append writes as the text "null"; spaces
	 * become underscores.
	 */
	private String encodeParam(String value) {
		return TextUtils.isEmpty(value) ? null : value.replaceAll(" ", "_");
	}

	/**
	 * Holds the listeners lock while each listener runs. A listener that throws or returns true is
	 * removed, so a listener stays registered only while it returns false.
	 */
	private void notifyListeners(int loadedCfg, boolean notify) {
		synchronized (listeners) {
			Iterator<FeatureSwitch> iter = listeners.iterator();
			while (iter.hasNext()) {
				FeatureSwitch listener = iter.next();
				boolean over = true;
				try {
					over = listener.isEnabled(loadedCfg, notify);
				} catch (Exception e) {
					Logger.e("PullCloudConfig", "notify over error", e);
				}
				if (over) {
					iter.remove();
				}
			}
		}
	}

	/**
	 * If the context call throws, falls back to a fixed app-private path built from
	 * ConfigManager.getDeviceId; API 23 and above use the /data/user/0 form.
	 */
	public static String getCachePath() {
		try {
			return NetworkState.getContext().getDir("deep_cloud_config", 0).getAbsolutePath() + File.separator + cacheFileName;
		} catch (Exception e) {
			if (Build.VERSION.SDK_INT >= 23) {
				return "/data/user/0/" + ConfigManager.getDeviceId() + "/app_deep_cloud_config/" + cacheFileName;
			}
			return "/data/data/" + ConfigManager.getDeviceId() + "/app_deep_cloud_config/" + cacheFileName;
		}
	}

	public void removeListener(FeatureSwitch switcher) {
		if (switcher == null) {
			return;
		}
		synchronized (listeners) {
			listeners.remove(switcher);
		}
	}

	/**
	 * Returns true when a download is needed: the bundle version is empty or newer, or the query's
	 * signature differs from local_params. Each path that returns true stores the new signature
	 * first.
	 */
	private boolean checkParamsChanged(String biz) {
		
		String query = buildQueryString();
		requestUrl = new StringBuilder();
		requestUrl.append("https://config.example/api/GetCloudMsgAdv").append(query);

		String signature = ParamSigner.sign(query);
		
		String oldSignature = ConfigManager.lookup("local_params", "");
		Logger.w("PullCloudConfig", "local params " + oldSignature + " vs " + signature);
		// 如果没有总包版本或总包版本变化，则更新 params 并重新拉取
		if (TextUtils.isEmpty(biz) || isNewerVersion(biz)) {
			ConfigManager.putString("local_params", signature);
			return true;
		}
		
		// 如果本地存储的签名和新拉取的签名不同，则需要重新拉取配置
		if (null == signature || signature.equalsIgnoreCase(oldSignature)) {
			return false;
		}
		
		ConfigManager.putString("local_params", signature);
		
		return true;
	}
	
	/**
	 * 构造参数连接
	 * @return 参数连接
	 */
	private String buildQueryString() {
		// This is the exact string that checkParamsChanged signs. For example, net is 1 on Wi-Fi
		// and 2 otherwise, so moving off Wi-Fi changes the signature and forces a download even
		// when the version is unchanged.
		StringBuilder query = new StringBuilder();
		// build url query string
		String userLan = ConfigManager.getAppKey();
		// Without an app key, lan becomes the country code and the language joined by an
		// underscore.
		if (TextUtils.isEmpty(userLan)) {
			userLan = DeviceInfo.getCountryCode(NetworkState.getContext()) + "_" + DeviceInfo.getLanguage(NetworkState.getContext());
		}
		query.append("?lan=").append(encodeParam(userLan))
				.append("&apkversion=").append(encodeParam(ConfigManager.getUserId()))
				.append("&channelid=").append(encodeParam(NetworkState.getDeviceId()))
				.append("&osversion=").append(encodeParam(android.os.Build.VERSION.RELEASE))
				.append("&mcc=").append(encodeParam(String.valueOf(DeviceInfo.getMcc(NetworkState.getContext()))));
		String model = android.os.Build.MODEL;
		if (!TextUtils.isEmpty(model)) {
			query.append("&device=").append(model.replaceAll(" ", "_"));
		} else {
			query.append("&device=null");
		}
		// 添加分辨率
		query.append("&resolution=").append(encodeParam(DeviceInfo.getResolution(NetworkState.getContext())))
				.append("&mem_size=").append(DeviceInfo.formatMemSize(DeviceInfo.getTotalMemory(NetworkState.getContext())));
		String pkg = ConfigManager.getDeviceId();
		query.append("&pkg=").append(encodeParam(pkg))
				.append("&version=1")
				.append("&aid=").append(encodeParam(DeviceInfo.getAndroidId(NetworkState.getContext())))
				.append("&branch=").append(encodeParam(DeviceInfo.getBranch()))
				.append("&mnc=").append(encodeParam(String.valueOf(DeviceInfo.getMnc(NetworkState.getContext()))))
				.append("&gaid=").append(encodeParam(ConfigManager.getVersionName()))
				.append("&net=").append((NetworkState.isWifiConnected(NetworkState.getContext())? 1:2))
				.append("&dpi=").append(encodeParam(DeviceInfo.getDpi(NetworkState.getContext())))
				.append("&hunter_v=").append(encodeParam(ConfigManager.getPackageName()))
				.append("&append=").append(encodeParam(ConfigManager.getRegion()));

		// Strips every remaining space, including any in values that were appended without
		// encodeParam.
		return query.toString().replaceAll(" ", "");
	}
	
	public void addListener(FeatureSwitch switcher) {
		if (switcher == null) {
			return;
		}
		synchronized (listeners) {
			listeners.add(switcher);
		}
	}
	
	/**
	 * 比较版本大小
	 * @return 0:相等; 正数:大于; 负数:小于
	 */
	private int compareVersions(String version1, String version2) {
        if (version1 == null && version2 == null) {
        	return 0;
        }

        if (version1 == null) {
        	return -1;
        }

        if (version2 == null) {
        	return 1;
        }

        String[] vals1 = version1.split("\\.");
        String[] vals2 = version2.split("\\.");
        if (vals1== null && vals2 == null) {
        	return 0;
        }

        if (vals1 == null) {
        	return -1;
        }

        if (vals2 == null) {
        	return 1;
        }

        int minLen = vals1.length < vals2.length ? vals1.length : vals2.length;

        for (int i = 0; i < minLen; i++) {
            long v1 = 0;
            try {
                v1 = Long.parseLong(vals1[i]);
            } catch (NumberFormatException e) {
            	return -1;
            }
            long v2 = 0;
            try {
                v2 = Long.parseLong(vals2[i]);
            } catch (NumberFormatException e) {
            	return 1;
            }
            if (v1 > v2) {
            	return 1;
            } else if (v1 < v2) {
            	return -1;
            }
        }

        return vals1.length - vals2.length;
    }
}
