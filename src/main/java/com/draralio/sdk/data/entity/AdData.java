/*
 * Keeps ad engines by name in a per-instance map; setAdEngine with an existing name replaces the
 * earlier engine, and getEngine returns null for an unknown name.
 */
package com.draralio.sdk.data.entity;

import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告信息实现类
 *
 */
public class AdData implements IAdData {

    @Expose
    private transient Map<String, IAdEngine> engineMap = new HashMap<>();

    @Override
    public IAdEngine getEngine(String name) {
        return engineMap.get(name);
    }

    @Override
    public void setAdEngine(String name, IAdEngine engine) {
        engineMap.put(name, engine);
    }
}
