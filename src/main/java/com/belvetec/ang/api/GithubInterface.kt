/*
 * Downloads the "readme" file under BASE_URL as plain text; ScalarsConverterFactory returns the
 * body as a String without parsing it.
 */
package com.belvetec.ang.api

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET

interface GithubInterface {
	@GET("readme")
	suspend fun download(): Response<String>

	companion object {
		// BASE_URL is read only when create() runs, so changing it affects only clients built
		// afterwards.
		var BASE_URL = "https://raw.githubusercontent.com/example-user/example-repo/main/"



		fun create(): GithubInterface {


			return Retrofit.Builder()
					.addConverterFactory(ScalarsConverterFactory.create())
					.baseUrl(BASE_URL)
					.build()
					.create(GithubInterface::class.java)
		}
	}
}
