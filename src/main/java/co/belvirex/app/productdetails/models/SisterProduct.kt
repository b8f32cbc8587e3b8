/*
 * Describes one sister product option and its display name.
 */
package co.belvirex.app.productdetails.models

import co.belvirex.app.productdetails.utils.enums.SisterProductType
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository

data class SisterProduct(val type: SisterProductType, var isDesignated: Boolean, val productHandle: String?) {
    /**
     * Looked up once per instance; because it sits outside the constructor, equals, hashCode and
     * copy ignore it.
     */
    val name = ResourceRepository.getString(type.nameRes)
}
