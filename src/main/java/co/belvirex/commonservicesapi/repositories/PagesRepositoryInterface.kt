package co.belvirex.commonservicesapi.repositories

import co.belvirex.multiplatform.models.pages.PageInfo

/** The app's content pages (blocks pages, the account page). */
interface PagesRepositoryInterface {

    /** The page with [id], or null when there is none. */
    suspend fun getPageInfoById(id: String): PageInfo?

    /** The page of [type] ("account-page", "blocks"), or null when there is none. */
    suspend fun getPageInfoByType(type: String): PageInfo?
}
