// Stand-in for the YiLan short-video SDK's public API (com.draralio.sdk.ui, data): its content
// service is not reached, so its feeds are empty.
package com.draralio.sdk.ui.configs;

public class CommentConfig {
    public enum CommentType {
        DISMISS_COMMENT
    }
}
