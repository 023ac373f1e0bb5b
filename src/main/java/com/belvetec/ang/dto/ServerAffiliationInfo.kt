package com.belvetec.ang.dto

/**
 * The last measured delay of a server; a negative value means the test failed.
 */
data class ServerAffiliationInfo(var testDelayMillis: Long = 0L) {
    val testDelayString: String
        get() = if (testDelayMillis == 0L) "" else "${testDelayMillis}ms"

    fun decreaseTestDelay() {
        testDelayMillis /= 2
    }
}
