/*
 * Holds one ad from the ads endpoints; Gson matches JSON keys to these property names.
 */
package com.belvetec.ang.api.model

data class AdsModel (

    var id:Int,
    var title:String,
    var content:String,
    var clickText:String,
    var link:String,
    var linkType:String,
    var picLink:String,
    var version:Int,
    var rtl:Boolean,

)
