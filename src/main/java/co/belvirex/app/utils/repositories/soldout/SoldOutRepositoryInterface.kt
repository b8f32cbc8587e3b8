package co.belvirex.app.utils.repositories.soldout

/** Whether product lists show sold-out products. */
interface SoldOutRepositoryInterface {

    fun getDisplaySoldOutProducts(): Boolean
}
