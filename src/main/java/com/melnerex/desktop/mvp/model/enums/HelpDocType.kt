package com.melnerex.desktop.mvp.model.enums

/**
 * @ClassName HelpDocType
 * @Description 文档类型
 */
enum class HelpDocType (val value : String){
    /**
     * The string values are upper snake case constants and must keep their exact spelling wherever
     * they are matched.
     */
    Faq("FAQ"),//常见问题
    AboutUs("ABOUT_US"),//关于我们
    Tutorial("TUTORIAL"),//教程
    UserAgreement("USER_AGREEMENT"),//用户协议
    PrivacyAgreement("PRIVACY_AGREEMENT"),//隐私协议
    OnClickTheReadFloatingWindow("ON_CLICK_THE_READ_FLOATING_WINDOW"),//点击阅读浮窗
    DeleteAccount("DELETE_ACCOUNT"),//注销账号
    OAIDNotValid("OAID_NOT_VALID"),
}
