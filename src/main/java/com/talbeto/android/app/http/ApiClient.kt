package com.talbeto.android.app.http

import com.talbeto.android.app.manager.UserManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    private var api: ApiService? = null
    private var apiDomain: String? = null

    /**
     * The API service for the current domain: HttpConfig.DOMAIN, unless the JVM system property
     * "hdd.api.domain" points the app at another server.
     */
    fun getApi(): ApiService {
        val domain = System.getProperty("hdd.api.domain", HttpConfig.DOMAIN)
        if (api == null || domain != apiDomain) {
            val client = OkHttpClient.Builder()
                    .addInterceptor { chain ->
                        val request = chain.request().newBuilder().header("User-Agent", HttpConfig.userAgent)
                        // Logged-in endpoints find the user by the token cookie
                        if (UserManager.isLogin()) request.header("Cookie", "hddtk=${UserManager.hddtk}")
                        chain.proceed(request.build())
                    }
                    .build()
            api = Retrofit.Builder()
                    .baseUrl(domain)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService::class.java)
            apiDomain = domain
        }
        return api!!
    }

    /**
     * URL of an H5 page: the user's domain when the server gave one, else HttpConfig.DOMAIN_H5.
     */
    fun buildUrl(path: String): String {
        val domain = UserManager.domain.takeUnless { it.isNullOrEmpty() } ?: HttpConfig.DOMAIN_H5
        return domain.trimEnd('/') + path
    }
}
