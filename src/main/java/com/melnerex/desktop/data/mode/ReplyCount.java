package com.melnerex.desktop.data.mode;

public class ReplyCount {

    private BusParamBean BusParam;
    private String Code;
    private String Msg;
    private boolean IsSuccess;
    private String RspTime;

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

        private int NotReadCount;

        public int getNotReadCount() {
            return NotReadCount;
        }

        public void setNotReadCount(int NotReadCount) {
            this.NotReadCount = NotReadCount;
        }
    }
}
