package com.belvetec.ang.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvetec.ang.dto.ServersCache
import config.AppConfig
import prefs.PrefUtils
import service.ServiceController

/**
 * The stored servers as the main screen shows them, and the VPN state the service reports.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {
    val serversCache = mutableListOf<ServersCache>()
    val isRunning = MutableLiveData<Boolean>()
    /** The text of the last delay test of the current server. */
    val updateTestResultAction = MutableLiveData<String>()

    init {
        reloadServerList()
    }

    fun reloadServerList() {
        serversCache.clear()
        for (guid in PrefUtils.decodeServerList()) {
            val profile = PrefUtils.decodeServerConfig(guid) ?: continue
            serversCache.add(ServersCache(guid, profile))
        }
    }

    fun removeServer(guid: String) {
        serversCache.removeAll { it.guid == guid }
        PrefUtils.removeServer(guid)
    }

    fun removeAllServer() {
        serversCache.clear()
        PrefUtils.decodeServerList().forEach { PrefUtils.removeServer(it) }
    }

    fun getPosition(guid: String) = serversCache.indexOfFirst { it.guid == guid }

    /**
     * Asks the running service to measure the current server's delay; the result comes back as
     * AppConfig.MSG_MEASURE_DELAY_SUCCESS.
     */
    fun testCurrentServerRealPing() {
        ServiceController.sendCommand(getApplication(), AppConfig.MSG_MEASURE_DELAY)
    }
}
