package app.player

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import okhttp3.OkHttpClient

/**
 * The one setting that points the app at a stand-in server: the system property "nicotap.server" ("host:port").
 * When it is set, the server is the client's HTTP proxy and https requests go out as plain http with the same host
 * and path, so the cookie jar still keeps cookies under the hosts the app names. Unset, nothing changes.
 * It is read at each request, not when the client is built: the client is made on its first use, whenever that is.
 */
object ServerSetting {
    const val PROPERTY = "nicotap.server"

    private fun server(): InetSocketAddress? = System.getProperty(PROPERTY)?.let {
        InetSocketAddress(it.substringBeforeLast(':'), it.substringAfterLast(':').toInt())
    }

    @JvmStatic
    fun configure(builder: OkHttpClient.Builder) {
        builder.proxySelector(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                server()?.let { listOf(Proxy(Proxy.Type.HTTP, it)) } ?: ProxySelector.getDefault().select(uri)

            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {
            }
        })
        builder.addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(
                if (request.isHttps && server() != null) request.newBuilder().url(request.url.newBuilder().scheme("http").build()).build()
                else request
            )
        }
    }
}
