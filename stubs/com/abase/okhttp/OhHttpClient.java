// Stand-in for the ABase library's (com.abase) OhHttpClient: the shared client whose headers apply
// to the requests sent through it; JSONTYE is the OhHttpParams key of a raw JSON body.
package com.abase.okhttp;

import okhttp3.Headers;

public final class OhHttpClient {
    public static final String JSONTYE = "json";
    private static final OhHttpClient INSTANCE = new OhHttpClient();

    private Headers headers = new Headers.Builder().build();

    private OhHttpClient() {
    }

    public static OhHttpClient getInit() {
        return INSTANCE;
    }

    public OhHttpClient setHeaders(Headers headers) {
        this.headers = headers;
        return this;
    }

    /** The headers the next request sent through this client carries. */
    public Headers getHeaders() {
        return headers;
    }
}
