package com.melnerex.desktop.data.mode;

import java.util.List;

public class ShareMode {

    private BusParamBean BusParam;
    private String Code;
    private String Msg;
    private boolean IsSuccess;
    private String RspTime;
    private String ReqId;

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

    public String getReqId() {
        return ReqId;
    }

    public void setReqId(String ReqId) {
        this.ReqId = ReqId;
    }

    public static class BusParamBean {

        private String Title;
        private String Content;
        private String QRCodeUrl;
        private String Remark;
        private List<InvitationShareBean> InvitationShare;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getQRCodeUrl() {
            return QRCodeUrl;
        }

        public void setQRCodeUrl(String QRCodeUrl) {
            this.QRCodeUrl = QRCodeUrl;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public List<InvitationShareBean> getInvitationShare() {
            return InvitationShare;
        }

        public void setInvitationShare(List<InvitationShareBean> InvitationShare) {
            this.InvitationShare = InvitationShare;
        }

        public static class InvitationShareBean {

            private String title;
            private String Content;
            private String LinkUrl;
            private String ShareImg1;
            private String ShareImg2;
            private String ShareImg3;
            private String ShareChannel;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getLinkUrl() {
                return LinkUrl;
            }

            public void setLinkUrl(String LinkUrl) {
                this.LinkUrl = LinkUrl;
            }

            public String getShareImg1() {
                return ShareImg1;
            }

            public void setShareImg1(String ShareImg1) {
                this.ShareImg1 = ShareImg1;
            }

            public String getShareImg2() {
                return ShareImg2;
            }

            public void setShareImg2(String ShareImg2) {
                this.ShareImg2 = ShareImg2;
            }

            public String getShareImg3() {
                return ShareImg3;
            }

            public void setShareImg3(String ShareImg3) {
                this.ShareImg3 = ShareImg3;
            }

            public String getShareChannel() {
                return ShareChannel;
            }

            public void setShareChannel(String ShareChannel) {
                this.ShareChannel = ShareChannel;
            }
        }
    }
}
