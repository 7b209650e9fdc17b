// Stand-in for an internal of YiLan, the short-video SDK (com.draralio.sdk), with only the members
// that the SDK copies in src/main/java call.
package com.draralio.sdk.data.entity;

/** Answer of the upload-token call: where and how to upload. */
public class OssEntity {
    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String method;
        private String src;

        public String getMethod() {
            return method;
        }

        public String getSrc() {
            return src;
        }
    }
}
