// Stand-in for the XianWan task-wall SDK (com.xianwan.sdklibrary): its service is not reached; the
// page it opens is an empty screen under its title bar.
package com.xianwan.sdklibrary.helper;

/** What page to open, for which user, and how its title bar looks. */
public class XWADPageConfig {
    private String userId;
    private int pageType;
    private String title;
    private String barColor;
    private String titleColor;

    public String getUserId() {
        return userId;
    }

    public int getPageType() {
        return pageType;
    }

    /** The page title; the SDK's name when the app gives none. */
    public String getTitle() {
        return title != null ? title : "XianWan";
    }

    public String getBarColor() {
        return barColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public static class Builder {
        private final XWADPageConfig config = new XWADPageConfig();

        public Builder(String userId) {
            config.userId = userId;
        }

        public Builder pageType(int pageType) {
            config.pageType = pageType;
            return this;
        }

        /**
         * The values given to setHomeListUrl, actionBarBackImageRes, setNoBottomTab,
         * setShowFloatMenu, msaOAID and advertID are dropped here, while the SDK's builder keeps
         * them for its page.
         */
        public Builder setHomeListUrl(String url) {
            return this;
        }

        public Builder actionBarTitle(String title) {
            config.title = title;
            return this;
        }

        public Builder actionBarBgColor(String color) {
            config.barColor = color;
            return this;
        }

        public Builder actionBarBackImageRes(int resId) {
            return this;
        }

        public Builder actionBarTitleColor(String color) {
            config.titleColor = color;
            return this;
        }

        public Builder setNoBottomTab(boolean noBottomTab) {
            return this;
        }

        public Builder setShowFloatMenu(boolean show) {
            return this;
        }

        public Builder msaOAID(String oaid) {
            return this;
        }

        public Builder advertID(String advertId) {
            return this;
        }

        public XWADPageConfig build() {
            return config;
        }
    }
}
