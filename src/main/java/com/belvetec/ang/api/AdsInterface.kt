/*
 * Declares the ad endpoints and builds a Retrofit client for them. Callers load banners with
 * getAds, then pass an ad's id to updateView or updateClick; each call returns the raw Response,
 * so callers check the status and a possibly null body.
 */
package com.belvetec.ang.api

import com.bumptech.glide.c_2
import com.belvetec.ang.api.model.AdsModel
import com.google.gson.GsonBuilder
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import config.AppConfig

interface AdsInterface {
    @GET("ads/banner")
    suspend fun getAds(): Response<List<AdsModel>>

    @GET("ads/view")
    suspend fun updateView(@Query("id") id  : Int): Response<AdsModel>
    @GET("ads/click")
    suspend fun updateClick(@Query("id") id  : Int): Response<AdsModel>

    companion object {

        fun create(): AdsInterface {
            // serializeNulls makes Gson write null properties as explicit JSON nulls rather than
            // leaving them out.
            val gson = GsonBuilder().serializeNulls().create()
            // Shares AppConfig.appClient and the c_2.apiUrl() base URL with the log and login APIs.
            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(c_2.apiUrl())
                .client(AppConfig.appClient)
                .build()
                .create(AdsInterface::class.java)
        }
    }




}
