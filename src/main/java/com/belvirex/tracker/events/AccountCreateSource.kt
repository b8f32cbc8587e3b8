package com.belvirex.tracker.events

/** Where an account was created or a sign-in started (analytics). */
enum class AccountCreateSource {
    account_page,
    blocks_page,
    cart_sign_in,
    checkout_sign_in,
    contact_sharing_page,
    onboarding,
    pdp_back_in_stock,
    pdp_sign_in,
    product_favorited_collection,
    product_favorited_pdp,
    product_favorited_search
}
