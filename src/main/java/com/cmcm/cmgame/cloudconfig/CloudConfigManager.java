/*
 * Holds the parsed cloud configuration in one process-wide instance, as a map from type to section
 * to a priority-sorted list of ConfigInfo. Both load and reloadFromFile parse a JSON payload under
 * one lock and replace the map contents. They then call CloudConfigCache.refresh so that cached
 * lookups are reloaded. getValue and getConfigs read the map without that lock and return a copy
 * or the first entry's data.
 */
package com.cmcm.cmgame.cloudconfig;

import com.cmcm.cmgame.common.log.Logger;
import com.cmcm.cmgame.support.util.JsonFiles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <pre>
 * 云配置的统一管理
 * </pre>
 * 
 */
public class CloudConfigManager {
	/**
	 * Declared volatile so that the double-checked initialization in getInstance publishes a fully
	 * built object.
	 */
	private static volatile CloudConfigManager inst;
	private final Object mLock = new Object();
	/**
	 * Goes from type to section to entries in ascending priority order. When parsing fails, the
	 * whole map is replaced with the saved snapshot.
	 */
	private ConcurrentHashMap<Integer, ConcurrentHashMap<String, List<ConfigInfo>>> configs = new ConcurrentHashMap<Integer, ConcurrentHashMap<String, List<ConfigInfo>>>();

	private CloudConfigManager() {

	}

	/**
	 * 单例
	 */
	public static CloudConfigManager getInstance() {
		if (inst == null) {
			synchronized (CloudConfigManager.class) {
				if (inst == null) {
					inst = new CloudConfigManager();
				}
			}
		}
		return inst;
	}

	/**
	 * 获取带section配置的值
	 * 
	 * @param type 配置类型
	 * @param section 配置分区
	 * @return 排序后第一项配置的数据，没有时返回空串
	 */
	public String getValue(Integer type, String section) {
		String value = "";
		List<ConfigInfo> cfgs = new ArrayList<ConfigInfo>();
		List<ConfigInfo> oneCfgs = getConfigs(type, section);
		if (oneCfgs != null) {
			cfgs.addAll(oneCfgs);
		}
		if (cfgs.size() < 1)
			return value;
		// Entries are sorted ascending by comparePriority, so when one section holds priorities 5
		// and 2, the entry with priority 2 is returned here.
		ConfigInfo configInfo = cfgs.get(0);
		if (configInfo == null || configInfo.getData() == null)
			return value;
		value = configInfo.getData();
		return value;
	}

	/**
	 * 获取指定type和section的配置列表，上层需要解析
	 * 
	 * @param type 配置类型
	 * @param section 配置分区
	 * @return 配置列表的副本，没有时返回null
	 */
	public List<ConfigInfo> getConfigs(Integer type, String section) {
		ConcurrentHashMap<String, List<ConfigInfo>> hashMap = configs.get(type);
		if (hashMap == null)
			return null;
		// Returns a new list so callers can change it without touching the shared map; a missing
		// or empty section yields null, not an empty list.
		List<ConfigInfo> cfgs = new ArrayList<>();
		List<ConfigInfo> lst = hashMap.get(section);
		if (lst != null) {
			cfgs.addAll(lst);
		}
		if (cfgs.size() > 0) {
			return cfgs;
		}
		return null;
	}

	/**
	 * Returns how many array elements were parsed, or 0 for null input, empty input, a too-short
	 * data array, or any exception.
	 */
	private int parseConfigs(JSONObject jsonObject) {
		if (jsonObject == null || jsonObject.length() == 0) {
			return 0;
		}
		// The snapshot is taken before clearing so that both failure paths below can restore the
		// previous configuration.
		ConcurrentHashMap<Integer, ConcurrentHashMap<String, List<ConfigInfo>>> oldCfgs = new ConcurrentHashMap<>(configs);
		configs.clear();
		try {
			Logger.i("CloudConfig", "start to parse datas:");
			// getJSONArray throws when "data" is missing or is not an array; control then reaches
			// the catch, which restores the snapshot.
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			if (jsonArray == null || jsonArray.length() < 1) {
				Logger.i("CloudConfig", "jsonArray data invalid");
				configs = oldCfgs;
				return 0;
			}
			int i = 0;
			for (int j = 0; j < jsonArray.length(); j++) {
				JSONObject tmp = jsonArray.getJSONObject(j);

				ConcurrentHashMap<String, List<ConfigInfo>> data = configs.get(tmp.optInt("func_type"));
				if (data == null) {
					data = new ConcurrentHashMap<>(1);
				}

				String tmpStr = tmp.optString("section");
				List<ConfigInfo> dataLst = data.get(tmpStr);
				if (dataLst == null) {
					dataLst = new ArrayList<>();
				}

				ConfigInfo info = new ConfigInfo();

				info.setFuncType(tmp.optInt("func_type"));
				info.setPriority(tmp.optInt("priority"));

				info.setSection(tmpStr);
				// get throws for a missing key_value, which aborts the whole parse and restores
				// the snapshot, so one bad element discards the entire batch. For an object value,
				// toString stores its JSON text.
				info.setData(tmp.get("key_value").toString());

				dataLst.add(info);
				Logger.i("CloudConfig", info.getSection());

				data.put(tmpStr, dataLst);
				configs.put(tmp.optInt("func_type"), data);

				i++;
			}

			Iterator<Integer> iterator = configs.keySet().iterator();
			while (iterator.hasNext()) {
				Integer tmpType = iterator.next();
				ConcurrentHashMap<String, List<ConfigInfo>> cfg = configs.get(tmpType);
				if (cfg == null)
					continue;
				Iterator<String> sectionIter = cfg.keySet().iterator();
				while (sectionIter.hasNext()) {
					String sectionStr = sectionIter.next();
					List<ConfigInfo> cfgInfos = cfg.get(sectionStr);
					if (cfgInfos == null || cfgInfos.size() <= 1)
						continue;
					// Uses ConfigInfo.compareTo to put the lowest priority first, which getValue
					// depends on.
					Collections.sort(cfgInfos);
					cfg.put(sectionStr, cfgInfos);
				}
				configs.put(tmpType, cfg);
			}
			// Refresh runs only after a successful parse, so cached JSON objects follow the new
			// map.
			CloudConfigCache.refresh();
			return i;
		} catch (Exception e) {
			Logger.e("CloudConfig", "parse datas failed", e);
			configs = oldCfgs;
		}
		return 0;
	}

	// 与reloadFromFile共用同一把锁，主线程调用时可能被阻塞
	int load(JSONObject jsonObject) {
		synchronized (mLock) {
			return parseConfigs(jsonObject);
		}
	}

	/**
	 * 从本地缓存文件加载配置项，已有配置时不重复加载
	 */
	public void reloadFromFile() {
		synchronized (mLock) {
			// Existing entries, whether from the network or an earlier file read, take precedence
			// over the file.
			if (configs.size() > 0) {
				Logger.i("CloudConfig", "cfg already populated : " + configs.size());
				return;
			}
			String cachePath = CloudConfigPuller.getCachePath();
			Logger.i("CloudConfig", "realod data from " + cachePath);
			JSONObject load = JsonFiles.readJson(cachePath);
			parseConfigs(load);
		}
	}
}
