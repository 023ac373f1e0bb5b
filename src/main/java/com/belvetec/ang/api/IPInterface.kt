/*
 * Fetches the json/ endpoint of ip-api.com, and Gson parses the reply into IPModel; no client is
 * set, so the AppConfig clients are not used.
 */
package com.belvetec.ang.api

import com.google.gson.Gson
import com.belvetec.ang.api.model.IPModel
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

interface IPInterface {

	@GET("json/")
	suspend  fun getIPInfo(): Response<IPModel>

	companion object {
		// Plain HTTP, and read only when create() runs.
		var BASE_URL =  "http://ip-api.com/"


		fun create(): IPInterface {

			val gson = Gson()

			return Retrofit.Builder()
					.addConverterFactory(GsonConverterFactory.create(gson))
					.baseUrl(BASE_URL)
					.build()
					.create(IPInterface::class.java)
		}
	}
}
