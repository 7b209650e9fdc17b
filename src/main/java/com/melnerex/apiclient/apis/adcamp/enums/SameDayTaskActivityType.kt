package com.melnerex.apiclient.apis.adcamp.enums

//同日任务活动类型
enum class SameDayTaskActivityType (val value:String) {

    //邀请
    Invitation(value = "Invitation"),

    //CpcSameDayFristPRize
    CpcSameDayFristPRize(value = "CpcSameDayFristPRize"),

    //SameDayFrisShareBill
    SameDayFrisShareBill(value = "SameDayFrisShareBill"),

    //分享邀请链接
    ShareInvitationLink(value = "ShareInvitationLink"),

    //SameDayTwiceCpsa
    SameDayTwiceCpsa(value = "SameDayTwiceCpsa"),

    //SameDayFristCpa
    SameDayFristCpa(value = "SameDayFristCpa"),

    //完善个人
    ImprovingPersonal(value = "ImprovingPersonal"),

    //开启系统通知
    OpenSystemNotice(value = "OpenSystemNotice"),

    //阅读文章数（每天阅读）
    DayReadArticle(value = "DayReadArticle"),

    //PlayGame
    PlayGame(value = "PlayGame"),

    //绑定手机号
    BindPhoneNumber(value = "BindPhoneNumber"),

    //SameDayReadArticleNumber
    SameDayReadArticleNumber(value = "SameDayReadArticleNumber"),

    //SameDayReadNewsTime
    SameDayReadNewsTime(value = "SameDayReadNewsTime"),

    //LookVideoTimeNumber
    LookVideoTimeNumber(value = "LookVideoTimeNumber"),

    //Other
    Other(value = "Other"),

    //FirstInvication
    FirstInvication(value = "FirstInvication"),

    //绑定邀请码
    BandingInvicationCode(value = "BandingInvicationCode"),

    //ShareInvitationLinkWechat
    ShareInvitationLinkWechat(value = "ShareInvitationLinkWechat"),

    //HowMuchMoney
    HowMuchMoney(value = "HowMuchMoney"),

    //MdCommonTask
    MdCommonTask(value = "MdCommonTask"),
    
    //MdWeChatTask
    MdWeChatTask(value = "MdWeChatTask"),
    
    //JxwTask
    JxwTask(value = "JxwTask"),
    
    //SearchTask
    SearchTask(value = "SearchTask"),
    
    //BrowseStrategy
    BrowseStrategy(value = "BrowseStrategy"),
    
    //Comment
    Comment(value = "Comment"),

    //OpenCalendarReminder
    OpenCalendarReminder(value = "OpenCalendarReminder"),

    //LuckyWheel
    LuckyWheel(value = "LuckyWheel"),

    //ShareToEarn
    ShareToEarn(value = "ShareToEarn"),

    //TaskToEarn
    TaskToEarn(value = "TaskToEarn"),

    //ScratchTicket
    ScratchTicket(value = "ScratchTicket")
}
