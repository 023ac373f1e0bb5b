/*
 * A tag and a message, both nullable, held as a data class.
 */
package com.belvetec.ang.api.model

data class LogModel(var tag: String?, var message: String?)
