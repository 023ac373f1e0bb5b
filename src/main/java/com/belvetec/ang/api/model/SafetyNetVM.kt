package com.belvetec.ang.api.model

/**
 * Body of userlogin/new: the sign-in token.
 */
data class SafetyNetVM(var token: String)
