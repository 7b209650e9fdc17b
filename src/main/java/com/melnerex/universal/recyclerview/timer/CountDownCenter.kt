package com.melnerex.universal.recyclerview.timer

/**
 * 每秒一次的列表倒计时中心
 */
class CountDownCenter : Center(1000L, false), ICountDownCenter
