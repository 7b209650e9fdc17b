package com.melnerex.desktop.data.mode;

import java.util.List;

public class InitMode {

    private BusParamBean BusParam;
    private String Code;
    private String Msg;
    private boolean IsSuccess;
    private String RspTime;

    public InitMode() {
    }

    public InitMode(BusParamBean busParam, String code, String msg, boolean isSuccess, String rspTime) {
        BusParam = busParam;
        Code = code;
        Msg = msg;
        IsSuccess = isSuccess;
        RspTime = rspTime;
    }

    public BusParamBean getBusParam() {
        return BusParam;
    }

    public void setBusParam(BusParamBean BusParam) {
        this.BusParam = BusParam;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getRspTime() {
        return RspTime;
    }

    public void setRspTime(String RspTime) {
        this.RspTime = RspTime;
    }

    public static class BusParamBean {

        private List<OpenScreenBean> OpenScreen;
        private AppSettingBean AppSetting;
        private SDKSettingBean SDKSetting;
        private List<AppStaticPageBean> AppStaticPage;
        private UpGrandeBean UpGrande;

        public BusParamBean() {
        }

        public BusParamBean(UpGrandeBean upGrande, SDKSettingBean sdkSetting, AppSettingBean appSetting, List<AppStaticPageBean> appStaticPage, List<OpenScreenBean> openScreen) {
            UpGrande = upGrande;
            SDKSetting = sdkSetting;
            AppSetting = appSetting;
            AppStaticPage = appStaticPage;
            OpenScreen = openScreen;
        }


        public UpGrandeBean getUpGrande() {
            return UpGrande;
        }

        public void setUpGrande(UpGrandeBean upGrande) {
            UpGrande = upGrande;
        }

        public SDKSettingBean getSDKSetting() {
            return SDKSetting;
        }

        public void setSDKSetting(SDKSettingBean SDKSetting) {
            this.SDKSetting = SDKSetting;
        }

        public AppSettingBean getAppSetting() {
            return AppSetting;
        }

        public void setAppSetting(AppSettingBean AppSetting) {
            this.AppSetting = AppSetting;
        }

        public List<AppStaticPageBean> getAppStaticPage() {
            return AppStaticPage;
        }

        public void setAppStaticPage(List<AppStaticPageBean> AppStaticPage) {
            this.AppStaticPage = AppStaticPage;
        }

        public List<OpenScreenBean> getOpenScreen() {
            return OpenScreen;
        }

        public void setOpenScreen(List<OpenScreenBean> OpenScreen) {
            this.OpenScreen = OpenScreen;
        }

        public static class OpenScreenBean {

            private String Title;
            private String ImageUrl;
            private String LinkUrl;
            private int OrderBy;
            private int ShowTimes;
            private boolean IsDefault;

            public OpenScreenBean(String title, String imageUrl, String linkUrl, int orderBy, int showTimes, boolean isDefault) {
                Title = title;
                ImageUrl = imageUrl;
                LinkUrl = linkUrl;
                OrderBy = orderBy;
                ShowTimes = showTimes;
                IsDefault = isDefault;
            }

            public OpenScreenBean() {
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getLinkUrl() {
                return LinkUrl;
            }

            public void setLinkUrl(String LinkUrl) {
                this.LinkUrl = LinkUrl;
            }

            public int getOrderBy() {
                return OrderBy;
            }

            public void setOrderBy(int OrderBy) {
                this.OrderBy = OrderBy;
            }

            public int getShowTimes() {
                return ShowTimes;
            }

            public void setShowTimes(int ShowTimes) {
                this.ShowTimes = ShowTimes;
            }

            public boolean isIsDefault() {
                return IsDefault;
            }

            public void setIsDefault(boolean IsDefault) {
                this.IsDefault = IsDefault;
            }
        }

        public static class AppSettingBean {

            private String EnName;
            private String PackName;
            private String WeChatAppId;
            private String WeChatAppSecret;
            private String QqAppId;
            private String QqAppSecret;
            private String PushAppKey;
            private boolean IsUseSharingAssistant;
            private String SharingAssistantPackName;
            private String SharingAssistantDowUrl;
            private String State;

            public AppSettingBean(String enName, String packName, String weChatAppId, String weChatAppSecret, String qqAppId, String qqAppSecret, String pushAppKey, boolean isUseSharingAssistant, String sharingAssistantPackName, String sharingAssistantDowUrl, String state) {
                EnName = enName;
                PackName = packName;
                WeChatAppId = weChatAppId;
                WeChatAppSecret = weChatAppSecret;
                QqAppId = qqAppId;
                QqAppSecret = qqAppSecret;
                PushAppKey = pushAppKey;
                IsUseSharingAssistant = isUseSharingAssistant;
                SharingAssistantPackName = sharingAssistantPackName;
                SharingAssistantDowUrl = sharingAssistantDowUrl;
                State = state;
            }

            public AppSettingBean() {
            }

            public String getEnName() {
                return EnName;
            }

            public void setEnName(String EnName) {
                this.EnName = EnName;
            }

            public String getPackName() {
                return PackName;
            }

            public void setPackName(String PackName) {
                this.PackName = PackName;
            }

            public String getWeChatAppId() {
                return WeChatAppId;
            }

            public void setWeChatAppId(String WeChatAppId) {
                this.WeChatAppId = WeChatAppId;
            }

            public String getWeChatAppSecret() {
                return WeChatAppSecret;
            }

            public void setWeChatAppSecret(String WeChatAppSecret) {
                this.WeChatAppSecret = WeChatAppSecret;
            }

            public String getQqAppId() {
                return QqAppId;
            }

            public void setQqAppId(String QqAppId) {
                this.QqAppId = QqAppId;
            }

            public String getQqAppSecret() {
                return QqAppSecret;
            }

            public void setQqAppSecret(String QqAppSecret) {
                this.QqAppSecret = QqAppSecret;
            }

            public String getPushAppKey() {
                return PushAppKey;
            }

            public void setPushAppKey(String PushAppKey) {
                this.PushAppKey = PushAppKey;
            }

            public boolean isIsUseSharingAssistant() {
                return IsUseSharingAssistant;
            }

            public void setIsUseSharingAssistant(boolean IsUseSharingAssistant) {
                this.IsUseSharingAssistant = IsUseSharingAssistant;
            }

            public String getSharingAssistantPackName() {
                return SharingAssistantPackName;
            }

            public void setSharingAssistantPackName(String SharingAssistantPackName) {
                this.SharingAssistantPackName = SharingAssistantPackName;
            }

            public String getSharingAssistantDowUrl() {
                return SharingAssistantDowUrl;
            }

            public void setSharingAssistantDowUrl(String SharingAssistantDowUrl) {
                this.SharingAssistantDowUrl = SharingAssistantDowUrl;
            }

            public String getState() {
                return State;
            }

            public void setState(String State) {
                this.State = State;
            }
        }

        public static class SDKSettingBean {

            private String CPAAppCode;
            private String CPAAppClientToken;
            private boolean CPAIsAllow;
            private String CPACloseReason;
            private String CPLAppCode;
            private String CPLAppClientToken;
            private boolean CPLIsAllow;
            private String CPLCloseReason;
            private String CPCAppCode;
            private String CPCAppClientToken;
            private boolean CPCIsAllow;
            private String CPCCloseReason;

            public SDKSettingBean(String cpaAppCode, String cpaAppClientToken, boolean cpaIsAllow, String cpaCloseReason, String cplAppCode, String cplAppClientToken, boolean cplIsAllow, String cplCloseReason, String cpcAppCode, String cpcAppClientToken, boolean cpcIsAllow, String cpcCloseReason) {
                CPAAppCode = cpaAppCode;
                CPAAppClientToken = cpaAppClientToken;
                CPAIsAllow = cpaIsAllow;
                CPACloseReason = cpaCloseReason;
                CPLAppCode = cplAppCode;
                CPLAppClientToken = cplAppClientToken;
                CPLIsAllow = cplIsAllow;
                CPLCloseReason = cplCloseReason;
                CPCAppCode = cpcAppCode;
                CPCAppClientToken = cpcAppClientToken;
                CPCIsAllow = cpcIsAllow;
                CPCCloseReason = cpcCloseReason;
            }

            public SDKSettingBean() {
            }

            public String getCPAAppCode() {
                return CPAAppCode;
            }

            public void setCPAAppCode(String CPAAppCode) {
                this.CPAAppCode = CPAAppCode;
            }

            public String getCPAAppClientToken() {
                return CPAAppClientToken;
            }

            public void setCPAAppClientToken(String CPAAppClientToken) {
                this.CPAAppClientToken = CPAAppClientToken;
            }

            public boolean isCPAIsAllow() {
                return CPAIsAllow;
            }

            public void setCPAIsAllow(boolean CPAIsAllow) {
                this.CPAIsAllow = CPAIsAllow;
            }

            public String getCPACloseReason() {
                return CPACloseReason;
            }

            public void setCPACloseReason(String CPACloseReason) {
                this.CPACloseReason = CPACloseReason;
            }

            public String getCPLAppCode() {
                return CPLAppCode;
            }

            public void setCPLAppCode(String CPLAppCode) {
                this.CPLAppCode = CPLAppCode;
            }

            public String getCPLAppClientToken() {
                return CPLAppClientToken;
            }

            public void setCPLAppClientToken(String CPLAppClientToken) {
                this.CPLAppClientToken = CPLAppClientToken;
            }

            public boolean isCPLIsAllow() {
                return CPLIsAllow;
            }

            public void setCPLIsAllow(boolean CPLIsAllow) {
                this.CPLIsAllow = CPLIsAllow;
            }

            public String getCPLCloseReason() {
                return CPLCloseReason;
            }

            public void setCPLCloseReason(String CPLCloseReason) {
                this.CPLCloseReason = CPLCloseReason;
            }

            public String getCPCAppCode() {
                return CPCAppCode;
            }

            public void setCPCAppCode(String CPCAppCode) {
                this.CPCAppCode = CPCAppCode;
            }

            public String getCPCAppClientToken() {
                return CPCAppClientToken;
            }

            public void setCPCAppClientToken(String CPCAppClientToken) {
                this.CPCAppClientToken = CPCAppClientToken;
            }

            public boolean isCPCIsAllow() {
                return CPCIsAllow;
            }

            public void setCPCIsAllow(boolean CPCIsAllow) {
                this.CPCIsAllow = CPCIsAllow;
            }

            public String getCPCCloseReason() {
                return CPCCloseReason;
            }

            public void setCPCCloseReason(String CPCCloseReason) {
                this.CPCCloseReason = CPCCloseReason;
            }
        }

        public static class AppStaticPageBean {

            private String PageKey;
            private String PageName;
            private String DataUrl;

            public AppStaticPageBean(String pageKey, String pageName, String dataUrl) {
                PageKey = pageKey;
                PageName = pageName;
                DataUrl = dataUrl;
            }

            public AppStaticPageBean() {
            }

            public String getPageKey() {
                return PageKey;
            }

            public void setPageKey(String PageKey) {
                this.PageKey = PageKey;
            }

            public String getPageName() {
                return PageName;
            }

            public void setPageName(String PageName) {
                this.PageName = PageName;
            }

            public String getDataUrl() {
                return DataUrl;
            }

            public void setDataUrl(String DataUrl) {
                this.DataUrl = DataUrl;
            }
        }

        public static class UpGrandeBean {

            private boolean IsUpGrande;
            private boolean IsForceUpGrande;
            private String downloadLink;
            private int NewVersionNo;
            private String NewVersionDesc;

            public UpGrandeBean(boolean isUpGrande, boolean isForceUpGrande, int newVersionNo,String newVersionDesc) {
                IsUpGrande = isUpGrande;
                IsForceUpGrande = isForceUpGrande;
                NewVersionNo = newVersionNo;
                NewVersionDesc = newVersionDesc;
            }

            public UpGrandeBean() {
            }

            public String getNewVersionDesc() {
                return NewVersionDesc;
            }

            public void setNewVersionDesc(String newVersionDesc) {
                NewVersionDesc = newVersionDesc;
            }

            public boolean isUpGrande() {
                return IsUpGrande;
            }

            public void setUpGrande(boolean upGrande) {
                IsUpGrande = upGrande;
            }

            public boolean isForceUpGrande() {
                return IsForceUpGrande;
            }

            public void setForceUpGrande(boolean forceUpGrande) {
                IsForceUpGrande = forceUpGrande;
            }

            public String getDownloadLink() {
                return downloadLink;
            }

            public void setDownloadLink(String downloadLink) {
                this.downloadLink = downloadLink;
            }

            public boolean isIsUpGrande() {
                return IsUpGrande;
            }

            public void setIsUpGrande(boolean IsUpGrande) {
                this.IsUpGrande = IsUpGrande;
            }

            public boolean isIsForceUpGrande() {
                return IsForceUpGrande;
            }

            public void setIsForceUpGrande(boolean IsForceUpGrande) {
                this.IsForceUpGrande = IsForceUpGrande;
            }

            public int getNewVersionNo() {
                return NewVersionNo;
            }

            public void setNewVersionNo(int NewVersionNo) {
                this.NewVersionNo = NewVersionNo;
            }
        }
    }
}
