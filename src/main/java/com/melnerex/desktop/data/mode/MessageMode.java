package com.melnerex.desktop.data.mode;

import java.util.List;

public class MessageMode {

    private int Total;
    private boolean HasNext;
    private int CurrentPageNum;
    private String Code;
    private String Msg;
    private boolean IsSuccess;
    private String RspTime;
    private List<RowsBean> Rows;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public boolean isHasNext() {
        return HasNext;
    }

    public void setHasNext(boolean HasNext) {
        this.HasNext = HasNext;
    }

    public int getCurrentPageNum() {
        return CurrentPageNum;
    }

    public void setCurrentPageNum(int CurrentPageNum) {
        this.CurrentPageNum = CurrentPageNum;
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

    public List<RowsBean> getRows() {
        return Rows;
    }

    public void setRows(List<RowsBean> Rows) {
        this.Rows = Rows;
    }

    public static class RowsBean {

        private int UserToMessageId;
        private int UserId;
        private int MessageId;
        private String MessageClassification;
        private String MessageTemp;
        private String MessageContent;
        private String MessageConver;
        private String MessageUrl;
        private String ReceiveTime;
        private boolean HaveRead;

        public int getUserToMessageId() {
            return UserToMessageId;
        }

        public void setUserToMessageId(int UserToMessageId) {
            this.UserToMessageId = UserToMessageId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getMessageId() {
            return MessageId;
        }

        public void setMessageId(int MessageId) {
            this.MessageId = MessageId;
        }

        public String getMessageClassification() {
            return MessageClassification;
        }

        public void setMessageClassification(String MessageClassification) {
            this.MessageClassification = MessageClassification;
        }

        public String getMessageTemp() {
            return MessageTemp;
        }

        public void setMessageTemp(String MessageTemp) {
            this.MessageTemp = MessageTemp;
        }

        public String getMessageContent() {
            return MessageContent;
        }

        public void setMessageContent(String MessageContent) {
            this.MessageContent = MessageContent;
        }

        public String getMessageConver() {
            return MessageConver;
        }

        public void setMessageConver(String MessageConver) {
            this.MessageConver = MessageConver;
        }

        public String getMessageUrl() {
            return MessageUrl;
        }

        public void setMessageUrl(String MessageUrl) {
            this.MessageUrl = MessageUrl;
        }

        public String getReceiveTime() {
            return ReceiveTime;
        }

        public void setReceiveTime(String ReceiveTime) {
            this.ReceiveTime = ReceiveTime;
        }

        public boolean isHaveRead() {
            return HaveRead;
        }

        public void setHaveRead(boolean HaveRead) {
            this.HaveRead = HaveRead;
        }
    }
}
