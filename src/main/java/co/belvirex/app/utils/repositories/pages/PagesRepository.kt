/*
 * Fetches content pages by id or by type through a Retrofit service whose base URL is the
 * settings' pagesApi url. Both calls return null when no URL is configured or when the response
 * has no body.
 */
package co.belvirex.app.utils.repositories.pages

import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.multiplatform.models.pages.PageInfo
import retrofit2.Response
import retrofit2.create
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The app's content pages, from the pages API of the settings' "pagesApi". */
object PagesRepository : PagesRepositoryInterface {

    private interface PagesService {
        @GET("pages/{id}")
        suspend fun getPage(@Path("id") id: String): Response<PageInfo>

        @GET("pages")
        suspend fun getPageByType(@Query("type") type: String): Response<PageInfo>
    }

    /**
     * Built once, on first access. If the settings have no pagesApi url at that moment, the cached
     * value is null for the life of the process.
     */
    private val service: PagesService? by lazy {
        BelvirexConfiguration.settings?.pagesApi?.url?.let { RetrofitHelper.createClient(it).create<PagesService>() }
    }

    /**
     * Retrofit's body() is null on an unsuccessful response, so HTTP errors become null, while
     * network exceptions propagate to the caller.
     */
    override suspend fun getPageInfoById(id: String): PageInfo? = service?.getPage(id)?.body()

    override suspend fun getPageInfoByType(type: String): PageInfo? = service?.getPageByType(type)?.body()
}
