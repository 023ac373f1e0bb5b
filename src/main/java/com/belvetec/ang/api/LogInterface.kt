/*
 * Sends a LogModel as the JSON body of a POST to logs/new and reads back a Boolean. It shares its
 * base URL and AppConfig.appClient with the ads and login APIs.
 */
package com.belvetec.ang.api

import com.bumptech.glide.c_2
import com.google.gson.Gson
import com.belvetec.ang.api.model.LogModel
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import config.AppConfig

interface LogInterface {

    @POST("logs/new")
    suspend fun connectedNew(@Body log: LogModel): Response<Boolean>


    companion object {
        fun create(): LogInterface {
            // This Gson has no serializeNulls, so null LogModel properties are left out of the
            // request body.
            val gson = Gson()

            return Retrofit.Builder()

                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(c_2.apiUrl())
                .client(AppConfig.appClient)
                .build()
                .create(LogInterface::class.java)
        }
    }
}
