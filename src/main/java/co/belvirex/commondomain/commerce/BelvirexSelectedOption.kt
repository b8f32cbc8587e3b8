package co.belvirex.commondomain.commerce

import java.io.Serializable

/** A product option with its chosen value ("Size" = "M"), as Shopify's SelectedOptionInput. */
data class BelvirexSelectedOption(
    val name: String,
    val value: String
) : Serializable
