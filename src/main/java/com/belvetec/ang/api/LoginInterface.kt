/*
 * Declares the login, VPN list, config and version endpoints on the shared API base URL. create
 * and createLogin build the same Retrofit setup and differ only in the OkHttp client:
 * AppConfig.appClient or AppConfig.loginClient. The caller picks that client by choosing the
 * factory. Gson parses each reply into the model types, and each reply comes wrapped in a
 * Response.
 */
package com.belvetec.ang.api

import com.bumptech.glide.c_2
import com.google.gson.Gson
import com.belvetec.ang.api.model.ConnectModel
import com.belvetec.ang.api.model.LoginModel
import com.belvetec.ang.api.model.SafetyNetVM
import com.belvetec.ang.api.model.TestModel
import com.belvetec.ang.api.model.VPNModel
import com.belvetec.ang.api.model.VersionModel
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import config.AppConfig

interface LoginInterface {

    @POST("userlogin/test")
    suspend fun test(): Response<TestModel>

    /**
     * The SafetyNetVM goes out as the JSON body, and asn goes into the query string: asn "abc"
     * gives userlogin/new?asn=abc.
     */
    @POST("userlogin/new")
    suspend fun login(@Body safetyNetVM: SafetyNetVM,@Query("asn") asn:String): Response<LoginModel>


    @GET("vpn/login")
    suspend fun getLoginVpn(): Response<List<VPNModel>>

    /**
     * This returns the same ConnectModel shape as getconfig: a list of VPN servers plus one
     * ConfigModel.
     */
    @GET("vpn/v3/allfree")
    suspend fun getFreeVpn(): Response<ConnectModel>

    @GET("userlogin")
    suspend fun isLoginlogin(): Response<Boolean>


    /**
     * This POST sends no body, so asn travels only in the query string.
     */
    @POST("config/v3/get/new")
    suspend fun getconfig(@Query("asn") asn:String): Response<ConnectModel>

    @GET("config/v2/version")
    suspend fun getVersion(): Response<VersionModel>


    companion object {
        fun create(): LoginInterface {
            val gson = Gson()

            return Retrofit.Builder()

                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(c_2.apiUrl())
                .client(AppConfig.appClient)
                .build()
                .create(LoginInterface::class.java)
        }
        fun createLogin(): LoginInterface {
            val gson = Gson()

            return Retrofit.Builder()

                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(c_2.apiUrl())
                .client(AppConfig.loginClient)
                .build()
                .create(LoginInterface::class.java)
        }
    }
}
