/*
 * A version name, two integer version numbers and an optional update link.
 */
package com.belvetec.ang.api.model

data class VersionModel(
    var versionName: String,
    var lastVersion: Int,
    var forceVersion: Int,
    var updateLink: String?,
)
