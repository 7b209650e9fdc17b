package com.melnerex.apiclient.apis.adcamp.enums

/**
 * The Withdraw and BalanceChannge templates differ from the layout ones; BalanceChannge keeps its
 * spelling in the value.
 */
enum class MessageTemp (val value: String){
    Text("Text"), // 文字
    TextAndLink("TextAndLink"), //文字和连接
    Image("Image"), // 图片
    ImageAndLink("ImageAndLink"), // 图片和连接
    TextImageAndLink("TextImageAndLink"), // 文字，图片和连接
    Withdraw("Withdraw"), // 提现
    BalanceChannge("BalanceChannge"), // 余额变动
}
