/*
 * A reply with a required status flag and an optional message.
 */
package com.belvetec.ang.api.model

data class LoginModel(var status: Boolean, var message: String?)
