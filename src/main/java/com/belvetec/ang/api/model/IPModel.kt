/*
 * Three nullable strings; `as` is backquoted because it is a Kotlin keyword.
 */
package com.belvetec.ang.api.model

data class IPModel(
    var query: String?,
    var country: String?,
    var `as`: String?,
)
