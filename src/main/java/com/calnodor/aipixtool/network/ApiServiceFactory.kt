package com.calnodor.aipixtool.network

import network.api.SDApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiServiceFactory {
    /**
     * Every call builds a new OkHttp client and Retrofit instance. The base URL is the system
     * property "aipixtool.api.baseUrl" when set (the start command and the tests set it).
     */
    @JvmStatic
    fun createService(): SDApi {
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("aipixtool.api.baseUrl", "https://api.service.example"))
            .client(OkHttpClient.Builder().apply {
                // Each connect, read and write phase may take up to 60 seconds. Gson parses
                // bodies, and the RxJava2 adapter lets SDApi methods return Rx types.
                retryOnConnectionFailure(true)
                val timeout: Long = 60
                val unit: TimeUnit = TimeUnit.SECONDS
                connectTimeout(timeout, unit)
                readTimeout(timeout, unit)
                writeTimeout(timeout, unit)
            }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        return retrofit.create(SDApi::class.java)
    }
}
