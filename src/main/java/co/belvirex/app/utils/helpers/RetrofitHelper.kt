package co.belvirex.app.utils.helpers

import android.os.Handler
import android.os.Looper
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit clients of the integrations' REST APIs (Gson bodies, OkHttp transport). The base
 * URL of each client comes from the store's settings (the integration's URL).
 */
object RetrofitHelper {

    /**
     * Applies to the connect, read and write timeouts separately.
     */
    private const val TIMEOUT_SECONDS = 30L

    /**
     * A client of [baseUrl] (a trailing "/" is added when missing).
     *
     * @param apiKey a credential sent on every request in the header [authHeader], prefixed by
     * [tokenType] (e.g. "Bearer") when given; nothing is sent when null.
     * @param interceptors extra interceptors, run in order before the request goes out.
     * @param headers fixed headers sent on every request.
     * @param typeAdapterFactory changes to the Gson that reads and writes the bodies.
     * @param addedChange changes to the OkHttp client (TLS, more interceptors...).
     */
    fun createClient(
        baseUrl: String,
        apiKey: String? = null,
        authHeader: String? = null,
        interceptors: List<Interceptor> = emptyList(),
        tokenType: String? = null,
        headers: List<Pair<String, String>> = emptyList(),
        typeAdapterFactory: ((GsonBuilder) -> Unit)? = null,
        addedChange: ((OkHttpClient.Builder) -> Unit)? = null
    ): Retrofit {
        val clientBuilder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)

        val fixedHeaders = buildList {
            addAll(headers)
            // The credential is sent only when both the key and the header name are given. A blank
            // tokenType is dropped: tokenType "Bearer" with apiKey "k" sends "Bearer k", no
            // tokenType sends "k".
            if (!apiKey.isNullOrEmpty() && !authHeader.isNullOrEmpty()) {
                add(authHeader to listOfNotNull(tokenType?.takeIf { it.isNotBlank() }, apiKey).joinToString(" "))
            }
        }
        if (fixedHeaders.isNotEmpty()) {
            // header() replaces any value of the same name, so these fixed headers override ones
            // set on the call. Added first, this interceptor runs before the extra interceptors,
            // which see and may change these headers.
            clientBuilder.addInterceptor { chain ->
                val request = chain.request().newBuilder().apply {
                    fixedHeaders.forEach { (name, value) -> header(name, value) }
                }.build()
                chain.proceed(request)
            }
        }
        // Application interceptors run in the order they are added.
        interceptors.forEach { clientBuilder.addInterceptor(it) }
        // Applied last, so it can change anything set above.
        addedChange?.invoke(clientBuilder)

        val gson = GsonBuilder().apply { typeAdapterFactory?.invoke(this) }.create()

        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(clientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) } // as Retrofit does on Android: callbacks on the main thread
            .build()
    }

    /** The same client, for callers that name the credential `credentials` and its header `authorizationMethod`. */
    fun createClient(
        baseURL: String,
        credentials: String?,
        authorizationMethod: String?,
        interceptors: List<Interceptor>
    ): Retrofit = createClient(
        baseUrl = baseURL,
        apiKey = credentials,
        authHeader = authorizationMethod,
        interceptors = interceptors
    )
}
