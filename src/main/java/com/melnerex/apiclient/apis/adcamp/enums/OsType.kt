/*
 * Lists the two operating systems; each value string equals its constant's name.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class OsType(val value:String){
    
    //Android
    Android(value = "Android"),

    //IOS
    IOS(value = "IOS")

}
