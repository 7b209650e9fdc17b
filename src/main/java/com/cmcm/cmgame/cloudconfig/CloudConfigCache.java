/*
 * Caches parsed JSON objects for config entries under the key "type,section", so getString and
 * getLong parse a section's raw text from CloudConfigManager once and then answer from the cache.
 * CloudConfigManager calls refresh after each successful parse. Refresh sets the refreshing flag
 * so that loadJson reloads every cached key, and afterwards it drops the keys that came back
 * empty. All of this state is static and shared by every caller.
 */
package com.cmcm.cmgame.cloudconfig;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云配置缓存和解析层，每个key都会缓存查询后的配置解析，key格式：type,section
 * 
 */
public class CloudConfigCache {
	/**
	 * Maps the composite key to its parsed object; for example, type 3 with section "ad" is stored
	 * under "3,ad". Only loadJson adds entries here.
	 */
	private static HashMap<String, JSONObject> jsonCache = new HashMap<String, JSONObject>();
	/**
	 * While this is true, loadJson ignores cached objects and reloads each key from
	 * CloudConfigManager; only refresh sets it.
	 */
	private static boolean refreshing = false;
	/**
	 * Holds keys that had a cached object but loaded empty during the current refresh; refresh
	 * clears the list at its start and removes these keys from jsonCache at its end.
	 */
	private static List<String> invalidKeys = new ArrayList<String>();

	/**
	 * Returns defaultValue when the section has no entry, when its text is not a JSON object, or
	 * when the key is absent.
	 */
	public static String getString(Integer configType, String sectionValue, String key, String defaultValue) {
		JSONObject json = loadJson(configType, sectionValue);
		if (json != null) {
			try {
				return json.optString(key, defaultValue);
			} catch (Exception e) {
				return defaultValue;
			}
		}
		return defaultValue;
	}

	public static long getLong(Integer configType, String sectionValue, String key, long defaultValue) {
		JSONObject json = loadJson(configType, sectionValue);
		if (json != null) {
			try {
				return json.optLong(key, defaultValue);
			} catch (Exception e) {
				return defaultValue;
			}
		}
		return defaultValue;
	}

	/**
	 * Returns null without caching when the manager gives an empty string or text that does not
	 * parse; a parse failure leaves any older cached object in place.
	 */
	private synchronized static JSONObject loadJson(Integer configType, String sectionValue) {
		String compositeKey = configType + "," + sectionValue;
		JSONObject json = jsonCache.get(compositeKey);
		// refresh the cache if latest update began 
		if(json == null || refreshing){
			String loadValue = CloudConfigManager.getInstance().getValue(configType, sectionValue);
			if(TextUtils.isEmpty(loadValue)){
				// 记录之前有缓存，而再次加载却未能加载到的key，这些无效的key应该被清除
				if(json != null){
					invalidKeys.add(compositeKey);
				}
				return null;
			}
			try {
				json = new JSONObject(loadValue);
				jsonCache.put(compositeKey, json);
			} catch (JSONException e) {
				return null;
			}
		}
		return json;
	}
	
	/**
	 * 由{@link CloudConfigManager}在解析完全部配置后调用，
	 * 重新加载已缓存的key，并移除不再有效的key
	 */
	static void refresh() {
		
		// Cleared first so that only keys failing in this pass get removed.
		invalidKeys.clear();
		Iterator<String> iterator;
		
		if (jsonCache.size() > 0) {
			Set<String> keySet = jsonCache.keySet();
			if (keySet.size() > 0) {
				iterator = keySet.iterator();
			} else {
				refreshing = false;
				return;
			}
		} else {
			refreshing = false;
			return;
		}
		
		// Set only after the empty-cache checks, so an empty cache leaves the flag false.
		refreshing = true;
		while (iterator.hasNext()) {
			String key = iterator.next();
			try {
				// Rebuilds the arguments from the key: "3,ad" gives type 3 and section "ad". "3,"
				// splits to a single element because split drops trailing empty strings, so the
				// empty section is passed explicitly.
				String[] attrs = key.split(",");
				if(attrs != null && attrs.length == 2){
					loadJson(Integer.parseInt(attrs[0]), attrs[1]);
				}else if(attrs != null && attrs.length == 1){
					loadJson(Integer.parseInt(attrs[0]), "");
				}
			} catch (Exception e) {
				// ignore
			}
		}
		// 刷新完毕后loadJson不再刷新配置，全部走缓存
		refreshing = false;
		// 清除无效的key
		if(invalidKeys.size() > 0){
			// Removal waits until iteration is finished, because removing from jsonCache while
			// iterating its key set would throw ConcurrentModificationException.
			try {
				for(String str : invalidKeys){
					jsonCache.remove(str);
				}
			} catch (Exception e2) {
				// ignore
			}
		}
	}
}
