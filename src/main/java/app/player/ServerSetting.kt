package app.player

import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.OkHttpClient

/**
 * The one setting that points the app at a stand-in server: the system property "nicotap.server" ("host:port").
 * When it is set, the server is the client's HTTP proxy and https requests go out as plain http with the same host
 * and path, so the cookie jar still keeps cookies under the hosts the app names. Unset, nothing changes.
 */
object ServerSetting {
    const val PROPERTY = "nicotap.server"

    @JvmStatic
    fun configure(builder: OkHttpClient.Builder) {
        val server = System.getProperty(PROPERTY) ?: return
        builder.proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(server.substringBeforeLast(':'), server.substringAfterLast(':').toInt())))
        builder.addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(
                if (request.isHttps) request.newBuilder().url(request.url.newBuilder().scheme("http").build()).build()
                else request
            )
        }
    }
}
