package com.belvetec.ang.api.model

/**
 * Holds the settings that arrive inside ConnectModel. Gson bypasses the constructor, so a key
 * missing from the JSON leaves its non-null String property null.
 */
data class ConfigModel(
        var id : Int,
        var appid:String,
        var nativeid:String,
        var intersid:String,
        var bannerid:String,
        var nativelite:String,
        var interslite:String,
        var openappid:String,
        var rewarded:String,
        var ads:String,
        var version:Int,
        var createdAt:String
)
