/*
 * Answers whether a product can be bought on subscription by reading its selling plan groups from
 * the Shopify Storefront API and flattening them into one ShopifySubscriptionProduct. A call first
 * checks that one of the two integrations is enabled, then looks in the in-memory cache, and
 * builds and runs the GraphQL query only on a miss. Each plan's first price adjustment becomes a
 * discount type and amount. The finished product is cached by its raw id for the life of the
 * process.
 */
package co.belvirex.app.utils.repositories.subscriptions

import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.repositories.SettingsIntegrations
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import java.util.concurrent.ConcurrentHashMap

/**
 * Products sold as subscriptions through Shopify selling plans (the "subscriptions" or "recharge"
 * integration of the settings): a product's selling plan groups are read from the Storefront API.
 */
object SubscriptionProductsRepository : SubscriptionProductsRepositoryInterface {

    /**
     * These are the page sizes of the query: at most 10 groups with at most 25 plans each, so one
     * product yields at most 250 plans.
     */
    private const val MAX_GROUPS = 10
    private const val MAX_PLANS = 25
    /**
     * These discount types are written into each plan; a plan with no adjustment of either kind
     * gets neither a type nor an amount.
     */
    private const val PERCENTAGE = "percentage"
    private const val FIXED_AMOUNT = "fixed_amount"

    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper
    /**
     * Keyed by raw product id. Only products that have plans are stored, so a product without
     * plans is queried again on every call.
     */
    private val cache = ConcurrentHashMap<String, ShopifySubscriptionProduct>()

    override val isEnabled: Boolean
        get() = SettingsIntegrations.enabled("subscriptions") != null || SettingsIntegrations.enabled("recharge") != null

    override suspend fun getSubscriptionProduct(productRawId: String): SubscriptionProduct? {
        if (!isEnabled) return null
        cache[productRawId]?.let { return it }
        val query = Storefront.query { root ->
            root.product({ args -> args.id(ID(RawIdHelper.toProductId(productRawId))) }) { product ->
                product.requiresSellingPlan()
                    .sellingPlanGroups({ args -> args.first(MAX_GROUPS) }) { groups ->
                        groups.edges { edge ->
                            edge.node { group ->
                                group.name().sellingPlans({ args -> args.first(MAX_PLANS) }) { plans ->
                                    plans.edges { planEdge ->
                                        planEdge.node { plan ->
                                            plan.id().name()
                                                .options { option -> option.name().value() }
                                                .priceAdjustments { adjustment ->
                                                    adjustment.adjustmentValue { value ->
                                                        value.onSellingPlanPercentagePriceAdjustment { it.adjustmentPercentage() }
                                                            .onSellingPlanFixedAmountPriceAdjustment { fixed ->
                                                                fixed.adjustmentAmount { money -> money.amount() }
                                                            }
                                                    }
                                                }
                                        }
                                    }
                                }
                            }
                        }
                    }
            }
        }
        // A product the API does not return gives null.
        val product = shopifyHelper.performQuery(query).product ?: return null
        // The plans of all groups are merged into one list; group names are selected by the query
        // but not kept.
        val plans = product.sellingPlanGroups?.edges.orEmpty().flatMap { group ->
            group.node.sellingPlans?.edges.orEmpty().map { it.node }
        }
        // Returns null rather than an empty product, so callers treat a product with no plans as
        // one with no subscription offer.
        if (plans.isEmpty()) return null
        return ShopifySubscriptionProduct(
            productId = productRawId,
            sellingPlans = plans.map { plan ->
                val adjustment = plan.priceAdjustments?.firstOrNull()?.adjustmentValue
                // Only the first adjustment counts. A percentage adjustment keeps its percentage
                // as a Double. A fixed one parses its money amount string, so "5.00" gives 5.0 and
                // text that is not a number gives null. Any other adjustment, or none, gives a
                // null type and amount.
                val (discountType, discountAmount) = when (adjustment) {
                    is Storefront.SellingPlanPercentagePriceAdjustment ->
                        PERCENTAGE to adjustment.adjustmentPercentage?.toDouble()
                    is Storefront.SellingPlanFixedAmountPriceAdjustment ->
                        FIXED_AMOUNT to adjustment.adjustmentAmount?.amount?.toDoubleOrNull()
                    else -> null to null
                }
                // The frequency is the value of the plan's first option, or null when the plan has
                // no options.
                ShopifySubscriptionProduct.SellingPlan(
                    id = plan.id.toString(),
                    name = plan.name,
                    frequency = plan.options?.firstOrNull()?.value,
                    discountType = discountType,
                    discountAmount = discountAmount
                )
            },
            requiresSellingPlan = product.requiresSellingPlan ?: false
        ).also { cache[productRawId] = it }
    }
}
