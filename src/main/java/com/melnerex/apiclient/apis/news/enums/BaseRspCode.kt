/*
 * Enumerates the response codes the news API can report, from success to failure. Each constant's
 * value string is spelled exactly like its name, so name and value give the same text. Success,
 * UserRegisterSuccess and UserLoginSuccess are the success codes; the rest describe failures.
 */
package com.melnerex.apiclient.apis.news.enums

/**
 * 公共响应码
 */
enum class BaseRspCode(val value:String) {
    /**
     * 成功
     */

     Success("Success"),

     /**
     * 用户注册成功
     */
     UserRegisterSuccess("UserRegisterSuccess") ,

     /**
     * 用户登陆成功
     */
     UserLoginSuccess("UserLoginSuccess"),

     /**
     * 请求超时
     */
     Timeout("Timeout"),


     /**
     * 网络不可用
     */
     NetWorkUnavailable("NetWorkUnavailable"),


     /**
     * 返回内容解析错误
     */
     ResolveResponseContentError("ResolveResponseContentError"),

     /**
     * 未授权
     */
     Unauthorization("Unauthorization"),

     /**
     * 未找到
     */
     NotFound("NotFound"),

     /**
     * 系统错误
     */
     SystemError("SystemError"),

     /**
     * 签名错误
     */
     SignError("SignError"),

     /**
     * 参数错误
     */
     ParamsError("ParamsError"),

     /**
     * 拒绝访问
     */
     DenyGet("DenyGet"),
     /**
      * 失败
      */
     Fail("Fail")
     /**
      * The semicolon closes the entry list, and Kotlin requires it before any members added to
      * this enum body.
      */
     ;

}
