/*
 * Response codes for API results, covering success, registration and login outcomes as well as
 * timeout, network, parsing, authorization, not-found, system, signature, parameter, access and
 * general failures.
 */
package com.melnerex.apiclient.apis.other.models.enums

/**
 * Every value string equals its constant's name, so the name and the value can be used
 * interchangeably when matching a code.
 */
enum class BaseRspCode(val value: String) {

    /**
     * 成功
     */
    Success("Success"),

    /**
     * 用户注册成功
     */
    UserRegisterSuccess("UserRegisterSuccess"),

    /**
     * 用户登录成功
     */
    UserLoginSuccess("UserLoginSuccess"),


    /**
     * 连接超时
     */
    Timeout("Timeout"),

    /**
     * 网络不可用
     */
    NetWorkUnavailable("NetWorkUnavailable"),

    /**
     * 解析返回参数错误
     */
    ResolveResponseContentError("ResolveResponseContentError"),


    /**
     * 未授权
     */
    Unauthorization("Unauthorization"),


    /**
     * 服务未找到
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
     * 请求参数异常
     */
    ParamsError("ParamsError"),

    /**
     * 禁止访问
     */
    DenyGet("DenyGet"),

    /**
     * 失败
     */
    Fail("Fail"),
}
