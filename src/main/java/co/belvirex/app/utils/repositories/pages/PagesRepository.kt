package co.belvirex.app.utils.repositories.pages

import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.multiplatform.models.pages.PageInfo

/** The app's content pages, from the settings' "pages" section. */
object PagesRepository : PagesRepositoryInterface {

    private val pages: List<PageInfo>
        get() = BelvirexConfiguration.settings?.pages.orEmpty()

    override suspend fun getPageInfoById(id: String): PageInfo? = pages.firstOrNull { it.id == id }

    override suspend fun getPageInfoByType(type: String): PageInfo? = pages.firstOrNull { it.type == type }
}
