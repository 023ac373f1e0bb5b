package com.belvetec.ang

import android.app.Application
import com.belvetec.ang.api.GithubInterface
import com.belvetec.ang.api.IPInterface
import com.kongzue.dialogx.DialogX

class AngApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        application = this
        DialogX.init(this)
        // The outside services' addresses are settings: system properties point them at this
        // machine (tests, runs); the backend's is read by config.AppConfig.
        System.getProperty("ang.ip.url")?.let { IPInterface.BASE_URL = it }
        System.getProperty("ang.github.url")?.let { GithubInterface.BASE_URL = it }
    }

    companion object {
        lateinit var application: AngApplication
    }
}
