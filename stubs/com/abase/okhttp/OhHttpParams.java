// Stand-in for the ABase library's (com.abase) OhHttpParams: the named parameters of a request,
// in the order they were put.
package com.abase.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

public class OhHttpParams {
    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    public OhHttpParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** The value put under key as text, null when there is none. */
    public String get(String key) {
        Object value = params.get(key);
        return value == null ? null : value.toString();
    }

    /** Every parameter, for the code that sends them. */
    public Map<String, Object> getParams() {
        return params;
    }
}
