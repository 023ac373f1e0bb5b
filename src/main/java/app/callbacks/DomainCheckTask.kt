package app.callbacks

import com.belvetec.ang.api.LoginInterface
import com.bumptech.glide.c_2

/**
 * Whether the backend at the current address answers its test call.
 */
class DomainCheckTask(private val kind: Int) {
    suspend fun run(): Boolean {
        val response = LoginInterface.create().test()
        c_2.S(response.headers()["date"])
        return response.isSuccessful && response.body()?.status == true
    }
}
